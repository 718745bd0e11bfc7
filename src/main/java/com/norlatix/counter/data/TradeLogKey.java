/*
 * Holds the pay type, validation type and trade type of a trade and turns them into a log key
 * string. The setters return this so they can be chained, and toString joins the non-null fields
 * with underscores.
 */
package com.norlatix.counter.data;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.ArrayList;

/**
 * 交易日志key;
 */
public class TradeLogKey {
    /**
     * 认证方式;
     */
    private String validateType;
    /**
     * 支付方式;
     */
    private String payType;
    /**
     * 交易方式, 支付/充值/提现/转账;
     */
    private String tradeType;

    @Override
    public String toString() {
        AppMethodBeat.x(80880);
        // Fragments are added in the fixed order pay, validate, trade, and null fields are skipped
        // rather than written out; for example, payType X, validateType null and tradeType Pay
        // give X_Pay.
        ArrayList<String> fragments = new ArrayList<>();
        if (payType != null) {
            fragments.add(payType);
        }
        if (validateType != null) {
            fragments.add(validateType);
        }
        if (tradeType != null) {
            fragments.add(tradeType);
        }
        String key = TextUtils.join("_", fragments);
        AppMethodBeat.B(80880);
        return key;
    }

    public String getPayType() {
        return payType;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getValidateType() {
        return validateType;
    }

    public TradeLogKey setPayType(String payType) {
        this.payType = payType;
        return this;
    }

    public TradeLogKey setTradeType(String tradeType) {
        this.tradeType = tradeType;
        return this;
    }

    public TradeLogKey setValidateType(String validateType) {
        this.validateType = validateType;
        return this;
    }
}
