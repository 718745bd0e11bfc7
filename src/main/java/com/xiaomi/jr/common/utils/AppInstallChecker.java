package com.xiaomi.jr.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;

/**
 * Package facts: whether an app is installed, and this app's name and version.
 */
public class AppInstallChecker {

    public static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static PackageInfo getOwnPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * Null when the package cannot be read.
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getOwnPackageInfo(context);
        return info == null ? null : info.versionName;
    }

    /**
     * 0 when the package cannot be read.
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getOwnPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * The version as users see it, with the build number: "1.2.3(1020300)".
     */
    public static String getVersionCodeText(Context context) {
        return getVersionName(context) + "(" + getVersionCode(context) + ")";
    }

    public static CharSequence getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return context.getPackageManager().getApplicationLabel(info);
    }

    /**
     * Whether the device's location switch is on.
     */
    public static boolean isLocationAllowed(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null && locationManager.isLocationEnabled();
    }

    /**
     * Whether the activity can still start another one: not finishing and not destroyed.
     */
    public static boolean checkActivity(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Whether the device can scan codes to pay: it has a camera.
     */
    public static boolean isSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }
}
