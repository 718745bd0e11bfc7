/*
 * Parses face verification parameters from a successful response. The "data" object must hold
 * partnerId, pass, data and sign strings, the same names the identity API's upload call sends.
 * When the response is not successful, the four fields stay null.
 */
package com.norlatix.identity.data;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;

import app.util.WalletLog;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceVerifyParam extends NorlatixResponse {
    private static final String TAG;

    static {
        AppMethodBeat.enter(38519);
        TAG = FaceVerifyParam.class.getSimpleName();
        AppMethodBeat.exit(38519);
    }

    public String mPartnerId;
    public String mPass;
    public String mData;
    public String mSign;

    @Override
    protected void doParse(JSONObject json) throws PaymentException {
        AppMethodBeat.enter(38517);
        if (isSuccess()) {
            try {
                // A missing key or a non-object "data" aborts parsing with a ResultException
                // wrapping the JSON error, after the failure is logged. Fields set before the
                // failing key keep their values.
                JSONObject data = json.getJSONObject("data");
                mPartnerId = data.getString("partnerId");
                mPass = data.getString("pass");
                mData = data.getString("data");
                mSign = data.getString("sign");
            } catch (JSONException e) {
                WalletLog.debugWithTagAndThrowable(TAG, "parse data failed", e);
                AppMethodBeat.exit(38517);
                throw new ResultException(e);
            }
        }

        AppMethodBeat.exit(38517);
    }
}
