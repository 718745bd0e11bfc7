/*
 * Presenter and view contract for verifying a payee: the Presenter's verify takes the payee
 * string. The View receives progress and error calls, input-text updates, an invalid-number
 * notice, and navigation.
 */
package com.norlatix.transfer;

import android.os.Bundle;

import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.IView;

public interface TransferUserVerifyContract {
    interface Presenter extends IPresenter {
        void verify(String targetPayee);
    }

    interface View extends IView {
        void showNavigateToTransferEnd(int transferWay);

        void navigateToTransfer(Bundle params);

        void showProgressError(int errorCode, String errorDesc);

        void showProgressStart();

        void showProgressEnd();

        void updateUserInputText(String text);

        void showPhoneNumberInvalidNotice();
    }
}
