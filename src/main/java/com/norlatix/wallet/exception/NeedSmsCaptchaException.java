/*
 * Throttled exception requesting an SMS captcha. The tail number goes to ThrottingException as its
 * result and is also kept here for getTailNum.
 */
package com.norlatix.wallet.exception;

public class NeedSmsCaptchaException extends ThrottingException {

    private String mTailNum;

    public NeedSmsCaptchaException(int errorCode, String serverErrorDesc, String tailNum) {
        super(errorCode, serverErrorDesc, tailNum);
        mTailNum = tailNum;
    }

    public String getTailNum() {
        return mTailNum;
    }
}
