package com.xiaomi.mirec.utils;

import android.os.SystemClock;

/**
 * 防止连续点击
 */
public class QuickClickUtils {

    private static final long QUICK_CLICK_INTERVAL = 500;

    private static long lastClickTime;

    /**
     * True when called again within 500 ms of the last call that returned false.
     */
    public static synchronized boolean isQuick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < QUICK_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
