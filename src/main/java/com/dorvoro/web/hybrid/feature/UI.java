/*
 * Answers three synchronous requests from web content: turning screenshot protection on or off for
 * the activity window, tinting the action bar from a color string, and reporting whether the
 * device is in night mode. getInvocationMode marks each of the three actions SYNC, and invoke
 * dispatches on the same action strings to a private handler. Window and action-bar changes are
 * posted to the UI thread, so code 0 is returned before they take effect.
 */
package com.dorvoro.web.hybrid.feature;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.norlatix.sdk.NorlatixSdkConfig;
import com.dorvoro.web.hybrid.HybridFeature;
import com.dorvoro.web.hybrid.Request;
import com.dorvoro.web.hybrid.Response;
import com.dorvoro.web.sdk.app.NorlatixWebActivity;
import com.dorvoro.web.sdk.util.NorlatixWebSdkUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 界面相关feature
 */
public class UI implements HybridFeature {

    private static final String TAG = UI.class.getSimpleName();

    /**
     * Action names are compared with Request.getAction() in both getInvocationMode and invoke, so
     * a new action must be added to both.
     */
    private static final String ACTION_SET_PAGE_SECURE = "setPageSecure";
    private static final String ACTION_SET_ACTION_BAR_BG = "setActionBarBackground";
    private static final String ACTION_GET_UI_MODE = "getUiMode";

    /**
     * Key of the only field in the getUiMode response JSON.
     */
    private static final String KEY_UI_MODE = "uiMode";

    private Response setPageSecure(Request request) {
        final Activity activity = request.getNativeInterface().getActivity();
        final String param = request.getRawParams();

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Window window = activity.getWindow();
                // Only the raw parameter "true", in any letter case, sets FLAG_SECURE; "false",
                // empty, null or any other text clears it. param is final so the runnable can read
                // it on the UI thread.
                if ("true".equalsIgnoreCase(param)) {
                    window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            }
        });

        return new Response(0);
    }

    private Response setActionBarBg(Request request) {
        // The cast requires the hosting activity to be a NorlatixWebActivity; any other activity
        // throws ClassCastException here.
        NorlatixWebActivity activity = (NorlatixWebActivity) request.getNativeInterface().getActivity();
        String color = request.getRawParams();
        // A null or empty color returns 204 before any parsing.
        if (TextUtils.isEmpty(color)) {
            return new Response(204, "invalid color");
        }
        // A bare hex value such as "ff0000" becomes "#ff0000" so Color.parseColor accepts it. A
        // color name gets the prefix too, so "red" becomes "#red" and is rejected.
        if (!color.startsWith("#")) {
            color = "#" + color;
        }
        try {
            // Parsing runs on the calling thread, so a bad format is caught below and returned as
            // 204; only applying the color is posted to the UI thread.
            int colorInt = Color.parseColor(color);
            activity.runOnUiThread(() -> activity.setActionBarBg(colorInt));
        } catch (Exception e) {
            return new Response(204, "invalid color");
        }

        return new Response(0);
    }

    private Response getUiMode(Request request) {
        JSONObject jo = new JSONObject();

        try {
            boolean isNightMode = NorlatixWebSdkUtils.isNightMode(request.getNativeInterface().getActivity());
            // The enum name is lowercased, so DARK gives {"uiMode":"dark"} and LIGHT gives
            // {"uiMode":"light"}.
            String uiMode = (isNightMode ? NorlatixSdkConfig.UI_MODE.DARK : NorlatixSdkConfig.UI_MODE.LIGHT).name().toLowerCase();
            jo.put(KEY_UI_MODE, uiMode);
        } catch (JSONException e) {
            Log.e(TAG, "generate uimode json failed", e);
        }

		// If put fails, the response still carries code 0, with an empty JSON object.
		return new Response(0, jo);
    }

    @Override
    public Mode getInvocationMode(Request request) {
        String action = request.getAction();
        if (TextUtils.equals(action, ACTION_SET_PAGE_SECURE) ||
        TextUtils.equals(action, ACTION_SET_ACTION_BAR_BG) ||
        TextUtils.equals(action, ACTION_GET_UI_MODE)) {
            return Mode.SYNC;
        }
        // Any other action gets null instead of a mode.
        return null;
    }

    @Override
    public Response invoke(Request request) {

        String action = request.getAction();
        if (TextUtils.equals(action, ACTION_SET_PAGE_SECURE)) {
            return setPageSecure(request);
        } else if (TextUtils.equals(action, ACTION_SET_ACTION_BAR_BG)) {
            return setActionBarBg(request);
        } else if (TextUtils.equals(action, ACTION_GET_UI_MODE)) {
            return getUiMode(request);
        } else {
            // Unknown actions get code 200 with the action name in the message, unlike the 204
            // used for bad parameters.
            return new Response(200, "action not support: " + action);
        }
    }
}
