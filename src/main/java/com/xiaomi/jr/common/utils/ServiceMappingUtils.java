package com.xiaomi.jr.common.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Maps the service URLs written in the app (normal form) to the hosts of the environment that the
 * developer tool selected (environment form), and back. With no mapping set both forms are the
 * same.
 */
public class ServiceMappingUtils {
    private static Map<String, String> serviceMapping = new LinkedHashMap<>();

    /**
     * The mapping is a JSON object from normal URL prefix to environment URL prefix, for example
     * {"https://api.example/": "http://staging.api.example/"}. An empty or invalid value clears it.
     */
    public static void setServiceMapping(String mapping) {
        Map<String, String> map = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(mapping)) {
            try {
                JSONObject json = new JSONObject(mapping);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, json.getString(key));
                }
            } catch (JSONException e) {
                map.clear();
            }
        }
        serviceMapping = map;
    }

    /**
     * Normal form to environment form: the first prefix that the URL starts with is replaced.
     */
    public static String toEnvUrl(String url) {
        if (url == null) {
            return null;
        }
        for (Map.Entry<String, String> entry : serviceMapping.entrySet()) {
            if (url.startsWith(entry.getKey())) {
                return entry.getValue() + url.substring(entry.getKey().length());
            }
        }
        return url;
    }

    /**
     * Environment form to normal form.
     */
    public static String toNormalUrl(String url) {
        if (url == null) {
            return null;
        }
        for (Map.Entry<String, String> entry : serviceMapping.entrySet()) {
            if (url.startsWith(entry.getValue())) {
                return entry.getKey() + url.substring(entry.getValue().length());
            }
        }
        return url;
    }
}
