package com.norlatix.common.exception;

/**
 * Root of the payment SDK's checked exceptions. Each kind gives an error code for callers, a
 * summary text resource and a short identifier that is shown after error messages.
 */
public abstract class PaymentException extends Exception {

    public PaymentException() {
        super();
    }

    public PaymentException(String message) {
        super(message);
    }

    public PaymentException(Throwable cause) {
        super(cause);
    }

    public PaymentException(String message, Throwable cause) {
        super(message, cause);
    }

    public abstract int getErrorCode();

    public abstract int getErrorSummaryRes();

    public abstract String getIdentifier();

    /**
     * The identifier followed by those of the PaymentException causes, e.g. "CN-CD" for a
     * connection failure caused by a certificate date.
     */
    public String getFullIdentifier() {
        StringBuilder sb = new StringBuilder(getIdentifier());
        for (Throwable cause = getCause(); cause != null && cause != cause.getCause(); cause = cause.getCause()) {
            if (cause instanceof PaymentException) {
                sb.append('-').append(((PaymentException) cause).getIdentifier());
            }
        }
        return sb.toString();
    }
}
