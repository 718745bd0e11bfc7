// Stand-in for the Passport SDK's PassportJsbMethod: a named method that a page in a
// PassportJsbWebView calls from JavaScript.
package com.xiaomi.passport.jsb;

import com.xiaomi.passport.webview.PassportJsbWebView;

import org.json.JSONObject;

public abstract class PassportJsbMethod {
    public abstract String getName();

    public abstract PassportJsbMethodResult invoke(PassportJsbWebView webView, JSONObject params)
            throws PassportJsbMethodException;
}
