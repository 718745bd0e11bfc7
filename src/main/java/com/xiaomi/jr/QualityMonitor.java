/*
 * Sends quality-monitoring records to a remote monitor endpoint. init stores a shared on/off flag,
 * context and HTTP client, and reportEvent and reportLog both route through dispatch. dispatch
 * turns their string arguments into a JSON object, writes it to the local log and, when the
 * conversion succeeds, posts it together with device info. Nothing is logged or sent until init
 * has been called with enabled true.
 */
package com.xiaomi.jr;

import android.content.Context;

import com.xiaomi.jr.common.http.ISimpleHttpRequest;
import com.xiaomi.jr.common.utils.DeviceInfoHelper;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.ServiceMappingUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class QualityMonitor {
    /**
     * Defaults to false, so reports made before init are dropped.
     */
    private static boolean enabled = false;
    private static Context context;
    private static ISimpleHttpRequest httpRequest;

    public static void init(boolean enabled, Context context, ISimpleHttpRequest request) {
        QualityMonitor.enabled = enabled;
        QualityMonitor.context = context;
        QualityMonitor.httpRequest = request;
    }

    public static void reportEvent(String category, String event, String... data) {
        dispatch(true, category, event, data);
    }

    public static void reportLog(String category, String event, String data) {
        // The text is wrapped as the single pair "log" -> data, giving {"log":"..."}.
        dispatch(false, category, event, "log", data);
    }

    private static void dispatch(boolean event, String category, String eventType, String... data) {
        if (!enabled) return;

        // Null here means the data was odd-length or could not be converted; the null is still
        // logged locally, but no post is made.
        String jsonData = buildJsonData(data);
        if (event) {
            MifiLog.i(eventType, jsonData);
        } else {
            MifiLog.d(eventType, jsonData);
        }
        if (jsonData != null) {
            Map<String, String> body = new HashMap<>();
            body.putAll(DeviceInfoHelper.getDeviceInfo(context));
            body.put("end", "1");
            // Carries "true" for reportEvent and "false" for reportLog.
            body.put("count", String.valueOf(event));
            body.put("category", category);
            body.put("event", eventType);
            body.put("data", jsonData);
            body.put("time", String.valueOf(System.currentTimeMillis()));
            String domain = ServiceMappingUtils.toEnvUrl("https://api.finance.example/");
            httpRequest.postAsync(domain+"credit/api/monitor/log", body, null);
        }
    }

    // Data is a flat list of key/value pairs; returns null if it can't be turned into JSON.
    private static String buildJsonData(String... data) {
        String jsonData = null;
        JSONObject jsonObject = new JSONObject();
        // With no data the result is "{}", so an event without pairs is still posted.
        if (data != null && data.length > 0) {
            // For example, ("a","1","b") has length 3 and is rejected before any put.
            if (data.length % 2 != 0) {
                MifiLog.e("data list not in k-v pairs");
                return jsonData;
            }
            try {
                for (int i = 0; i < data.length; i+=2) {
                    jsonObject.put(data[i], data[i + 1]);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return jsonData;
            }
        }
        jsonData = jsonObject.toString();
        return jsonData;
    }

}
