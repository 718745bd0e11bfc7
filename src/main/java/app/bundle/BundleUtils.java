package app.bundle;

import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.lang.reflect.Field;

public class BundleUtils {
    /**
     * Reads the static field BUNDLE_LIST from <package>.BundleModelManager.
     */
    public static Object getBundleList(String str) {
        AppMethodBeat.x(52265);
        Object readStaticField = readStaticField(str + ".BundleModelManager", "BUNDLE_LIST");
        AppMethodBeat.B(52265);
        return readStaticField;
    }

    /**
     * For package "a.b" this reads the static field a.b.BuildConfig.<fieldName>.
     */
    public static Object getBuildConfigValue(String str, String fieldName) {
        AppMethodBeat.x(52271);
        Object readStaticField = readStaticField(str + ".BuildConfig", fieldName);
        AppMethodBeat.B(52271);
        return readStaticField;
    }

    /**
     * Each lookup step that fails is logged and skipped, so any failure returns null rather than
     * throwing. getField finds public fields only, and get(null) requires the field to be static.
     */
    private static Object readStaticField(String className, String fieldName) {
        AppMethodBeat.x(52295);
        Field field = null;
        Object obj = null;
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
                obj = field.get(null);
            } catch (Exception e) {
                Log.d("BundleUtils", "can't find string value from field", e);
            }
        }
        AppMethodBeat.B(52295);
        return obj;
    }
}
