/*
 * Holds a verification result parsed from a JSON string and exposes its error code, description,
 * partner, user and process ids through getters. Instances come only from parse, since the
 * constructor is private.
 */
package com.norlatix.identity.data;

import android.text.TextUtils;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyResponse implements Serializable {
    private static final String TAG = "verifyResponse";

    private static final int ERROR_CODE_SUCCESS = 200;

    private int mErrCode;
    private String mErrDesc;
    private String mPartnerId;
    private String mUserId;
    private String mProcessId;

    /**
     * Returns null for null or empty input, malformed JSON, or an object missing any of errCode,
     * errDesc, partnerId, userId or processId. A JSON failure is logged at debug level before
     * returning null.
     */
    public static VerifyResponse parse(String json) {
        AppMethodBeat.enter(38615);
        if (TextUtils.isEmpty(json)) {
            AppMethodBeat.exit(38615);
            return null;
        }

        VerifyResponse response;
        try {
            JSONObject jsonObject = new JSONObject(json);

            response = new VerifyResponse();
            response.mErrCode = jsonObject.getInt("errCode");
            response.mErrDesc = jsonObject.getString("errDesc");
            response.mPartnerId = jsonObject.getString("partnerId");
            response.mUserId = jsonObject.getString("userId");
            response.mProcessId = jsonObject.getString("processId");
        } catch (JSONException e) {
            Log.d(TAG, "parse response result failed", e);
            AppMethodBeat.exit(38615);
            return null;
        }

        AppMethodBeat.exit(38615);
        return response;
    }

    private VerifyResponse() {
    }

    /**
     * Success means errCode is exactly 200; for example, a code of 0 counts as failure.
     */
    public boolean isSuccess() {
        return mErrCode == ERROR_CODE_SUCCESS;
    }

    public int getErrCode() {
        return mErrCode;
    }

    public String getErrDesc() {
        return mErrDesc;
    }

    public String getPartnerId() {
        return mPartnerId;
    }

    public String getProcessId() {
        return mProcessId;
    }

    public String getUserId() {
        return mUserId;
    }

    public int describeContents() {
        return 0;
    }
}
