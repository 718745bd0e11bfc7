/*
 * Hosts the home screen: a splash fragment shows first while a Flutter fragment is prepared in a
 * hidden container, and then the splash is swapped out for the Flutter view. onCreate rewrites the
 * launch intent's url and records the launch environment, adds the splash, and registers two local
 * receivers that resume or reload the Flutter content. The splash drives the rest through the
 * ISplash callbacks: preload builds the engine, and finishSplash schedules enterHomeAfterSplash.
 * That method shows the home view, may prompt for notifications or login, and schedules
 * initAfterLaunch 8 seconds later. onDestroy cancels both scheduled tasks and unregisters the
 * receivers.
 */
package com.xiaomi.jr.app;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.HardwareRenderer;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.app.Activity;
import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.jr.account.LoginResultCallback;
import com.xiaomi.jr.account.common.AccountNotifier;
import com.xiaomi.jr.ad.AdManager;
import com.xiaomi.jr.app.mipush.ThirdPushConfigManager;
import com.xiaomi.jr.app.screenshot.ScreenShotMonitor;
import com.xiaomi.jr.app.splash.ISplash;
import com.xiaomi.jr.app.splash.SplashFragment;
import com.xiaomi.jr.appupdate.UpdateManager;
import com.xiaomi.jr.common.CustomizedSnippets;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.common.opt.UncheckedException;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.common.utils.ServiceMappingUtils;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.DeviceUtils2;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;
import com.xiaomi.jr.common.utils.ReflectUtils2;
import com.xiaomi.jr.common.utils.FragmentHelper;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.common.utils.UrlUtils2;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.dialog.ConfirmDialogHelper;
import com.xiaomi.jr.guard.GuardManager;
import com.xiaomi.jr.permission.PermissionUtil;
import com.xiaomi.jr.scaffold.ActivityStack;
import com.xiaomi.jr.scaffold.app.MiFiAppDelegate;
import com.xiaomi.jr.web.staticresource.ResourceUpdateManager;

import app.cloudconfig.EnvironmentHolder;

import java.lang.reflect.Field;
import java.util.HashMap;

import app.util.PermissionUtils2;

import account.ChildAccountDialog;

import app.distinfo.ApkDistHelper;
import app.distinfo.ApiUrls;

import app.misc.AppConstants;
import app.misc.UrlAccountParser;

import com.norlatix.wallet.data.WalletUtils;

public class MiFinanceActivity extends MiFiFlutterBaseActivity implements ISplash {

    /**
     * Intent extra; when true, enterHomeAfterSplash starts login whatever the other account checks
     * say.
     */
    public static final String KEY_FORCE_LOGIN = "force_login";

    /**
     * Delay in milliseconds between leaving the splash and running initAfterLaunch.
     */
    public static final int POST_CREATE_TIME = 8000;

    private BroadcastReceiver popupReloadReceiver;
    private IntentFilter popupReloadFilter;

    private BroadcastReceiver cardFolderReloadReceiver;
    private IntentFilter cardFolderReloadFilter;

    /**
     * Reloads the page after a login that enterHomeAfterSplash started succeeds.
     */
    private AccountNotifier.AccountLoginCallback loginCallback = new LoginResultCallback() {
        @Override
        public void onLoggedIn() {
            reload();
        }
    };

    private SplashFragment splashFragment;
    private boolean firstLaunch;
    /**
     * Set only when a launcher start finds this activity is not the task root, so the finish()
     * that follows skips Flutter cleanup and untracking; finish() clears it again.
     */
    private boolean skipFinishCleanup;

    /**
     * Kept in a field so onDestroy can remove this exact Runnable from the main handler, because
     * removeCallbacks matches by identity and a fresh method reference would not match.
     */
    private Runnable delayedInitTask = this::initAfterLaunch;

    /**
     * Final for the same reason: finishSplash posts and onDestroy removes this one instance.
     */
    private final Runnable splashExitTask = this::enterHomeAfterSplash;

