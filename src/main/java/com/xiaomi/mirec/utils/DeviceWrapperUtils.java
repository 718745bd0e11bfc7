/*
 * Gathers device, app, screen and network facts into one JSON string and supplies a device hash.
 * getDeviceInfo pulls in getDeviceVersion, getImeiMd5, getMetrics and getNetworkInfo. getImeiMd5
 * can fall back to an MD5 of a UUID that getRandomUuid creates once and stores through
 * SharePrefUtils. Display metrics are read once and cached in a static field, and any failure
 * while building the JSON yields an empty string.
 */
package com.xiaomi.mirec.utils;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.gson.JsonObject;
import com.xiaomi.mirec.SystemInfo;

import java.util.UUID;

public class DeviceWrapperUtils {
    /**
     * Preference key under which the generated UUID is stored.
     */
    private static final String RANDOM_UUID = "random_uuid";

    /**
     * Filled on the first getMetrics call and reused afterwards; nothing in this class resets it.
     */
    private static DisplayMetrics sMetrics;

    // 调试模式下无电话权限时，使用随机UUID的MD5代替设备ID
    public static String getImeiMd5() {
        String ret;
        // The random fallback needs both conditions: the permission is missing and debug mode is
        // on. Otherwise DeviceUtils.getDeviceId is used, even without the permission.
        if (!PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)
                && SystemInfo.isDebugMode()) {
            ret = MD5.MD5_32(getRandomUuid());
        } else {
            ret = DeviceUtils.getDeviceId();
        }
        return ret;
    }

    // 获取MIUI系统版本
    public static String getDeviceVersion() {
        String name = SystemProperties.get("ro.miui.ui.version.name");
        // With no MIUI version name the plain Android release is returned; otherwise the result is
        // the name, a dot, then the incremental build string.
        if (TextUtils.isEmpty(name)) {
            return Build.VERSION.RELEASE;
        } else {
            return name + "." + Build.VERSION.INCREMENTAL;
        }
    }

    /**
     * 获取UUID并且保存起来
     */
    public static String getRandomUuid() {
        String uuid = SharePrefUtils.getString(ApplicationStatus.getApplicationContext(), RANDOM_UUID, "");
        // A missing or empty stored value creates and saves a new UUID, so later calls return that
        // same value.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SharePrefUtils.putString(ApplicationStatus.getApplicationContext(), RANDOM_UUID, uuid);
        }
        return uuid;
    }

    public static String getDeviceInfo() {
        JsonObject obj = new JsonObject();
        try {
            obj.addProperty("device", Build.DEVICE);
            obj.addProperty("model", Build.MODEL);
            obj.addProperty("product", Build.PRODUCT);
            obj.addProperty("version_release", Build.VERSION.RELEASE);
            obj.addProperty("version_incremental", Build.VERSION.INCREMENTAL);
            obj.addProperty("os_version", getDeviceVersion());
            obj.addProperty("version_name", DeviceUtils.getAppVersionName());
            obj.addProperty("version_code", DeviceUtils.getAppVersionCode());
            obj.addProperty("package_name", ApplicationStatus.getApplicationContext().getPackageName());
            obj.addProperty("channel", SystemInfo.getAppChannel());

            // Screen values are added as strings rather than numbers.
            obj.addProperty("screen_width", String.valueOf(getMetrics().widthPixels));
            obj.addProperty("screen_height", String.valueOf(getMetrics().heightPixels));
            obj.addProperty("screen_density", String.valueOf(getMetrics().densityDpi));
            obj.addProperty("operator", DeviceUtils.getCarrierOperator());

            obj.addProperty("device_hash", getImeiMd5());

            NetworkInfo info = getNetworkInfo();
            // Without an active network the nt and snt keys are left out entirely.
            if (info != null) {
                obj.addProperty("nt", info.getTypeName());
                obj.addProperty("snt", info.getSubtypeName());
            }

            return obj.toString();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    private static DisplayMetrics getMetrics() {
        if (sMetrics == null) {
            sMetrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) ApplicationStatus.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(sMetrics);
        }
        return sMetrics;
    }

    /**
     * 获取网络信息
     */
    private static NetworkInfo getNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) ApplicationStatus.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated the same as having no active network.
        if (manager == null) {
            return null;
        }
        return manager.getActiveNetworkInfo();
    }

}
