package com.xiaomi.jr.app;

import android.content.Context;

import com.xiaomi.jr.common.utils.SharedPrefsUtils;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycle;

/**
 * The Application of the tests (Robolectric takes Test + the manifest's Application): the app as a
 * returning user starts it, who agreed to the terms on an earlier run (which saved the server's
 * configuration), once its first screen has reported the consent (the work after consent has run).
 * Tests of the first run name ProductApp itself in their @Config; tests of one part outside the
 * app's start name Application.
 */
public class TestProductApp extends ProductApp {
    @Override
    protected void attachBaseContext(Context base) {
        backend.AppTestBase.retrofitAsOnADevice();
        // A fresh process: no device registration left by an earlier test's app, whose answer never came
        org.robolectric.util.ReflectionHelpers.setStaticField(com.norlatix.common.data.DeviceManager.class, "instance", null);
        SharedPrefsUtils.putBoolean(base, "user_settings", "pass_cta_v2", true);
        backend.AppTestBase.savedConfiguration(base);
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MiFiAppLifecycle.get().onPostCTA();
    }
}
