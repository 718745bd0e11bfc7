package com.norlatix.wallet.exception;

/**
 * The trade was refused because the SMS code the user entered for the trade is wrong.
 */
public class SmsCaptchaValidateException extends ThrottingException {
    public SmsCaptchaValidateException(int errorCode, String serverErrorDesc) {
        super(errorCode, serverErrorDesc, null);
    }
}
