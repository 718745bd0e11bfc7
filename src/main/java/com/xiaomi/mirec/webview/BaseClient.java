package com.xiaomi.mirec.webview;

import android.webkit.WebView;

/**
 * Page events of a {@link WebViewEx} that a screen listens to; each does nothing unless
 * overridden.
 */
public abstract class BaseClient {

    public void onPageStarted(String url) {
    }

    public void onPageFinished(String url) {
    }

    public void onProgressChanged(int newProgress) {
    }

    public void onReceivedTitle(String title) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    /**
     * True when the client handled the URL and the web view must not load it.
     */
    public boolean shouldOverrideUrlLoading(String url) {
        return false;
    }
}
