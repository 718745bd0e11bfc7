/*
 * Holds the SSL error, the handler and the extra arguments given at construction, and passes them
 * unchanged to WebFragment.SslErrorHandler.handleSslError when call runs. This lets whatever
 * executes Callables decide when and on which thread the handling happens.
 */
package com.xiaomi.jr.web;

import android.net.http.SslError;

import java.util.concurrent.Callable;

public final class SslErrorCallable implements Callable {
    public final boolean flag;
    public final byte[] data;
    public final WebFragment.SslErrorHandler sslErrorHandler;
    public final SslError sslError;
    public final String text;
    public final String extraText;

    public SslErrorCallable(WebFragment.SslErrorHandler sslErrorHandler, SslError sslError, String text, String extraText, byte[] data, boolean flag) {
        this.sslErrorHandler = sslErrorHandler;
        this.sslError = sslError;
        this.text = text;
        this.extraText = extraText;
        this.data = data;
        this.flag = flag;
    }

    @Override
    public final Object call() {
        // The result of call is whatever handleSslError returns.
        return WebFragment.SslErrorHandler.handleSslError(this.sslErrorHandler, this.sslError, this.text, this.extraText, this.data, this.flag);
    }
}
