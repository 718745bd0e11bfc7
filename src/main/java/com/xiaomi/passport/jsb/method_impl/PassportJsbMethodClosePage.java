/*
 * Lets web content close the Activity that hosts the WebView, under the bridge name "closePage".
 * invoke checks that the WebView's context is an Activity, turns an optional "reason" parameter
 * into an activity result, then finishes the activity and reports success.
 */
package com.xiaomi.passport.jsb.method_impl;

import android.app.Activity;
import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.passport.jsb.PassportJsbMethod;
import com.xiaomi.passport.jsb.PassportJsbMethodException;
import com.xiaomi.passport.jsb.PassportJsbMethodResult;
import com.xiaomi.passport.webview.PassportJsbWebView;

import org.json.JSONObject;

public class PassportJsbMethodClosePage extends PassportJsbMethod {
    @Override
    public String getName() {
        return "closePage";
    }

    @Override
    public PassportJsbMethodResult invoke(PassportJsbWebView webView, JSONObject params) throws PassportJsbMethodException {
        AppMethodBeat.x(74399);
        Context context = webView.getContext();
        // A WebView built on a non-Activity context has no page that can be finished, so the call
        // fails with error code 105 and closes nothing.
        if (!(context instanceof Activity)) {
            PassportJsbMethodException exception = new PassportJsbMethodException(105, "WebView is not attached to valid page");
            AppMethodBeat.B(74399);
            throw exception;
        }

        Activity activity = (Activity) context;
        // A missing or unrecognised reason matches neither branch, so setResult is skipped and the
        // result stays whatever was set before.
        String tokenResult = params.optString("reason");
        if ("success".equals(tokenResult)) {
            activity.setResult(Activity.RESULT_OK);
        } else if ("cancel".equals(tokenResult)) {
            activity.setResult(Activity.RESULT_CANCELED);
        }

        // finish runs whatever the reason was, so the page closes even when no result was set.
        activity.finish();

        PassportJsbMethodResult result = new PassportJsbMethodResult(true);
        AppMethodBeat.B(74399);
        return result;
    }
}
