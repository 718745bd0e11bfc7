/*
 * Reaches the class com.megvii.safe.CommonProtectorManager, found by name at run time, and calls
 * its static methods through reflection. The lazily created singleton looks up the class once in
 * its constructor. Each query method then finds one method by name and parameter types, invokes it
 * with a null receiver and casts the result. If the class was not found, or the lookup or call
 * throws one of the caught reflection exceptions, the method returns a fixed default: an empty
 * list, an empty string, false, 0, 1 or -1. Each early return repeats the AppMethodBeat B call so
 * that it stays paired with the x call.
 */
package com.megvii.meglive_sdk.environment;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public final class ProtectorManagerProxy {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static ProtectorManagerProxy instance;
    /**
     * Stays null when the class lookup fails, and every query method checks that before using
     * reflection.
     */
    private Class<?> protectorClass;

    private ProtectorManagerProxy() {
        AppMethodBeat.x(65616);
        try {
            protectorClass = Class.forName("com.megvii.safe.CommonProtectorManager");
            // Marks every declared constructor accessible in one call. The queries below call
            // static methods found separately, so this flag does not reach them.
            AccessibleObject.setAccessible(protectorClass.getDeclaredConstructors(), true);
        } catch (ClassNotFoundException e) {
            // Only ClassNotFoundException is caught here, so a missing class leaves protectorClass
            // null rather than failing construction.
            e.printStackTrace();
        }
        AppMethodBeat.B(65616);
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized ProtectorManagerProxy getInstance() {
        ProtectorManagerProxy protectorManagerProxy;
        AppMethodBeat.x(65618);
        if (instance == null) {
            instance = new ProtectorManagerProxy();
        }
        protectorManagerProxy = instance;
        AppMethodBeat.B(65618);
        return protectorManagerProxy;
    }

    @SuppressWarnings("unchecked")
    public final List<String> filterAppList(Context context, List<String> list) {
        AppMethodBeat.x(65676);
        // This empty list is what callers get when the class is missing or the call fails. A
        // successful call returns the target's own result, which may be null.
        List<String> objects = new ArrayList<>();
        if (protectorClass == null) {
            AppMethodBeat.B(65676);
            return objects;
        }
        try {
            // getMethod sees only public methods, including inherited ones. invoke with a null
            // receiver works only for a static method.
            objects = (List<String>) protectorClass.getMethod("checkAppList",
                    new Class<?>[]{Context.class, List.class}).invoke(null, context, list);
            AppMethodBeat.B(65676);
            return objects;
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            AppMethodBeat.B(65676);
            return objects;
        }
    }

    public final String getSystemProperty(String key) {
        AppMethodBeat.x(65691);
        // The empty string is returned both when the class is missing and when the reflective call
        // fails.
        String value = "";
        if (protectorClass == null) {
            AppMethodBeat.B(65691);
            return value;
        }
        try {
            // The caught exceptions do not include ClassCastException, so a non-String result
            // would propagate to the caller.
            value = (String) protectorClass.getMethod("getProperty", new Class<?>[]{String.class}).invoke(null, key);
            AppMethodBeat.B(65691);
            return value;
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            AppMethodBeat.B(65691);
            return value;
        }
    }

    @SuppressWarnings("unchecked")
    public final List<String> queryCustomProperty(Context context, String str, List<String> list) {
        AppMethodBeat.x(65714);
        List<String> objects = new ArrayList<>();
        if (protectorClass == null) {
            AppMethodBeat.B(65714);
            return objects;
        }
        try {
            // The three arguments are passed in the order of the parameter array: Context, String,
            // List.
            objects = (List<String>) protectorClass.getMethod("getCustomProperty",
                    new Class<?>[]{Context.class, String.class, List.class}).invoke(null, context, str, list);
            AppMethodBeat.B(65714);
            return objects;
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            AppMethodBeat.B(65714);
            return objects;
        }
    }

    @SuppressWarnings("unchecked")
    public final List<String> runCustomCheck(Context context, String str) {
        AppMethodBeat.x(65731);
        List<String> objects = new ArrayList<>();
        if (protectorClass == null) {
            AppMethodBeat.B(65731);
            return objects;
        }
        try {
            // Looks up the method named exec_cus taking a Context and a String, and returns its
            // list unchanged.
            objects = (List<String>) protectorClass.getMethod("exec_cus",
                    new Class<?>[]{Context.class, String.class}).invoke(null, context, str);
            AppMethodBeat.B(65731);
            return objects;
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            AppMethodBeat.B(65731);
            return objects;
        }
    }

    public final boolean checkFileExists(String path) {
        AppMethodBeat.x(65637);
        // Reports false both when the class is missing and when the call fails, so false does not
        // distinguish the cases.
        if (protectorClass == null) {
            AppMethodBeat.B(65637);
            return false;
        }
        try {
            // The Boolean result is unboxed, so a null return would throw NullPointerException,
            // which is not among the caught exceptions.
            boolean exists = (Boolean) protectorClass.getMethod("checkFileExist",
                    new Class<?>[]{String.class}).invoke(null, path);
            AppMethodBeat.B(65637);
            return exists;
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            AppMethodBeat.B(65637);
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    public final List<String> checkFilesInPath(String path, List<String> list) {
        AppMethodBeat.x(65654);
        List<String> objects = new ArrayList<>();
        if (protectorClass == null) {
            AppMethodBeat.B(65654);
            return objects;
        }
        try {
            // Unlike the other lookups, getDeclaredMethod also finds non-public methods, but only
            // those declared by this class and none it inherits.
            objects = (List<String>) protectorClass.getDeclaredMethod("checkFilesByPath",
                    new Class<?>[]{String.class, List.class}).invoke(null, path, list);
            AppMethodBeat.B(65654);
            return objects;
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            AppMethodBeat.B(65654);
            return objects;
        }
    }

    public final int getChargingState(Context context) {
        AppMethodBeat.x(65746);
        // Without the protector class the device is reported as charging.
        if (protectorClass == null) {
            AppMethodBeat.B(65746);
            return 1;
        }
        try {
            // A true result maps to 1 and false to 0.
            if (((Boolean) protectorClass.getMethod("checkIsChargging",
                    new Class<?>[]{Context.class}).invoke(null, context)).booleanValue()) {
                AppMethodBeat.B(65746);
                return 1;
            }
            AppMethodBeat.B(65746);
            return 0;
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            AppMethodBeat.B(65746);
            // A failed call reports 0, while a missing class reports 1 above.
            return 0;
        }
    }

    public final int getChargingType(Context context) {
        AppMethodBeat.x(65756);
        if (protectorClass == null) {
            AppMethodBeat.B(65756);
            // -1 is returned when the class is missing or the call fails. Any other value is the
            // target's integer, passed through unchanged.
            return -1;
        }
        try {
            int intValue = (Integer) protectorClass.getMethod("checkCharggingType",
                    new Class<?>[]{Context.class}).invoke(null, context);
            AppMethodBeat.B(65756);
            return intValue;
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            AppMethodBeat.B(65756);
            return -1;
        }
    }

    /**
     * Same pattern as getChargingType: -1 on a missing class or a failed call, otherwise the
     * integer from checkCharggingLevel.
     */
    public final int getChargingLevel(Context context) {
        AppMethodBeat.x(65768);
        if (protectorClass == null) {
            AppMethodBeat.B(65768);
            return -1;
        }
        try {
            int intValue = (Integer) protectorClass.getMethod("checkCharggingLevel",
                    new Class<?>[]{Context.class}).invoke(null, context);
            AppMethodBeat.B(65768);
            return intValue;
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
            AppMethodBeat.B(65768);
            return -1;
        }
    }
}
