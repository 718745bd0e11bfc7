/*
 * Handles SmsCaptchaValidateException for ExceptionDispatcher. handle reads nothing from the
 * exception and only tells the listener that the SMS code was wrong.
 */
package com.norlatix.wallet.exception;

import android.os.Bundle;

import com.norlatix.common.exception.ExceptionDispatcher;

/**
 * Hands a wrong SMS code (SmsCaptchaValidateException) to the listener.
 */
public class SmsCaptchaValidateExceptionHandler implements ExceptionDispatcher.ExceptionHandler {
    private final OnSmsCaptchaValidateListener listener;

    public SmsCaptchaValidateExceptionHandler(OnSmsCaptchaValidateListener l) {
        listener = l;
    }

    @Override
    public boolean handle(Throwable t, Bundle bundle, ExceptionDispatcher dispatcher) {
        // With no listener, it returns false, reporting the exception as not handled here.
        if (listener == null) {
            return false;
        }
        listener.onSmsCaptchaError();
        return true;
    }

    @Override
    public Class<? extends Throwable> registeredException() {
        return SmsCaptchaValidateException.class;
    }

    public interface OnSmsCaptchaValidateListener {
        void onSmsCaptchaError();
    }
}
