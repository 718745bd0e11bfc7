/*
 * Holds SDK-wide constants, including a DEBUG flag turned on by either of two marker files.
 */
package com.norlatix.fingerprint.sdk.common;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.io.File;

public class FPConstants {
    public static final boolean DEBUG;
    public static final String TAG = "Norlatix_Fingerprint";

    static {
        AppMethodBeat.x(74578);
        // The check runs once when the class loads, so creating or deleting a file later has no
        // effect until the process restarts.
        DEBUG = (new File("/data/system/payment_debug").exists() || new File("/sdcard/payment_debug").exists());
        AppMethodBeat.B(74578);
    }

    public class VERSION_CODE {
        public static final int M = 23;
    }
}
