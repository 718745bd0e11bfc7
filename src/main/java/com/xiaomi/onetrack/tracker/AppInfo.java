/*
 * Caches the host app's context and package version data once, then answers package queries about
 * this or other apps through the package manager. init must run before the getters, which return
 * null or zero until it does. A volatile flag plus a class lock let only the first call store
 * data. getAppContext may return a derived context, built lazily under the same lock. Lookups for
 * other packages log and return null, false or an empty label on failure instead of throwing.
 */
package com.xiaomi.onetrack.tracker;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.onetrack.util.ContextUtils;

public class AppInfo {
    private static Context appContext;
    /**
     * Built lazily by getAppContext and published through volatile, so other threads see it
     * without locking.
     */
    private static volatile Context fallbackContext;
    private static int versionCode;
    private static String versionName;
    private static long lastUpdateTime;
    private static String packageName;
    /**
     * Volatile so the unlocked check in init sees a finished initialisation.
     */
    private static volatile boolean initialized = false;

    public static void init(Context context) {
        AppMethodBeat.x(91981);
        if (initialized) {
            AppMethodBeat.B(91981);
            return;
        }
        try {
            synchronized (AppInfo.class) {
                // Second check under the lock, so two threads that both passed the first check
                // cannot both store data.
                if (!initialized) {
                    appContext = context;
                    try {
                        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
                        versionCode = packageInfo.versionCode;
                        versionName = packageInfo.versionName;
                        lastUpdateTime = packageInfo.lastUpdateTime;
                        packageName = appContext.getPackageName();
                    } catch (PackageManager.NameNotFoundException e) {
                        // A missing package still marks init as done below, leaving version fields
                        // at 0 or null and packageName null; no later call retries.
                        e.printStackTrace();
                    }
                    initialized = true;
                }
            }
        } catch (Throwable t) {
            // B is called before rethrowing, so it pairs with x on the failure path too.
            AppMethodBeat.B(91981);
            throw t;
        }
        AppMethodBeat.B(91981);
    }

    public static boolean isPackageInstalled(Context context, String targetPackage) {
        AppMethodBeat.x(91989);
        PackageInfo packageInfo = getPackageInfo(context, targetPackage, 0);
        // True only when the lookup returned info with an application record; any lookup failure
        // maps to false.
        boolean installed = (packageInfo == null || packageInfo.applicationInfo == null) ? false : true;
        AppMethodBeat.B(91989);
        return installed;
    }

    public static String getAppLabel(Context context, String targetPackage) {
        AppMethodBeat.x(91991);
        PackageManager packageManager = context.getPackageManager();
        // Stays empty when the package isn't found.
        String label = "";
        try {
            label = packageManager.getApplicationInfo(targetPackage, 0).loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AppMethodBeat.B(91991);
        return label;
    }

    public static Context getContext() {
        return appContext;
    }

    public static String getVersionName() {
        return versionName;
    }

    public static boolean isSystemApp(ApplicationInfo applicationInfo) {
        // Tests the system-image flag bit; for example, flags 0x1 gives true and 0x0 gives false.
        return (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public static boolean isSystemPackage(Context context, String targetPackage) {
        AppMethodBeat.x(91984);
        try {
            // A null PackageInfo from getPackageInfo throws here and, like any other exception,
            // makes the result false.
            boolean isSystemApp = isSystemApp(getPackageInfo(context, targetPackage, 0).applicationInfo);
            AppMethodBeat.B(91984);
            return isSystemApp;
        } catch (Exception unused) {
            AppMethodBeat.B(91984);
            return false;
        }
    }

    /**
     * Catches every exception, not only NameNotFoundException, so callers get null rather than a
     * throw.
     */
    public static PackageInfo getPackageInfo(Context context, String targetPackage, int flags) {
        AppMethodBeat.x(91987);
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(targetPackage, flags);
            AppMethodBeat.B(91987);
            return packageInfo;
        } catch (Exception e) {
            e.printStackTrace();
            AppMethodBeat.B(91987);
            return null;
        }
    }

    public static Context getAppContext() {
        AppMethodBeat.x(91993);
        // Some contexts are swapped for a derived one, created once on first use
        if (ContextUtils.needsFallbackContext(appContext)) {
            Context existingFallback = fallbackContext;
            if (existingFallback != null) {
                AppMethodBeat.B(91993);
                return existingFallback;
            }
            try {
                synchronized (AppInfo.class) {
                    if (fallbackContext == null) {
                        // Re-checked under the lock so concurrent first callers create the
                        // fallback only once.
                        fallbackContext = ContextUtils.createFallbackContext(appContext);
                    }
                }
            } catch (Throwable t) {
                AppMethodBeat.B(91993);
                throw t;
            }
            // Re-read from the volatile field, which either this thread or a concurrent one has
            // just set.
            Context createdFallback = fallbackContext;
            AppMethodBeat.B(91993);
            return createdFallback;
        }
        Context context = appContext;
        AppMethodBeat.B(91993);
        return context;
    }

    public static int getVersionCode() {
        return versionCode;
    }

    public static String getPackageName() {
        return packageName;
    }

    public static long getLastUpdateTime() {
        return lastUpdateTime;
    }
}
