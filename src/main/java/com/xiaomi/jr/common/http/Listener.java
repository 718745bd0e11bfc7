package com.xiaomi.jr.common.http;

/**
 * Receives the body of an asynchronous simple HTTP call (see ISimpleHttpRequest).
 */
public interface Listener {
    void onSuccess(String body);

    void onFail(String body);
}
