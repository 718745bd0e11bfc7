/*
 * Loads the native tida library once when the class initializes and reads fingerprint ids through
 * it.
 */
package com.norlatix.fingerprint.sdk.common;

import android.util.Log;

public class TEEUtils {
    private static final String TAG = "Norlatix_Fingerprint";

    /**
     * False if loading failed; getFpIds does not check it, and the native call then throws
     * UnsatisfiedLinkError.
     */
    private static boolean sTidaLibReady = false;

    private static native String nativeGetFpIds();

    static {
        try {
            System.loadLibrary("tida");
            sTidaLibReady = true;
            Log.i(TAG, "Tida so is ready!");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            Log.e(TAG, "Tida so is not ready!");
        }
    }

    public static String getFpIds() {
        return nativeGetFpIds();
    }

    public static boolean isTidaLibReady() {
        return sTidaLibReady;
    }
}
