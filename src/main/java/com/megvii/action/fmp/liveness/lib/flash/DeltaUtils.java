/*
 * Wraps the native JSON encode, decode and log calls of MegDelta. encodeJson and encodeJsonObject
 * turn any failure into an empty string, decodeJson turns exceptions into null, and getSdkLog
 * passes failures on. The static block loads two native libraries when the class is first
 * initialized. If loading fails, the methods can still be called, and each then fails in its own
 * way.
 */
package com.megvii.action.fmp.liveness.lib.flash;

import com.megvii.action.fmp.liveness.lib.jni.MegDelta;
import com.selrerio.apm.trace.core.AppMethodBeat;

import org.json.JSONObject;

public final class DeltaUtils {
    // Native libraries are loaded once; a load failure is ignored here.
    static {
        AppMethodBeat.x(57766);
        try {
            System.loadLibrary("megface");
            System.loadLibrary("MegActionFmpJni");
            AppMethodBeat.B(57766);
        } catch (Throwable th) {
            AppMethodBeat.B(57766);
        }
    }

    /**
     * Catches Throwable, so any native failure prints a stack trace and returns an empty string.
     * This includes a link error after a failed library load.
     */
    public static String encodeJson(String json) {
        String encodeJsonStr;
        AppMethodBeat.x(57739);
        try {
            encodeJsonStr = MegDelta.encodeJsonStr(json);
            AppMethodBeat.B(57739);
        } catch (Throwable th) {
            th.printStackTrace();
            encodeJsonStr = "";
            AppMethodBeat.B(57739);
        }
        return encodeJsonStr;
    }

    public static String encodeJsonObject(JSONObject jsonObject) {
        String encoded;
        AppMethodBeat.x(57744);
        try {
            // encodeJson cannot throw, so this catch covers a null jsonObject or a failing
            // toString(), both yielding "".
            encoded = encodeJson(jsonObject.toString());
            AppMethodBeat.B(57744);
        } catch (Throwable th) {
            AppMethodBeat.B(57744);
            encoded = "";
        }
        return encoded;
    }

    /**
     * Only Exception is caught, and it yields null. An Error such as UnsatisfiedLinkError reaches
     * the caller.
     */
    public static byte[] decodeJson(String json, byte[] data) {
        AppMethodBeat.x(57750);
        byte[] decodeJsonStr;
        try {
            decodeJsonStr = MegDelta.decodeJsonStr(json, data);
            AppMethodBeat.B(57750);
        } catch (Exception e) {
            decodeJsonStr = null;
            AppMethodBeat.B(57750);
        }
        return decodeJsonStr;
    }

    /**
     * Has no catch, so any failure from the native call propagates. The third argument is always
     * the same fixed string.
     */
    public static String getSdkLog(String key, String netResponseStr) {
        AppMethodBeat.x(57755);
        String sdkLogWithoutVideo = MegDelta.getSdkLogWithoutVideo(key, netResponseStr, "");
        AppMethodBeat.B(57755);
        return sdkLogWithoutVideo;
    }
}
