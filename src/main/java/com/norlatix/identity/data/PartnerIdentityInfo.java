/*
 * Turns a partner identity status response into either its responseData string or a typed
 * exception. On success it stores responseData. On failure, specific error codes become exceptions
 * carrying what the caller needs next, such as verification parameters or a value read from
 * responseData. Other error codes return without throwing and leave mResponseData null.
 */
package com.norlatix.identity.data;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.identity.exception.IdentityNotMatchException;
import com.norlatix.identity.exception.PartnerIdentityNeedReviewException;
import com.norlatix.wallet.exception.NeedIdentityVerifyException;
import com.norlatix.wallet.model.CheckIdentityModel;

import org.json.JSONException;
import org.json.JSONObject;

public class PartnerIdentityInfo extends NorlatixResponse{
    public String mResponseData;

    @Override
    protected void doParse(JSONObject json) throws PaymentException {
        AppMethodBeat.enter(38579);
        if (this.isSuccess()) {
            try {
                mResponseData = json.getString("responseData");
            } catch (JSONException e) {
                AppMethodBeat.exit(38579);
                throw new ResultException(e);
            }
        } else {
            // For this code the exception carries the parsed verifyParam. skipSuccess defaults to
            // true when the response omits it, and a missing or unparsable verifyParam becomes a
            // ResultException instead.
            if (this.getErrorCode() == 2010021) {
                boolean isSkipSupported = json.optBoolean("skipSuccess", true);
                NeedIdentityVerifyException e = new NeedIdentityVerifyException(false, isSkipSupported);
                try {
                    e.setVerifyParam(
                            CheckIdentityModel.VerifyParam.parseFromJson(json.getJSONObject("verifyParam")));
                } catch (Exception ex) {
                    AppMethodBeat.exit(38579);
                    throw new ResultException(ex);
                }
                AppMethodBeat.exit(38579);
                throw e;
            } else if (this.getErrorCode() == 2010010
                    || this.getErrorCode() == 2010020) {
                AppMethodBeat.exit(38579);
                throw new IdentityNotMatchException();
            } else if (this.getErrorCode() == 2010022) {
                String wxAppId;
                try {
                    // For this code, responseData holds the value passed to
                    // PartnerIdentityNeedReviewException; if it is missing, a ResultException is
                    // thrown instead.
                    wxAppId = json.getString("responseData");
                } catch (JSONException e) {
                    AppMethodBeat.exit(38579);
                    throw new ResultException(e);
                }
                AppMethodBeat.exit(38579);
                throw new PartnerIdentityNeedReviewException(wxAppId);
            }
        }
        AppMethodBeat.exit(38579);
    }
}
