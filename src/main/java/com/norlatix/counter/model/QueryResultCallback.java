/*
 * Turns failed or inconclusive status queries into onTradeFailed calls on the listener it is
 * given. The constructor registers two handlers on the payment exception chain, one for query
 * failures and one for timeouts, and each handler builds its own pair of result bundles.
 * handleError reports the trade as pending. Subclasses supply handleSuccess, and PayModel's
 * subclass calls super.handleError before adding its own reporting.
 */
package com.norlatix.counter.model;

import android.content.Context;
import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.counter.data.CounterResults;
import com.norlatix.counter.data.TradeResultBundles;
import com.norlatix.wallet.exception.QueryFailedException;
import com.norlatix.wallet.exception.QueryFailedExceptionHandler;
import com.norlatix.wallet.exception.QueryTimeoutException;
import com.norlatix.wallet.exception.QueryTimeoutExceptionHandler;

public class QueryResultCallback<T extends NorlatixResponse> extends NorlatixCallback<T> {

    /**
     * Every path calls it without a null check, so it must be non-null.
     */
    private ITradeResultListener resultListener;

    public QueryResultCallback(Context context, ITradeResultListener resultListener) {
        super(context);
        AppMethodBeat.x(72559);

        this.resultListener = resultListener;

        // The handlers are registered per instance, so each query callback carries handlers bound
        // to its own listener.
        getPaymentExceptionHandler().getHandlerChain()
                .registerHandler(new QueryFailedExceptionHandler(new QueryFailedHandler()))
                .registerHandler(new QueryTimeoutExceptionHandler(new QueryTimeoutHandler(context)));

        AppMethodBeat.B(72559);
    }

    /**
     * Reports a pending bundle built from the message with no solution entry, plus a failure
     * result that carries the raw code and no return URL.
     */
    @Override
    protected void handleError(int errCode, String errMsg, Throwable err) {
        AppMethodBeat.x(72563);

        Bundle pendingResult = TradeResultBundles.createPendingResult(errMsg, null);
        Bundle failureResult = CounterResults.result(errCode, errMsg, null);
        resultListener.onTradeFailed(pendingResult, failureResult);

        AppMethodBeat.B(72563);
    }

    /**
     * 支付服务返回结果超时
     */
    private class QueryTimeoutHandler implements QueryTimeoutExceptionHandler.QueryTimeoutListener {

        private Context context;

        public QueryTimeoutHandler(Context context) {
            this.context = context;
        }

        /**
         * The solution entry and return URL come from the error only when it is a
         * QueryTimeoutException; otherwise both stay null. The failure result always uses code 6
         * and the text "time out", whatever errCode and errDesc are.
         */
        @Override
        public void onQueryTimeOut(int errCode, String errDesc, Throwable err) {
            AppMethodBeat.x(72541);

            ResultPromotion.Promotion entry = null;
            String returnUrl = null;
            if (err instanceof QueryTimeoutException) {
                QueryTimeoutException exception = (QueryTimeoutException) err;
                entry = exception.getSolutionEntry();
                returnUrl = exception.getReturnUrl();
            }

            Bundle timeoutResult = TradeResultBundles.createTimeoutResult(context, entry);
            Bundle failureResult = CounterResults.result(6,
                    "time out", returnUrl);
            resultListener.onTradeFailed(timeoutResult, failureResult);

            AppMethodBeat.B(72541);
        }
    }

    private class QueryFailedHandler implements QueryFailedExceptionHandler.OnQueryFailedListener {

        /**
         * Like the timeout path, but keeps the given code and description and builds a pending
         * bundle instead of a timeout one.
         */
        @Override
        public void onQueryFailed(int errCode, String errDesc, Throwable err) {
            AppMethodBeat.x(72517);

            ResultPromotion.Promotion entry = null;
            String returnUrl = null;
            if (err instanceof QueryFailedException) {
                QueryFailedException exception = (QueryFailedException) err;
                entry = exception.getSolutionEntry();
                returnUrl = exception.getReturnUrl();
            }

            Bundle pendingResult = TradeResultBundles.createPendingResult(errDesc, entry);
            Bundle failureResult = CounterResults.result(errCode, errDesc, returnUrl);
            resultListener.onTradeFailed(pendingResult, failureResult);

            AppMethodBeat.B(72517);
        }
    }
}
