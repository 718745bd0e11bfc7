/*
 * Detects whether a navigation bar is shown and how tall it is, and reads gesture and navigation
 * settings from Settings.Global. It also changes a Window's navigation bar color, translucency and
 * inset handling. hasNavigationBar gates getNavigationBarHeight, and updateTranslucentNavigation
 * combines the fold-device and force_fsg_nav_bar checks before setting the translucent flag.
 */
package com.xiaomi.jr.common.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.lang.reflect.Method;

public class NavigationBarUtils {

    public static int getNavigationBarHeight(Context context) {
        AppMethodBeat.x(15498);
        int navigationBarHeight = 0;
        // Returns 0 when no bar is detected or the framework dimen is not found, since
        // getIdentifier returns 0 then; otherwise the dimen in whole pixels.
        if (hasNavigationBar(context)) {
            final Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                navigationBarHeight = res.getDimensionPixelSize(resourceId);
            }
        }
        AppMethodBeat.B(15498);
        return navigationBarHeight;
    }

    private static String getSystemMainKeysProperty() {
        AppMethodBeat.x(15525);
        String mainKeysStr = null;
        try {
            // android.os.SystemProperties is not public API, so it is reached by reflection. Any
            // failure is logged and returns null, which hasNavigationBar treats as no override.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getDeclaredMethod("get", String.class);
            get.setAccessible(true);
            mainKeysStr = (String) get.invoke(null, "qemu.hw.mainkeys");
        } catch (Exception e) {
            Log.e("NavigationBarUtils", e.toString());
        }
        AppMethodBeat.B(15525);
        return mainKeysStr;
    }

    public static boolean hasNavigationBar(Context context) {
        AppMethodBeat.x(15514);
        final Resources res = context.getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id != 0) {
            boolean hasNav = res.getBoolean(id);
            final String navOverride = getSystemMainKeysProperty();
            // The qemu.hw.mainkeys property overrides the framework config: "1" forces no bar, "0"
            // forces a bar, and anything else, null included, keeps config_showNavigationBar.
            if ("1".equals(navOverride)) {
                hasNav = false;
            } else if ("0".equals(navOverride)) {
                hasNav = true;
            }
            AppMethodBeat.B(15514);
            return hasNav;
        } else {
            // Used when the framework bool is missing: a bar is assumed exactly when the device
            // has no permanent menu key.
            boolean hasNav = !ViewConfiguration.get(context).hasPermanentMenuKey();
            AppMethodBeat.B(15514);
            return hasNav;
        }
    }

    public static boolean isGestureLineHidden(Context context) {
        AppMethodBeat.x(15471);
        // A missing hide_gesture_line setting reads as 0, so only the exact value 1 counts as
        // hidden.
        boolean isGestureLineHiddenByUser = 1 == Settings.Global.getInt(
                context.getContentResolver(),
                "hide_gesture_line",
                0
        );
        AppMethodBeat.B(15471);
        return isGestureLineHiddenByUser;
    }

    public static boolean isUsingGestureNavigation(Context context) {
        AppMethodBeat.x(15477);
        // Any nonzero value of use_gesture_version_three counts as gesture navigation; a missing
        // setting reads as 0 and gives false.
        boolean isUsingGestureNavi =
                Settings.Global.getInt(
                        context.getContentResolver(),
                        "use_gesture_version_three",
                        0
                ) != 0;
        AppMethodBeat.B(15477);
        return isUsingGestureNavi;
    }

    public static boolean isFoldDevice() {
        AppMethodBeat.x(15457);
        // updateTranslucentNavigation uses this result to decide whether to touch the window at
        // all.
        boolean isFoldPhone = DeviceUtils2.isFoldDevice();
        AppMethodBeat.B(15457);
        return isFoldPhone;
    }

    public static boolean isFsgNavBarAllowed(Context context) {
        AppMethodBeat.x(15465);
        // True only when force_fsg_nav_bar is 0 or absent; any other value gives false.
        boolean isAllowed = Settings.Global.getInt(context.getContentResolver(),
                "force_fsg_nav_bar", 0) == 0;
        AppMethodBeat.B(15465);
        return isAllowed;
    }

    /**
     * Runs from the listener installed by fitNavigationBarInsets. It adds the bottom system inset
     * to the content view's bottom padding so content clears the bar, makes the bar transparent
     * and consumes the system insets. Removing the listener at the end makes it run once, so a
     * later inset pass cannot add the inset twice: padding 16 with a 126 inset becomes 142 only
     * once.
     */
    private static WindowInsets applyTransparentInsets(Window window, View contentView,
                                                       View view, WindowInsets insets) {
        AppMethodBeat.x(15543);
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        contentView.setPadding(
                contentView.getPaddingLeft(),
                contentView.getPaddingTop(),
                contentView.getPaddingRight(),
                contentView.getPaddingBottom() + insets.getSystemWindowInsetBottom()
        );
        window.setNavigationBarColor(Color.TRANSPARENT);
        insets = insets.consumeSystemWindowInsets();
        contentView.setOnApplyWindowInsetsListener(null);
        AppMethodBeat.B(15543);
        return insets;
    }

    @TargetApi(21)
    public static void setNavBarColor(Window window, int color) {
        AppMethodBeat.x(15482);
        window.setNavigationBarColor(color);
        AppMethodBeat.B(15482);
    }

    @TargetApi(21)
    public static void fitNavigationBarInsets(View view, Window window) {
        AppMethodBeat.x(15479);
        // Turning off fitsSystemWindows stops the default inset padding, so only the listener's
        // padding applies.
        view.setFitsSystemWindows(false);
        view.setOnApplyWindowInsetsListener(
                (v, insets) -> applyTransparentInsets(window, view, v , insets)
        );

        // Asks for a new inset pass so the listener runs even if insets were already dispatched to
        // this view.
        view.requestApplyInsets();
        AppMethodBeat.B(15479);
    }

    public static void setTranslucentNavigation(Window window, boolean translucent) {
        AppMethodBeat.x(15536);
        if (translucent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        AppMethodBeat.B(15536);
    }

    public static final void setNavBarColorCompat(Window window, int color) {
        AppMethodBeat.x(15493);
        Class cls = window.getClass();
        // The window paints the bar color only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set.
        // setSystemUiVisibility with SYSTEM_UI_FLAG_VISIBLE replaces all current visibility flags,
        // and the color setter is then called by reflection on the window's runtime class.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View view = window.getDecorView();
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        ReflectUtils2.invokeMethod(
                cls,
                "setNavigationBarColor",
                new Class[]{int.class},
                window,
                color
        );
        AppMethodBeat.B(15493);
    }

    public static void setFullScreenLayout(Window window) {
        AppMethodBeat.x(15484);
        // ORs in the layout flags so existing visibility flags are kept; content is laid out
        // behind the status bar with stable insets.
        window.getDecorView().setSystemUiVisibility(
                window.getDecorView().getSystemUiVisibility()
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        AppMethodBeat.B(15484);
    }

    public static void updateTranslucentNavigation(
            Activity activity,
            boolean translucent
    ) {
        AppMethodBeat.x(15528);
        // Nothing happens for a null or finishing activity, and on a non-fold device the window is
        // left unchanged.
        if (activity == null || activity.isFinishing()) {
            AppMethodBeat.B(15528);
            return;
        }
        if (isFoldDevice()) {
            // On a fold device the flag is added only when translucency is requested and
            // force_fsg_nav_bar is nonzero: (true, 0) clears the flag, (true, 1) adds it, and
            // (false, any) clears it.
            translucent = !NavigationBarUtils.isFsgNavBarAllowed(activity) && translucent;
            setTranslucentNavigation(activity.getWindow(), translucent);
        }
        AppMethodBeat.B(15528);
    }
}
