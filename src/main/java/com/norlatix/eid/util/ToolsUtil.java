/*
 * Debounces clicks: each call records the time and reports whether under 600 ms passed since the
 * previous call.
 */
package com.norlatix.eid.util;

public class ToolsUtil {
    private static final int MIN_DELAY_TIME = 600;
    public static long lastClickTime;
    public static boolean isFastClick() {
        boolean flag = false;
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (timeD < MIN_DELAY_TIME) {
            flag = true;
        }
        // Updated even when the click is rejected, so continuous rapid clicking keeps returning
        // true.
        lastClickTime = currentTime;
        return flag;
    }
    private ToolsUtil(){}
}
