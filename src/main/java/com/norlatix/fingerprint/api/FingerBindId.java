package com.norlatix.fingerprint.api;

import com.norlatix.common.http.NorlatixResponse;

import org.json.JSONObject;

/** Reply of api/fingerprint/bind: the id under which the server keeps the bound fingerprint key. */
public class FingerBindId extends NorlatixResponse {
    private String fingerBindId;

    @Override
    protected void doParse(JSONObject json) {
        fingerBindId = json.optString("fingerBindId");
    }

    public String getFingerBindId() {
        return fingerBindId;
    }
}
