package com.xiaomi.jr.scaffold.app;

import android.app.Application;
import android.content.Context;

/**
 * The app's start and stop, run by the Application in its main process: the base context,
 * onCreate, the work that waits for the user's consent (onPostCTA), and unInit at the end.
 */
public abstract class MiFiAppLifecycle {
    private static MiFiAppLifecycle sImpl;

    public static MiFiAppLifecycle get() {
        return sImpl;
    }

    public static void setImpl(MiFiAppLifecycle impl) {
        sImpl = impl;
    }

    public abstract void onAttachBaseContext(Context base);

    public abstract void onCreate();

    /**
     * Runs once the user has agreed to the terms (CTA).
     */
    public abstract void onPostCTA();

    public abstract void unInit();

    public abstract Application getApplication();

    /**
     * The class name of the activity on top, or null when there is none.
     */
    public abstract String getTopActivityName();
}
