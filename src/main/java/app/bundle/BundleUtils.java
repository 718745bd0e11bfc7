/*
 * Reads public static fields by reflection from classes named after a package: the bundle list
 * from BundleModelManager and build settings from BuildConfig. Every failure, whether a missing
 * class, a missing field or an unreadable value, is logged and yields null.
 */
package app.bundle;

import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.lang.reflect.Field;

public class BundleUtils {
    public static Object getBundleList(String packageName) {
        AppMethodBeat.x(52265);
        Object bundleList = readStaticField(packageName + ".BundleModelManager", "BUNDLE_LIST");
        AppMethodBeat.B(52265);
        return bundleList;
    }

    public static Object getBuildConfigValue(String packageName, String fieldName) {
        AppMethodBeat.x(52271);
        Object value = readStaticField(packageName + ".BuildConfig", fieldName);
        AppMethodBeat.B(52271);
        return value;
    }

    /**
     * Each step runs only if the one before it succeeded. getField finds only public fields, and
     * get(null) works because the field is static.
     */
    private static Object readStaticField(String className, String fieldName) {
        AppMethodBeat.x(52295);
        Field field = null;
        Object value = null;
        Class<?> cls = null;
        try {
            cls = Class.forName(className);
        } catch (ClassNotFoundException e) {
            Log.d("BundleUtils", "can't find class", e);
        }
        if (cls != null) {
            try {
                field = cls.getField(fieldName);
            } catch (NoSuchFieldException e) {
                Log.d("BundleUtils", "can't find field" + className + "." + fieldName, e);
            }
        }
        if (field != null) {
            try {
                value = field.get(null);
            } catch (Exception e) {
                Log.d("BundleUtils", "can't find string value from field", e);
            }
        }
        AppMethodBeat.B(52295);
        return value;
    }
}
