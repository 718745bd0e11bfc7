/*
 * Converts dp to pixels and reports screen size and density, reading the application context's
 * display metrics afresh on each call.
 */
package com.xiaomi.mirec.utils;

import android.util.DisplayMetrics;

/**
 * 屏幕尺寸和 dp 换算
 */
public class DisplayUtil {

    private static DisplayMetrics metrics() {
        return ApplicationStatus.getApplicationContext().getResources().getDisplayMetrics();
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 is 27.5
        // + 0.5 = 28 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static float getScreenDensity() {
        return metrics().density;
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
