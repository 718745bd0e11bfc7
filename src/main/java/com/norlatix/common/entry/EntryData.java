package com.norlatix.common.entry;

import android.text.TextUtils;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Where an entry leads: a local entry by id, a web page, or another app's intent. Built by
 * EntryFactory from a launch Uri or from the "entry" object of a server response.
 */
public class EntryData implements Serializable {
    private static final String KEY_ID = "id";
    private static final String KEY_TYPE = "type";
    private static final String KEY_URL = "url";
    private static final String KEY_INTENT_URI = "intentUri";
    private static final String KEY_PACKAGE_NAME = "packageName";
    private static final String KEY_NEED_LOGIN = "needLogin";
    private static final String KEY_EXTRA = "extra";

    public String mId;
    public Type mType;
    public String mUrl;
    public String mIntentUri;
    public String mPackageName;
    public Map<String, Object> mExtraData;
    public boolean mNeedLogin = true;

    /**
     * Reads an entry object: "id" and a known "type" are required; "extra" is an object whose
     * fields become the extra data.
     */
    public void parseEntryData(JSONObject json) throws PaymentException {
        if (json == null) {
            throw new ResultException("entry data is null");
        }
        mId = json.optString(KEY_ID);
        if (TextUtils.isEmpty(mId)) {
            throw new ResultException("entry id is empty");
        }
        mType = Type.getType(json.optString(KEY_TYPE));
        if (mType == null) {
            throw new ResultException("entry type is invalid: " + json.optString(KEY_TYPE));
        }
        mUrl = json.optString(KEY_URL);
        mIntentUri = json.optString(KEY_INTENT_URI);
        mPackageName = json.optString(KEY_PACKAGE_NAME);
        mNeedLogin = json.optBoolean(KEY_NEED_LOGIN, true);
        JSONObject extra = json.optJSONObject(KEY_EXTRA);
        if (extra != null) {
            mExtraData = new HashMap<>();
            for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                String key = keys.next();
                mExtraData.put(key, extra.opt(key));
            }
        }
    }

    public enum Type {
        LOCAL,
        WEB,
        APP;

        /**
         * Matches the name in any case; null for an unknown name.
         */
        public static Type getType(String name) {
            for (Type type : values()) {
                if (type.name().equalsIgnoreCase(name)) {
                    return type;
                }
            }
            return null;
        }
    }
}
