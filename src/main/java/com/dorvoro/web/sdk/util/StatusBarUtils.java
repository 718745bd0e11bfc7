/*
 * Controls the activity window's status bar: its color, translucency, system UI layout flags and
 * icon dark mode. Three ROM checks run once during class initialization and are cached in static
 * finals: MIUI 6 or later from a system property, ColorOS 3 from the OPPO version property read by
 * reflection, and Flyme 4 or later from build strings. The MIUI and Flyme dark-mode setters write
 * vendor window flags by reflection and swallow failures. setTranslucentStatusMode goes through
 * setStatusColor, which replaces the decor view's system UI flags instead of merging them.
 */
package com.dorvoro.web.sdk.util;

import com.dorvoro.common.utils.SystemProperties;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.dorvoro.common.utils.XmpLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.regex.Pattern;

public class StatusBarUtils {

    private static final String TAG = "StatusBarUtils";

    public static final int FLAG_WINDOW_TRANSLUCENT_STATUS_LIGHT = 1;

    public static final int FLAG_WINDOW_TRANSLUCENT_STATUS_DARK = 2;

    private static final boolean sIsMiui6Later = isMIUI6Later();

    private static final boolean sIsColorOS_3 = isColorOS_3();

    /**
     * A compile-time constant, so isColorOS_3 can use it even though sIsColorOS_3 is initialized
     * above it.
     */
    private static final String KEY_VERSION_OPPO = "ro.build.version.opporom";

    private static final boolean sIsFlyme4Later = isFlyme4Later();

    public static int getSystemUiVisibility(Activity activity) {
        AppMethodBeat.x(7059);
        // Returns the decor view's current flags, which a caller can save and later restore
        // through setSystemUiVisibility.
        int visibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        AppMethodBeat.B(7059);
        return visibility;
    }

    private static boolean isColorOS_3() {
        AppMethodBeat.x(7014);
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            String version = (String) (get.invoke(null, KEY_VERSION_OPPO));
            // Drops every v or V and parses only the first remaining character: "V3.0" gives 3,
            // which returns true. A null or empty property throws, is caught, and returns false.
            int version_num = Integer.parseInt(version.replaceAll("[vV]", "").substring(0, 1));
            boolean isColorOs3 = version_num >= 3;
            AppMethodBeat.B(7014);
            return isColorOs3;
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.B(7014);
        return false;
    }

    private static boolean isFlyme4Later() {
        AppMethodBeat.x(7024);
        // Only the MEIZU brand is checked. FINGERPRINT and INCREMENTAL need an exact-case
        // "Flyme_OS_4", while DISPLAY matches Flyme_OS_4 or Flyme_OS_5 in any case.
        if ("MEIZU".equalsIgnoreCase(Build.BRAND.trim())) {
            boolean isFlyme4Later = Build.FINGERPRINT.contains("Flyme_OS_4")
                    || Build.VERSION.INCREMENTAL.contains("Flyme_OS_4")
                    || Pattern.compile("Flyme_OS_[4|5]", Pattern.CASE_INSENSITIVE)
                    .matcher(Build.DISPLAY).find();
            AppMethodBeat.B(7024);
            return isFlyme4Later;
        }
        AppMethodBeat.B(7024);
        return false;
    }

    private static boolean isMIUI6Later() {
        AppMethodBeat.x(6953);
        // A missing property reads as 0, so non-MIUI devices give false.
        int version = SystemProperties.INSTANCE.getInt("ro.miui.ui.version.code", 0);
        boolean isInter = version >= 6;
        AppMethodBeat.B(6953);
        return isInter;
    }

    private static void setMIUI6StatusBarDarkMode(Activity activity, boolean darkMode) {
        AppMethodBeat.x(6989);
        Class<? extends Window> clazz = activity.getWindow().getClass();

        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            // The field is static, so the argument to getInt is ignored.
            int darkModeFlag = field.getInt(layoutParams);

            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            // With darkModeFlag as the mask, passing the flag sets only that bit and passing 0
            // clears only that bit.
            extraFlagField.invoke(activity.getWindow(), darkMode ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AppMethodBeat.B(6989);
    }

    private static void setMIUI6StatusBarTranslucent(Activity activity, boolean translucent) {
        AppMethodBeat.x(6969);
        Window window = activity.getWindow();
        int FLAG_TRANSPARENT_STATUS_BAR = 0x04000000;
        WindowManager.LayoutParams winParams = window.getAttributes();
        int bits = FLAG_TRANSPARENT_STATUS_BAR;
        if (translucent) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= (~bits);
        }
        // The changed params take effect only once they are passed back to the window.
        window.setAttributes(winParams);
        AppMethodBeat.B(6969);
    }


    public static void setStatusBarColor(Activity activity, int color) {
        AppMethodBeat.x(7055);
        activity.getWindow().setStatusBarColor(color);
        AppMethodBeat.B(7055);
    }

    private static void setStatusBarDarkModeForFlyme4(Activity activity, boolean darkMode) {
        AppMethodBeat.x(7043);
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field MEIZU_FLAG_DARK_STATUS_BAR_ICON = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            MEIZU_FLAG_DARK_STATUS_BAR_ICON.setAccessible(true);
            meizuFlags.setAccessible(true);
            // Reads the static flag with a null receiver and the instance flags from lp, then sets
            // or clears only that bit. On ROMs without these fields the lookup throws and the
            // window is left unchanged.
            int originMeizuFlags = MEIZU_FLAG_DARK_STATUS_BAR_ICON.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, darkMode ? value |= originMeizuFlags : (value &= (~originMeizuFlags)));
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
        }
        AppMethodBeat.B(7043);
    }

    public static void setStatusColor(Activity activity, boolean cancelStatusColor, boolean setLightStatusBar, int defaultStatusColor) {
        AppMethodBeat.x(6945);
        Window window = activity.getWindow();
        // Window.setStatusBarColor has no effect unless the window draws system bar backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Replaces all visibility flags. For example, cancel=true with light=true gives exactly
        // LAYOUT_FULLSCREEN|LIGHT_STATUS_BAR and a transparent bar, and any other flags are
        // cleared.
        int systemUiVisibility = (cancelStatusColor ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN : 0)
                | (setLightStatusBar ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : 0);
        window.getDecorView().setSystemUiVisibility(systemUiVisibility);
        int statusColor = cancelStatusColor ? Color.TRANSPARENT : defaultStatusColor;
        window.setStatusBarColor(statusColor);
        AppMethodBeat.B(6945);
    }

    public static void setSystemUiVisibility(Activity activity, int visibility) {
        AppMethodBeat.x(7057);
        XmpLog.INSTANCE.d(TAG, "setSystemUiVisibility : " + visibility);
        activity.getWindow().getDecorView().setSystemUiVisibility(visibility);
        AppMethodBeat.B(7057);
    }

    public static void setTranslucentStatusBarBelowM(Activity activity) {
        AppMethodBeat.x(7050);
        Window window = activity.getWindow();
        // Lets content lay out behind a transparent status bar with stable insets. No light flag
        // is set, so the status bar icons stay light.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
        AppMethodBeat.B(7050);
    }

    public static void setTranslucentStatusMode(Activity activity, int flag) {
        AppMethodBeat.x(6909);
        // Only flag 1 gives dark icons on a light bar; any other value, including 2, gives light
        // icons. The default color is ignored because cancelStatusColor is true.
        setStatusColor(activity, true, flag == FLAG_WINDOW_TRANSLUCENT_STATUS_LIGHT, Color.TRANSPARENT);
        AppMethodBeat.B(6909);
    }
}
