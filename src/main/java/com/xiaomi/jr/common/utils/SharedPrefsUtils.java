/*
 * Wraps Android SharedPreferences in static helpers that each open the named file, do one read or
 * write and return. Every call opens the file in MODE_PRIVATE except putBooleanCommit, which uses
 * MODE_MULTI_PROCESS and writes with commit. All other writes use apply, so they return before the
 * data reaches disk, while reads in the same process see the new values at once. putValue
 * dispatches on the runtime type of a value to the typed put methods.
 */
package com.xiaomi.jr.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SharedPrefsUtils {

    public static Map<String, ?> getAllPrefs(Context context, String file) {
        AppMethodBeat.enter(15962);
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);

        // Map<String, ?> contains Boolean, Float, Integer, Long, String, Set<String>
        Map<String, ?> all = sp.getAll();
        AppMethodBeat.exit(15962);
        return all;
    }

    public static void removeByPrefix(Context context, String file, String prefix) {
        AppMethodBeat.enter(15934);
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        Map<String, ?> map = sp.getAll();
        // With an empty file the loop below removes nothing, but apply still runs.
        if (map == null) {
            AppMethodBeat.exit(15934);
            return;
        }

        // All matching keys are removed through one editor and a single apply.
        Editor editor = sp.edit();
        Set<String> keys = map.keySet();
        for (String key : keys) {
            // startsWith is case-sensitive; an empty prefix matches every key, and a null prefix
            // throws NullPointerException as soon as any key exists.
            if (key.startsWith(prefix)) {
                editor.remove(key);
            }
        }
        editor.apply();
        AppMethodBeat.exit(15934);
    }

    public static List<String> getKeysWithPrefix(Context context, String file, String prefix) {
        AppMethodBeat.enter(15955);
        // A fresh list is returned even when nothing matches, never null.
        List<String> keys = new ArrayList<>();
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        Map<String, ?> map = sp.getAll();
        if (map != null) {
            Set<String> allKeys = map.keySet();
            for (String key : allKeys) {
                if (key.startsWith(prefix)) {
                    keys.add(key);
                }
            }
        }
        AppMethodBeat.exit(15955);
        return keys;
    }

    /** convenience method for containsKey */
    public static boolean containsKey(Context context, String file, String key) {
        AppMethodBeat.enter(15848);
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // contains reports whether the key is present, whatever type is stored under it.
        boolean contains = sp.contains(key);
        AppMethodBeat.exit(15848);
        return contains;
    }

    public static void removeKey(Context context, String file, String key) {
        AppMethodBeat.enter(15853);
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // Removing a key that is absent still schedules an apply but changes nothing.
        sp.edit().remove(key).apply();
        AppMethodBeat.exit(15853);
    }

    public static void putValue(Context context, String file, String key, Object value) {
        AppMethodBeat.enter(15909);
        // Checks run in the order Boolean, Integer, Long, Float, Double; Short, Byte, Set and any
        // other type fall to the string branch.
        if (value instanceof Boolean) {
            putBoolean(context, file, key, (Boolean) value);
        } else if (value instanceof Integer) {
            putInt(context, file, key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(context, file, key, (Long) value);
        } else if (value instanceof Float) {
            putFloat(context, file, key, (Float) value);
        } else if (value instanceof Double) {
            // Doubles are narrowed to float, so 3.141592653589793 is stored as 3.1415927 and
            // values beyond float range become Infinity.
            putFloat(context, file, key, (float) (double) (Double) (value));
        } else {
            // by default store it as string
            putString(context, file, key, String.valueOf(value));
        }
        AppMethodBeat.exit(15909);
    }

    /**
     * convenience method for storing a String value
     */
    public static void putString(Context context, String file, String key, String value) {
        AppMethodBeat.enter(15868);
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
        AppMethodBeat.exit(15868);
    }

    public static String getString(Context context, String file, String key) {
        AppMethodBeat.enter(15970);
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // Returns null when the key is absent; a key stored under a non-string type makes
        // getString throw ClassCastException.
        String value = sp.getString(key, null);
        AppMethodBeat.exit(15970);
        return value;
    }

    /**
     * convenience method for storing a boolean value
     */
    public static void putBoolean(Context context, String file, String key, boolean value) {
        AppMethodBeat.enter(15871);
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putBoolean(key, value);
        editor.apply();
        AppMethodBeat.exit(15871);
    }

    /**
     * convenience method for storing a boolean value
     */
    public static void putBooleanCommit(Context context, String file, String key, boolean value) {
        AppMethodBeat.enter(15875);
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_MULTI_PROCESS);
        Editor editor = sp.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously on the calling thread, and its boolean result is discarded.
        editor.commit();
        AppMethodBeat.exit(15875);
    }

    /**
     * convenience method for retrieving a boolean value without default value
     */
    public static boolean getBoolean(Context context, String file, String key) {
        AppMethodBeat.enter(15974);
        // false is the fallback for a missing key, so a stored false and an absent key look the
        // same.
        boolean value = getBooleanWithDefault(context, file, key, false);
        AppMethodBeat.exit(15974);
        return value;
    }

    /**
     * convenience method for retrieving a boolean value with default value
     */
    public static boolean getBooleanWithDefault(Context context, String file, String key, boolean defaultValue) {
        AppMethodBeat.enter(15980);
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // defaultValue is returned only when the key is absent; a non-boolean value under the key
        // throws ClassCastException.
        boolean value = sp.getBoolean(key, defaultValue);
        AppMethodBeat.exit(15980);
        return value;
    }

    /**
     * convenience method for storing an int value
     */
    public static void putInt(Context context, String file, String key, int value) {
        AppMethodBeat.enter(15879);
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.apply();
        AppMethodBeat.exit(15879);
    }

    /**
     * convenience method for retrieving an int value
     */
    public static int getInt(Context context, String file, String key, int defaultValue) {
        AppMethodBeat.enter(15994);
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // The same rule applies here: a key saved by putLong or putFloat is not readable as an int
        // and throws ClassCastException.
        int value = sp.getInt(key, defaultValue);
        AppMethodBeat.exit(15994);
        return value;
    }

    /**
     * convenience method for storing a float value
     */
    public static void putFloat(Context context, String file, String key, float value) {
        AppMethodBeat.enter(15891);
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putFloat(key, value);
        editor.apply();
        AppMethodBeat.exit(15891);
    }

    /**
     * convenience method for storing a long value
     */
    public static void putLong(Context context, String file, String key, long value) {
        AppMethodBeat.enter(15884);
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        editor.putLong(key, value);
        editor.apply();
        AppMethodBeat.exit(15884);
    }

    /**
     * convenience method for retrieving a long value
     */
    public static long getLong(Context context, String file, String key, long defaultValue) {
        AppMethodBeat.enter(15999);
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        // A value stored by putInt is not widened; getLong throws ClassCastException on it, so a
        // putValue caller that passed an Integer must read it with getInt.
        long value = sp.getLong(key, defaultValue);
        AppMethodBeat.exit(15999);
        return value;
    }

    public static void clearPrefs(Context context, String file) {
        AppMethodBeat.enter(15862);
        SharedPreferences sp = context.getSharedPreferences(file, Context.MODE_PRIVATE);
        Editor editor = sp.edit();
        // Removes every key in the named file in one apply.
        editor.clear();
        editor.apply();
        AppMethodBeat.exit(15862);
    }

}
