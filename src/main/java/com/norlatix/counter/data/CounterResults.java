/*
 * Builds the Bundles a counter flow hands back as its result, and reads throttling flags out of
 * such Bundles. success always stores code 0 plus a JSON copy under "fullResult" made by
 * buildFullResult. failure goes through result instead, which remaps the code with toCounterCode
 * and adds no JSON copy. Both throttling checks share isNeedPayThrottling, so each answers false
 * unless the code is 0 and the Bundle carries the throttling flag.
 */
package com.norlatix.counter.data;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.CommonConstants;

import org.json.JSONException;
import org.json.JSONObject;

public class CounterResults {
    /**
     * returnUrl is stored only when non-empty and never goes into fullResult; for success("abc",
     * null) fullResult is {"code":0,"message":"success","result":"abc"}.
     */
    public static final Bundle success(String result, String returnUrl) {
        AppMethodBeat.enter(79821);
        Bundle bundle = new Bundle();
        bundle.putInt("code", 0);
        bundle.putString("message", "success");
        bundle.putString("result", result);
        if (!TextUtils.isEmpty(returnUrl)) {
            bundle.putString("returnUrl", returnUrl);
        }
        bundle.putString("fullResult", buildFullResult(0, "success", result));
        AppMethodBeat.exit(79821);
        return bundle;
    }

    public static final Bundle failure(int code, String message) {
        AppMethodBeat.enter(79864);
        Bundle result = result(code, message, null);
        AppMethodBeat.exit(79864);
        return result;
    }

    /**
     * code is always written, while message and result are left out when null or empty. A
     * JSONException is only logged and whatever was put before it is still serialized, so the
     * method never returns null.
     */
    private static String buildFullResult(int code, String message, String result) {
        AppMethodBeat.enter(79831);
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            if (!TextUtils.isEmpty(message)) {
                json.put("message", message);
            }
            if (!TextUtils.isEmpty(result)) {
                json.put("result", result);
            }
        } catch (JSONException e) {
            Log.e("CounterResultUtils", "generateFullResult error", e);
        }
        String fullResult = json.toString();
        AppMethodBeat.exit(79831);
        return fullResult;
    }

    private static final boolean isNeedPayThrottling(int code, Bundle bundle) {
        AppMethodBeat.enter(79896);
        // getBoolean defaults to false, so a Bundle without the flag under exactly this key counts
        // as not throttled.
        boolean needThrottling = code == 0 && bundle != null && bundle.getBoolean("needPayThrotting", false);
        AppMethodBeat.exit(79896);
        return needThrottling;
    }

    public static boolean isThrottlingCode3000003(int code, Bundle bundle) {
        AppMethodBeat.enter(79879);
        if (bundle == null) {
            AppMethodBeat.exit(79879);
            return false;
        } else if (!isNeedPayThrottling(code, bundle)) {
            AppMethodBeat.exit(79879);
            return false;
        } else {
            // getInt returns 0 when the key is absent, so a missing error code matches only if the
            // compared constant is 0.
            boolean matches = bundle.getInt("payThrottingErrorCode") == CommonConstants.Mgc.THROTTING_NEED_CVV2;
            AppMethodBeat.exit(79879);
            return matches;
        }
    }

    public static boolean isThrottlingCode3000002(int code, Bundle bundle) {
        AppMethodBeat.enter(79871);
        if (bundle == null) {
            AppMethodBeat.exit(79871);
            return false;
        } else if (!isNeedPayThrottling(code, bundle)) {
            AppMethodBeat.exit(79871);
            return false;
        } else {
            boolean matches = bundle.getInt("payThrottingErrorCode") == CommonConstants.Mgc.THROTTING_NEED_SMS_CAPTCHA;
            AppMethodBeat.exit(79871);
            return matches;
        }
    }

    /**
     * Unlike success, the message is stored even when null, and the code is remapped before
     * storing.
     */
    public static final Bundle result(int code, String message, String returnUrl) {
        AppMethodBeat.enter(79842);
        Bundle bundle = new Bundle();
        bundle.putInt("code", toCounterCode(code));
        bundle.putString("message", message);
        if (!TextUtils.isEmpty(returnUrl)) {
            bundle.putString("returnUrl", returnUrl);
        }
        AppMethodBeat.exit(79842);
        return bundle;
    }

    // Maps server error code ranges onto counter result codes.
    public static int toCounterCode(int code) {
        // The invalid-call code is tested first and wins outright, and every range bound is
        // inclusive. A code inside any user, business-user, throttling or business-throttling
        // range becomes 2 before the system range is checked, so a code lying in both a user range
        // and the system range yields 2. Codes outside every range pass through unchanged.
        return code == CommonConstants.Mgc.USER_INVALID_CALL_ERROR ? 8 : (code < CommonConstants.Mgc.USER_ERROR_START || code > CommonConstants.Mgc.USER_ERROR_END) && (code < CommonConstants.Mgc.BUSINESS_USER_ERROR_START || code > CommonConstants.Mgc.BUSINESS_USER_ERROR_END) && ((code < CommonConstants.Mgc.THROTTING_ERROR_START || code > CommonConstants.Mgc.THROTTING_ERROR_END) && (code < CommonConstants.Mgc.BUSINESS_THROTTING_ERROR_START || code > CommonConstants.Mgc.BUSINESS_THROTTING_ERROR_END)) ? (code < CommonConstants.Mgc.SYSTEM_ERROR_START || code > CommonConstants.Mgc.SYSTEM_ERROR_END) ? code : 6 : 2;
    }
}
