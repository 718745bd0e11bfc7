/*
 * Submits a withdrawal for the trade identified by a process id and reports success to a trade
 * listener. The constructor looks up the TradeInfo for that process id. doTrade then builds
 * request parameters from the pay request and posts them through CounterApi.doWithdraw via
 * RxUtils.requestNorlatix. On success, it turns values stored in the session into a result bundle.
 */
package com.norlatix.counter.model;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.norlatix.common.data.RequestParams;
import com.norlatix.common.data.Session;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.http.ApiRequest;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.counter.api.CounterApi;
import com.norlatix.counter.api.TradeResponse;
import com.norlatix.counter.data.TradeLogKey;
import com.norlatix.counter.data.TradeReporter;
import com.norlatix.counter.data.TradeResultBundles;
import com.norlatix.counter.model.trade.TradeInfo;
import com.norlatix.wallet.data.WalletUtils;

import app.rx.RxUtils;

import net.HttpUtils2;

import retrofit2.Call;

import app.pay.request.PayRequestBuilder;

import counter.trade.TradeModelManager;

public class WithdrawTradeModel implements ITradeModel {

    private TradeInfo tradeInfo;

    private Session session;

    public WithdrawTradeModel(Session session, String processId) {
        super();
        this.session = session;
        this.tradeInfo = TradeModelManager.getTradeInfo(session, processId);
    }

    @Override
    public void doTrade(final PayRequestBuilder payRequest, final ITradeResultListener
            listener) {
        // Created before the request so that the same key is logged once the response succeeds.
        final TradeLogKey tradeKey = TradeReporter.createTradeKey(payRequest, TradeInfo
                .TRADE_TYPE.TYPE_WITHDRAW);
        RxUtils.requestNorlatix(new ApiRequest<TradeResponse>() {

            @NonNull
            @Override
            public Call<TradeResponse> createCall() throws PaymentException {
                RequestParams params = new RequestParams();
                RequestParams requestParams;
                // A null pay request is treated as having no credentials, so only processId is
                // sent.
                if (payRequest == null) {
                    requestParams = new RequestParams();
                } else {
                    requestParams = payRequest.buildParams();
                }
                String bindId = requestParams.get("bindId");
                String payPass = requestParams.get(
                        "payPass");
                String smsCaptcha = requestParams.get("smsCaptcha");

                String ringPayPass = requestParams.get(
                        "ringPayPass");
                String ringBindId = requestParams.get(
                        "ringBindId");

                //finger
                String fingerBindId = requestParams.get(
                        "fingerBindId");
                String fingerPayPass = requestParams.get(
                        "fingerPayPass");
                String fingerId = requestParams.get(
                        "fingerId");

                // processId always comes from the TradeInfo, not from the pay request. The values
                // below are copied only when present, and any other key in the pay request is not
                // sent.
                String processId = tradeInfo.getProcessId();
                params.put("processId", processId);
                if (!TextUtils.isEmpty(bindId)) {
                    params.put("bindId", bindId);
                }

                if (!TextUtils.isEmpty(payPass)) {
                    // The raw payPass is not put into params. Instead, the map that
                    // WalletUtils.buildEncryptedParams builds from it, the process id and the
                    // session is merged in.
                    params.putAll(WalletUtils.buildEncryptedParams(processId
                            , payPass, session));
                }

                if (!TextUtils.isEmpty(smsCaptcha)) {
                    params.put("smsCaptcha", smsCaptcha);
                }

                // The two ring values are sent together or not at all.
                if(!TextUtils.isEmpty(ringPayPass) && !TextUtils.isEmpty(ringBindId)){
                    params.put("ringPayPass", ringPayPass);
                    params.put("ringBindId", ringBindId);
                }

                // The finger values are all-or-nothing: for example, fingerPayPass and
                // fingerBindId set with an empty fingerId sends none of the three.
                if (!TextUtils.isEmpty(fingerPayPass) && !TextUtils.isEmpty(fingerBindId)
                        && !TextUtils.isEmpty(fingerId)) {
                    params.put("fingerPayPass", fingerPayPass);
                    params.put("fingerBindId", fingerBindId);
                    params.put("fingerId", fingerId);
                }

                return ServiceFactory.get(CounterApi.class)
                        .doWithdraw(HttpUtils2.removeEmptyValues(params.getParams()));
            }
        }, new TradeResponseCallback(session.getContext(), listener) {

            @Override
            protected void handleSuccess(TradeResponse response) {
                handleTradeResponse(response);
            }

            protected void handleTradeResponse(TradeResponse response) {
                String processId = tradeInfo.getProcessId();



                boolean isUseFingerPay = tradeInfo.isUseFingerPay();
                // withdrawPeriod and resultDuration are read from session data under the process
                // id, not from the response; the response body itself is not used here.
                String withdrawPeriod = session.getData().getString(processId, "withdrawPeriod");
                long resultDuratio = session.getData().getLong(processId, "resultDuration");

                Bundle result = TradeResultBundles.createSuccessResultForOrder(
                        processId, session, TradeInfo.TRADE_TYPE.TYPE_WITHDRAW,
                        0L, 0L, withdrawPeriod, null, null,
                        resultDuratio,
                        isUseFingerPay);
                listener.onTradeSuccess(result, null, true);

                // Logging happens only after the listener has been told of success.
                TradeReporter.logAllTradeTypes(tradeKey);
            }
        });
    }
}
