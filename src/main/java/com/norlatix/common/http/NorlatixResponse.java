/*
 * Base response body with an error code and description. Either Gson fills it through the
 * annotated fields or parse fills it from a JSONObject, and subclasses read their own fields in
 * doParse. isSuccess uses the same 200 test as NorlatixCallback.
 */
package com.norlatix.common.http;

import com.google.gson.annotations.SerializedName;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.exception.PaymentException;
import com.xiaomi.jr.http.Parsable;

import java.io.Serializable;

import org.json.JSONObject;

import app.util.WalletLog;

public class NorlatixResponse implements Parsable, Serializable {

    private static final String TAG = "NorlatixResponse";
    private static final String KEY_ERROR_CODE = "errCode";

    /**
     * Gson reads "errcode", or "errCode" as an alternate name.
     */
    @SerializedName(value = "errcode", alternate = KEY_ERROR_CODE)
    protected int errorCode;

    @SerializedName(value = "errDesc")
    protected String errorDesc;

    @Override
    public final void parse(JSONObject response) {
        AppMethodBeat.x(22767);
        try {
            // "errcode" takes priority, "errCode" is tried only when it is missing or not numeric,
            // and -1 remains if both are absent.
            errorCode = response.optInt("errcode", -1);
            if (errorCode == -1) {
                errorCode = response.optInt(KEY_ERROR_CODE, -1);
            }
            // optString returns an empty string, not null, when errDesc is missing, and getErrDesc
            // in the callback treats that as no description.
            errorDesc = response.optString("errDesc");
            doParse(response);
        } catch (PaymentException e) {
            WalletLog.debugWithTagAndThrowable(TAG, "parse response failed", e);
            ApiException apiException = new ApiException(e);
            AppMethodBeat.B(22767);
            throw apiException;
        }
        AppMethodBeat.B(22767);
    }

    protected void doParse(JSONObject response) throws PaymentException {
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public boolean isSuccess() {
        return errorCode == 200;
    }
}
