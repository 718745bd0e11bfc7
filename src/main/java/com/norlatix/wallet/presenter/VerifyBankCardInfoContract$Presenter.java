package com.norlatix.wallet.presenter;

public interface VerifyBankCardInfoContract$Presenter {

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
