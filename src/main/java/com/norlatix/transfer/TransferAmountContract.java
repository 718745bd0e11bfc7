/*
 * Presenter and view contract for entering a transfer amount. The View interface receives title,
 * header, arrival-time, progress, dialog and navigation calls. The Presenter interface receives
 * the chosen arrival time, the amount, and two transfer actions.
 */
package com.norlatix.transfer;

import android.os.Bundle;

import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.IView;

import java.util.ArrayList;

public interface TransferAmountContract {
    interface Presenter extends IPresenter {
        void updateCheckedArrivalTime(int checkedId);

        /**
         * The amount arrives as a long.
         */
        void updateTransferAmount(long amount);

        void transfer();

        void transferToUnsetUser();
    }

    interface View extends IView {
        void setPageTitle(String payee);

        void showNavigateToCounterEnd(int resultCode, Bundle backResult);

        void navigateToCounter(Bundle params);

        /**
         * Passes the token, two verification flags, an identity URL and the payee in a single
         * call.
         */
        void navigateToIdentityVerify(String token, boolean detailedRealName, boolean facePass, String identityUrl, String payee);

        void initTransferArrivalTimeList(int[] intervalArray);

        void showTransferAmountInvalid(String errorMsg);

        void showProgressStart();

        void showProgressEnd();

        /**
         * Error progress carries a numeric code together with a description string.
         */
        void showProgressError(int errorCode, String errorDesc);

        void showUnsetAccountNotice(boolean unset);

        void initHeader(ArrayList list);

        void showAgreeTransferToUnsetDialog(String message, String title);

        void showVerifyIdentityFailedDialog(String title, String message, String failedBtnText);
    }
}
