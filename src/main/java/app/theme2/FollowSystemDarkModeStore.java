/*
 * Stores whether the app follows the system dark mode, in the user_settings preferences;
 * NightModeManager reads it to choose the night mode.
 */
package app.theme2;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;

public class FollowSystemDarkModeStore {
    public static void setFollowSystemDarkMode(Context context, boolean enabled) {
        AppMethodBeat.x(79600);
        SharedPrefsUtils.putBoolean(context,
                "user_settings",
                "follow_system_dark_mode", enabled);
        AppMethodBeat.B(79600);
    }

    public static boolean isFollowSystemDarkMode(Context context) {
        AppMethodBeat.x(79601);
        // Defaults to true, so with nothing stored the app follows the system.
        boolean booleanWithDefault = SharedPrefsUtils.getBooleanWithDefault(context,
                "user_settings",
                "follow_system_dark_mode", true);
        AppMethodBeat.B(79601);
        return booleanWithDefault;
    }
}
