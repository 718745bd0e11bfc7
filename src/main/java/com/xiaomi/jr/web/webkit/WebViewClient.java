package com.xiaomi.jr.web.webkit;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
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
    /** Why a page load started or ended: a page of its own, or a failure of the main frame. */
    public enum LoadingReason {
        PAGE, ERROR
    }

    private final WebFragment fragment;
    private boolean failed;

    public WebViewClient(WebFragment fragment) {
        this.fragment = fragment;
    }

    /** A client of a web view outside a web fragment: its pages load as the view loads them. */
    public WebViewClient() {
        this(null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return fragment != null && fragment.overrideUrlLoading(request.getUrl().toString());
    }

    /** Hook: a page starts loading. */
    protected void onLoadingStarted(WebView view, LoadingReason reason) {
    }

    /** Hook: a page ended loading, successfully or not. */
    protected void onLoadingFinished(WebView view, LoadingReason reason, boolean success) {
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
        failed = false;
        onLoadingStarted(view, LoadingReason.PAGE);
        if (fragment != null) {
            fragment.onPageStarted(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        onLoadingFinished(view, failed ? LoadingReason.ERROR : LoadingReason.PAGE, !failed);
        if (fragment != null) {
            fragment.onPageFinished(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        if (request.isForMainFrame()) {
            failed = true;
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
