/*
 * Returns the PendingIntent mutability flag to add to intent flags: zero up to Android R, the
 * framework constant read by reflection above R, and a fixed fallback if that lookup fails.
 */
package com.dalmedor.smartcard.util;

import android.app.PendingIntent;
import android.os.Build;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.lang.reflect.Field;

public class PendingIntentUtils {
    private static final String FLAG_MUTABLE = "FLAG_MUTABLE";

    private PendingIntentUtils() {}

    public static int getMutablePendingIntentFlag() {
        AppMethodBeat.x(60250);
        int result = 0;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) {
            try {
                Field field = PendingIntent.class.getDeclaredField(FLAG_MUTABLE);
                // The field is static, so getInt ignores the string passed as its target object.
                result = field.getInt(FLAG_MUTABLE);
            } catch (Exception e) {
                LogUtils.e("PendingIntentUtils", "getDeclaredField exception", e);
                result = 1 << 25;
            }
        }
        AppMethodBeat.B(60250);
        return result;
    }
}
