package com.dorvoro.web.sdk.util;

import com.dorvoro.common.utils.SystemProperties;
import android.app.Activity;
import android.content.ContentResolver;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class NavBarUtils {

    /**
     * Null until the first isMiui call, then it holds the cached answer. It is not synchronized,
     * so concurrent first calls may each read the property, with the same result.
     */
    private static Boolean IS_MIUI;

    /**
     * Global setting key; a value of 0 means the three button navigation bar is used.
     */
    public static final String FORCE_FSG_NAV_BAR = "force_fsg_nav_bar";

    private NavBarUtils() {
    }

    /**
     * Whether the device is MIUI.
     */
    public static boolean isMiui() {
        AppMethodBeat.x(6658);
        if (IS_MIUI == null) {
            // Any non-empty value of the version property counts. A missing property yields the
            // empty default.
            IS_MIUI = !TextUtils.isEmpty(SystemProperties.INSTANCE.get(
                    "ro.miui.ui.version.code", ""));
        }
        AppMethodBeat.B(6658);
        return IS_MIUI;
    }

    /**
     * Whether the device supports transparent navigation bars.
     * Only MIUI is treated as supporting transparent navigation bars.
     */
    public static boolean isSupportTransNav() {
        AppMethodBeat.x(6651);
        boolean supportTransNav = isMiui();
        AppMethodBeat.B(6651);
        return supportTransNav;
    }

    /**
     * Whether it is three button navigation bar.
     */
    public static boolean isThreeBtnNavBar(ContentResolver resolver) {
        AppMethodBeat.x(6664);
        // When the setting is absent, the default 0 applies, so the bar counts as three-button.
        int force_fsg_nav_bar = Settings.Global.getInt(resolver, FORCE_FSG_NAV_BAR, 0);
        boolean isThree = force_fsg_nav_bar == 0;

        AppMethodBeat.B(6664);
        return isThree;
    }

    /**
     * Set navigation bar color.
     */
    public static void setNavBarColor(Window window, int color) {
        AppMethodBeat.x(6681);
        window.setNavigationBarColor(color);

        AppMethodBeat.B(6681);
    }

    /**
     * Set navigation bar translucent.
     */
    public static void setNavBarTranslucent(Window window, boolean isTranslucent) {
        AppMethodBeat.x(6672);
        if (isTranslucent) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        AppMethodBeat.B(6672);
    }

    /**
     * Update navigation bar.
     */
    public static void updateNavigationBar(Activity activity, int color) {
        AppMethodBeat.x(6642);
        if (activity == null || activity.isFinishing()) {
            AppMethodBeat.B(6642);
            return;
        }

        // The bar is made translucent only when the support check passes and gesture navigation is
        // active. The color argument is used only in the other branch.
        if (isSupportTransNav() && !isThreeBtnNavBar(activity.getContentResolver())) {
            setNavBarTranslucent(activity.getWindow(), true);
        } else {
            setNavBarColor(activity.getWindow(), color);
        }

        AppMethodBeat.B(6642);
    }

}
