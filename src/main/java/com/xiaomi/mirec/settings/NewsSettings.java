/*
 * Reads and writes the user's display and playback settings in CommonPref's preference file, under
 * keys of its own.
 */
package com.xiaomi.mirec.settings;

/**
 * 用户在设置里选择的项
 */
public class NewsSettings {

    private static final String KEY_TEXT_SCALE = "text_scale";
    private static final String KEY_OPEN_PUSH = "open_push";
    private static final String KEY_VIBRATOR_SWITCH = "vibrator_switch";
    private static final String KEY_NO_WIFI_VIDEO_ALERT = "no_wifi_video_alert";

    /**
     * Font size index 0..3 (small, normal, large, bigger); normal by default.
     */
    public static int getTextScaleInt() {
        // The value is stored as a string and parsed here, so a non-numeric stored value throws
        // NumberFormatException. setTextScale writes String.valueOf, e.g. 2 is stored as "2" and
        // reads back as 2.
        return Integer.parseInt(CommonPref.getString(KEY_TEXT_SCALE, "1"));
    }

    public static void setTextScale(int scale) {
        CommonPref.putString(KEY_TEXT_SCALE, String.valueOf(scale));
    }

    public static boolean isOpenPush() {
        // Push and vibration read as on when they were never stored.
        return CommonPref.getBoolean(KEY_OPEN_PUSH, true);
    }

    public static boolean getVibratorSwitch() {
        return CommonPref.getBoolean(KEY_VIBRATOR_SWITCH, true);
    }

    /**
     * 0: ask before playing video without wifi; 1: play without asking.
     */
    public static int getNoWifiVideoAlertInt() {
        return Integer.parseInt(CommonPref.getString(KEY_NO_WIFI_VIDEO_ALERT, "0"));
    }
}
