package com.norlatix.wallet.exception;

/**
 * The trade was refused because the fingers enrolled on the device changed since fingerprint pay was bound.
 */
public class FingerprintChangedException extends ThrottingException {
    public FingerprintChangedException(int errorCode, String serverErrorDesc) {
        super(errorCode, serverErrorDesc, null);
    }
}
