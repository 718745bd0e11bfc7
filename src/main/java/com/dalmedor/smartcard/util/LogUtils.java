package com.dalmedor.smartcard.util;

import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class LogUtils {
    public static final String TAG = "DalmeDor";

    private LogUtils() {}

    /**
     * Passing null brings back the logcat fallback.
     */
    public static void setLogger(ILogger logger) {
        sLogger = logger;
    }

    private static ILogger sLogger = null;

    public static void d(String tag, String msg) {
        AppMethodBeat.x(60224);
        if (sLogger != null) {
            sLogger.d(tag, msg);
        } else {
            // Without a logger, the caller's tag goes before the message, e.g. tag "Pay" and msg
            // "ok" log "Pay.ok" under DalmeDor.
            Log.d(TAG, tag + "." + msg);
        }
        AppMethodBeat.B(60224);
    }

    public static void e(String tag, String msg, Throwable tr) {
        AppMethodBeat.x(60218);
        if (sLogger != null) {
            sLogger.e(tag, msg, tr);
        } else {
            Log.e(TAG, tag + "." + msg, tr);
        }
        AppMethodBeat.B(60218);
    }
}
