/*
 * Parses, from JSON, which payment mode to guide the user to enable plus the title and URL of its
 * protocol; the two checks compare the parsed type with fixed strings.
 */
package com.norlatix.counter.model;

import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.io.Serializable;

import org.json.JSONObject;

public class GuideOpenInfo implements Serializable {
    public String mGuidePayType;
    public String mProtocolTitle;
    public String mProtocolUrl;

    public static GuideOpenInfo parseFromJson(JSONObject json) {
        AppMethodBeat.x(81254);
        GuideOpenInfo guideOpenInfo = new GuideOpenInfo();
        // Null json leaves every field null, so both checks return false; missing keys give empty
        // strings instead.
        if (json != null) {
            guideOpenInfo.mGuidePayType = json.optString("guidePayType");
            guideOpenInfo.mProtocolTitle = json.optString("protocolTitle");
            guideOpenInfo.mProtocolUrl = json.optString("protocolUrl");
        }
        AppMethodBeat.B(81254);
        return guideOpenInfo;
    }

    public boolean isFingerPrint() {
        AppMethodBeat.x(81257);
        boolean result = TextUtils.equals(mGuidePayType, "FINGER_PRINT");
        AppMethodBeat.B(81257);
        return result;
    }

    public boolean isPwdFree() {
        AppMethodBeat.x(81259);
        boolean result = TextUtils.equals(mGuidePayType, "PWD_FREE");
        AppMethodBeat.B(81259);
        return result;
    }
}
