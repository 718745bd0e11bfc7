package com.xiaomi.jr.common.utils;

import android.text.TextUtils;

import app.util2.SystemPropertyReader;

/**
 * Facts about the device read from its system properties.
 */
public class DeviceUtils2 {

    /**
     * MIUI sets its version code property; other ROMs leave it empty.
     */
    public static boolean isMiui() {
        return !TextUtils.isEmpty(SystemPropertyReader.getProperty("ro.miui.ui.version.code", ""));
    }

    /**
     * MIUI names a screenshot after the app on screen (Screenshot_<time>_<package>.jpg), so its
     * file name tells whose screen it shows.
     */
    public static boolean shouldCheckFileName() {
        return isMiui();
    }

    /**
     * "V14" and the like; empty off MIUI.
     */
    public static String getMiuiVersionName() {
        return SystemPropertyReader.getProperty("ro.miui.ui.version.name", "");
    }

    /**
     * A product built with the eID applet in its secure element says so in its properties.
     */
    public static boolean isEidProduct() {
        return SystemPropertyReader.getInt("ro.vendor.eid.support", 0) == 1;
    }

    public static boolean isTablet() {
        String characteristics = SystemPropertyReader.getProperty("ro.build.characteristics", "");
        return characteristics.contains("tablet");
    }

    /**
     * Only MIUI reports its display modes (persist.sys.muiltdisplay_type).
     */
    public static boolean supportsMultiDisplay() {
        return isMiui();
    }

    /**
     * A foldable phone: display mode 2.
     */
    public static boolean isFoldDevice() {
        return supportsMultiDisplay() && SystemPropertyReader.getInt("persist.sys.muiltdisplay_type", 0) == 2;
    }

    /**
     * MIUI ships the device identifier provider (IdentifierManager); other ROMs need one set.
     */
    public static boolean isSupportedRom() {
        return isMiui();
    }

    public static boolean isDeviceIdSupported() {
        return isSupportedRom();
    }

    /**
     * The system Xiaomi account login is offered on MIUI only.
     */
    public static boolean isDeviceSupported() {
        return isMiui();
    }

    /**
     * The system Xiaomi account login is off when the system account app is missing.
     */
    public static boolean isSystemLoginDisabled(android.content.Context context) {
        return !AppInstallChecker.isInstalled(context, "com.xiaomi.account");
    }
}
