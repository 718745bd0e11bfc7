package com.norlatix.identity.data;

import com.norlatix.common.http.NorlatixResponse;

import org.json.JSONObject;

/** Reply of api/identity/rms/status: whether the user's identity is verified. */
public class PartnerIdentityStatus extends NorlatixResponse {
    public boolean mIsIdVerified;

    @Override
    protected void doParse(JSONObject json) {
        mIsIdVerified = json.optBoolean("isIdVerified");
    }
}
