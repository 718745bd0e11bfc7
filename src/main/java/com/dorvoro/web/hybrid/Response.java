package com.dorvoro.web.hybrid;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to a page: {"code": code, "content": text or object}. Codes: 0 done, 1 sync call
 * started, 2 async call started, 3 callback registered; 200 general error, 201 bad config, 202
 * config not trusted, 204 feature not found or bad parameter, 205 action not supported.
 */
public class Response {
    private final int mCode;
    private final Object mContent;

    public Response(int code) {
        this(code, defaultMessage(code));
    }

    public Response(int code, String message) {
        mCode = code;
        mContent = message == null ? "" : message;
    }

    public Response(int code, JSONObject content) {
        mCode = code;
        mContent = content == null ? new JSONObject() : content;
    }

    public int getCode() {
        return mCode;
    }

    public Object getContent() {
        return mContent;
    }

    private static String defaultMessage(int code) {
        switch (code) {
            case 0:
                return "success";
            case 1:
                return "sync call";
            case 2:
                return "async call";
            case 3:
                return "callback registered";
            case 201:
                return "invalid config";
            case 202:
                return "config expired or not trusted";
            case 204:
                return "feature not found";
            case 205:
                return "action not supported";
            default:
                return "error";
        }
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", mCode);
            json.put("content", mContent);
        } catch (JSONException e) {
            return "{\"code\":" + mCode + "}";
        }
        return json.toString();
    }
}
