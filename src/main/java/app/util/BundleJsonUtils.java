/*
 * Converts parameter sets between Bundle, JSONObject and Map. toBundle and jsonToBundle send each
 * entry through put, which gives JSON values typed Bundle slots and recurses into nested objects;
 * toJson walks a Bundle back through toJsonValue. toMap only unwraps JSONObject.NULL and leaves
 * nested objects and arrays as org.json values.
 */
package app.util;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Moves entry and page parameters between Bundles, JSON objects and maps. Strings, booleans,
 * numbers and nested objects keep their types; other values travel as text.
 */
public class BundleJsonUtils {

    /**
     * Null for a null map.
     */
    public static Bundle toBundle(Map<String, Object> map) {
        if (map == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            put(bundle, entry.getKey(), entry.getValue());
        }
        return bundle;
    }

    public static Bundle jsonToBundle(JSONObject json) {
        Bundle bundle = new Bundle();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            put(bundle, key, json.opt(key));
        }
        return bundle;
    }

    private static void put(Bundle bundle, String key, Object value) {
        // A null or JSONObject.NULL is stored as a null String, so the key survives without a
        // value, and toJson turns it back into JSONObject.NULL.
        if (value == null || value == JSONObject.NULL) {
            bundle.putString(key, null);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            bundle.putLong(key, (Long) value);
        } else if (value instanceof Double || value instanceof Float) {
            bundle.putDouble(key, ((Number) value).doubleValue());
        } else if (value instanceof JSONObject) {
            bundle.putBundle(key, jsonToBundle((JSONObject) value));
        } else {
            bundle.putString(key, value.toString());
        }
    }

    /**
     * Empty for a null bundle; nested Bundles become objects, arrays become JSON arrays.
     */
    public static JSONObject toJson(Bundle bundle) {
        JSONObject json = new JSONObject();
        if (bundle == null) {
            return json;
        }
        for (String key : bundle.keySet()) {
            try {
                json.put(key, toJsonValue(bundle.get(key)));
            } catch (JSONException e) {
                WalletLog.debugWithTagAndThrowable("BundleJsonUtils", "skip " + key, e);
            }
        }
        return json;
    }

    private static Object toJsonValue(Object value) throws JSONException {
        if (value == null) {
            return JSONObject.NULL;
        } else if (value instanceof Bundle) {
            return toJson((Bundle) value);
        } else if (value.getClass().isArray()) {
            return new JSONArray(value);
        } else if (value instanceof Iterable) {
            JSONArray array = new JSONArray();
            for (Object item : (Iterable<?>) value) {
                array.put(toJsonValue(item));
            }
            return array;
        } else if (value instanceof Boolean || value instanceof Number || value instanceof String) {
            return value;
        }
        return value.toString();
    }

    public static Map<String, Object> toMap(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.opt(key);
            // Mapping JSONObject.NULL to a real null lets callers test with == null; nested
            // JSONObject and JSONArray values are not converted.
            map.put(key, value == JSONObject.NULL ? null : value);
        }
        return map;
    }
}
