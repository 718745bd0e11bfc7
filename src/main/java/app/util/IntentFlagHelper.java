package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

/**
 * Whether the system can show an activity in a floating (multi-window) window, and whether one is
 * shown so now.
 */
public class IntentFlagHelper {
    public static boolean isFloatingWindowSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static boolean isInFloatingWindow(Context context) {
        return context instanceof Activity && ((Activity) context).isInMultiWindowMode();
    }
}
