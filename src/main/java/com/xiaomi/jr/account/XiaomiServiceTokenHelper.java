package com.xiaomi.jr.account;

import android.content.Intent;

/**
 * Service token hand-over: the observer of an asynchronous fetch, and the login page that a
 * fetch opened because the account must sign in again.
 */
public class XiaomiServiceTokenHelper {
    /**
     * The intent of the sign-in page last opened for a token; the account module finishes that
     * page once the user leaves it.
     */
    public static volatile Intent currentIntent;

    public interface XiaomiServiceTokenObserver {
        void onServiceTokenReady(ServiceTokenInfo info);
    }
}
