package com.norlatix.facelive.data;

import com.google.gson.annotations.SerializedName;
import com.norlatix.common.http.NorlatixResponse;

import org.json.JSONObject;

/** Reply of /eid/bindIdentitySDK: the carrier of the bound eID, or the page to open on failure. */
public class FaceEidData extends NorlatixResponse {
    @SerializedName("url")
    public String mUrl;
    @SerializedName("isXiaomiMobile")
    public String mIsXiaomiMobile;
    @SerializedName("xiaomiCarrierSn")
    public String mXiaomiCarrierSn;

    @Override
    protected void doParse(JSONObject json) {
        mUrl = json.optString("url");
        mIsXiaomiMobile = json.optString("isXiaomiMobile");
        mXiaomiCarrierSn = json.optString("xiaomiCarrierSn");
    }
}
