/*
 * Lazily resolves debug mode, build number and distribution channel from preferences and manifest
 * meta-data, keeping resolved values in static fields. Debug mode gates the other two: the build
 * number is returned only in debug mode, and the channel is always "dev" in debug mode. Meta-data
 * is read through the application context.
 */
package com.xiaomi.mirec;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.mirec.settings.CommonPref;
import com.xiaomi.mirec.utils.ApplicationStatus;
import com.xiaomi.mirec.utils.PackageUtils;
import com.xiaomi.mirec.utils.TimeUtil;

public class SystemInfo {
    /**
     * Null means not yet resolved; only the meta-data result is stored here.
     */
    private static Boolean debugMode = null;

    public static boolean isDebugMode() {
        if (debugMode != null) {
            return debugMode;
        }

        if (CommonPref.isDebugModeOpen()) {//开启debug开关
            // The preference switch counts only on the day it was set, and this result is not
            // stored, so it is checked again on each call and lapses the next day.
            if (TimeUtil.isToday(CommonPref.getDebugModeTime())) {//并且在当天内，就开启debug模式
                return true;
            }
        }

        Context context = ApplicationStatus.getApplicationContext();
        String enableDebug = PackageUtils.getStringInMetaData(context, "DEBUG_MODE");
        if (TextUtils.isEmpty(enableDebug)) {
            // Missing meta-data is not stored, so later calls read the manifest again.
            return false;
        }
        // Only the exact value "enabled" turns debug mode on.
        debugMode = enableDebug.equals("enabled");
        return debugMode;
    }

    private static String buildNumber;

    public static String getBuildNumber() {
        if (!isDebugMode()) {
            // Outside debug mode the cache is neither read nor filled.
            return "";
        }

        if (buildNumber != null) {
            return buildNumber;
        }

        try {
            Context context = ApplicationStatus.getApplicationContext();
            if (context != null) {
                // A null meta-data value leaves the cache null, so a later call tries again.
                buildNumber = PackageUtils.getStringInMetaData(context, "BUILD_NUM");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return buildNumber == null ? "" : buildNumber;
    }

    private static String channel;

    public static String getAppChannel() {
        if (isDebugMode()) {
            return "dev";
        }

        String DEFAULT_CHANNEL = "UNKNOWN";
        try {
            if (channel != null) {
                return channel;
            }
            // The stored preference is checked first; a value found in meta-data is saved there
            // below, so later launches skip the manifest.
            channel = CommonPref.getAppChannel();
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }

            Context activityContext = ApplicationStatus.getApplicationContext();
            if (activityContext == null) {
                return DEFAULT_CHANNEL;
            }
            channel = PackageUtils.getStringInMetaData(activityContext, "APP_CHANNEL");
            if (!TextUtils.isEmpty(channel)) {
                CommonPref.setAppChannel(channel);
            } else {
                // "UNKNOWN" is stored in the field, so later calls in this process return it
                // without reading meta-data again.
                channel = DEFAULT_CHANNEL;
            }
            return channel;
        } catch (Throwable th) {
            th.printStackTrace();
            return DEFAULT_CHANNEL;
        }
    }

}
