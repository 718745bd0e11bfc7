package com.xiaomi.jr.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.xiaomi.jr.common.UniformDeviceIdManager;

import java.util.Locale;
import java.util.UUID;

import app.session.SessionTracker;

/**
 * The identifiers that describe this device and install in requests and reports. Each getter
 * gives "" (or null for Wi-Fi values) when the value cannot be read.
 */
public class DeviceIdUtils {
    private static final String PREFS = "device_id";
    private static final String KEY_FALLBACK_ID = "fallback_device_id";
    private static String regId;

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The advertising id (OAID) from UniformDeviceIdManager.
     */
    public static String getOaid(Context context) {
        String oaid = UniformDeviceIdManager.getDeviceId(context);
        return oaid == null ? "" : oaid;
    }

    /**
     * The device id used by the SDKs that need one: the OAID; "" when there is none.
     */
    public static String getDeviceId(Context context) {
        return getOaid(context);
    }

    /**
     * The MD5 of getDeviceId, or of the fallback id when there is none.
     */
    public static String getDeviceIdMd5(Context context) {
        String id = getDeviceId(context);
        return DigestUtils.md5(TextUtils.isEmpty(id) ? getFallbackDeviceId(context) : id);
    }

    /**
     * A random id made on first use and kept in the app's preferences, for when getDeviceId gives
     * "".
     */
    public static String getFallbackDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_FALLBACK_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_FALLBACK_ID, id).apply();
        }
        return id;
    }

    @SuppressLint("HardwareIds")
    public static String getSerial() {
        return Build.SERIAL;
    }

    public static String getCpuAbi() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /**
     * The id of this process's session, shared with the HTTP headers.
     */
    public static String getSessionId() {
        return SessionTracker.getInstance().getSessionId();
    }

    /**
     * The applied hot-fix patch; this build loads none, so 0.
     */
    public static int getPatchId(Context context) {
        return 0;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * The push registration id, as saved when push registration succeeded in this process.
     */
    public static String getRegId() {
        return regId == null ? "" : regId;
    }

    public static void saveRegId(String id) {
        regId = id;
    }

    private static WifiInfo getWifiInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager == null ? null : wifiManager.getConnectionInfo();
    }

    public static String getSsid(Context context) {
        WifiInfo info = getWifiInfo(context);
        return info == null ? null : info.getSSID();
    }

    public static String getBssid(Context context) {
        WifiInfo info = getWifiInfo(context);
        return info == null ? null : info.getBSSID();
    }

    @SuppressLint("HardwareIds")
    public static String getMacAddress(Context context) {
        WifiInfo info = getWifiInfo(context);
        return info == null ? null : info.getMacAddress();
    }
}
