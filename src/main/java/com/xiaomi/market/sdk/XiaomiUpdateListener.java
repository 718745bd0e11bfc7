package com.xiaomi.market.sdk;

/**
 * client listener for xiaomi app updates
 */
public interface XiaomiUpdateListener {
    /**
     * callback when there is an update returned from server
     *
     * @param appId app id
     * @param info updating info
     */
    public void onUpdateReturned(int appId, UpdateResponse info);
}
