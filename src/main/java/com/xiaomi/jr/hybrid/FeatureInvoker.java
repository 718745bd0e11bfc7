package com.xiaomi.jr.hybrid;

import android.webkit.JavascriptInterface;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The entry point of a page's calls into features: a web page reaches it as the JavaScript object
 * {@link #JS_NAME}, a Flutter page through its channel. Each call is checked and run by the host.
 */
public class FeatureInvoker {
    public static final String JS_NAME = "MiFiHybrid";

    private final FeatureHost host;

    public FeatureInvoker(FeatureHost host) {
        this.host = host;
    }

    /**
     * Calls feature.action with the json param. A SYNC action's answer is returned; an ASYNC one
     * returns at once and answers later through the named callback.
     */
    @JavascriptInterface
    public String invoke(String feature, String action, String param, String callback) {
        return host.invokeFeature(feature, action, host.getUrl(), param, callback);
    }

    /**
     * Runs several calls given as a json array of {feature, action, param, callback}; returns the
     * array of their answers in the same order.
     */
    @JavascriptInterface
    public String invokeBatch(String calls) {
        JsonArray answers = new JsonArray();
        for (JsonElement element : JsonParser.parseString(calls).getAsJsonArray()) {
            JsonObject call = element.getAsJsonObject();
            answers.add(invoke(string(call, "feature"), string(call, "action"), string(call, "param"), string(call, "callback")));
        }
        return answers.toString();
    }

    private static String string(JsonObject call, String name) {
        JsonElement value = call.get(name);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
