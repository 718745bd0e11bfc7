/*
 * Static helpers that change an activity's status and navigation bars through window flags and the
 * decor view's system UI flags. The flag helpers read the current flags and add or clear only
 * their own bits, so bits set earlier by other code stay in place.
 */
package com.xiaomi.mirec.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏和导航栏
 */
public class BarUtils {

    public static int getStatusBarHeight() {
        Resources resources = ApplicationStatus.getApplicationContext().getResources();
        // Looks up the platform's status_bar_height dimension and returns zero when that resource
        // is not found.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // The colour set below shows only when system bar backgrounds are drawn and the
        // translucent status flag is cleared.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Alpha works in reverse here: 0 gives the opaque colour and 255 a fully clear bar, e.g.
        // alpha 55 gives an opacity of 200.
        window.setStatusBarColor(Color.argb(255 - alpha, Color.red(color), Color.green(color), Color.blue(color)));
    }

    public static void setStatusBarAlpha(Activity activity, int alpha) {
        setStatusBarAlpha(activity, alpha, false);
    }

    /**
     * Draws the content under a status bar of the given alpha; with isDecor the decor view's
     * content also extends under it.
     */
    public static void setStatusBarAlpha(Activity activity, int alpha, boolean isDecor) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Here alpha is the bar's opacity over black, the opposite of its meaning in
        // setStatusBarColor.
        window.setStatusBarColor(Color.argb(alpha, 0, 0, 0));
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (isDecor) {
            // LAYOUT_STABLE keeps the insets given to the layout the same while the bars show and
            // hide.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static void setStatusBarDarkMode(Activity activity, boolean darkMode) {
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (darkMode) {
            // Dark mode means dark icons, since the light status bar flag is meant for light
            // backgrounds.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static void setStatusBarVisibility(Activity activity, boolean visible) {
        if (visible) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setNavBarVisibility(Activity activity, boolean visible) {
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // With IMMERSIVE_STICKY, a swipe shows the hidden bar for a while without clearing these
        // flags; setting visible removes both bits.
        int hide = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(visible ? flags & ~hide : flags | hide);
    }

    public static void setNavBarImmersive(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // Only adds bits, so the content stays laid out under the navigation bar until other code
        // clears them.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Moves the view down by the status bar's height.
     */
    public static void addMarginTopEqualStatusBarHeight(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Adds to the current margin on every call, e.g. a 16 px margin plus a 72 px status bar
        // gives 88, so a second call moves the view down again. A view without margin params is
        // left unchanged.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin += getStatusBarHeight();
            view.setLayoutParams(params);
        }
    }
}
