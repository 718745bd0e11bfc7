package com.norlatix.wallet.exception;

import android.os.Bundle;

import com.norlatix.common.exception.ExceptionDispatcher;

/**
 * Hands a wrong pay password (PayPassValidateException) to the listener with whether the user may
 * try again and the error's title and message.
 */
public class PayPassValidateExceptionHandler implements ExceptionDispatcher.ExceptionHandler {
    private final OnPayPassValidateErrorListener listener;

    public PayPassValidateExceptionHandler(OnPayPassValidateErrorListener l) {
        listener = l;
    }

    @Override
    public boolean handle(Throwable t, Bundle bundle, ExceptionDispatcher dispatcher) {
        if (listener == null) {
            return false;
        }
        PayPassValidateException e = (PayPassValidateException) t;
        listener.onPayPassError(e.getCanInputPass(), e.getPassErrorTitle(), e.getPassErrorDesc());
        return true;
    }

    @Override
    public Class<? extends Throwable> registeredException() {
        return PayPassValidateException.class;
    }

    public interface OnPayPassValidateErrorListener {
        void onPayPassError(boolean canRetry, String errorTitle, String errorMsg);
    }
}
