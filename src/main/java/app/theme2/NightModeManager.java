/*
 * Derives the app's night mode from the stored follow-system setting and the system's own dark
 * mode. getNightModeType and isNightModeOn compute the current answer, while applyDefaultNightMode
 * hands AppCompatDelegate a mode that tracks the system by itself.
 */
package app.theme2;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatDelegate;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class NightModeManager {
    public static int getNightModeType(Context context) {
        boolean isFollowSystemDarkMode = false;
        AppMethodBeat.x(79589);
        // Example: a follow setting of true with a dark system gives MODE_NIGHT_YES, while a
        // setting of false with a dark system, or any light system, gives MODE_NIGHT_NO;
        // MODE_NIGHT_FOLLOW_SYSTEM is never returned.
        if (FollowSystemDarkModeStore.isFollowSystemDarkMode(context)
                && isSystemInDarkMode()) {
            isFollowSystemDarkMode = true;
        }
        int nightMode = AppCompatDelegate.MODE_NIGHT_NO;
        if (isFollowSystemDarkMode) {
            nightMode = AppCompatDelegate.MODE_NIGHT_YES;
        }
        AppMethodBeat.B(79589);
        return nightMode;
    }

    public static boolean isNightModeOn(Context context) {
        AppMethodBeat.x(79590);
        boolean nightModeOn = getNightModeType(context) == AppCompatDelegate.MODE_NIGHT_YES;
        AppMethodBeat.B(79590);
        return nightModeOn;
    }

    public static boolean isSystemInDarkMode() {
        AppMethodBeat.x(79597);
        // Reads the system-wide Resources configuration rather than an app context, so app-level
        // night overrides do not change the result.
        boolean darkMode = (Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        AppMethodBeat.B(79597);
        return darkMode;
    }

    public static void applyDefaultNightMode(Context context) {
        AppMethodBeat.x(79581);
        // Never forces MODE_NIGHT_YES: when the setting is off, the app stays light whatever the
        // system uses.
        AppCompatDelegate.setDefaultNightMode(FollowSystemDarkModeStore.isFollowSystemDarkMode(context) ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : AppCompatDelegate.MODE_NIGHT_NO);
        AppMethodBeat.B(79581);
    }
}
