/*
 * Application entry point that decides once, in its constructor, whether it runs in the app's main
 * process. It does so by comparing the current process name with a package name read by reflection
 * from ApplicationProperties. Every lifecycle callback checks that flag and does only the
 * framework call in other processes. In the main process, attachBaseContext installs the
 * controller and lifecycle implementations that onCreate and onTerminate later call into, so those
 * callbacks rely on attachBaseContext having run first. The wallet module receives the same three
 * lifecycle events, and configuration changes forward the system night mode to Flutter.
 */
package com.xiaomi.jr.app.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.wallet.WalletApp;
import com.xiaomi.jr.ApplicationProperties;
import com.xiaomi.jr.common.utils.ProcessUtils;
import com.xiaomi.jr.common.utils.ReflectUtils2;
import com.xiaomi.jr.scaffold.app.MiFiAppController;
import com.xiaomi.jr.scaffold.app.MiFiAppDelegate;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycle;

import app.cloudconfig.CloudValues;
import app.perf.TraceManager;
import app.flutter.FlutterThemeModeChannel;
import app.theme2.FollowSystemDarkModeStore;
import app.theme2.NightModeManager;

public class MiFinanceApp extends Application {
    public static final String TAG = "MiFinanceApp";
    /**
     * Set once in the constructor and never changed afterwards. It is false whenever the two names
     * differ, including when the reflective read returned null while the process name is non-null.
     */
    protected boolean mIsMainProcess = false;
    protected String mProcessName;

    public MiFinanceApp() {
        AppMethodBeat.x(6506);
        // The constructor runs before attachBaseContext, so no base Context exists yet; the
        // package name therefore comes from a static field instead of getPackageName().
        mProcessName = ProcessUtils.getCurrentProcessName();
        Object packageName = getPackageNameWithoutContext();
        mIsMainProcess = TextUtils.equals((String) packageName, mProcessName);
        Log.i(TAG, "[mifi-process] processName=" + mProcessName + ", isMain=" + mIsMainProcess
                + ", package=" + packageName);
        AppMethodBeat.B(6506);
    }

    /**
     * Returns the static PACKAGE_NAME field of ApplicationProperties, or null if the reflective
     * lookup throws. The exception is only printed, so the caller ends up treating the process as
     * non-main rather than crashing.
     */
    private static Object getPackageNameWithoutContext() {
        AppMethodBeat.x(6511);
        Object packageName = null;
        try {
            packageName = ReflectUtils2.getFieldValue(ApplicationProperties.class, "PACKAGE_NAME", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.B(6511);
        return packageName;
    }

    @Override
    protected void attachBaseContext(Context base) {
        AppMethodBeat.x(6534);
        super.attachBaseContext(base);
        // MultiDex is installed in every process, before the main-process check, so secondary dex
        // classes can be loaded whatever the process.
        MultiDex.install(getApplication());
        if (!mIsMainProcess) {
            AppMethodBeat.B(6534);
            return;
        }
        // init is an empty hook here; a subclass can override it to run main-process setup before
        // the delegates are installed.
        init(base);
        MiFiAppDelegate.setContext(getApplication());
        MiFiAppController.setImpl(new MiFiAppControllerImpl(getApplication()));

        // An implementation that is already registered is kept, and the default one is created
        // only when none exists, so get() on the next line is non-null.
        if (MiFiAppLifecycle.get() == null) {
            MiFiAppLifecycle.setImpl(new MiFiAppLifecycleImpl(getApplication()));
        }

        // The shared lifecycle is notified before the wallet module, both here and in onCreate.
        MiFiAppLifecycle.get().onAttachBaseContext(base);
        WalletApp.get(getApplication()).onAttachBaseContext(base);

        AppMethodBeat.B(6534);
    }

    protected void init(Context base) {

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        AppMethodBeat.x(6568);
        super.onConfigurationChanged(newConfig);
        if (!mIsMainProcess) {
            AppMethodBeat.B(6568);
            return;
        }
        // 将系统深色模式同步给 Flutter
        int uiMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // Only the night bits are compared. UI_MODE_NIGHT_YES sends MODE_NIGHT_NO to Flutter when
        // the user does not follow the system dark mode, and UI_MODE_NIGHT_UNDEFINED falls to
        // default and sends nothing.
        switch (uiMode) {
            case Configuration.UI_MODE_NIGHT_NO:
                FlutterThemeModeChannel.getInstance().updateThemeMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case Configuration.UI_MODE_NIGHT_YES:
                if (FollowSystemDarkModeStore.isFollowSystemDarkMode(getApplication())) {
                    FlutterThemeModeChannel.getInstance().updateThemeMode(AppCompatDelegate.MODE_NIGHT_YES);
                } else {
                    FlutterThemeModeChannel.getInstance().updateThemeMode(AppCompatDelegate.MODE_NIGHT_NO);
                }
                break;
            default:
                break;
        }
        // Runs for every night value, including the undefined case that skipped the Flutter
        // update.
        NightModeManager.applyDefaultNightMode(getApplication());
        AppMethodBeat.B(6568);
    }

    @Override
    public void onCreate() {
        AppMethodBeat.x(6545);
        super.onCreate();
        if (!mIsMainProcess) {
            AppMethodBeat.B(6545);
            return;
        }
        // Relies on the lifecycle implementation that attachBaseContext registered earlier in this
        // same process.
        MiFiAppLifecycle.get().onCreate();
        WalletApp.get(getApplication()).onCreate();

        // Perf tracing starts only when the cloud flag enablePerfTrace reads true; false is used
        // as the default.
        if (CloudValues.getBoolean("enablePerfTrace", false)) {
            Log.i("TestTrace", "start perf tracer");
            TraceManager.getInstance().init(this);
        }

        AppMethodBeat.B(6545);
    }

    @Override
    public void onTerminate() {
        AppMethodBeat.x(6554);
        // In other processes only the framework callback runs. In the main process the modules are
        // torn down before super.onTerminate().
        if (!mIsMainProcess) {
            super.onTerminate();
            AppMethodBeat.B(6554);
            return;
        }

        MiFiAppLifecycle.get().unInit();
        WalletApp.get(getApplication()).onTerminate();
        super.onTerminate();
        AppMethodBeat.B(6554);
    }

    /**
     * Returns this instance; it is what gets handed to every module that takes an Application.
     */
    public Application getApplication() {
        return this;
    }
}
