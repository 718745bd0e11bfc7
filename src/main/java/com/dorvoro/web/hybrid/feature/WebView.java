/*
 * Handles two synchronous web-content requests on the hosting WebView and its activity: clearing
 * the back/forward history and setting whether forced dark rendering is allowed. Each handler
 * checks its input on the calling thread, posts the change to the UI thread and returns code 0
 * straight away.
 */
package com.dorvoro.web.hybrid.feature;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.dorvoro.web.hybrid.HybridFeature;
import com.dorvoro.web.hybrid.Request;
import com.dorvoro.web.hybrid.Response;
import com.dorvoro.web.sdk.app.NorlatixWebActivity;

/**
 * WebView相关feature
 */
public class WebView implements HybridFeature {

    private static final String TAG = "NorlatixWeb_WebView";

    private static final String ACTION_CLEAR_HISTORY = "clearHistory";

    private static final String ACTION_SET_FORCE_DARK_ALLOWED = "setForceDarkAllowed";

    private Response clearHistory(Request request) {
        // The view is read before posting. A null view is skipped inside the runnable, so the call
        // still returns 0 without clearing anything.
        final android.webkit.WebView view = request.getView();
        Activity activity = request.getNativeInterface().getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Logged before the null check, so the message appears even when nothing is
                // cleared.
                Log.d(TAG, "history cleared");
                if (view != null) {
                    view.clearHistory();
                }
            }
        });

        return new Response(0);
    }

    private Response setForceDarkAllowed(Request request) {
        String param = request.getRawParams();

        // Only "true" or "false" in any case passes; null, empty or "yes" gives 204 "invalid
        // param".
        if (!("true".equalsIgnoreCase(param) || "false".equalsIgnoreCase(param))) {
            return new Response(204, "invalid param");
        }

        boolean allowed = "true".equalsIgnoreCase(param);

        // ClassCastException is thrown here if the hosting activity is any other type.
        NorlatixWebActivity activity = (NorlatixWebActivity) request.getNativeInterface().getActivity();
        // A missing view, or an activity that is finishing or destroyed, returns 204 "illegal
        // state" and nothing is posted.
        if (request.getView() == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return new Response(204, "illegal state");
        }
        // allowed is effectively final, so the lambda captures the value parsed above.
        activity.runOnUiThread(() -> activity.setForceDarkAllowed(allowed));

        return new Response(0);
    }

    @Override
    public Mode getInvocationMode(Request request) {
        String action = request.getAction();
        if (TextUtils.equals(action, ACTION_CLEAR_HISTORY) || TextUtils.equals(action, ACTION_SET_FORCE_DARK_ALLOWED)) {
            return Mode.SYNC;
        }
        return null;
    }

    @Override
    public Response invoke(Request request) {
        String action = request.getAction();
        if (TextUtils.equals(action, ACTION_CLEAR_HISTORY)) {
            return clearHistory(request);
        } else if (TextUtils.equals(action, ACTION_SET_FORCE_DARK_ALLOWED)) {
            return setForceDarkAllowed(request);
        } else {
            return new Response(200, "action not support: " + action);
        }
    }
}
