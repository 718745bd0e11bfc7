package com.norlatix.facelive.data;

import com.norlatix.common.http.NorlatixResponse;

import org.json.JSONObject;

/** Reply of /eid/bindIdentitySDK: the carrier of the bound eID, or the page to open on failure. */
public class FaceEidData extends NorlatixResponse {
    public String mUrl;
    public String mIsXiaomiMobile;
    public String mXiaomiCarrierSn;

    @Override
    protected void doParse(JSONObject json) {
        mUrl = json.optString("url");
        mIsXiaomiMobile = json.optString("isXiaomiMobile");
        mXiaomiCarrierSn = json.optString("xiaomiCarrierSn");
    }
}
