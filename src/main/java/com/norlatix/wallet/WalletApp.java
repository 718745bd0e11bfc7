package com.norlatix.wallet;

import android.app.Application;
import android.content.Context;

import app.bundle.BundleManager;

/**
 * The wallet SDK's part of the host Application: on create it installs and starts the bundles of
 * the host's bundle list, which registers their entries; on terminate it stops them.
 */
public class WalletApp {
    private static WalletApp sInstance;

    private final Application mApplication;

    private WalletApp(Application application) {
        mApplication = application;
    }

    public static synchronized WalletApp get(Application application) {
        if (sInstance == null || sInstance.mApplication != application) {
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
        if (BundleManager.getInstance() != null) {
            BundleManager.getInstance().stopBundles();
        }
    }
}
