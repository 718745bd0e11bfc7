/*
 * Submits a money transfer, then polls until its final status can be reported. The constructor
 * resolves a TradeInfo from the session and params once. doTrade builds the transfer request from
 * that TradeInfo and the optional pay request. Only when the server accepts it does the success
 * path call pollTransferResult. That method runs the status query on an io thread through
 * TimerQueryUtils.queryWithRetry, with emitTransferStatus doing each blocking execute. Results
 * reach a QueryResultCallback on the main thread, which builds the success bundle, tells the
 * listener and logs with the key made in doTrade.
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
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.counter.api.CounterApi;
import com.norlatix.counter.api.TradeResponse;
import com.norlatix.counter.api.TransferStatus;
import com.norlatix.counter.data.TradeLogKey;
import com.norlatix.counter.data.TradeReporter;
import com.norlatix.counter.data.TradeResultBundles;
import com.norlatix.counter.data.TimerQueryUtils;
import com.norlatix.counter.model.trade.TradeInfo;
import com.norlatix.wallet.data.WalletUtils;

import rx.android.schedulers.AndroidSchedulers;

import java.io.IOException;

import rx.Subscriber;
import net.HttpUtils2;
import app.rx.RxUtils;
import app.pay.request.PayRequestBuilder;
import counter.trade.TradeModelManager;

import retrofit2.Call;

/**
 * 转账交易：发起转账后查询转账结果。
 */
public class CounterTradeModel implements ITradeModel {
    /**
     * Resolved once in the constructor. It supplies processId, transferId, transferUserId and the
     * fingerprint flag to both the transfer request and the status query, so both refer to the
     * same trade.
     */
    private TradeInfo tradeInfo;
    /**
     * Provides the Android context for callbacks, the per-process data read when building the
     * success result, and an input for encrypting the pay password.
     */
    private Session session;

    public CounterTradeModel(Session session, String params) {
        AppMethodBeat.i(72886);
        this.session = session;
        this.tradeInfo = TradeModelManager.getTradeInfo(session, params);
        AppMethodBeat.o(72886);
    }

    /**
     * Reports a transfer's outcome after doTrade's request was accepted; key is the log key
     * doTrade created, so the final report is logged under the same trade.
     */
    private void pollTransferResult(final ITradeResultListener listener,
            final TradeLogKey key) {
        AppMethodBeat.i(72902);
        // This call is only a template: emitTransferStatus executes a clone of it each time,
        // because a Retrofit Call can be executed only once.
        Call<TransferStatus> call = ServiceFactory.get(CounterApi.class)
                .queryTransferStatus(
                        tradeInfo.getProcessId(),
                        tradeInfo.getTransferId()
                );
        NorlatixCallback norlatixCallback = new QueryResultCallback(
                session.getContext(), listener) {
            protected void onTransferStatus(TransferStatus result) {
                AppMethodBeat.i(72872);

                String processId = tradeInfo.getProcessId();
                boolean isSupportFingerprint = tradeInfo.isUseFingerPay();

                // transferNotice and resultDuration come from data stored in the session under
                // this trade's processId, not from the status response.
                String transferNotice = session.getData()
                        .getString(processId, "transferNotice");
                long resultDuration = session.getData()
                        .getLong(processId,
                                "resultDuration");

                // The response's mActualPayAmount fills both amount arguments, so both carry the
                // same actual paid figure; the two nulls leave those optional fields unset.
                Bundle success = TradeResultBundles.createSuccessResultForOrder(
                        processId,
                        session,
                        TradeInfo.TRADE_TYPE.TYPE_TRANSFER,
                        result.mActualPayAmount,
                        result.mActualPayAmount,
                        transferNotice,
                        null,
                        null,
                        resultDuration,
                        isSupportFingerprint);
                listener.onTradeSuccess(success, null, true);

                // Logged only after the listener has received the success result.
                TradeReporter.logAllTradeTypes(key);
                AppMethodBeat.o(72872);
            }

            @Override
            protected void handleSuccess(NorlatixResponse response) {
                AppMethodBeat.i(72875);
                onTransferStatus((TransferStatus) response);
                AppMethodBeat.o(72875);
            }
        };

        // emitTransferStatus executes the query synchronously, so subscribeOn(io) keeps that
        // blocking network call off the main thread, while observeOn(mainThread) lets the callback
        // and listener touch the UI. Values go to handleResult, and errors go through
        // notifyFailure to onFailure with the original call.
        TimerQueryUtils.<TransferStatus>queryWithRetry(emitter -> emitTransferStatus(call, emitter))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(norlatixCallback::handleResult,
                        throwable -> notifyFailure(norlatixCallback, call,
                                throwable));
        AppMethodBeat.o(72902);
    }