    {
        // Both receivers are built in the instance initializer, so they exist before onCreate
        // registers them; this one resumes the Flutter fragment through the base class's method.
        popupReloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                MiFinanceActivity.super.doResumeFlutterFragment();
            }
        };

        cardFolderReloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The "data" extra is cast to a HashMap and passed as is; getSerializableExtra
                // yields null when the extra is absent.
                HashMap data = (HashMap) intent.getSerializableExtra("data");
                MiFinanceActivity.super.reload(data);
            }
        };
    }

    /**
     * Rewrites the "url" extra in place, and later code reads it from this same intent.
     */
    private void handleIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        // A start without a url falls back to the home url.
        if (TextUtils.isEmpty(url)) {
            url = AppConstants.HOME_URL;
        }

        // Unsupported urls leave both the environment and the intent unchanged.
        if (!UrlAccountParser.isSupportedUrl(url)) {
            return;
        }

        String paramFrom = UrlUtils2.getFromParameter(url);

        // With no from parameter, the sender's package is read from Intent's private field through
        // reflection; any failure is swallowed and paramFrom stays empty.
        if (TextUtils.isEmpty(paramFrom)) {
            try {
                Field mSenderPackageNameField = ReflectUtils2.findField(Intent.class, "mSenderPackageName");
                if (mSenderPackageNameField != null) {
                    String packageName = (String) ReflectUtils2.getFieldValue(mSenderPackageNameField, intent);
                    if (!TextUtils.isEmpty(packageName)) {
                        // Example: sender package "com.example.app" gives "__com.example.app".
                        paramFrom = "__" + packageName;
                    }
                }
            } catch (Exception e) {
            }
        }


        // Example: a launcher start carries "?from=local", so the environment becomes "local";
        // with no from parameter and no sender it also falls back to "local".
        EnvironmentHolder.setEnvironment(TextUtils.isEmpty(paramFrom) ? "local" : paramFrom);

        intent.putExtra("url", UrlAccountParser.normalizeUrl(url, false));
    }

    private void enterHomeAfterSplash() {
        // Nulling splashFragment makes isSplashInProcess and isSplashInPreviewHome return false
        // from here on.
        FragmentHelper.removeFragment(getSupportFragmentManager(), splashFragment);
        splashFragment = null;

        // The splash container is hidden and the Flutter container and its concealer are shown.
        findViewById(R.id.splash_container).setVisibility(View.GONE);
        findViewById(R.id.flutter_container).setVisibility(View.VISIBLE);
        findViewById(R.id.flutter_container_concealer).setVisibility(View.VISIBLE);

        GuardManager.getInstance().attach(this);

        ResourceUpdateManager.checkUpdate(getApplicationContext());

        // 弹窗开启推送权限
        showNotificationRemindDialogIfNeed(this);

        // 截屏监听
        ScreenShotMonitor.startListening(getApplicationContext());
        // Deferred startup work runs 8000 ms later; onDestroy cancels it if the activity goes away
        // first.
        ThreadUtils.postToMainDelayed(delayedInitTask, POST_CREATE_TIME);
        ThirdPushConfigManager.IThirdPushConfigDelegate pushConfigDelegate = ThirdPushConfigManager.getDelegate();
        if (pushConfigDelegate != null) {
            pushConfigDelegate.configHmsActivity(this);
        }

        // Login runs when force_login is set, or when all of these hold: testEnabled is on, the
        // device is supported, the user is not logged in, an account exists on the device, and the
        // wallet is not restricted. Otherwise only the child account dialog check runs.
        if (!getIntent().getBooleanExtra(KEY_FORCE_LOGIN, false)
                && (!AopSupportConfig.testEnabled
                || !DeviceUtils2.isDeviceSupported()
                || XiaomiAccountManager.getInstance().isLogin()
                || XiaomiAccountManager.getXiaomiAccount(this) == null
                || WalletUtils.isRestricted(getApplicationContext()))) {
            ChildAccountDialog.showChildAccountDialogIfNeeded(this);
        } else {
            XiaomiAccountManager.getInstance().login(this, loginCallback);
        }
    }


    private void initAfterLaunch() {
        // The delayed post can fire after the activity stops being usable, and in that case
        // nothing is done.
        if (!ActivityChecker.isActivityAvailable(this)) {
            return;
        }
        // 升级逻辑
        boolean isGoogle = TextUtils.equals("google", (String) CustomizedSnippets.execSnippet(101, this));
        if (!isGoogle) {
            UpdateManager.checkUpdate(this, MiFiAppDelegate.get(), 0);
        }
        CustomizedSnippets.execSnippet(102, this);

        // 开机广告
        AdManager.getInstance().trackAdEvent(getApplicationContext(), ApiUrls.SPLASH_SCREEN_URL);

        // 推送初始化
        ThirdPushConfigManager.IThirdPushConfigDelegate pushConfigDelegate = ThirdPushConfigManager.getDelegate();
        if (pushConfigDelegate != null) {
            pushConfigDelegate.requestNotificationPermission(getApplicationContext());
        }

        WalletUtils.init(getApplicationContext());

        PermissionUtil.checkPermissions(getApplicationContext());
    }


    /**
     * Confirm opens the system notification settings; no cancel listener is passed.
     */
    private void showNotificationRemindDialog(Activity activity) {
        ConfirmDialogHelper.showConfirmDialog(
                activity,
                activity.getString(R.string.notification_permission_remind_title),
                activity.getString(R.string.notification_permission_remind_description),
                false,
                activity.getString(R.string.notification_permission_remind_ok),
                activity.getString(R.string.notification_permission_remind_cancel),
                (dialog, which) -> PermissionUtil.openNotificationSettings(activity),
                null,
                "notification_permission_remind");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.Mifi_Theme_Light_Fullscreen);
        MifiLog.d("onCreate");

        Intent intent = getIntent();
        String intentAction = intent.getAction();
        // True only for a start with ACTION_MAIN plus CATEGORY_LAUNCHER.
        final boolean main = intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && intentAction != null && intentAction.equals(Intent.ACTION_MAIN);

        if (main) {
            // Calling mainActivity
            if (!isTaskRoot()) {
                MifiLog.d("TestLaunch", "Main Activity is not the root.  Finishing Main Activity instead of launching.");
                // super.onCreate must still run before finishing. skipFinishCleanup stops finish()
                // from cleaning up a Flutter fragment that this instance never set up.
                super.onCreate(savedInstanceState);
                skipFinishCleanup = true;
                finish();
                return;
            }
            // Launcher starts always open home with from=local, overwriting any url extra.
            intent.putExtra("url", AppConstants.HOME_URL + "?from=local");

            // The flag is stored once, so firstLaunch is true only until it has been saved.
            firstLaunch = !SharedPrefsUtils.getBoolean(this, "user_settings", "ever_started_from_launcher");
            if (firstLaunch) {
                SharedPrefsUtils.putBoolean(this, "user_settings", "ever_started_from_launcher", true);

                // On that first start, a distribution tab id, if present, is added as an "id"
                // query parameter unless the url already has one.
                String id = ApkDistHelper.getTab(this);
                if (!TextUtils.isEmpty(id)) {
                    String initUrl = intent.getStringExtra("url");
                    if (!TextUtils.isEmpty(initUrl)) {
                        intent.putExtra("url", UrlUtils2.appendQueryParameterIfAbsent(initUrl, "id", id));
                    }
                }
            }
        }

        // Runs for every start, whether from the launcher or not.
        handleIntent(intent);

        splashFragment = new SplashFragment();

        // Passing null discards saved state, so the fragment manager restores no fragments and the
        // splash is always added fresh.
        super.onCreate(null);

        setContentView(R.layout.mifinance_activity);
        FragmentHelper.addFragment(getSupportFragmentManager(), R.id.splash_container, splashFragment, "splash");
        // In a small window the splash is told it has focus right away instead of waiting for a
        // focus change.
        if (Utils.isSmallWindow(this)) {
            splashFragment.onWindowFocusChanged(true);
        }

        // Both receivers use LocalBroadcastManager, so only broadcasts sent within this process
        // reach them.
        popupReloadFilter = new IntentFilter("com.xiaomi.jr.popup_dialog_reload");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(popupReloadReceiver, popupReloadFilter);

        cardFolderReloadFilter = new IntentFilter("com.xiaomi.jr.card_folder.reload_flutter");
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(cardFolderReloadReceiver, cardFolderReloadFilter);
    }

    @Override
    protected void onDestroy() {
        // This clears only this activity's pending callbacks on the shared main handler: the
        // delayed splash exit and initAfterLaunch, so neither runs after destroy.
        ThreadUtils.getMainHandler().removeCallbacks(splashExitTask);
        ThreadUtils.getMainHandler().removeCallbacks(delayedInitTask);

        delayedInitTask = null;
        // The filters are non-null only if onCreate reached registration. The early finish for a
        // non-root launch leaves them null, so unregistering is skipped.
        if (popupReloadFilter != null) {
            popupReloadFilter = null;
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(popupReloadReceiver);
            popupReloadReceiver = null;
        }

        // The Flutter fragment is released before super.onDestroy runs.
        super.doReleaseFlutterFragment();

        if (cardFolderReloadFilter != null) {
            cardFolderReloadFilter = null;
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(cardFolderReloadReceiver);
            cardFolderReloadReceiver = null;
        }


        super.onDestroy();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Glide trims its caches at the same level.
        Glide.get(this).onTrimMemory(level);
        trimMemoryUnchecked(level);
    }

    @UncheckedException
    private void trimMemoryUnchecked(int level) {
        // HardwareRenderer exists from API 29; its static trimMemory(int) is invoked by reflection
        // with a null receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ReflectUtils2.invokeMethod(HardwareRenderer.class,  "trimMemory", new Class[] { int.class }, null, level);
            MifiLog.d("trimMemory: " + level);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Unless skipped, the Flutter fragment is cleaned up and the activity is removed from
        // ActivityStack; the flag is then reset, so later finish calls do the full cleanup.
        if (!skipFinishCleanup) {
            super.cleanUpFlutterFragment();
            ActivityStack.getInstance().untrack(this);
        }

        skipFinishCleanup = false;
    }

    @Override
    protected boolean isTransNavSupported() {
        return true;
    }

    @Override
    public void preload() {
        // The engine and fragment go into flutter_container, which stays hidden until
        // enterHomeAfterSplash.
        super.initEngineAndAddFlutterFragment(R.id.flutter_container, false);

        // Only on first launch, a distribution url is opened as a deeplink. A url starting with
        // the home or app url, both compared in environment form, is only logged.
        if (firstLaunch) {
            String data = ApkDistHelper.getUrl(this);
            if (!TextUtils.isEmpty(data)) {
                if (data.startsWith(ServiceMappingUtils.toEnvUrl(AppConstants.HOME_URL))
                        || data.startsWith(ServiceMappingUtils.toEnvUrl(AppConstants.APP_URL))) {
                    MifiLog.w("Apkdist error: config url as app/home is invalid.");
                } else {
                    DeeplinkUtils.openDeeplink(this, null, data);
                }
            }
        }
    }

    @Override
    public void finishSplash(boolean runTask) {
        // The exit is delayed 300 ms when runTask is true and 150 ms otherwise; the same Runnable
        // is posted either way, so onDestroy can cancel it.
        if (runTask) {
            ThreadUtils.postToMainDelayed(splashExitTask, 300);
        } else {
            ThreadUtils.postToMainDelayed(splashExitTask, 150);
        }
    }

    @Override
    public boolean isSplashInPreviewHome() {
        return splashFragment != null && splashFragment.isPreviewHomeShowing();
    }

    @Override
    public boolean isSplashInProcess() {
        return splashFragment != null;
    }

    @Override
    public void onBackPressed() {
        if (super.shouldInterceptBackPressed()) {
            super.doFlutterFragmentBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        AppMethodBeat.onWindowFocus(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        if (splashFragment != null) {
            // The splash also gets focus changes until enterHomeAfterSplash clears it.
            splashFragment.onWindowFocusChanged(hasFocus);
        }
    }

    @Override
    public boolean isHomePage() {
        return true;
    }

    /**
     * 检查通知权限
     */
    public void showNotificationRemindDialogIfNeed(Activity activity) {
        Context context = activity.getApplicationContext();
        // The default of 0 means the first check always passes the interval.
        long showTime = SharedPrefsUtils.getLong(context, "user_settings", "show_notification_dialog_time", 0L);
        long currentTime = System.currentTimeMillis();
        // Example: 30*24*3600 is 2,592,000 as an int, and times 1000L gives 2,592,000,000 ms as a
        // long, so the int never overflows. The prompt needs both that gap and notifications
        // switched off.
        if (currentTime - showTime >= 30 * 24 * 3600 * 1000L && !PermissionUtil.areNotificationsEnabled(context)) {
            // The time is saved before any UI, so the next prompt waits 30 days whatever the user
            // chooses.
            SharedPrefsUtils.putLong(context, "user_settings", "show_notification_dialog_time", currentTime);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // Android 13
                // If the runtime permission is already granted, nothing is shown even though
                // notifications are off.
                if (!PermissionUtils2.isPermissionGranted(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                    if (PermissionUtil.shouldShowRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                        // 上次拒绝且未勾选不再提示，提供弹窗再次引导权限
                        // 否则直接继续申请
                        showNotificationRemindDialog(activity);
                    } else {
                        // Asks for the permission directly with request code 100.
                        ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.POST_NOTIFICATIONS }, 100);
                    }
                }
            } else {
                // Below Android 13 there is no runtime permission, so the dialog pointing to
                // settings is the only path.
                showNotificationRemindDialog(activity);
            }
        }
    }

}
