/*
 * Adds a post-processing hook to TradeResultCallback: each result passed to handleResult first
 * gets the inherited handling, then goes to onResponseSuccess, whatever that handling decided.
 */
package com.norlatix.counter.model;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.counter.api.TradeResponse;

public class TradeResponseCallback extends TradeResultCallback {
    public TradeResponseCallback(Context context, ITradeResultListener listener) {
        super(context, listener);
    }

    /**
     * Runs the parent result handling first, then onResponseSuccess, which does nothing unless a
     * subclass overrides it.
     */
    public void onTradeResponse(TradeResponse response) {
        AppMethodBeat.i(72754);

        super.handleResult(response);
        onResponseSuccess(response);

        AppMethodBeat.o(72754);
    }

    /**
     * Calls onTradeResponse, which reaches super.handleResult directly, so this override is not
     * re-entered.
     */
    @Override
    public void handleResult(TradeResponse result) {
        AppMethodBeat.i(72755);
        onTradeResponse(result);
        AppMethodBeat.o(72755);
    }

    protected void onResponseSuccess(TradeResponse response) {
        // 业务方实现
    }
}
