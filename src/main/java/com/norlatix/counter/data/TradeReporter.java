/*
 * Builds trade log keys and sends them to statistics. createTradeKey starts from the key the pay
 * request builder produces, or from an empty one, and stamps the trade type on it. The report
 * methods then copy that key's three fields into doPay events, while logAllTradeTypes records the
 * key's joined string form as a group event parameter.
 */
package com.norlatix.counter.data;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.counter.model.trade.TradeInfo;
import com.norlatix.counter.model.trade.TradeInfo.TRADE_TYPE;

import app.pay.request.PayRequestBuilder;
import app.stat.EventBuilder;
import app.stat.MiStatistics;
import app.stat.PageEventTracker;

public class TradeReporter {

    public static TradeLogKey createTradeKey(PayRequestBuilder payRequestBuilder, TRADE_TYPE tradeType) {
        AppMethodBeat.x(80902);
        // A null builder and a builder that returns no key both lead to a fresh empty key, so the
        // returned key is never null.
        TradeLogKey logKey = payRequestBuilder != null ? payRequestBuilder.buildPayInfo() : null;
        if (logKey == null) {
            logKey = new TradeLogKey();
        }
        // The enum is compared by identity; any other trade type, including null, leaves whatever
        // trade type the builder's key already held.
        if (tradeType == TradeInfo.TRADE_TYPE.TYPE_PAY) {
            logKey.setTradeType("Pay");
        } else if (tradeType == TradeInfo.TRADE_TYPE.TYPE_RECHARGE) {
            logKey.setTradeType("Recharge");
        } else if (tradeType == TradeInfo.TRADE_TYPE.TYPE_WITHDRAW) {
            logKey.setTradeType("Withdraw");
        } else if (tradeType == TradeInfo.TRADE_TYPE.TYPE_TRANSFER) {
            logKey.setTradeType("Transfer");
        }
        AppMethodBeat.B(80902);
        return logKey;
    }

    public static void logAllTradeTypes(TradeLogKey key) {
        AppMethodBeat.x(80907);
        // key must not be null, because toString is called on it directly to form the event
        // parameter.
        MiStatistics.recordGroupEventWithParam("Trade", "all", "types", key.toString());
        AppMethodBeat.B(80907);
    }

    public static void reportDoPay(TradeLogKey key) {
        AppMethodBeat.x(80917);
        EventBuilder eventBuilder = EventBuilder.create();
        eventBuilder.setEventName("doPay");
        eventBuilder.putString("validateType", key.getValidateType());
        eventBuilder.putString("payType", key.getPayType());
        eventBuilder.putString("tradeType", key.getTradeType());
        PageEventTracker.dispatch(eventBuilder);
        AppMethodBeat.B(80917);
    }

    /**
     * Sends the same doPay event name as reportDoPay with the same three fields, and differs only
     * by the extra result field.
     */
    public static void reportDoPayResult(TradeLogKey key, String result) {
        AppMethodBeat.x(80921);
        EventBuilder eventBuilder = EventBuilder.create();
        eventBuilder.setEventName("doPay");
        eventBuilder.putString("validateType", key.getValidateType());
        eventBuilder.putString("payType", key.getPayType());
        eventBuilder.putString("tradeType", key.getTradeType());
        eventBuilder.putString("result", result);
        PageEventTracker.dispatch(eventBuilder);
        AppMethodBeat.B(80921);
    }
}
