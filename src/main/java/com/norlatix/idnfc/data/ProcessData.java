package com.norlatix.idnfc.data;

import com.google.gson.annotations.SerializedName;
import com.norlatix.common.http.NorlatixResponse;

import org.json.JSONObject;

/** Reply of /eid/queryPermissionSDK: the process the NFC ID-card read belongs to. */
public class ProcessData extends NorlatixResponse {
    @SerializedName("processId")
    public String mProcessId;

    @Override
    protected void doParse(JSONObject json) {
        mProcessId = json.optString("processId");
    }
}
