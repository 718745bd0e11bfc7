/*
 * Gathers the device model, brand, OS release, crypto library version and a fixed algorithm label
 * when constructed, and serializes them as a JSON object string on demand. The Build fields are
 * read once in the constructor, so the values describe the device at creation time. toString
 * returns an empty string if building the JSON fails.
 */
package com.lorvatix.mobile.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.lorvatix.mobile.messagecrypto.MessageCrypto;
import com.selrerio.apm.trace.core.AppMethodBeat;

import org.json.JSONObject;

public class DeviceInfo {
    private final String model;
    private final String brand;
    // system
    private final String system;
    // sdk_version
    private final String sdkVersion;
    // algorithms
    private final String algorithms;

    /**
     * Also calls InstallationId, which creates and caches the installation file on the first call
     * in the process.
     */
    public DeviceInfo(Context context) {
        AppMethodBeat.x(52577);
        InstallationId.getInstallationId(context);
        encodeBase64("02:00:00:00:00:00");
        model = Build.MODEL;
        brand = Build.BRAND;
        // For example, release "13" gives "Android13" with no separator, while sdkVersion joins
        // its parts with a hyphen.
        system = "Android" + Build.VERSION.RELEASE;
        sdkVersion = "Android-" + MessageCrypto.getVersion();
        algorithms = "1001-sm2-sm4-gcm";

        AppMethodBeat.B(52577);
    }

    /**
     * Returns "" for null or empty input; otherwise returns Base64 of the platform-default bytes
     * with no line breaks, e.g. "ab" becomes "YWI=".
     */
    private static String encodeBase64(String input) {
        AppMethodBeat.x(52584);
        if(TextUtils.isEmpty(input)) {
            AppMethodBeat.B(52584);
            return "";
        }
        String result = Base64.encodeToString(input.getBytes(), Base64.NO_WRAP);
        AppMethodBeat.B(52584);
        return result;
    }
    @Override
    public String toString() {
        String buildParams = "";
        AppMethodBeat.x(52596);
        try {
            JSONObject jo = new JSONObject();
            jo.put("brand", brand);
            jo.put("model", model);
            jo.put("system", system);
            jo.put("sdkVersion", sdkVersion);
            jo.put("algorithms", algorithms);
            buildParams = jo.toString();
        } catch (Exception e) {
            AppMethodBeat.B(52596);
            return "";
        }
        AppMethodBeat.B(52596);
        return buildParams;
    }
}
