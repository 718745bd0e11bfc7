package com.example.zxjt108.util;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands a native page's outcome back to the H5 page that opened it: the result intent carries
 * {"code", "msg", "action"} as JSON under "result"; the caller closes the page where it ends.
 * Codes: 10001 closed by the customer, 10002 closed by the staff, 10003 failed, 10004 in the
 * room.
 */
public class H5Utils {
    public static final String EXTRA_RESULT = "result";

    public static void setJson(String code, Activity activity, String msg, String action) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
            json.put("action", action);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_RESULT, json.toString()));
    }
}
