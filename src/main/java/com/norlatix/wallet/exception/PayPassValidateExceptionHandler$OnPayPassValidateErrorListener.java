/*
 * Callback reporting a pay-password validation error with a retry flag, a title and a message.
 */
package com.norlatix.wallet.exception;

public interface PayPassValidateExceptionHandler$OnPayPassValidateErrorListener {
    public void onPayPassError(boolean canRetry, String errorTitle, String errorMsg);
}
