/*
 * Static holder for the application context, written by setAppContext and read by getAppContext;
 * it stays null until the first set.
 */
package com.xiaomi.market.sdk;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class AppContextHolder {
    public static Context appContext;

    public static void setAppContext(Context context) {
        AppMethodBeat.x(61830);
        // The application context is stored instead of the given one, so a static reference does
        // not keep an activity alive; a null context throws NullPointerException.
        AppContextHolder.appContext = context.getApplicationContext();
        AppMethodBeat.B(61830);
    }

    public static Context getAppContext() {
        return appContext;
    }
}
