/*
 * Reads the face-verification call parameters from the "data" object of a successful reply into
 * four strings. These are the same values uploadFaceResult sends back. A non-success reply leaves
 * all four null.
 */
package com.norlatix.bindcard.data;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;

import app.util.WalletLog;

import org.json.JSONException;
import org.json.JSONObject;

public class BindCardFaceResult extends NorlatixResponse {
    private static final String TAG = BindCardFaceResult.class.getSimpleName();

    public String mPartnerId;
    public String mPass;
    public String mData;
    public String mSign;

    /**
     * A missing "data" object is logged and rethrown as ResultException. A missing inner key gives
     * "" through optString rather than failing.
     */
    @Override
    protected void doParse(JSONObject jsonObject) throws PaymentException {
        AppMethodBeat.x(62569);
        if (isSuccess()) {
            try {
                JSONObject jsonObjectData = jsonObject.getJSONObject("data");
                mPartnerId = jsonObjectData.optString("partnerId");
                mPass = jsonObjectData.optString("pass");
                mData = jsonObjectData.optString("data");
                mSign = jsonObjectData.optString("sign");
            } catch (JSONException e) {
                WalletLog.debugWithTagAndThrowable(TAG, "parse data failed", e);
                ResultException resultException = new ResultException(e);
                AppMethodBeat.B(62569);
                throw resultException;
            }
        }
        AppMethodBeat.B(62569);
    }

}
