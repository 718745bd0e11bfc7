/*
 * Hands out one process-wide ClientConfigurer that is built lazily on the first request and then
 * reused by every caller. getDefaultClient goes through getClientForUrl with the UrlHelper base
 * URL. When a later call names a different base URL, the same shared object gets a new Retrofit
 * instead of a new client, so earlier holders of the instance see the new URL too.
 */
package com.norlatix.common.http;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.UrlHelper;

import okhttp3.Authenticator;

import app.http.BaseParamInterceptor;
import app.http.ClientControlInterceptor;
import app.http.CookieInterceptor;
import app.http.DeviceRefreshInterceptor;
import app.http.MockInterceptor;
import app.http.ParamDecryptInterceptor;
import app.http.ServiceTokenInterceptor;
import app.http.SignatureInterceptor;
import app.http2.ClientConfigurer;
import app.http2.QualityStatInterceptor;
import app.session.SessionTracker;
import plugin.base.BundleApplication;

public final class HttpClientProvider {
    private static ClientConfigurer client;

    public static ClientConfigurer getDefaultClient() {
        AppMethodBeat.i(22707);
        ClientConfigurer clientForUrl = getClientForUrl(UrlHelper.getBaseUrl());
        AppMethodBeat.o(22707);
        return clientForUrl;
    }

    public static ClientConfigurer getClientForUrl(String url) {
        AppMethodBeat.i(22734);
        // A null or empty URL falls back to the UrlHelper base URL, so getClientForUrl(null) and
        // getDefaultClient return the same configuration.
        if (TextUtils.isEmpty(url)) {
            url = UrlHelper.getBaseUrl();
        }
        if (client == null) {
            // Only the first call builds, and the URL passed then becomes the initial base.
            // Interceptors are added in the order written: QualityStatInterceptor and
            // CookieInterceptor go in as network interceptors and the rest as ordinary ones.
            client = new ClientConfigurer.Builder(BundleApplication.getAppContext()).baseUrl(url).addInterceptor(new MockInterceptor()).addInterceptor(new ClientControlInterceptor()).addInterceptor(new ServiceTokenInterceptor(BundleApplication.getAppContext())).addInterceptor(new DeviceRefreshInterceptor()).addNetworkInterceptor(new QualityStatInterceptor("errcode")).addInterceptor(new BaseParamInterceptor()).addInterceptor(new ParamDecryptInterceptor()).addInterceptor(new SignatureInterceptor()).addNetworkInterceptor(new CookieInterceptor()).sessionTracker(SessionTracker.getInstance()).authenticator(Authenticator.NONE).build();
        } else if (!TextUtils.equals(client.getRetrofit().baseUrl().url().toString(), url)) {
            // base URL changed: rebuild the shared instance against the new one
            ClientConfigurer clientConfigurer = client;
            clientConfigurer.setRetrofit(clientConfigurer.getRetrofit().newBuilder().baseUrl(url).build());
        }
        ClientConfigurer clientConfigurer = client;
        AppMethodBeat.o(22734);
        return clientConfigurer;
    }
}
