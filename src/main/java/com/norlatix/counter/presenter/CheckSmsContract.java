/*
 * Presenter and view pair for SMS captcha entry: the presenter handles submission and resending,
 * while the view is set up with the phone tail and captcha length, counts down, toggles input and
 * marks errors.
 */
package com.norlatix.counter.presenter;

import com.norlatix.common.base.IPresenter;

public interface CheckSmsContract {
    interface Presenter extends IPresenter {
        void handleButtonClick(String smsCaptcha);

        void handleResendSms();
    }

    interface View extends IPayView {
        void doMarkError(int errorCode, String errorMessage);

        void doMarkNormal();

        void initView(String phoneTail, int captchaLength);

        void showProcessExpiredDialog();

        void startCountDown(int seconds);

        void updateInputStatus(boolean enabled);
    }
}
