/*
 * Submits a code payment by pay password or SMS captcha, then polls the trade status until it
 * leaves WAIT_PAY. Both submit methods store the caller's TradeCallback in one shared field and
 * run through one shared response callback. A successful submission passes its trade id to the
 * status query. Each status reply clears pending handler work, then either schedules another query
 * one second later or delivers the final result. Errors at either stage go to the stored callback.
 */
package com.norlatix.codepay.presenter;

import android.os.Handler;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.codepay.api.CodePayApi;
import com.norlatix.codepay.data.DoPayResult;
import com.norlatix.codepay.data.TradeResult;
import com.norlatix.common.base.SessionModel;
import com.norlatix.common.data.Session;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.ServiceFactory;

import app.rx.RxUtils;

public class CodePayModel extends SessionModel {
    /**
     * new Handler() binds to the constructing thread's Looper, so the model must be built on a
     * thread that has one, and delayed status queries run there.
     */
    private final Handler handler;
    /**
     * Holds the last callback passed to a pay method; a new submission replaces it, so late
     * replies to an earlier request reach the newer callback.
     */
    private TradeCallback tradeCallback;

    /**
     * onDoPayException receives failed submissions; onResult receives both failed status queries
     * and the final status, with code 200 and a null message on success.
     */
    public interface TradeCallback {
        void onDoPayException(int code, String message, DoPayResult result);

        void onResult(int code, String message, TradeResult result);
    }

    /**
     * Shared by both pay methods: on success it starts polling with the returned trade id, and on
     * error it forwards to onDoPayException.
     */
    private final NorlatixCallback<DoPayResult> doPayCallback;

    public CodePayModel(Session session) {
        super(session);
        AppMethodBeat.x(1686);
        this.handler = new Handler();
        this.doPayCallback = new NorlatixCallback(getContext()) {
            @Override
            protected boolean handleError(int code, String message, Throwable throwable, NorlatixResponse response) {
                AppMethodBeat.x(1602);
                boolean handleDoPayError = handleDoPayError(code, message, throwable, (DoPayResult) response);
                AppMethodBeat.B(1602);
                return handleDoPayError;
            }

            protected boolean handleDoPayError(int code, String message, Throwable throwable, DoPayResult result) {
                AppMethodBeat.x(1599);
                // Returns true to mark the error as handled; with no callback set it returns
                // false, reporting the error as unhandled.
                if (CodePayModel.this.tradeCallback != null) {
                    CodePayModel.this.tradeCallback.onDoPayException(code, message, result);
                    AppMethodBeat.B(1599);
                    return true;
                }
                AppMethodBeat.B(1599);
                return false;
            }

            @Override
            protected void handleSuccess(NorlatixResponse response) {
                AppMethodBeat.x(1604);
                handleDoPaySuccess((DoPayResult) response);
                AppMethodBeat.B(1604);
            }

            protected void handleDoPaySuccess(DoPayResult result) {
                AppMethodBeat.x(1591);
                CodePayModel.this.queryTradeResultNow(result.mTradeId);
                AppMethodBeat.B(1591);
            }
        };
        AppMethodBeat.B(1686);
    }

    /**
     * Called by the delayed runnable; it queries straight away.
     */
    private void queryTradeResult(String tradeId) {
        AppMethodBeat.x(1720);
        queryTradeResultNow(tradeId);
        AppMethodBeat.B(1720);
    }

    private void queryTradeResultNow(final String tradeId) {
        AppMethodBeat.x(1707);
        RxUtils.executeCall(((CodePayApi) ServiceFactory.get(CodePayApi.class)).queryTradeResult(tradeId), new NorlatixCallback(getContext()) {
            @Override
            protected boolean handleError(int code, String message, Throwable throwable, NorlatixResponse response) {
                AppMethodBeat.x(1649);
                boolean handleTradeResultError = handleTradeResultError(code, message, throwable, (TradeResult) response);
                AppMethodBeat.B(1649);
                return handleTradeResultError;
            }

            protected boolean handleTradeResultError(int code, String message, Throwable throwable, TradeResult result) {
                AppMethodBeat.x(1645);
                // A failed status query is reported through onResult with the server's code and
                // message, not through onDoPayException.
                if (CodePayModel.this.tradeCallback != null) {
                    CodePayModel.this.tradeCallback.onResult(code, message, result);
                    AppMethodBeat.B(1645);
                    return true;
                }
                AppMethodBeat.B(1645);
                return false;
            }

            @Override
            protected void handleSuccess(NorlatixResponse response) {
                AppMethodBeat.x(1654);
                handleTradeResult((TradeResult) response);
                AppMethodBeat.B(1654);
            }

            protected void handleTradeResult(TradeResult result) {
                AppMethodBeat.x(1637);
                // Removing every pending runnable first keeps at most one delayed query queued on
                // this handler.
                CodePayModel.this.handler.removeCallbacksAndMessages(null);
                // For example, a submit succeeds at t=0 and the status is WAIT_PAY, so the next
                // query runs about 1000 ms later. If that query returns any other status,
                // onResult(200, null, result) fires and polling stops. Otherwise polling repeats
                // every second.
                if (TextUtils.equals(result.mTradeStatus, "WAIT_PAY")) {
                    CodePayModel.this.queryTradeResultDelayed(tradeId);
                } else if (CodePayModel.this.tradeCallback != null) {
                    CodePayModel.this.tradeCallback.onResult(200, null, result);
                }
                AppMethodBeat.B(1637);
            }
        });
        AppMethodBeat.B(1707);
    }

    private void queryTradeResultDelayed(final String tradeId) {
        AppMethodBeat.x(1709);
        this.handler.postDelayed(new Runnable() {
            public void run() {
                CodePayModel.this.queryTradeResult(tradeId);
            }
        }, 1000);
        AppMethodBeat.B(1709);
    }

    /**
     * Stores the callback before sending because both response handlers read the field. The API
     * receives uuid, jsonIpgw, pay type id, unionpayNo, nInstallment, password and needToBindCard,
     * in that order.
     */
    public void payByPassword(String codePayUuid, String payPass, int selectedPayTypeId, String unionpayNo, int nInstallment, String jsonIpgw, boolean needToBindCard, TradeCallback callback) {
        AppMethodBeat.x(1696);
        this.tradeCallback = callback;
        RxUtils.executeCall(((CodePayApi) ServiceFactory.get(CodePayApi.class)).doPayByPassword(codePayUuid, jsonIpgw, selectedPayTypeId, unionpayNo, nInstallment, payPass, needToBindCard), this.doPayCallback);
        AppMethodBeat.B(1696);
    }

    /**
     * SMS-captcha variant that takes the same callback and polling path as payByPassword; only the
     * uuid and the captcha are sent.
     */
    public void payBySmsCaptcha(String codePayUuid, String smsCaptcha, TradeCallback callback) {
        AppMethodBeat.x(1702);
        this.tradeCallback = callback;
        RxUtils.executeCall(((CodePayApi) ServiceFactory.get(CodePayApi.class)).doPayBySmsCaptcha(codePayUuid, smsCaptcha), this.doPayCallback);
        AppMethodBeat.B(1702);
    }
}
