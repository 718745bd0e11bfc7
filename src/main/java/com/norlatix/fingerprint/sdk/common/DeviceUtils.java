/*
 * Classifies the device's hardware from the ro.boot.hardware system property, read by reflection
 * on android.os.SystemProperties. get forwards to the reflective reader, which returns null on any
 * of the caught reflection failures. Both checks treat a null or empty value as a negative answer
 * and otherwise test name prefixes.
 */
package com.norlatix.fingerprint.sdk.common;

import android.text.TextUtils;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.lang.reflect.InvocationTargetException;

public class DeviceUtils {
    private static final String SYSPROP_HW = "ro.boot.hardware";
    private static final String TAG = "DeviceUtils";

    private static String get(String key) {
        AppMethodBeat.x(74551);
        String propertyNative = getPropertyNative(key);
        AppMethodBeat.B(74551);
        return propertyNative;
    }

    // Reads a system property through the hidden android.os.SystemProperties class
    private static String getPropertyNative(String key) {
        String str;
        AppMethodBeat.x(74565);
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            // Passing the Class object as the receiver works because Method.invoke ignores the
            // receiver for a static method.
            str = (String) systemProperties.getDeclaredMethod("get", new Class[]{String.class}).invoke(systemProperties, new Object[]{key});
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            str = null;
            AppMethodBeat.B(74565);
            return str;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            str = null;
            AppMethodBeat.B(74565);
            return str;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            str = null;
            AppMethodBeat.B(74565);
            return str;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            str = null;
            AppMethodBeat.B(74565);
            return str;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            str = null;
            AppMethodBeat.B(74565);
            return str;
        }
        AppMethodBeat.B(74565);
        return str;
    }

    public static boolean isMeriHw() {
        AppMethodBeat.x(74548);
        String hw = get(SYSPROP_HW);
        // The raw value, possibly null, is logged on every call, whatever the DEBUG flag says.
        Log.d(TAG, "sys prop hw:" + hw);
        // Example: "meri_a" or "songX" gives true, while "mt6765" or an empty value gives false;
        // prefix matching is case-sensitive.
        if (TextUtils.isEmpty(hw) || (!hw.startsWith("meri") && !hw.startsWith("song"))) {
            Log.d(TAG, "sys prop hw is not meri or song");
            AppMethodBeat.B(74548);
            return false;
        }
        Log.d(TAG, "sys prop hw is meri or song");
        AppMethodBeat.B(74548);
        return true;
    }

    public static boolean isMtkHw() {
        AppMethodBeat.x(74534);
        String hw = get(SYSPROP_HW);
        Log.d(TAG, "sys prop hw:" + hw);
        // Any value starting with "mt", for example "mt6789", counts; null, empty or other
        // prefixes return false.
        if (TextUtils.isEmpty(hw) || !hw.startsWith("mt")) {
            Log.d(TAG, "sys prop hw is not mtk");
            AppMethodBeat.B(74534);
            return false;
        }
        Log.d(TAG, "sys prop hw is mtk");
        AppMethodBeat.B(74534);
        return true;
    }
}
