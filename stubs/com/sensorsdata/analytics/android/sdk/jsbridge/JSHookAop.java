/*
 * Stand-in for the Sensors Analytics SDK's WebView hook (the SDK is not served). Its build plugin
 * inserted this call after each loadUrl to reach the page's JavaScript bridge; the stand-in has no
 * bridge.
 */
package com.sensorsdata.analytics.android.sdk.jsbridge;

import android.webkit.WebView;

public class JSHookAop {

    public static void loadUrl(WebView webView, String url) {
    }
}
