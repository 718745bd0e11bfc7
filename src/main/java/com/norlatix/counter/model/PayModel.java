/*
 * Runs a pay trade and turns its outcome into calls on an ITradeResultListener. doTrade sends the
 * pay request, and a plain success goes to queryPayResult. queryPayResult polls the trade status
 * through TimerQueryUtils.queryWithRetry, fetches result promotions, and hands a success bundle to
 * the listener through handlePayResult. When the pay reply carries TRADE_NEED_QUERY_RESULT,
 * queryTradeResult first polls the retain endpoint on a growing schedule, then either asks the
 * listener for an increase dialog or falls back to queryPayResult. Flags such as resultDuration,
 * skipSuccess, preSwitch, retainActId and agreementId are read from the session's memory storage,
 * keyed by the trade's process id.
 */
package com.norlatix.counter.model;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.CommonConstants;
import com.norlatix.common.data.RequestParams;
import com.norlatix.common.data.Session;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.http.ApiException;
import com.norlatix.common.http.ApiRequest;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.counter.api.CounterApi;
import com.norlatix.counter.api.TradeResponse;
import com.norlatix.counter.api.TradeStatus;
import com.norlatix.counter.data.CounterResults;
import com.norlatix.counter.data.CounterStatHelper;
import com.norlatix.counter.data.IncreaseDialogInfo;
import com.norlatix.counter.data.TimerQueryUtils;
import com.norlatix.counter.data.TradeLogKey;
import com.norlatix.counter.data.TradeReporter;
import com.norlatix.counter.data.TradeResultBundles;
import com.norlatix.counter.model.trade.TradeInfo;
import com.norlatix.wallet.data.WalletUtils;

import app.stat.EventBuilder;
import app.stat.PageEventTracker;
import app.util.AmountFormatter;
import app.util.WalletLog;
import app.fingerprint.guide.PasswordGuideModel;
import app.pay.request.PayRequestBuilder;
import app.rx.RxUtils;

import counter.trade.TradeModelManager;

import net.HttpUtils2;

import fingerprint.FingerprintHelper;

import rx.android.schedulers.AndroidSchedulers;

import rx.Subscriber;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * One instance serves one order, and its trade info is fixed at construction, so every request and
 * storage lookup uses the same process and trade ids.
 */
public class PayModel implements ITradeModel {

    private final Session session;
    /**
     * Looked up once from TradeModelManager, and only queryPayRetain checks it for null before
     * use.
     */
    private final TradeInfo tradeInfo;
    /**
     * Kept only so that a passed password check can be handed to
     * PasswordGuideModel.handleUserSwitch.
     */
    private String orderId;

    /* 查询交易的 Subscription，收到挽留信息后取消订阅 */
    private Subscription subscription;

    public PayModel(Session session, String orderId) {
        AppMethodBeat.x(72256);

        this.session = session;
        this.orderId = orderId;
        tradeInfo = TradeModelManager.getTradeInfo(session, orderId);

        AppMethodBeat.B(72256);
    }

    /**
     * Builds the pay success bundle and passes it to the listener, together with a CounterResults
     * success made from the status's trade result and return URL. A null listener means nothing is
     * reported. Either promotion may be null, and both are null when the promotion query failed.
     */
    private void handlePayResult(
            @NonNull TradeStatus tradeStatus,
            @Nullable ResultPromotion resultPromotion,
            ITradeResultListener resultListener) {
        AppMethodBeat.x(72375);

        WalletLog.debugWithTag("counter_payModel", "handle pay result, listener is null: " + (resultListener == null));
        if (resultListener != null) {
            final String processId = tradeInfo.getProcessId();
            boolean useFingerPay = tradeInfo.isUseFingerPay();
            long resultDuration = session.getMemoryStorage().getLong(processId, "resultDuration");

            ResultPromotion.Promotion buttonPromotion =
                    resultPromotion == null ? null : resultPromotion.getButtonPromotion();
            ResultPromotion.Promotion bannerPromotion =
                    resultPromotion == null ? null : resultPromotion.getBannerPromotion();

            WalletLog.debugWithTag("counter_payModel", "handle pay result, GuidePayType: " + tradeStatus.mGuidePayType);
            final Bundle successResult = TradeResultBundles.createSuccessResult(processId,
                    session, TradeInfo.TRADE_TYPE.TYPE_PAY, tradeStatus.mActualPayAmount, tradeStatus.mGuidePayType,
                    tradeStatus.mProtocolTitle, tradeStatus.mProtocolUrl, tradeInfo.getAmount(),
                    tradeStatus.mPayResultDesc, bannerPromotion, buttonPromotion, resultDuration, useFingerPay);
            // The amount breakdown is attached only when the server sent one, so readers of the
            // bundle must allow it to be absent.
            if (tradeStatus.mOrderAmountInfo != null) {
                successResult.putSerializable("amountDetail", tradeStatus.mOrderAmountInfo);
            }
            // The third argument says whether to show the result page, hence the negation of
            // shouldSkipResultPage.
            resultListener.onTradeSuccess(successResult,
                    CounterResults.success(tradeStatus.mTradeResult, tradeStatus.mReturnUrl),
                    !shouldSkipResultPage(tradeStatus));
        }

        AppMethodBeat.B(72375);
    }

