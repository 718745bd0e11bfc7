/*
 * Asks the package manager, mostly through the application context, for this app's package name,
 * whether a package is installed, a package's launch intent and manifest meta-data. Failures to
 * find a package become false or null rather than exceptions.
 */
package com.xiaomi.mirec.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class PackageUtils {

    public static String getPackageName() {
        return ApplicationStatus.getApplicationContext().getPackageName();
    }

    public static boolean isPackageInstalled(String packageName) {
        try {
            // Only the success of the lookup matters and the info is discarded; on Android 11 and
            // later, packages hidden from this app also read as not installed.
            ApplicationStatus.getApplicationContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts the app's launcher activity; false when it has none.
     */
    public static boolean openApp(String packageName) {
        Context context = ApplicationStatus.getApplicationContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        // The application context is not an activity, so IntentUtil adds FLAG_ACTIVITY_NEW_TASK
        // before starting.
        return IntentUtil.startActivity(context, intent);
    }

    /**
     * A meta-data value of the application's manifest entry, null when absent.
     */
    public static String getStringInMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // A key that is absent, or that maps to null, gives null.
            if (info.metaData == null || info.metaData.get(key) == null) {
                return null;
            }
            // String.valueOf also converts values that are not strings, so an integer meta-data of
            // 5 comes back as "5".
            return String.valueOf(info.metaData.get(key));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
