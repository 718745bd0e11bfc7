package com.norlatix.wallet.exception;

/**
 * The trade was refused because the server asks for the pay password before the trade goes on.
 */
public class NeedPayPassException extends ThrottingException {
    public NeedPayPassException(int errorCode, String serverErrorDesc) {
        super(errorCode, serverErrorDesc, null);
    }
}
