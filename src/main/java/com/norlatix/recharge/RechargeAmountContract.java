/*
 * Declares the recharge-amount screen's view and presenter. The presenter owns the amount, the
 * single-charge limit and order creation, and the view shows progress, errors and navigation.
 */
package com.norlatix.recharge;

import android.os.Bundle;

import com.norlatix.common.base.IHandleError;
import com.norlatix.common.base.IHandleProgress;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.IView;

public interface RechargeAmountContract {

    /**
     * Error codes handed to View.handleError, one for each presenter step.
     */
    int START_PROCESS_ERROR_CODE = 1;
    int GET_PAY_TYPE_LIST_ERROR_CODE = 2;
    int CHECK_IDENTITY_ERROR_CODE = 3;
    int RECHARGE_CREATE_ERROR_CODE = 4;

    /**
     * Progress ids handed to handleProgress; each one is the matching error code plus 100, for the
     * same step.
     */
    int PROGRESS_ID_START_PROCESS = 101;
    int PROGRESS_ID_GET_PAY_TYPE_LIST = 102;
    int PROGRESS_ID_CHECK_IDENTITY = 103;
    int PROGRESS_ID_RECHARGE_CREATE = 104;

    interface View extends IView, IHandleProgress, IHandleError {
        void navigateToIdentityVerify(String title, boolean needPwd, boolean needSmsCode,
                                      String displayName, String amount);

        void navigateToCounter(Bundle parameters);

        void updateAmountEditViewState(String hint);

        void showVerifyIdentityErrorDialog(String message, String firstButtonText, String secondButtonText);
    }

    interface Presenter extends IPresenter {
        void updateRechargeAmount(long rechargeAmount);

        void createRechargeOrder();

        long getRechargeAmount();

        long getRechargeOnceLimit();

        void reInitialize();
    }
}
