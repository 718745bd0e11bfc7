package com.xiaomi.jr.app.splash;

/**
 * A screen that hosts the SplashFragment: the launcher, or the splash that the consent check
 * starts.
 */
public interface ISplash {
    /**
     * Runs once the user has agreed to the terms, before the splash ad shows.
     */
    void preload();

    /**
     * The splash is over; adClicked tells whether it ended on an ad click.
     */
    void finishSplash(boolean adClicked);

    boolean isSplashInPreviewHome();

    /**
     * True while the splash still shows.
     */
    boolean isSplashInProcess();
}
