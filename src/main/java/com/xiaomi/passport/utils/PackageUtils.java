/*
 * Reports whether the running app is built as debuggable, by testing the FLAG_DEBUGGABLE bit in
 * its ApplicationInfo flags.
 */
package com.xiaomi.passport.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class PackageUtils {
    public static boolean isDebuggable(Context context) {
        AppMethodBeat.x(91599);
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        AppMethodBeat.B(91599);
        return debuggable;
    }
}
