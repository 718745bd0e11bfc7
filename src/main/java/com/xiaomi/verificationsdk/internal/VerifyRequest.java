/*
 * Fetches a verification configuration from a URL and maps its JSON body onto a VerifyConfig,
 * returning null whenever no usable response is obtained.
 */
package com.xiaomi.verificationsdk.internal;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.accountsdk.request.AccessDeniedException;
import com.xiaomi.accountsdk.request.AuthenticationFailureException;
import com.xiaomi.accountsdk.request.SimpleRequest;
import com.xiaomi.accountsdk.request.SimpleRequestForAccount;
import com.xiaomi.accountsdk.utils.AccountLogger;
import com.xiaomi.accountsdk.utils.EasyMap;

import java.io.IOException;

import verifymodel.VerifyConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyRequest {

    public static VerifyConfig fetchVerifyConfig(String url) {
        AppMethodBeat.x(67949);
        try {
            SimpleRequest.StringContent stringContent = SimpleRequestForAccount.getAsString(url,
                    new EasyMap().easyPut("type", String.valueOf(2)),
                    null, null, true);
            if (stringContent == null) {
                AppMethodBeat.B(67949);
                return null;
            }

            JSONObject jsonObject = new JSONObject(stringContent.getBody());
            // optInt returns 0 for a missing or non-numeric key, so a body of {"maxDuration":30}
            // gives maxDuration 30 and frequency 0 instead of failing.
            int maxDuration = jsonObject.optInt("maxDuration");
            int frequency = jsonObject.optInt("frequency");
            VerifyConfig verifyConfig = new VerifyConfig();
            verifyConfig.setMaxDuration(maxDuration);
            verifyConfig.setFrequency(frequency);
            AppMethodBeat.B(67949);
            return verifyConfig;
        } catch (JSONException e) {
            AccountLogger.log("VerifyRequest", "fail to parse JSONObject", e);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (AccessDeniedException e) {
            e.printStackTrace();
        } catch (AuthenticationFailureException e) {
            e.printStackTrace();
        }
        AppMethodBeat.B(67949);
        return null;
    }

}
