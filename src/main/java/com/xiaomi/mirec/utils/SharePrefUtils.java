/*
 * Reads and writes strings in the app's default SharedPreferences; writes use apply, which updates
 * memory at once and writes to disk later without blocking the caller.
 */
package com.xiaomi.mirec.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 应用默认的 SharedPreferences
 */
public class SharePrefUtils {

    public static String getString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
