package com.xiaomi.jr.scaffold.app;

import android.content.Context;
import android.content.Intent;

/**
 * Whole-app actions: exit, restart and clearing the user's data. The Application sets the one
 * implementation at start.
 */
public abstract class MiFiAppController {
    private static MiFiAppController sImpl;

    public static MiFiAppController get() {
        return sImpl;
    }

    public static void setImpl(MiFiAppController impl) {
        sImpl = impl;
    }

    public abstract void exit();

    public abstract void restart();

    public abstract void clearAndRestart();

    /**
     * Clears the data, then starts intent instead of the launcher page.
     */
    public abstract void clearAndRestart(Intent intent);

    public abstract void clearCache(Context context);
}
