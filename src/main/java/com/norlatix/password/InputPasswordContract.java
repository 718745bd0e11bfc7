/*
 * Defines the password entry screen's roles: the presenter reports two flags, and the view shows a
 * title, success or an error.
 */
package com.norlatix.password;

import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.IView;

public interface InputPasswordContract {
    interface Presenter extends IPresenter {
        boolean isPassSet();

        boolean needFinishOnStop();
    }

    interface View extends IView {
        void updateTitle(String title);

        void handleSuccess();

        void handleError(int code, String message);
    }
}
