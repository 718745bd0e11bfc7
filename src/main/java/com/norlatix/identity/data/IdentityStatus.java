/*
 * Reads the identity verification status from a successful response. It keeps the verified flag,
 * an optional callback URL and, only for an unverified user, the parameters needed to run
 * verification.
 */
package com.norlatix.identity.data;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.wallet.model.CheckIdentityModel;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentityStatus extends NorlatixResponse {
    public boolean mIsIdVerified;
    public String mCallbackUrl;
    public CheckIdentityModel.VerifyParam mParam;

    @Override
    protected void doParse(JSONObject json) throws PaymentException {
        AppMethodBeat.enter(38535);
        if (isSuccess()) {
            try {
                // isIdVerified is required; its absence raises a ResultException.
                mIsIdVerified = json.getBoolean("isIdVerified");
                // optString yields an empty string when callbackUrl is missing.
                mCallbackUrl = json.optString("callbackUrl");
                // For a verified user mParam stays null; for an unverified one, a missing
                // verifyParam object fails the whole parse.
                if (!mIsIdVerified) {
                    // 未通过认证时解析verifyParam
                    mParam = CheckIdentityModel.VerifyParam.parseFromJson(json.getJSONObject("verifyParam"));
                }
            } catch (JSONException e) {
                AppMethodBeat.exit(38535);
                throw new ResultException(e);
            }
        }
        AppMethodBeat.exit(38535);
    }
}
