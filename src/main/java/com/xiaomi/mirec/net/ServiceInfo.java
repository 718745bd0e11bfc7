package com.xiaomi.mirec.net;

import android.util.Pair;

import io.reactivex.functions.Function;

import java.util.Map;

import okhttp3.Request;

/**
 * One backend of {@link RetrofitAdapter}: its base URL, the query parameters added to every
 * request, the extra parameters computed from a request, and an optional rewrite of one form
 * field (its name, and the function applied to its value).
 */
public abstract class ServiceInfo {

    public abstract String getBaseUrl();

    public Map<String, String> getCommonParameters() {
        return null;
    }

    public Map<String, String> getExtraParameters(Request request) {
        return null;
    }

    public Pair<String, Function<String, String>> getFormBody() {
        return null;
    }
}
