package com.xiaomi.jr.web.webkit;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.xiaomi.jr.web.WebFragment;
import com.xiaomi.jr.web.WebManager;

/**
 * The web fragment's client: navigation goes through the fragment's url rules, GET resources of
 * trusted pages load through the app's HTTP client, and page progress reaches the fragment.
 */
public class WebViewClient extends android.webkit.WebViewClient {
    private final WebFragment fragment;

    public WebViewClient(WebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return fragment.overrideUrlLoading(request.getUrl().toString());
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (WebManager.isSafeUrl(request.getUrl().toString())) {
            return WebResourceInterceptor.shouldInterceptRequest(request);
        }
        return null;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        fragment.onPageStarted(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.onPageFinished(url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
