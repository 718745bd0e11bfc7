// Stand-in for the account SDK's NetworkInterceptor: the reporter told about each account request.
package com.xiaomi.accountsdk.request.intercept;

public abstract class NetworkInterceptor {
    private static NetworkInterceptor sInstance;

    public static void set(NetworkInterceptor interceptor) {
        sInstance = interceptor;
    }

    public static NetworkInterceptor get() {
        return sInstance;
    }

    public abstract void onRequestFinished(String url, long timeCost, Exception exception);
}
