/*
 * Parses a post-payment risk-check response and fills extra fields only for two error codes from
 * the base parse. For THROTTING_NEED_SMS_CAPTCHA it reads the tail number. For
 * USER_PAYPASS_VALIDATE_ERROR it reads whether password input is allowed, plus an error title and
 * description. Any other code leaves every field at its default, and malformed data for either
 * code throws ResultException.
 */
package com.norlatix.wallet.data;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.CommonConstants;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;
import com.norlatix.common.http.NorlatixResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 钱包支付后风控次数校验结果
 */
public class RiskInfo extends NorlatixResponse {

    public String mTailNum; // 流水尾号
    public String mPassErrTitle;
    public boolean mCanInputPass; // 是否可以进行输入密码
    public String mPassErrDesc;

    @Override
    protected void doParse(JSONObject response) throws PaymentException {
        AppMethodBeat.x(88437);
        // getErrorCode() is read only after the base parse has run.
        super.doParse(response);

        if (getErrorCode() == CommonConstants.Mgc.THROTTING_NEED_SMS_CAPTCHA) {
            String tailNum;
            // A missing "tailNo" throws ResultException, and so does an empty value; mTailNum is
            // assigned only after both checks pass.
            try {
                tailNum = response.getString("tailNo");
            } catch (JSONException e) {
                ResultException exception = new ResultException();
                // Each throw is preceded by the B call that matches the x at entry, which keeps
                // the pair balanced on every exit.
                AppMethodBeat.B(88437);
                throw exception;
            }

            if (TextUtils.isEmpty(tailNum)) {
                ResultException exception = new ResultException("RiskCheckTask tailNum is empty");
                AppMethodBeat.B(88437);
                throw exception;
            }
            mTailNum = tailNum;
        } else if (getErrorCode() == CommonConstants.Mgc.USER_PAYPASS_VALIDATE_ERROR) {
            boolean canInputPass;
            String passErrTitle;
            String passErrDesc;
            try {
                // "passCanInput" and "passErrTitle" are required, so getBoolean and getString
                // throw when they are absent; "passErrDesc" uses optString, which returns an empty
                // string when it is absent, so that case is caught by the check below.
                canInputPass = response.getBoolean("passCanInput");
                passErrTitle = response.getString("passErrTitle");
                passErrDesc = response.optString("passErrDesc");
            } catch (JSONException e) {
                ResultException exception = new ResultException();
                AppMethodBeat.B(88437);
                throw exception;
            }

            // Title and description must both be non-empty, and all three fields are assigned
            // together only after validation, so a failed parse leaves their previous values
            // untouched.
            if (TextUtils.isEmpty(passErrTitle) || TextUtils.isEmpty(passErrDesc)) {
                ResultException exception = new ResultException("RiskCheckTask passErrTitle or passErrDesc is empty");
                AppMethodBeat.B(88437);
                throw exception;
            }
            mCanInputPass = canInputPass;
            mPassErrTitle = passErrTitle;
            mPassErrDesc = passErrDesc;
        }
        AppMethodBeat.B(88437);
    }
}