    /**
     * Sends the transfer, whose response is not yet the final result; pollTransferResult runs only
     * on the success path, and error codes are mapped by the inherited TradeResultCallback
     * methods.
     */
    @Override
    public void doTrade(final PayRequestBuilder request, final ITradeResultListener mListener) {
        AppMethodBeat.i(72890);
        final TradeLogKey tradeKey = TradeReporter.createTradeKey(request,
                TradeInfo.TRADE_TYPE.TYPE_TRANSFER);
        RxUtils.requestNorlatix(new ApiRequest<TradeResponse>() {
            @NonNull
            @Override
            public Call<TradeResponse> createCall()
                    throws PaymentException {
                AppMethodBeat.i(72821);

                RequestParams requestParams = new RequestParams();

                RequestParams payParams;
                // A null request is replaced by an empty RequestParams, so the lookups below still
                // have an object to read from.
                if (request == null) {
                    payParams = new RequestParams();
                } else {
                    payParams = request.buildParams();
                }

                String transferId = tradeInfo.getTransferId();
                String transferUserId = tradeInfo.getTransferUserId();

                String bindId = payParams.getString("bindId");
                String payType = payParams.getString("payType");
                String payPass = payParams.getString("payPass");
                String smsCaptcha = payParams.getString("smsCaptcha");
                String ringPayPass = payParams.getString("ringPayPass");
                String ringBindId = payParams.getString("ringBindId");
                String fingerBindId = payParams.getString("fingerBindId");
                String fingerPayPass = payParams.getString("fingerPayPass");
                String fingerId = payParams.getString("fingerId");

                String processId = tradeInfo.getProcessId();
                requestParams.put("processId", processId);
                requestParams.put("transferId", transferId);
                // Each optional field is added only when TextUtils.isEmpty is false, meaning
                // neither null nor zero length; transferUserId goes out under the key
                // benefitUserId.
                if (!TextUtils.isEmpty(transferUserId)) {
                    requestParams.put("benefitUserId", transferUserId);
                }
                if (!TextUtils.isEmpty(bindId)) {
                    requestParams.put("bindId", bindId);
                }
                if (!TextUtils.isEmpty(payType)) {
                    requestParams.put("payType", payType);
                }
                // payPass itself is never put into the body; instead, the entries
                // WalletUtils.buildEncryptedParams builds from processId, payPass and session are
                // merged in.
                if (!TextUtils.isEmpty(payPass)) {
                    requestParams.putAll(
                            WalletUtils.buildEncryptedParams(processId,
                                    payPass, session)
                    );
                }
                if (!TextUtils.isEmpty(smsCaptcha)) {
                    requestParams.put("smsCaptcha",
                            smsCaptcha);
                }
                // Ring fields are sent only as a pair: with ringPayPass set but ringBindId empty,
                // neither is added.
                if (!TextUtils.isEmpty(ringPayPass) &&
                        !TextUtils.isEmpty(ringBindId)) {
                    requestParams.put("ringPayPass",
                            ringPayPass);
                    requestParams.put("ringBindId",
                            ringBindId);
                }
                // Fingerprint fields are all-or-nothing: all three must be non-empty, otherwise
                // none of them is sent.
                if (!TextUtils.isEmpty(fingerPayPass) &&
                        !TextUtils.isEmpty(fingerBindId) &&
                        !TextUtils.isEmpty(fingerId)) {

                    requestParams.put(
                            "fingerPayPass",
                            fingerPayPass);
                    requestParams.put("fingerBindId",
                            fingerBindId);
                    requestParams.put("fingerId",
                            fingerId);
                }

                // Sent on every transfer, whatever payType or verification fields were added
                // above.
                requestParams.put("supportValidations",
                        "face"
                );
                Call<TradeResponse> call = ServiceFactory.get(CounterApi.class)
                        .doTransfer(HttpUtils2.removeEmptyValues(requestParams.toMap())
                        );
                AppMethodBeat.o(72821);
                return call;
            }
        }, new TradeResultCallback(session.getContext(), mListener) {
            // The accepted TradeResponse is not read; acceptance only starts the status query,
            // which supplies the amount for the success result.
            protected void handleTradeResponse(
                    TradeResponse result) {
                AppMethodBeat.i(72832);
                pollTransferResult(mListener,
                        tradeKey);
                AppMethodBeat.o(72832);
            }

            @Override
            protected void handleSuccess(TradeResponse response) {
                AppMethodBeat.i(72834);
                handleTradeResponse(response);
                AppMethodBeat.o(72834);
            }
        });
        AppMethodBeat.o(72890);
    }

    /**
     * Executes one blocking status query on a fresh clone, emits its body and completes. An
     * ApiException is passed on as its cause and an IOException as itself, so either ends the
     * stream through onError.
     */
    private static void emitTransferStatus(final Call<TransferStatus> call,
            final Subscriber subscriber) {
        AppMethodBeat.i(72917);
        try {
            TransferStatus transferStatus = call.clone().execute().body();
            subscriber.onNext(transferStatus);
            subscriber.onCompleted();
        } catch (ApiException e) {
            subscriber.onError(e.getCause());
        } catch (IOException e) {
            subscriber.onError(e);
        }
        AppMethodBeat.o(72917);
    }

    private static void notifyFailure(final NorlatixCallback norlatixCallback,
            final Call<TransferStatus> call,
            Throwable throwable) {
        AppMethodBeat.i(72906);
        norlatixCallback.onFailure(call, throwable);
        AppMethodBeat.o(72906);
    }
}
