package com.xiaomi.jr.common.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen facts for views laid out at the bottom of the screen, on top of NavigationBarUtils.
 */
public class ScreenUtils {

    /** Full-screen gesture mode: the system forces the navigation bar away. */
    public static boolean isFullScreen(Context context) {
        return !NavigationBarUtils.isFsgNavBarAllowed(context);
    }

    public static boolean hasNavigationBar(Context context) {
        return NavigationBarUtils.hasNavigationBar(context);
    }

    /** Gesture navigation with its line shown keeps a strip at the bottom free. */
    public static boolean needsBottomInset(Context context) {
        return NavigationBarUtils.isUsingGestureNavigation(context) && !NavigationBarUtils.isGestureLineHidden(context);
    }

    /** Height of the bottom strip: the framework's navigation bar height, 0 without one. */
    public static int getBottomInset(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
