/*
 * Switches an Activity's decor view between showing and hiding the status and navigation bars in
 * sticky immersive mode.
 */
package com.megvii.meglive_sdk.util2;

import android.app.Activity;
import android.view.View;

import com.selrerio.apm.trace.core.AppMethodBeat;

public final class SystemUiUtil {
    public static void toggleSystemUi(Activity activity) {
        AppMethodBeat.x(68087);
        int uiCode = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // XOR flips each of the three flags: any set flag is cleared and any clear flag is set.
        // Starting with none set, all three become set, and a second call restores the original
        // state.
        int uiCodeValue = activity.getWindow().getDecorView().getSystemUiVisibility() ^ uiCode;
        activity.getWindow().getDecorView().setSystemUiVisibility(uiCodeValue);
        AppMethodBeat.B(68087);
    }

    /**
     * Hides the status and navigation bars in sticky immersive mode.
     *
     * @param activity the param is used to get decorView
     */
    public static void hideSystemUi(Activity activity) {
        AppMethodBeat.x(68095);
        int uiCode = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        // Replaces the whole visibility value, so any other flags previously set are cleared.
        activity.getWindow().getDecorView().setSystemUiVisibility(uiCode);
        AppMethodBeat.B(68095);
    }
}
