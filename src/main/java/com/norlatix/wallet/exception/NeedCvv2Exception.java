package com.norlatix.wallet.exception;

/**
 * The trade was refused because the server asks for the card's CVV2 and validity before the trade goes on.
 */
public class NeedCvv2Exception extends ThrottingException {
    public NeedCvv2Exception(int errorCode, String serverErrorDesc) {
        super(errorCode, serverErrorDesc, null);
    }
}
