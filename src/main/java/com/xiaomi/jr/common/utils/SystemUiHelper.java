/*
 * Sets the activity's system UI visibility so content lays out behind the status bar, and switches
 * between light and dark status bar icons. It does nothing when the activity has no window.
 */
package com.xiaomi.jr.common.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class SystemUiHelper {
    public static void applyStatusBarStyle(Activity activity, boolean lightStyle) {
        AppMethodBeat.x(16299);
        Window window = activity.getWindow();
        if (window == null) {
            AppMethodBeat.B(16299);
            return;
        }
        setSystemUiFlag(window, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, true);
        setSystemUiFlag(window, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, lightStyle);
        AppMethodBeat.B(16299);
    }

    private static void setSystemUiFlag(Window window, int flag, boolean value) {
        AppMethodBeat.x(16306);
        // The flags are read, modified and written back, so unrelated flags are kept. For example,
        // clearing LIGHT_STATUS_BAR with & ~flag leaves LAYOUT_STABLE set.
        int vis = window.getDecorView().getSystemUiVisibility();
        if (value) {
            vis = vis | flag;
        } else {
            vis = vis & ~flag;
        }
        window.getDecorView().setSystemUiVisibility(vis);
        AppMethodBeat.B(16306);
    }
}
