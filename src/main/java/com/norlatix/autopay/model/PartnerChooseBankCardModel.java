/*
 * Sends the chosen card to the server within the current session. chooseCard builds the call from
 * ServiceFactory and runs it through RxUtils with an anonymous ChooseCardErrorHandler subclass.
 * Success is logged and delivered to onChooseCardSuccess, while errors and verification demands
 * reach the same listener through the handler's exception chain.
 */
package com.norlatix.autopay.model;

import com.norlatix.autopay.api.AutoPayApi;
import com.norlatix.autopay.data.ChooseCardData;
import com.norlatix.common.base.SessionModel;
import com.norlatix.common.data.Session;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.wallet.exception.NeedCvv2ExceptionHandler;
import com.norlatix.wallet.exception.NeedPayPassExceptionHandler;
import com.norlatix.wallet.exception.NeedSmsCaptchaExceptionHandler;

import app.rx.RxUtils;

import app.util.WalletLog;

import retrofit2.Call;

public class PartnerChooseBankCardModel extends SessionModel {

    private final String tag;

    public PartnerChooseBankCardModel(Session session) {
        super(session);
        tag = PartnerChooseBankCardModel.class.getSimpleName();
    }

    /**
     * A single listener type covers success, generic errors and the three extra-verification
     * requests, so a caller implements one object.
     */
    public interface OnChooseCardResultListener extends NeedSmsCaptchaExceptionHandler.OnNeedSmsCaptchaListener,
            NeedPayPassExceptionHandler.OnNeedPayPassListener,
            NeedCvv2ExceptionHandler.OnNeedCvv2Listener {

        void onChooseCardSuccess(ChooseCardData data);

        void onError(int errorCode, String errorDesc, Throwable throwable);
    }

    public void chooseCard(String processId, String bindId, OnChooseCardResultListener listener) {
        // The listener must be non-null: handleSuccess calls it without a check, unlike the error
        // path.
        final OnChooseCardResultListener finalListener = listener;
        Call<ChooseCardData> call = ServiceFactory.get(AutoPayApi.class).chooseCard(processId, bindId);
        RxUtils.executeCall(call, new ChooseCardErrorHandler<ChooseCardData>(getContext(), listener) {
            @Override
            protected void handleSuccess(ChooseCardData data) {
                // Base success handling runs before the log line and the listener call.
                super.handleSuccess(data);
                WalletLog.debugWithTag(PartnerChooseBankCardModel.this.tag, "chooseCard--success");
                finalListener.onChooseCardSuccess(data);
            }
        });
    }
}
