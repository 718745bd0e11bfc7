package com.norlatix.common.exception;

import android.content.Context;

/**
 * Turns a failure into an error code and a message: the exception is dispatched through a chain
 * of handlers, one per exception class, which fill in the code and the text; the last one hands
 * both to handleError. Callers add handlers for the exceptions of their own screens.
 */
public abstract class PaymentExceptionHandler {
    private final ExceptionDispatcher mHandlerChain;

    public PaymentExceptionHandler(Context context) {
        mHandlerChain = new ExceptionDispatcher()
                .registerHandler(new CommonExceptionHandler(context) {
                    @Override
                    protected void showError(int code, String message, Throwable e) {
                        handleError(code, message, e);
                    }
                })
                .registerHandler(new AccountExceptionHandler(context))
                .registerHandler(new AccountChangedExceptionHandler(context))
                .registerHandler(new AccountThrottingExceptionHandler(context))
                .registerHandler(new NetworkExceptionHandler(context))
                .registerHandler(new ConnectionExceptionHandler())
                .registerHandler(new CertificateDateNotValidExceptionHandler(context))
                .registerHandler(new ServerExceptionHandler(context))
                .registerHandler(new ServerErrorCodeExceptionHandler(context))
                .registerHandler(new ResultExceptionHandler(context))
                .registerHandler(new ServiceTokenExpiredExceptionHandler(context))
                .registerHandler(new IllegalDeviceExceptionHandler(context));
    }

    public ExceptionDispatcher getHandlerChain() {
        return mHandlerChain;
    }

    /**
     * Returns whether a handler took the exception; one that is no PaymentException is not taken.
     */
    public boolean handleException(Throwable e) {
        return mHandlerChain.dispatch(e);
    }

    protected abstract void handleError(int errorCode, String errorDesc, Throwable e);
}
