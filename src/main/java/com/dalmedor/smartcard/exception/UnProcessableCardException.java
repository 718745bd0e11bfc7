package com.dalmedor.smartcard.exception;

/**
 * The card in the field is not one that the handler reads (no such application, no such data).
 */
public class UnProcessableCardException extends Exception {
    public UnProcessableCardException(String message) {
        super(message);
    }
}
