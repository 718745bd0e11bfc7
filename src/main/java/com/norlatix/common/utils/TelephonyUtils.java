package com.norlatix.common.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * SIM slots and their IMEIs. The slot count comes from MIUI's telephony service; elsewhere one
 * slot is assumed. An IMEI that the app may not read is empty.
 */
public class TelephonyUtils {

    public static int getPhoneCount() {
        try {
            Class<?> manager = Class.forName("miui.telephony.TelephonyManager");
            Object instance = manager.getMethod("getDefault").invoke(null);
            return (Integer) manager.getMethod("getPhoneCount").invoke(instance);
        } catch (Exception e) {
            return 1;
        }
    }

    public static String getImei(Context context, int slot) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getImei(slot);
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