    /**
     * A partial payment always shows the page: with an order amount of 1000 and 800 actually paid,
     * it returns false before any flag is read. Otherwise it skips when skipSuccess is set, or
     * when the status is exactly TRADE_SUCCESS and a positive resultDuration is stored. For
     * example, 1000 paid of 1000 with TRADE_SUCCESS and duration 3 gives true, while duration 0
     * without skipSuccess gives false.
     */
    private boolean shouldSkipResultPage(TradeStatus tradeStatus) {
        AppMethodBeat.x(72396);

        if (tradeStatus.mActualPayAmount < tradeInfo.getAmount()) {
            AppMethodBeat.B(72396);
            return false;
        }

        String processId = tradeInfo.getProcessId();
        boolean tradeSuccess = TextUtils.equals(tradeStatus.mTradeStatus, "TRADE_SUCCESS");
        boolean skipSuccess = session.getMemoryStorage().getBoolean(processId, "skipSuccess");
        long duration = session.getMemoryStorage().getLong(processId, "resultDuration");
        boolean result = skipSuccess || (tradeSuccess && duration > 0);

        AppMethodBeat.B(72396);
        return result;
    }

    /**
     * Both the success and the error callback end in handlePayResult, so a failed promotion lookup
     * still reports the trade as successful, just without banner or button promotions.
     */
    private void queryPromotion(
            final TradeStatus tradeStatus,
            final ITradeResultListener resultListener) {

        AppMethodBeat.x(72326);

        CounterApi counterApi = ServiceFactory.get(CounterApi.class);
        Call<ResultPromotion> call = counterApi.queryPromotion(tradeInfo.getProcessId());
        call.enqueue(new NorlatixCallback<ResultPromotion>(session.getContext()) {

            @Override
            protected void handleSuccess(ResultPromotion response) {
                AppMethodBeat.x(72241);

                handlePromotion(response);

                AppMethodBeat.B(72241);
            }

            protected void handlePromotion(ResultPromotion resultPromotion) {
                AppMethodBeat.x(72235);

                handlePayResult(tradeStatus, resultPromotion, resultListener);

                AppMethodBeat.B(72235);
            }

            @Override
            protected void handleError(int errCode, String errMsg, Throwable err) {
                AppMethodBeat.x(72238);

                handlePayResult(tradeStatus, null, resultListener);

                AppMethodBeat.B(72238);
            }
        });

        AppMethodBeat.B(72326);
    }

    /**
     * A null status (the query itself failed) or a failed status maps to fail, success maps to
     * success, waiting maps to pending, and any other state maps to an empty string. The error
     * code is also stored as a stat value for the process.
     */
    private void reportPayResult(TradeStatus tradeStatus, int errCode, String errMsg) {
        AppMethodBeat.x(72321);

        EventBuilder builder = EventBuilder.create();
        builder.setEventName("ServerReply");
        CounterStatHelper.setStatValue(session, tradeInfo.getProcessId(), "errorCode", String.valueOf(errCode));
        String payResult;
        if (tradeStatus == null || tradeStatus.isFailed()) {
            payResult = "fail";
        } else if (tradeStatus.isSuccess()) {
            payResult = "success";
        } else {
            payResult = tradeStatus.isWait() ? "pending" : "";
        }
        builder.putString("payResult", payResult);
        builder.putString("payResultMsg", errMsg);
        CounterStatHelper.fillEvent(builder, session, tradeInfo.getProcessId());
        PageEventTracker.dispatch(builder);

        AppMethodBeat.B(72321);
    }

