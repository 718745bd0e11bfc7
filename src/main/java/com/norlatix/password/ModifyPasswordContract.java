/*
 * Declares the view callbacks and presenter actions for changing a password. The view callbacks
 * are grouped into stages: starting a process, checking the password format, checking the current
 * password and setting the new one. The presenter receives input and drives these stages.
 */
package com.norlatix.password;

import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.IView;

public interface ModifyPasswordContract {
    interface View extends IView {
        void showInputNewPasswordConfirm();

        void showNewPasswordDifferenceError();

        void updateConfirmButtonStatus(boolean enabled);

        /*
         * Start process
         */
        void showStartProcessStart(String processType);

        void showStartProcessSuccess();

        void showStartProcessError(String message);

        /*
         * Password format
         */
        void showPasswordFormatError(String message);

        /*
         * Check password
         */
        void showCheckPasswordStart();

        void showCheckPasswordSuccess();

        /**
         * Each failure callback takes the same three values that the password models' listener
         * methods report: a numeric value, a description and any throwable.
         */
        void showCheckPasswordFailed(int desc, String errDesc, Throwable e);

        /*
         * Set password
         */
        void showSetPasswordStart();

        void showSetPasswordSuccess();

        void showSetPasswordFailed(int code, String errDesc, Throwable e);
    }

    interface Presenter extends IPresenter {
        void receiveInputAndHandle(String password, boolean confirm);

        void startModifyPasswordProcess();

        void confirm();
    }
}
