package com.norlatix.wallet;

import android.app.Application;
import android.content.Context;

import app.bundle.BundleManager;

/**
 * The wallet's part of the app's start, run by the Application in its main process: it installs
 * the wallet bundles, whose modules register the wallet entries.
 */
public class WalletApp {
    private static WalletApp sInstance;

    private final Application mApplication;

    private WalletApp(Application application) {
        mApplication = application;
    }

    public static synchronized WalletApp get(Application application) {
        if (sInstance == null) {
            sInstance = new WalletApp(application);
        }
        return sInstance;
    }

    public void onAttachBaseContext(Context base) {
    }

    public void onCreate() {
        BundleManager.init(mApplication);
    }

    public void onTerminate() {
    }
}
