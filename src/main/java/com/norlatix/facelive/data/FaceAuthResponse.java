/*
 * Reads five string fields from the reply into private fields that are exposed through getters.
 * optString turns a missing key into "", so after parsing no getter returns null, but before
 * doParse runs every getter returns null.
 */
package com.norlatix.facelive.data;

import com.norlatix.common.http.NorlatixResponse;

import org.json.JSONObject;

/** Reply of /eid/authorizationSDK: the face SDK's start parameters for this process. */
public class FaceAuthResponse extends NorlatixResponse {
    private String processId;
    private String pass;
    private String partnerId;
    private String data;
    private String sign;

    @Override
    protected void doParse(JSONObject json) {
        processId = json.optString("processId");
        pass = json.optString("pass");
        partnerId = json.optString("partnerId");
        data = json.optString("data");
        sign = json.optString("sign");
    }

    public String getProcessId() {
        return processId;
    }

    public String getPass() {
        return pass;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getData() {
        return data;
    }

    public String getSign() {
        return sign;
    }
}
