package com.norlatix.identity.data;

import com.google.gson.annotations.SerializedName;
import com.norlatix.common.http.NorlatixResponse;

import org.json.JSONObject;

/**
 * Reply of api/identity/rms/status: whether the user's identity is verified. Read by Gson (its
 * call has no JSONConverter), so the field carries the answer's name.
 */
public class PartnerIdentityStatus extends NorlatixResponse {
    @SerializedName("isIdVerified")
    public boolean mIsIdVerified;

    @Override
    protected void doParse(JSONObject json) {
        mIsIdVerified = json.optBoolean("isIdVerified");
    }
}
