/*
 * Reads device and app facts from the system: device and Android ids, this app's and other
 * packages' versions, locale, carrier and status bar height. Each lookup that needs a context goes
 * through context(), which prefers the context stored by initialize and otherwise asks
 * ApplicationStatus, so once initialize has run its context wins. Most lookups turn a missing
 * value into "" or -1 instead of returning null.
 */
package com.xiaomi.mirec.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 设备信息
 */
public class DeviceUtils {

    /**
     * Application context set by initialize; null until then, in which case context() falls back
     * to ApplicationStatus.
     */
    private static Context sContext;

    public static void initialize(Context context) {
        // Keeping the application context rather than the one passed in keeps an activity out of
        // this static field.
        sContext = context.getApplicationContext();
    }

    private static Context context() {
        return sContext != null ? sContext : ApplicationStatus.getApplicationContext();
    }

    public static boolean isMIUI() {
        // MIUI counts as present when this system property is non-empty; SystemProperties.get
        // returns "" when the property is unset or unreadable.
        return !TextUtils.isEmpty(SystemProperties.get("ro.miui.ui.version.name"));
    }

    /**
     * The device id, "" when the system gives none.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getDeviceId() {
        try {
            TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service and a null id both end as ""; a SecurityException,
            // thrown when the phone-state permission is not held, also gives "".
            String deviceId = tm == null ? null : tm.getDeviceId();
            return deviceId == null ? "" : deviceId;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * "" when the system gives none.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        String androidId = Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * -1 when the package is not installed.
     */
    public static int getVersionCode(String packageName) {
        try {
            return context().getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static String getAppVersionName() {
        PackageInfo info = getOwnPackageInfo();
        // If this app's own package is not found, this gives "" and getAppVersionCode gives -1,
        // the same -1 that getVersionCode uses for an absent package.
        return info == null ? "" : info.versionName;
    }

    public static int getAppVersionCode() {
        PackageInfo info = getOwnPackageInfo();
        return info == null ? -1 : info.versionCode;
    }

    private static PackageInfo getOwnPackageInfo() {
        try {
            // Shared by both app-version getters; null when the package manager does not know this
            // app's own package name.
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getRegion() {
        return Locale.getDefault().getCountry();
    }

    public static String getLocale() {
        return Locale.getDefault().toString();
    }

    public static String getCarrierOperator() {
        TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        return operator == null ? "" : operator;
    }

    /**
     * The status bar's height, or defaultHeight when the system does not give one.
     */
    public static int getStatusBarHeight(int defaultHeight) {
        int height = BarUtils.getStatusBarHeight();
        // A height of zero or below from BarUtils counts as unknown, so getStatusBarHeight(24)
        // then returns 24.
        return height > 0 ? height : defaultHeight;
    }
}
