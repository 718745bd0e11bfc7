/*
 * Parses a JSON config in two steps: createFromString turns the text into a JSONObject, and parse
 * builds a Config from it. Missing top-level fields fall back to the opt defaults, an empty string
 * or 0, and a missing list adds nothing. An item without "name" fails, and so do the other JSON
 * errors; each becomes HybridException 201. Param values have ${name} placeholders filled by
 * XmlConfigParser.replace.
 */
package com.dorvoro.web.hybrid;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Reads a config that a page sends: {"vendor", "timestamp", "signature", "features": [{"name",
 * "params": {..}}], "permissions": ["*.host", ..]}.
 */
public class JsonConfigParser {
    private final JSONObject mJson;

    private JsonConfigParser(JSONObject json) {
        mJson = json;
    }

    /**
     * A null text or one that is not JSON both end as error 201.
     */
    public static JsonConfigParser createFromString(String json) throws HybridException {
        try {
            return new JsonConfigParser(new JSONObject(json));
        } catch (JSONException | NullPointerException e) {
            throw new HybridException(201, "config is not json");
        }
    }

    public Config parse(Map<String, String> vars) throws HybridException {
        Config config = new Config();
        try {
            config.setVendor(mJson.optString("vendor"));
            config.setTimestamp(mJson.optLong("timestamp"));
            config.setSignature(mJson.optString("signature"));
            JSONArray features = mJson.optJSONArray("features");
            for (int i = 0; features != null && i < features.length(); i++) {
                JSONObject item = features.getJSONObject(i);
                Feature feature = new Feature();
                feature.setName(item.getString("name"));
                JSONObject params = item.optJSONObject("params");
                if (params != null) {
                    for (java.util.Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        feature.setParam(key, XmlConfigParser.replace(params.getString(key), vars));
                    }
                }
                // Features are kept by name, so a later item with the same name replaces an
                // earlier one.
                config.addFeature(feature);
            }
            JSONArray permissions = mJson.optJSONArray("permissions");
            for (int i = 0; permissions != null && i < permissions.length(); i++) {
                config.addPermission(permissions.getString(i));
            }
        } catch (JSONException e) {
            throw new HybridException(201, "bad config: " + e.getMessage());
        }
        return config;
    }
}
