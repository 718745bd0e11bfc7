/*
 * Runs a recharge trade. doTrade sends a doRecharge request assembled from selected builder
 * fields, and on success queryChargeStatus polls the charge status with
 * TimerQueryUtils.queryWithRetry before handing a success bundle to the listener. Errors from the
 * status poll go to QueryResultCallback's handlers, which report the trade as failed or pending.
 * The trade info is looked up once per order in the constructor and supplies the process id for
 * both requests.
 */
package com.norlatix.counter.model;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.RequestParams;
import com.norlatix.common.data.Session;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.http.ApiException;
import com.norlatix.common.http.ApiRequest;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.counter.api.ChargeStatus;
import com.norlatix.counter.api.CounterApi;
import com.norlatix.counter.api.TradeResponse;
import com.norlatix.counter.data.TimerQueryUtils;
import com.norlatix.counter.data.TradeLogKey;
import com.norlatix.counter.data.TradeReporter;
import com.norlatix.counter.data.TradeResultBundles;
import com.norlatix.counter.model.trade.TradeInfo;
import com.norlatix.wallet.data.WalletUtils;

import app.pay.request.PayRequestBuilder;
import app.rx.RxUtils;

import counter.trade.TradeModelManager;

import net.HttpUtils2;

import rx.android.schedulers.AndroidSchedulers;

import rx.Subscriber;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

import rx.schedulers.Schedulers;

/**
 * 充值（转入）
 */

public class RechargeModel implements ITradeModel {

    private Session session;
    private TradeInfo tradeInfo;

    public RechargeModel(Session session, String orderId) {
        AppMethodBeat.x(72651);

        this.session = session;
        tradeInfo = TradeModelManager.getTradeInfo(session, orderId);

        AppMethodBeat.B(72651);
    }

    /**
     * Only the process id and the builder fields copied below reach the request; unlike the pay
     * flow, no trade id is sent. A null builder leaves just the process id.
     */
    @Override
    public void doTrade(PayRequestBuilder builder, final ITradeResultListener resultListener) {
        AppMethodBeat.x(72658);

        final TradeLogKey tradeKey =
                TradeReporter.createTradeKey(builder, TradeInfo.TRADE_TYPE.TYPE_RECHARGE);
        RxUtils.requestNorlatix(new ApiRequest<TradeResponse>() {

            @Override
            @NonNull
            public Call<TradeResponse> createCall() throws PaymentException {
                AppMethodBeat.x(72607);

                // A fresh params object is filled, so builder entries not copied below are never
                // sent.
                RequestParams requestParams = new RequestParams();

                final RequestParams params =
                        builder == null ? new RequestParams() : builder.buildParams();
                String bindId = params.getString("bindId");

                String payPass = params.getString("payPass");
                String smsCaptcha = params.getString("smsCaptcha");

                String ringPayPass = params.getString("ringPayPass");
                String ringBindId = params.getString("ringBindId");

                String fingerBindId = params.getString("fingerBindId");
                String fingerPayPass = params.getString("fingerPayPass");
                String fingerId = params.getString("fingerId");

                String processId = tradeInfo.getProcessId();
                requestParams.add("processId", processId);

                if (!TextUtils.isEmpty(bindId)) {
                    requestParams.add("bindId", bindId);
                }
                // Only the encrypted password fields are added; the raw payPass itself is not
                // copied.
                if (!TextUtils.isEmpty(payPass)) {
                    requestParams.addAll(WalletUtils.buildEncryptedParams(processId, payPass, session));
                }
                if (!TextUtils.isEmpty(smsCaptcha)) {
                    requestParams.add("smsCaptcha", smsCaptcha);
                }

                // The ring credentials are sent only as a pair: if either one is empty, neither is
                // added.
                if (!TextUtils.isEmpty(ringPayPass) && !TextUtils.isEmpty(ringBindId)) {
                    requestParams.add("ringPayPass", ringPayPass);
                    requestParams.add("ringBindId", ringBindId);
                }

                // The fingerprint credentials need all three values; if any one is empty, none are
                // sent.
                if (!TextUtils.isEmpty(fingerPayPass)
                        && !TextUtils.isEmpty(fingerBindId)
                        && !TextUtils.isEmpty(fingerId)) {
                    requestParams.add("fingerPayPass", fingerPayPass);
                    requestParams.add("fingerBindId", fingerBindId);
                    requestParams.add("fingerId", fingerId);
                }

                @SuppressWarnings("unchecked")
                final Call<TradeResponse> call = ServiceFactory.get(CounterApi.class).doRecharge(
                        HttpUtils2.removeEmptyValues(requestParams.getParams()));

                AppMethodBeat.B(72607);
                return call;
            }
        }, new TradeResultCallback(session.getContext(), resultListener) {

            // Not an override. handleSuccess calls it, and it uses the charge id from the reply to
            // start the status poll.
            protected void onResponseSuccess(final TradeResponse response) {
                AppMethodBeat.x(72615);

                queryChargeStatus(response.getChargeId(), resultListener, tradeKey);

                AppMethodBeat.B(72615);
            }

            @Override
            protected void handleSuccess(TradeResponse response) {
                AppMethodBeat.x(72617);

                onResponseSuccess(response);

                AppMethodBeat.B(72617);
            }
        });

        AppMethodBeat.B(72658);
    }

