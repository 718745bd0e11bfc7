/*
 * Stand-in for the APM (performance monitoring) SDK that app.perf.TraceManager and app.plugin.Mapm
 * start; the SDK is not served. 
 * Its log, on Android's.
 */
package com.selrerio.apm.util;

import android.util.Log;

public final class MapmLog {
    private MapmLog() {
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
