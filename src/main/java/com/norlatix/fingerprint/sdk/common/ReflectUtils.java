/*
 * Reaches a class and its public methods and fields by name, without linking to them when
 * compiled. Each helper takes the previous helper's result and answers null on a null input, and
 * every Throwable is caught. A chain of getClassFromName, then getMethod, then invoke yields null
 * at the first missing step instead of throwing.
 */
package com.norlatix.fingerprint.sdk.common;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Reflection helpers that log a failure and answer null instead of throwing. */
public class ReflectUtils {
    private static final String TAG = "Norlatix_Fingerprint";

    public static Class<?> getClassFromName(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable e) {
            Log.d(TAG, "class not found: " + name);
            return null;
        }
    }

    public static Method getMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
        if (cls == null) {
            return null;
        }
        try {
            // Class.getMethod finds only public methods, inherited ones included.
            return cls.getMethod(name, parameterTypes);
        } catch (Throwable e) {
            Log.d(TAG, "method not found: " + name);
            return null;
        }
    }

    public static Object invoke(Method method, Object receiver, Object... args) {
        if (method == null) {
            return null;
        }
        try {
            // Exceptions thrown inside the target arrive wrapped and are caught here too. A null
            // result can also mean the method returned null or is void.
            return method.invoke(receiver, args);
        } catch (Throwable e) {
            Log.e(TAG, "invoke " + method.getName() + " failed", e);
            return null;
        }
    }

    public static Object getMember(Class<?> cls, Object receiver, String name) {
        if (cls == null) {
            return null;
        }
        try {
            Field field = cls.getField(name);
            return field.get(receiver);
        } catch (Throwable e) {
            Log.d(TAG, "field not found: " + name);
            return null;
        }
    }
}
