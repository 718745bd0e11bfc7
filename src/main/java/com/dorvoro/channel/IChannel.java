package com.dorvoro.channel;

import android.content.Context;
import android.os.Bundle;

import com.dorvoro.channel.base.CHANNEL;

/**
 * A pay channel, loaded by ChannelManager through ServiceLoader (META-INF/services). The cashier
 * gives it the PayContracts through which it opens pages and reports the result, then calls pay
 * with the server's pay info.
 */
public abstract class IChannel {
    private PayContracts mPayContracts;

    public abstract CHANNEL getChannel();

    public abstract void pay(String tradeInfo, Bundle extra);

    /** Whether the device can pay through this channel now. */
    public boolean isAvailable(Context context) {
        return true;
    }

    public void release() {
        if (mPayContracts != null) {
            mPayContracts.release();
        }
        mPayContracts = null;
    }

    /** The key under which this channel caches a result that arrives while the cashier is away. */
    public String getResultCacheKey(String tradeId) {
        return "";
    }

    public PayContracts getPayContracts() {
        return mPayContracts;
    }

    /** A channel that is an IResult gets the activity results of the pages it opens. */
    public void setPayContracts(PayContracts payContracts) {
        mPayContracts = payContracts;
        if (payContracts != null && this instanceof IResult) {
            payContracts.setOnActivityResultAction(new IChannelSetPayContractsReference((IResult) this));
        }
    }
}
