package com.norlatix.wallet.presenter;

import android.os.Bundle;

import com.norlatix.common.base.IView;

public interface VerifyBankCardInfoContract {

    /**
     * Screen callbacks for card info verification. The outcome goes back to the caller through
     * returnResult with a code and Bundle.
     */
    interface View extends IView {

        void handleError(int errCode, String errDesc);

        void checkSms(String partnerId);

        void showProgress(boolean show);

        void handleSuccess();

        void startFaceVerify(String token, String processId, String envVersion);

        void showFaceVerifyButton();

        void returnResult(int code, Bundle result);

        void onProcessExpired();
    }

    interface Presenter {

        /**
         * Checks the entered card details. skipSmsVerify is passed as a string, not a boolean.
         */
        void checkInfo(
                String bankCardNo,
                String userName,
                String idCardNo,
                String phoneNo,
                String cvv2,
                String expiryDate,
                String agreementName,
                String agreementLink,
                String skipSmsVerify);

        void requestFaceVerifyParams(String token);
    }
}
