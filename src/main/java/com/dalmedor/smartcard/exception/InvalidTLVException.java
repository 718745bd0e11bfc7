package com.dalmedor.smartcard.exception;

/**
 * Bytes that are not well-formed BER-TLV.
 */
public class InvalidTLVException extends Exception {
    public InvalidTLVException(String message) {
        super(message);
    }
}
