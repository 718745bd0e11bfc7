/*
 * Parses the user's wallet configuration flags and verified real name, but only when the base
 * response reports success; otherwise every field keeps its prior value, which is false or null on
 * a fresh object. Values are read into locals and copied to the fields together, so a parse
 * failure leaves earlier values intact.
 */
package com.norlatix.wallet.data;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户配置项
 */
public class UserConfigInfo extends NorlatixResponse {
    public boolean mIsPassSet;
    public boolean mIsVerified;
    public boolean mIsCardBind;
    public boolean mIsTransfer;
    public boolean mIsFingerBindIdValid;
    public boolean mIsFingerBound;
    public boolean mIsIdVerified; // 是否身份证实名认证
    public String mIdRealName; // 身份证实名认证之后，返回的真实姓名

    @Override
    protected void doParse(JSONObject response) throws PaymentException {
        AppMethodBeat.x(88495);
        super.doParse(response);

        if (isSuccess()) {
            boolean isPassSet;
            boolean isVerified;
            boolean isCardBind;
            boolean isTransfer;
            boolean isFingerBindIdValid;
            boolean isFingerBound;
            boolean isIdVerified;
            String idRealName;
            try {
                // Only "isPassSet" is mandatory: getBoolean throws when the key is missing or not
                // boolean-like, and that error is rethrown as ResultException; the other flags
                // default to false.
                isPassSet = response.getBoolean("isPassSet");
                isVerified = response.optBoolean("isVerified");
                isCardBind = response.optBoolean("isCardBind");
                isTransfer = response.optBoolean("isTransfer");
                isFingerBindIdValid = response.optBoolean("isFingerBindIdValid");
                // mIsFingerBound is read from the "fingerBindStatus" key, unlike the is-prefixed
                // keys around it.
                isFingerBound = response.optBoolean("fingerBindStatus");
                isIdVerified = response.optBoolean("isIdVerified");
                // optString returns an empty string for an absent name, so after a successful
                // parse mIdRealName is never null.
                idRealName = response.optString("idRealName");
            } catch (JSONException e) {
                ResultException exception = new ResultException(e);
                AppMethodBeat.B(88495);
                throw exception;
            }
            mIsPassSet = isPassSet;
            mIsVerified = isVerified;
            mIsCardBind = isCardBind;
            mIsTransfer = isTransfer;
            mIsFingerBindIdValid = isFingerBindIdValid;
            mIsFingerBound = isFingerBound;
            mIsIdVerified = isIdVerified;
            mIdRealName = idRealName;
        }

        AppMethodBeat.B(88495);
    }
}