    /**
     * Builds the status Call once; executeQueryCall clones it for each attempt. Results reach the
     * QueryResultCallback subclass through handleResult on the main thread, and stream errors
     * reach its onFailure together with the original call.
     */
    public void queryPayResult(
            final ITradeResultListener resultListener,
            final TradeLogKey tradeKey) {
        AppMethodBeat.x(72305);

        WalletLog.debugWithTag("counter_payModel", "start do query pay result");

        String fingerPayPass;
        // The fingerprint bind id is sent only when fingerprint pay is available for this user;
        // otherwise the parameter is null.
        if (FingerprintHelper.isPayAvailable(session.getContext(), session.getUserId())) {
            fingerPayPass = FingerprintHelper.getBindId(session.getContext(), session.getUserId());
        } else {
            fingerPayPass = null;
        }

        String processId = tradeInfo.getProcessId();
        boolean preSwitch = session.getMemoryStorage().getBoolean(processId, "preSwitch", false);

        final CounterApi counterApi = ServiceFactory.get(CounterApi.class);
        final Call<TradeStatus> call = counterApi.queryTradeStatus(
                tradeInfo.getProcessId(),
                tradeInfo.getTradeId(),
                fingerPayPass,
                preSwitch);
        final NorlatixCallback<TradeStatus> requestCallback = new QueryResultCallback<TradeStatus>(
                session.getContext(), resultListener) {

            @Override
            protected void handleSuccess(TradeStatus response) {

                AppMethodBeat.x(72228);

                onTradeStatus(response);

                AppMethodBeat.B(72228);
            }

            // Starts the promotion query before reporting. The listener is notified later from
            // queryPromotion's callback, not here.
            protected void onTradeStatus(@NonNull TradeStatus tradeStatus) {
                AppMethodBeat.x(72222);

                WalletLog.debugWithTag("counter_payModel", "query do pay result success");
                queryPromotion(tradeStatus, resultListener);
                TradeReporter.reportDoPayResult(tradeKey, tradeStatus.mTradeStatus);
                reportPayResult(tradeStatus, tradeStatus.getErrorCode(), tradeStatus.mTradeStatusDesc);

                AppMethodBeat.B(72222);
            }

            @Override
            protected void handleError(int errCode, String errMsg, Throwable err) {
                AppMethodBeat.x(72224);

                // super notifies the listener with a pending bundle and a failure bundle. The stat
                // event that follows has no status, so it is recorded as fail.
                super.handleError(errCode, errMsg, err);
                reportPayResult(null, errCode, errMsg);

                AppMethodBeat.B(72224);
            }
        };

        TimerQueryUtils.<TradeStatus>queryWithRetry(subscriber -> executeQueryCall(call, subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestCallback::handleResult,
                        throwable -> notifyCallFailure(requestCallback, call, throwable));

        AppMethodBeat.B(72305);
    }

    /**
     * The trade key is created once here and shared by every later report for this attempt. A
     * success goes to queryPayResult, the TRADE_NEED_QUERY_RESULT code goes to queryTradeResult,
     * and every other error goes to the inherited handling.
     */
    @Override
    public void doTrade(
            final PayRequestBuilder builder,
            @NonNull final ITradeResultListener resultListener) {
        AppMethodBeat.x(72264);

        WalletLog.debugWithTag("counter_payModel", "start trade");
        final TradeLogKey tradeKey = TradeReporter.createTradeKey(builder, TradeInfo.TRADE_TYPE.TYPE_PAY);
        RxUtils.requestNorlatix(new ApiRequest<TradeResponse>() {

            @Override
            @NonNull
            public Call<TradeResponse> createCall() throws PaymentException {
                AppMethodBeat.x(72177);

                // A null builder yields empty params, so the request then carries only the ids and
                // flags added below.
                RequestParams requestParams = builder == null
                        ? new RequestParams() : builder.buildParams();

                String processId = tradeInfo.getProcessId();
                requestParams.add("processId", processId);
                requestParams.add("tradeId", tradeInfo.getTradeId());
                String payPass = requestParams.getString("payPass");
                if (!TextUtils.isEmpty(payPass)) {
                    requestParams.addAll(WalletUtils.buildEncryptedParams(processId, payPass, session));
                }

                String retainActId = session.getMemoryStorage().getString(processId, "retainActId");
                boolean isTermPay = session.getMemoryStorage().getBoolean(processId, "isTermPay");
                // The retain activity id is sent only when one is stored and the trade is not a
                // term payment.
                if (!TextUtils.isEmpty(retainActId) && !isTermPay) {
                    requestParams.add("retainActId", retainActId);
                }
                requestParams.add("supportDialogInfo", true);

                String agreementId = session.getMemoryStorage().getString(processId, "agreementId", "");
                if (!TextUtils.isEmpty(agreementId)) {
                    requestParams.add("agreementId", agreementId);
                }

                @SuppressWarnings("unchecked")
                final Call<TradeResponse> call = ServiceFactory.get(CounterApi.class).doTradePay(
                        HttpUtils2.removeEmptyValues(requestParams.getParams()));

                AppMethodBeat.B(72177);
                return call;
            }

        }, new TradeResponseCallback(session.getContext(), resultListener) {

            @Override
            protected void onResponseSuccess(final TradeResponse response) {
                AppMethodBeat.x(72205);

                // A passed password check hands the order to PasswordGuideModel for the user
                // switch; nothing else here reads the response.
                if (response.isPwdCheckPassed()) {
                    PasswordGuideModel pwdModel = new PasswordGuideModel(session);
                    pwdModel.handleUserSwitch(orderId);
                }

                AppMethodBeat.B(72205);
            }

            protected void onPaySuccess(TradeResponse response) {
                AppMethodBeat.x(72188);

                WalletLog.debugWithTag("counter_payModel", "do pay success");
                queryPayResult(resultListener, tradeKey);

                AppMethodBeat.B(72188);
            }

            @Override
            protected void handleError(int retCode, String retDesc, Throwable error) {
                AppMethodBeat.x(72197);

                // This code skips the default error handling entirely. The listener hears of the
                // trade only after queryTradeResult and its follow-up queryPayResult.
                if (retCode == CommonConstants.Mgc.TRADE_NEED_QUERY_RESULT) {
                    WalletLog.debugWithTag("counter_payModel", "do pay need query trade result");
                    PayModel.this.queryTradeResult(resultListener, tradeKey);
                } else {
                    super.handleError(retCode, retDesc, error);
                }

                AppMethodBeat.B(72197);
            }

            @Override
            protected void handleSuccess(TradeResponse response) {
                AppMethodBeat.x(72209);

                onPaySuccess(response);

                AppMethodBeat.B(72209);
            }
        });

        AppMethodBeat.B(72264);
    }

    /**
     * 支付返回结果不对，需要到服务器查询交易结果
     */
    private void queryTradeResult(
            final ITradeResultListener resultListener, final TradeLogKey tradeKey) {
        AppMethodBeat.x(72281);

        WalletLog.debugWithTag("counter_payModel", "start do query trade result");
        // The values are seconds. Since just emits them all at once, every delay timer starts
        // together, so retain queries run about 0, 1, 1, 2, 3, 5, 8 and 13 seconds after the
        // start. If no reply passes takeFirst, the stream completes and onQueryTradeCompleted
        // falls back to queryPayResult. Any query error ends the remaining attempts and falls back
        // the same way through onQueryTradeError.
        subscription = Observable.just(0, 1, 1, 2, 3, 5, 8, 13)
                .delay(PayModel::delayBeforeQuery)
                .flatMap(this::queryPayRetain)
                .takeFirst(PayModel::isRetainInfoValid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnCompleted(() -> onQueryTradeCompleted(resultListener, tradeKey))
                .subscribe(
                        retainInfo -> onRetainInfoQueried(resultListener, tradeKey, retainInfo),
                        error -> onQueryTradeError(resultListener, tradeKey, error));

        AppMethodBeat.B(72281);
    }

    /**
     * Multiplies the value by 1000 to get milliseconds, so 5 becomes a 5000 ms timer; the Long it
     * emits only triggers the query.
     */
    private static Observable<Long> delayBeforeQuery(Integer interval) {
        AppMethodBeat.x(72478);

        Observable<Long> observable = Observable.timer(interval * 1000, TimeUnit.MILLISECONDS);

        AppMethodBeat.B(72478);
        return observable;
    }

    /**
     * Executes the call blocking inside the flatMap. Missing trade info, ids that
     * AmountFormatter.isAvailable rejects, or an IOException each produce an error that ends the
     * whole poll.
     */
    private Observable<IncreaseDialogInfo> queryPayRetain(Integer interval) {
        AppMethodBeat.x(72474);

        if (tradeInfo == null
                || !AmountFormatter.isAvailable(tradeInfo.getProcessId(), tradeInfo.getTradeId())) {
            Observable<IncreaseDialogInfo> observable = Observable.error(new ApiException("trade info is not available"));
            AppMethodBeat.B(72474);
            return observable;
        }
        final Call<IncreaseDialogInfo> call = ServiceFactory.get(CounterApi.class).queryPayRetain(
                tradeInfo.getProcessId(), tradeInfo.getTradeId());
        try {
            Response<IncreaseDialogInfo> response = call.execute();
            WalletLog.debugWithTag("counter_payModel", "do query trade success");
            Observable<IncreaseDialogInfo> observable = Observable.just(response.body());
            AppMethodBeat.B(72474);
            return observable;
        } catch (IOException e) {
            WalletLog.debugWithTagAndThrowable("counter_payModel", "do query trade failed", e);
            Observable<IncreaseDialogInfo> observable = Observable.error(e);
            AppMethodBeat.B(72474);
            return observable;
        }
    }

    /**
     * Any error code other than 4000000 counts as a usable reply and stops the poll in takeFirst.
     */
    private static Boolean isRetainInfoValid(IncreaseDialogInfo info) {
        AppMethodBeat.x(72449);

        Boolean valid = info.getErrorCode() != 4000000L;

        AppMethodBeat.B(72449);
        return valid;
    }

    /**
     * A found retain reply has already unsubscribed the stream, so this runs only when no usable
     * reply arrived.
     */
    private void onQueryTradeCompleted(ITradeResultListener resultListener, TradeLogKey tradeKey) {
        AppMethodBeat.x(72442);

        WalletLog.debugWithTag("counter_payModel", "do query trade completed");
        queryPayResult(resultListener, tradeKey);

        AppMethodBeat.B(72442);
    }

    /**
     * Unsubscribes before acting, so the poll's completion does not also reach
     * onQueryTradeCompleted and start a second queryPayResult. A successful reply asks the
     * listener for the increase dialog; any other reply goes on to queryPayResult.
     */
    private void onRetainInfoQueried(
            ITradeResultListener resultListener,
            TradeLogKey tradeKey,
            IncreaseDialogInfo info) {
        AppMethodBeat.x(72435);

        WalletLog.debugWithTag("counter_payModel", "do query trade has retain info: " + (info != null));
        if (info != null) {
            // Repeats the takeFirst filter; such a reply is ignored without unsubscribing.
            if (info.getErrorCode() == 4000000L) {
                AppMethodBeat.B(72435);
                return;
            }

            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }

            if (info.isSuccess()) {
                resultListener.onNeedIncreaseDialog(info);
            } else {
                queryPayResult(resultListener, tradeKey);
            }
        }

        AppMethodBeat.B(72435);
    }

    /**
     * The pay result is still queried after an error, so the listener is notified of an outcome
     * either way.
     */
    private void onQueryTradeError(ITradeResultListener resultListener, TradeLogKey tradeKey, Throwable error) {
        AppMethodBeat.x(72426);

        WalletLog.debugWithTagAndThrowable("counter_payModel", "do query trade result exception: ", error);
        queryPayResult(resultListener, tradeKey);

        AppMethodBeat.B(72426);
    }

    /**
     * A Retrofit Call can be executed only once, so each retry clones it; the original stays
     * unexecuted for notifyCallFailure. An ApiException is replaced by its cause, and an
     * IOException is passed on as the stream error.
     */
    private static void executeQueryCall(Call<TradeStatus> call, Subscriber subscriber) {
        AppMethodBeat.x(72419);

        try {
            Call<TradeStatus> clone = call.clone();
            Response<TradeStatus> response = clone.execute();
            TradeStatus body = response.body();
            subscriber.onNext(body);
            subscriber.onCompleted();
        } catch (ApiException exception) {
            subscriber.onError(exception.getCause());
        } catch (IOException e) {
            subscriber.onError(e);
        }

        AppMethodBeat.B(72419);
    }

    /**
     * Gives the stream error the same onFailure entry that a Retrofit callback would use, with the
     * original call.
     */
    private static void notifyCallFailure(NorlatixCallback callback, Call call, Throwable throwable) {
        AppMethodBeat.x(72402);

        callback.onFailure(call, throwable);

        AppMethodBeat.B(72402);
    }
}
