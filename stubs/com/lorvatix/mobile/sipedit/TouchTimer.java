/*
 * Stand-in for the secure-keyboard SDK's timing and screen helper (not served by any registry):
 * an instance times a key press; the static members measure the screen, convert units and read
 * the accessibility state.
 */
package com.lorvatix.mobile.sipedit;

import android.content.Context;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.accessibility.AccessibilityManager;

public final class TouchTimer {
    private long start = SystemClock.uptimeMillis();

    public void restart() {
        start = SystemClock.uptimeMillis();
    }

    public long elapsedMillis() {
        return SystemClock.uptimeMillis() - start;
    }

    /** {width, height} of the screen in pixels. */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getScreenWidth(Context context) {
        return getScreenSize(context)[0];
    }

    public static int getScreenHeight(Context context) {
        return getScreenSize(context)[1];
    }

    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Large screens take the large variant of the keyboard layouts. */
    public static boolean isLargeScreen(Context context) {
        return isTablet(context);
    }

    /** The keyboard's logo is an image, not text. */
    public static boolean isTextLogo(Context context) {
        return false;
    }

    public static boolean isTalkBackEnabled(AccessibilityManager manager) {
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    public static boolean isAccessibilityActive(AccessibilityManager manager) {
        return isTalkBackEnabled(manager);
    }

    public static double dpToPx(Context context, double dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static float toPixelSize(Context context, int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
