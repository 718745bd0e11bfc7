/*
 * Presenter and view contract for choosing among target users by phone number. The View shows a
 * list of number strings with an int selection, confirms a TransferTargetUser, and navigates on.
 * The Presenter's transfer takes an int selection.
 */
package com.norlatix.transfer;

import android.os.Bundle;

import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.IView;
import com.norlatix.transfer.data.TransferTargetUser;

import java.util.ArrayList;

public interface TransferPhoneNumberContract {
    interface Presenter extends IPresenter {
        void transfer(int itemSelected);
    }

    interface View extends IView {
        void showTargetUsersList(ArrayList<String> phoneNumbers, int itemSelect);

        void showNavigateToTransferEnd(int resultCode, int transferWay, Bundle backResult);

        void showNoValidTransferUser();

        void navigateToTransfer(Bundle params);

        /**
         * Receives the Bundle of parameters together with the target user to confirm.
         */
        void showConfirmTargetUser(Bundle params, TransferTargetUser targetUser);

        /**
         * Unlike the other progress-start calls in these contracts, this one takes a String.
         */
        void showProgressStart(String errorMsg);

        void showProgressEnd();

        void showProgressError(int errorCode, String errorDesc);
    }
}
