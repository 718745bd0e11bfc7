package com.norlatix.common.data;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.util.Locale;

import plugin.base.BundleApplication;

/**
 * What the requests and the statistics tell about this app and the device: package, version,
 * signature, locale, network, model and screen.
 */
public class AppInfo {
    private static AppInfo sInstance;

    private final Context mContext;

    private AppInfo(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized AppInfo getInstance() {
        if (sInstance == null) {
            sInstance = new AppInfo(BundleApplication.getAppContext());
        }
        return sInstance;
    }

    public static AppInfo get() {
        return getInstance();
    }

    public String getPackageName() {
        return mContext.getPackageName();
    }

    public String getAppBundle() {
        return getPackageName();
    }

    public String getVersionName() {
        PackageInfo info = getPackageInfo(0);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public String getAppVersion() {
        return getVersionName();
    }

    public int getVersionCode() {
        PackageInfo info = getPackageInfo(0);
        return info == null ? 0 : info.versionCode;
    }

    public String getAppTitle() {
        ApplicationInfo info = mContext.getApplicationInfo();
        return String.valueOf(mContext.getPackageManager().getApplicationLabel(info));
    }

    /**
     * SHA-1 of the first signing certificate, in hex; empty when the package has none.
     */
    public String getApkSign() {
        PackageInfo info = getPackageInfo(PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return "";
        }
        Signature signature = info.signatures[0];
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(signature.toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.US, "%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public int getScreenHeight() {
        return mContext.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The width of a dialog: the shorter side of the screen, so it fits in both orientations.
     */
    public int getDialogWidth() {
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    private PackageInfo getPackageInfo(int flags) {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * "wifi", "mobile" or "none".
     */
    public static String getNetworkType() {
        NetworkInfo info = getActiveNetwork();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    /**
     * "1" on a metered network, else "0".
     */
    public static String getNetworkMeter() {
        ConnectivityManager cm = (ConnectivityManager) getInstance().mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm != null && cm.isActiveNetworkMetered() ? "1" : "0";
    }

    private static NetworkInfo getActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getInstance().mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    /**
     * The MIUI version name, empty on other systems.
     */
    public static String getMiuiVersion() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, "ro.miui.ui.version.name", "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Whether screens keep their running tasks across a configuration change, pausing them while
     * the activity is recreated.
     */
    public static boolean supportsChangingConfigurations() {
        return true;
    }
}
