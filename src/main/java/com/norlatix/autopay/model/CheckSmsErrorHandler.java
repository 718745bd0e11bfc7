/*
 * Callback for requests that check an SMS captcha. The constructor registers a
 * SmsCaptchaErrorExceptionHandler on the inherited payment exception chain, so that handler's
 * signal reaches the listener's onSmsError. The handleError override logs each reported error and
 * passes it to onError. Either listener call is skipped when the listener is null.
 */
package com.norlatix.autopay.model;

import android.content.Context;

import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.wallet.exception.SmsCaptchaErrorExceptionHandler;

import app.util.WalletLog;

public class CheckSmsErrorHandler<T extends NorlatixResponse> extends NorlatixCallback<T> {

    private final String tag;
    private OnCheckSmsErrorListener listener;

    public interface OnCheckSmsErrorListener {
        void onSmsError();

        void onError(int errorCode, String errorDesc, Throwable throwable);
    }

    @Override
    protected void handleError(int errorCode, String errorDesc, Throwable throwable) {
        // Base handling runs first, then the log line, then the listener.
        super.handleError(errorCode, errorDesc, throwable);
        WalletLog.debugWithTag(tag,
                "handleError--" + errorCode + ":" + errorDesc);
        if (listener != null) {
            listener.onError(errorCode, errorDesc, throwable);
        }
    }

    public CheckSmsErrorHandler(Context context, OnCheckSmsErrorListener listener) {
        super(context);
        tag = CheckSmsErrorHandler.class.getSimpleName();
        this.listener = listener;
        getPaymentExceptionHandler().getHandlerChain()
                .registerHandler(new SmsCaptchaErrorExceptionHandler(this::notifySmsError));
    }

    /**
     * Given to the chain handler as a method reference, so it reads the listener field when it
     * fires.
     */
    private void notifySmsError() {
        if (listener != null) {
            listener.onSmsError();
        }
    }
}
