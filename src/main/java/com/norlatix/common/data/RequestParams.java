package com.norlatix.common.data;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The parameters of a wallet request, in the order they were put. A value put again under the
 * same name replaces the earlier one; values are read back as text.
 */
public class RequestParams {
    private final Map<String, Object> mParams = new LinkedHashMap<>();

    public RequestParams put(String name, Object value) {
        mParams.put(name, value);
        return this;
    }

    public RequestParams add(String name, Object value) {
        return put(name, value);
    }

    public RequestParams putAll(RequestParams params) {
        if (params != null) {
            mParams.putAll(params.mParams);
        }
        return this;
    }

    public RequestParams addAll(RequestParams params) {
        return putAll(params);
    }

    /**
     * The value as text; null when there is none.
     */
    public String get(String name) {
        Object value = mParams.get(name);
        return value == null ? null : String.valueOf(value);
    }

    public String getString(String name) {
        return get(name);
    }

    public Map<String, Object> getParams() {
        return mParams;
    }

    public Map<String, Object> toMap() {
        return new LinkedHashMap<>(mParams);
    }

    public boolean isEmpty() {
        return mParams.isEmpty();
    }
}
