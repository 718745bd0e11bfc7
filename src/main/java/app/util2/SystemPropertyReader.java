/*
 * Reads Android system properties by reflection on android.os.SystemProperties.get, with string
 * and int accessors that fall back to a caller default. getProperty checks the key length and
 * treats null or empty values as missing, and getInt builds on getProperty.
 */
package app.util2;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.lang.reflect.InvocationTargetException;

public class SystemPropertyReader {
    public static String getProperty(String key, String defaultValue) {
        AppMethodBeat.x(2896);
        // Keys of up to 60 characters pass, while 61 or more throw before any lookup.
        if (key.length() > 60) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("key.length > 60");
            AppMethodBeat.B(2896);
            throw illegalArgumentException;
        }
        String readProperty = readProperty(key);
        // readProperty returns null on any reflection failure, so those failures also yield
        // defaultValue.
        if (readProperty == null || readProperty.length() == 0) {
            readProperty = defaultValue;
        }
        AppMethodBeat.B(2896);
        return readProperty;
    }

    public static String readProperty(String key) {
        AppMethodBeat.x(2935);
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            String str = (String) cls.getDeclaredMethod("get", new Class[]{String.class}).invoke(cls, new Object[]{key});
            AppMethodBeat.B(2935);
            return str;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            e.printStackTrace();
            AppMethodBeat.B(2935);
            return null;
        }
    }

    /**
     * The property as an int; defaultValue when it is missing or not a number.
     */
    public static int getInt(String key, int defaultValue) {
        try {
            // The default goes in as a string, so a missing property parses back to defaultValue;
            // the value is trimmed, so " 42 " gives 42, while "abc" reaches the catch.
            return Integer.parseInt(getProperty(key, String.valueOf(defaultValue)).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

}
