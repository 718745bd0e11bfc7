/*
 * Presenter and view pair for the pay-password step: the presenter receives the finished password
 * and answers back-navigation and guide questions, while the view shows input errors or a password
 * error dialog with a canRetry flag.
 */
package com.norlatix.counter.presenter;

import com.norlatix.common.base.IPresenter;
import com.norlatix.counter.model.GuideOpenInfo;

public interface CheckPasswordContract {
    interface Presenter extends IPresenter {
        boolean canBack();

        boolean canShowGuide();

        void handleAgreementClick();

        void handleGuideSwitchChecked(boolean checked);

        void onPasswordInputFinished(String password);

        void trackGuideExpose();
    }

    interface View extends IPayView {
        void initView(String title, GuideOpenInfo guideOpenInfo);

        void showError();

        void showPasswordErrorDialog(String title, String message, boolean canRetry);
    }
}
