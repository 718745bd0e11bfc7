/*
 * Reads and writes the caring-mode flag in the user_settings preferences and keeps an in-memory
 * copy, so reads after the first do not touch storage.
 */
package app.theme2;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;

public class CaringModeStore {
    /**
     * Null until the first read or write; after that, reads never go back to preferences, so only
     * writes made through setCaringModeEnabled are seen.
     */
    private static Boolean cachedCaringMode = null;

    public static boolean isCaringModeEnabled(Context context) {
        AppMethodBeat.x(79572);
        if (cachedCaringMode == null) {
            cachedCaringMode = SharedPrefsUtils.getBooleanWithDefault(context,
                    "user_settings",
                    "caring_mode", false);
        }
        boolean booleanValue = cachedCaringMode.booleanValue();
        AppMethodBeat.B(79572);
        return booleanValue;
    }

    public static void setCaringModeEnabled(Context context, boolean enabled) {
        AppMethodBeat.x(79567);
        SharedPrefsUtils.putBoolean(context,
                "user_settings",
                "caring_mode", enabled);
        // Updated after the write, so the cache matches the value just stored.
        cachedCaringMode = enabled;
        AppMethodBeat.B(79567);
    }
}
