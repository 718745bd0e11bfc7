package com.xiaomi.jr.common.utils;

import android.content.Context;

/**
 * What the app puts on the files it saves for the user.
 */
public class AppUtils {
    /** The app's name, which starts the names of the files the app saves to shared folders. */
    public static String getSavedFilePrefix(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
