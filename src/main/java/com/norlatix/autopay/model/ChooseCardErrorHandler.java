/*
 * Callback for the card-choice request that sends the server's demands for more verification to
 * the listener. The constructor registers handlers for a needed SMS captcha, payment password and
 * CVV2 on the inherited exception chain, and each gets the same listener, whose interface extends
 * all three handler listener types. handleError runs the base handling, logs the code and
 * description, and forwards to onError when a listener is set.
 */
package com.norlatix.autopay.model;

import android.content.Context;

import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.wallet.exception.NeedCvv2ExceptionHandler;
import com.norlatix.wallet.exception.NeedPayPassExceptionHandler;
import com.norlatix.wallet.exception.NeedSmsCaptchaExceptionHandler;

import app.util.WalletLog;

public class ChooseCardErrorHandler<T extends NorlatixResponse> extends NorlatixCallback<T> {
    private final String tag;
    private PartnerChooseBankCardModel.OnChooseCardResultListener listener;

    @Override
    protected void handleError(int errorCode, String errorDesc, Throwable throwable) {
        super.handleError(errorCode, errorDesc, throwable);
        WalletLog.debugWithTag(tag,
                "handleError--" + errorCode + ":" + errorDesc);
        if (listener != null) {
            listener.onError(errorCode, errorDesc, throwable);
        }
    }

    public ChooseCardErrorHandler(Context context, PartnerChooseBankCardModel.OnChooseCardResultListener listener) {
        super(context);
        tag = ChooseCardErrorHandler.class.getSimpleName();
        this.listener = listener;
        // Registered in this order, and each handler receives the listener held at construction
        // time.
        getPaymentExceptionHandler().getHandlerChain()
                .registerHandler(new NeedSmsCaptchaExceptionHandler(this.listener))
                .registerHandler(new NeedPayPassExceptionHandler(this.listener))
                .registerHandler(new NeedCvv2ExceptionHandler(this.listener));
    }
}
