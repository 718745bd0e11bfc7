/*
 * Single-method callback; implementers receive onSmsCaptchaError, which carries no arguments.
 */
package com.norlatix.wallet.exception;

public interface SmsCaptchaValidateExceptionHandler$OnSmsCaptchaValidateListener {
    void onSmsCaptchaError();
}
