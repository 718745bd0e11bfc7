/*
 * Turns a server error code plus its JSON payload into a thrown exception. throwForErrorCode
 * compares the code against seven CommonConstants.Mgc values and hands off to one private helper
 * per code. Every helper ends by throwing, so a matched code never returns normally, while an
 * unmatched code falls through and the method returns without throwing. Helpers that need payload
 * fields read them from data and throw ResultException when a field is missing or empty; the
 * others do not touch data at all.
 */
package com.norlatix.wallet.exception;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.CommonConstants;
import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryFactory;
import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.exception.ResultException;

import org.json.JSONException;
import org.json.JSONObject;

public class PaymentExceptionThrower {
    /**
     * throw PaymentException by errorCode logic
     * @param errorCode
     * @param desc error desp
     * @param data the json data may containing extra data for exception
     * @throws PaymentException
     */
    public static void throwForErrorCode(int errorCode, String desc, JSONObject data) throws PaymentException {
        AppMethodBeat.x(89418);
        // data is dereferenced only for the SMS-captcha, pay-pass-validate and extra-info codes,
        // so for the other four codes it may be null; for those three a null data ends in a
        // NullPointerException instead of a ResultException.
        if (errorCode == CommonConstants.Mgc.THROTTING_NEED_SMS_CAPTCHA) {
            throwNeedSmsCaptcha(errorCode, desc, data);
        } else if (errorCode == CommonConstants.Mgc.THROTTING_NEED_PAYPASS) {
            throwNeedPayPass(errorCode, desc, data);
        } else if (errorCode == CommonConstants.Mgc.THROTTING_NEED_CVV2) {
			throwNeedCvv2(errorCode, desc, data);
		} else if (errorCode == CommonConstants.Mgc.THROTTING_FINGERPRINT_CHANGED) {
            throwFingerprintChanged(errorCode, desc, data);
        } else if (errorCode == CommonConstants.Mgc.USER_PAYPASS_VALIDATE_ERROR) { // 输入密码时出错
            throwPayPassValidate(errorCode, desc, data);
        } else if (errorCode == CommonConstants.Mgc.USER_CAPTCHA_VALIDATE_ERROR) { // 输入验证码时出错
            throwSmsCaptchaValidate(errorCode, desc, data);
        } else if (errorCode == CommonConstants.Mgc.THROTTING_NEED_EXTRA_INFO) {
            throwNeedExtraValidate(errorCode, desc, data);
        }

        // Reached only when errorCode matched none of the branches, because each helper throws
        // after calling AppMethodBeat.B with its own number, which keeps entry and exit calls
        // paired.
        AppMethodBeat.B(89418);
    }

    private static void throwNeedExtraValidate(int errorCode, String desc, JSONObject data) throws PaymentException {
        AppMethodBeat.x(89488);
        JSONObject jsonEntryData;
        EntryData entryData;
        try {
            // getJSONObject throws JSONException when "entry" is absent or not an object; that
            // case is rethrown as ResultException with a fixed message and without the cause.
            jsonEntryData = data.getJSONObject("entry");
        } catch (JSONException e) {
            AppMethodBeat.B(89488);
            throw new ResultException("entry data can not be null");
        }
        entryData = EntryFactory.fromJsonObject(jsonEntryData);

        AppMethodBeat.B(89488);
        throw new NeedExtraValidateException(errorCode, desc, entryData);
    }

    private static void throwFingerprintChanged(int errorCode, String desc, JSONObject data) throws PaymentException {
        AppMethodBeat.x(89452);
        AppMethodBeat.B(89452);
        throw new FingerprintChangedException(errorCode, desc);
    }

    private static void throwNeedCvv2(int errorCode, String desc, JSONObject data) throws PaymentException {
        AppMethodBeat.x(89447);
        AppMethodBeat.B(89447);
        throw new NeedCvv2Exception(errorCode, desc);
    }

    private static void throwNeedPayPass(int errorCode, String desc, JSONObject data) throws PaymentException {
        AppMethodBeat.x(89438);
        AppMethodBeat.B(89438);
        throw new NeedPayPassException(errorCode, desc);
    }

    private static void throwNeedSmsCaptcha(int errorCode, String desc, JSONObject data) throws PaymentException {
        AppMethodBeat.x(89435);
        String tailNum;
        try {
            // getString throws JSONException when "tailNo" is missing; the cause is wrapped in
            // ResultException rather than reported as a captcha request.
            tailNum = data.getString("tailNo");
        } catch (JSONException e) {
            AppMethodBeat.B(89435);
            throw new ResultException(e);
        }
        // An empty value such as {"tailNo":""} passes getString but is rejected here, so
        // NeedSmsCaptchaException always carries a non-empty tail number.
        if (!TextUtils.isEmpty(tailNum)) {
            AppMethodBeat.B(89435);
            throw new NeedSmsCaptchaException(errorCode, desc, tailNum);
        } else {
            AppMethodBeat.B(89435);
            throw new ResultException("tailNum is empty");
        }
    }

    private static void throwPayPassValidate(int errorCode, String desc, JSONObject data) throws PaymentException {
        AppMethodBeat.x(89475);
        PayPassValidateException.PayPassValidateResult validateResult;
        try {
            // passCanInput and passErrTitle are read with get*, which throws when they are
            // missing. passErrDesc is read with optString, which yields an empty string when
            // absent, and the emptiness check below rejects that too, so all three fields are in
            // effect required.
            boolean canInputPass = data.getBoolean("passCanInput");
            String errorTitle = data.getString("passErrTitle");
            String errorDesc = data.optString("passErrDesc");

            // Example: {"passCanInput":true,"passErrTitle":"Wrong"} gives errorDesc "" and ends in
            // ResultException; adding a non-empty passErrDesc lets the three values be copied into
            // a PayPassValidateResult.
            if (!TextUtils.isEmpty(errorTitle) && !TextUtils.isEmpty(errorDesc)) {
                validateResult = new PayPassValidateException.PayPassValidateResult();
                validateResult.canInputPass = canInputPass;
                validateResult.errorTitle = errorTitle;
                validateResult.errorDesc = errorDesc;
            } else {
                AppMethodBeat.B(89475);
                throw new ResultException("passErrTitle or passErrDesc is empty");
            }
        } catch (JSONException e) {
            AppMethodBeat.B(89475);
            throw new ResultException(e);
        }

        AppMethodBeat.B(89475);
        throw new PayPassValidateException(errorCode, desc, validateResult);
    }

    private static void throwSmsCaptchaValidate(int errorCode, String desc, JSONObject data) throws PaymentException {
        AppMethodBeat.x(89455);
        AppMethodBeat.B(89455);
        throw new SmsCaptchaValidateException(errorCode, desc);
    }
}