    /**
     * Each attempt runs executeChargeQuery on a clone of the same call. The outcome is delivered
     * on the main thread to the callback, and stream errors go to its onFailure.
     */
    private void queryChargeStatus(
            String chargeId, final ITradeResultListener listener,
            final TradeLogKey tradeKey) {
        AppMethodBeat.x(72671);

        final CounterApi api = ServiceFactory.get(CounterApi.class);
        final Call<ChargeStatus> call = api.queryChargeStatus(tradeInfo.getProcessId(), chargeId);
        NorlatixCallback<ChargeStatus> callback = new QueryResultCallback<ChargeStatus>(
                session.getContext(), listener) {

            @Override
            protected void handleSuccess(ChargeStatus response) {
                AppMethodBeat.x(72646);

                onChargeStatus(response);

                AppMethodBeat.B(72646);
            }

            // The actual paid amount fills both amount arguments of the bundle. The listener is
            // always told to show the result page, with no CounterResults. The trade key is logged
            // only after the listener has been notified.
            protected void onChargeStatus(ChargeStatus chargeStatus) {
                AppMethodBeat.x(72642);

                final String processId = tradeInfo.getProcessId();
                boolean useFingerPay = tradeInfo.isUseFingerPay();
                long resultDuration = session.getMemoryStorage().getLong(processId, "resultDuration");

                Bundle successResult = TradeResultBundles.createSuccessResultForOrder(processId,
                        session, TradeInfo.TRADE_TYPE.TYPE_RECHARGE, chargeStatus.mActualPayAmount,
                        chargeStatus.mActualPayAmount, "", null, null, resultDuration,
                        useFingerPay);
                listener.onTradeSuccess(successResult, null, true);
                TradeReporter.logAllTradeTypes(tradeKey);

                AppMethodBeat.B(72642);
            }
        };

        TimerQueryUtils.<ChargeStatus>queryWithRetry(subscriber -> executeChargeQuery(call, subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::handleResult, throwable -> notifyChargeFailure(callback, call, throwable));

        AppMethodBeat.B(72671);
    }

    /**
     * Cloning is needed because a Retrofit Call runs only once and the retry may invoke this
     * several times. An ApiException is replaced by its cause.
     */
    private static void executeChargeQuery(Call<ChargeStatus> call, Subscriber subscriber) {
        AppMethodBeat.x(72685);

        try {
            Call<ChargeStatus> clone = call.clone();
            Response<ChargeStatus> response = clone.execute();
            ChargeStatus body = response.body();
            subscriber.onNext(body);
            subscriber.onCompleted();
        } catch (ApiException exception) {
            subscriber.onError(exception.getCause());
        } catch (IOException e) {
            subscriber.onError(e);
        }

        AppMethodBeat.B(72685);
    }

    /**
     * Gives the stream error the original call, as a Retrofit failure callback would receive it.
     */
    private static void notifyChargeFailure(NorlatixCallback callback, Call call, Throwable throwable) {
        AppMethodBeat.x(72674);

        callback.onFailure(call, throwable);

        AppMethodBeat.B(72674);
    }
}
