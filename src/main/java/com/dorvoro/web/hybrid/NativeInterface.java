package com.dorvoro.web.hybrid;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * What the page's script sees of the native side (added to the web view as "XmpHybrid"): invoke a
 * feature's action, ask whether one is supported, apply a signed config. Features get the activity
 * through it.
 */
public class NativeInterface {
    public static final String JS_NAME = "XmpHybrid";

    private final HybridManager mManager;

    public NativeInterface(HybridManager manager) {
        mManager = manager;
    }

    public Activity getActivity() {
        return mManager.getActivity();
    }

    @JavascriptInterface
    public String invoke(String feature, String action, String params, String jsCallback) {
        return mManager.invoke(feature, action, params, jsCallback);
    }

    @JavascriptInterface
    public String lookup(String feature, String action) {
        return mManager.lookup(feature, action);
    }

    @JavascriptInterface
    public String config(String config) {
        return mManager.config(config);
    }
}
