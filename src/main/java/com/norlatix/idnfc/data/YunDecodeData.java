package com.norlatix.idnfc.data;

import com.google.gson.annotations.SerializedName;
import com.norlatix.common.http.NorlatixResponse;

import org.json.JSONObject;

/** Reply of /eid/yunDecoderSDK: on failure, the page that explains it. */
public class YunDecodeData extends NorlatixResponse {
    @SerializedName("url")
    public String mUrl;

    @Override
    protected void doParse(JSONObject json) {
        mUrl = json.optString("url");
    }
}
