/*
 * Keeps one shared OkHttpClient, built with defaults by initClient, and a Listener reporting a
 * response string or an error message.
 */
package com.xiaomi.jr.cert.http;

import okhttp3.OkHttpClient;

public class SimpleHttpRequest {
    private static OkHttpClient client;

    public static void initClient(){
        client = new OkHttpClient.Builder()
                .build();
    }

    public interface Listener{
        void onSuccess(String str);
        void onFail(String errMsg);
    }
}
