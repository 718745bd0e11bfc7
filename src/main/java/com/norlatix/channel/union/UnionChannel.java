/*
 * Starts the plain union pay flow by launching UnionPayActivity with the trade info, no SE type
 * and PAY_TYPE_UNION.
 */
package com.norlatix.channel.union;

import com.norlatix.channel.CHANNEL;

/**
 * Union pay channel
 */
public class UnionChannel extends BaseUnionChannel {
    @Override
    protected void doPay(final String tradeInfo) {
        startUnionPayActivity(tradeInfo, null, UnionPayActivity.PAY_TYPE_UNION);
    }

    @Override
    public CHANNEL getChannel() {
        return CHANNEL.UNION_PAY;
    }
}
