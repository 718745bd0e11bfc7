/*
 * Records uptime-clock timestamps in static fields. markStart and markEnd overwrite their values
 * on every call, while the first and last marks are written only once each.
 */
package com.xiaomi.jr.scaffold;

import android.os.SystemClock;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class UptimeTimer {
    private static long startUptime;
    private static long endUptime;
    private static long firstUptime;
    private static long lastUptime;

    public static void markStart() {
        AppMethodBeat.methodIn(1171);
        startUptime = uptimeNow();
        AppMethodBeat.methodOut(1171);
    }

    public static void markEnd() {
        AppMethodBeat.methodIn(1172);
        endUptime = uptimeNow();
        AppMethodBeat.methodOut(1172);
    }

    public static void recordFirstIfUnset() {
        AppMethodBeat.methodIn(1176);
        // Zero means unset, so after the first call the value never changes.
        if (firstUptime == 0) {
            firstUptime = uptimeNow();
        }
        AppMethodBeat.methodOut(1176);
    }

    public static void recordLastIfUnset() {
        AppMethodBeat.methodIn(1178);
        if (lastUptime == 0) {
            lastUptime = uptimeNow();
        }
        AppMethodBeat.methodOut(1178);
    }

    public static long uptimeNow() {
        AppMethodBeat.methodIn(1169);
        // SystemClock.uptimeMillis counts milliseconds since boot but not deep sleep, so time
        // spent asleep is left out of any span.
        long uptimeMillis = SystemClock.uptimeMillis();
        AppMethodBeat.methodOut(1169);
        return uptimeMillis;
    }
}
