/*
 * Bootstraps the app process and offers static access to its context, main-thread handler and
 * shared executor. Most setup runs only in the main process. attachBaseContext records the
 * instance, runs a configurator by reflection, and applies developer-tool settings only when the
 * tool's signing certificate matches. onCreate then calls doCreate, which wires networking,
 * permissions, the guard, hybrid web features, verification and personal data. Deferred jobs start
 * later through initJobsIfNeeded. Created activities are tracked through the lifecycle registry so
 * that restart, exit and terminate can finish them all. The clear-and-restart or clear-and-exit
 * flows log the user out first when needed, clear caches, then run a callback.
 */
package com.xiaomi.jr;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.DownloadListener;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.norlatix.codepay.CodePayShortcut;
import com.norlatix.core.Norlatix;
import com.norlatix.core.http.NorlatixHeader;
import com.miui.apng.ApngLoader;
import com.xiaomi.jr.account.AccountManager;
import com.xiaomi.jr.account.ServiceRegistry;
import com.xiaomi.jr.agreement.AgreementCallback;
import com.xiaomi.jr.agreement.AgreementManager;
import com.xiaomi.jr.antifraud.AntiFraudCollector;
import com.xiaomi.jr.antifraud.AntiFraudManager;
import com.xiaomi.jr.antifraud.por.PorManager;
import com.xiaomi.jr.app.ChannelUtils;
import com.xiaomi.jr.app.ProcessUtils;
import com.xiaomi.jr.app.UrlUtils;
import com.xiaomi.jr.app.Urls;
import com.xiaomi.jr.base.data.PersonalDataProvider;
import com.xiaomi.jr.base.info.InfoCollector;
import com.xiaomi.jr.cache.AppCache;
import com.xiaomi.jr.common.EnvironmentConfig;
import com.xiaomi.jr.common.app.ComponentRegistry;
import com.xiaomi.jr.common.lifecycle.ActivityLifecycleListener;
import com.xiaomi.jr.common.lifecycle.ActivityLifecycleListener.Type;
import com.xiaomi.jr.common.lifecycle.ActivityLifecycleRegistry;
import com.xiaomi.jr.common.lifecycle.LifecycleHelper;
import com.xiaomi.jr.common.utils.AppStateUtils;
import com.xiaomi.jr.common.utils.ChannelHolder;
import com.xiaomi.jr.common.utils.ContextUtils;
import com.xiaomi.jr.common.utils.DisplayFlags;
import com.xiaomi.jr.common.utils.FileUtils;
import com.xiaomi.jr.common.utils.MiuiUtils;
import com.xiaomi.jr.common.utils.PreferenceUtils;
import com.xiaomi.jr.common.utils.ReflectionUtils;
import com.xiaomi.jr.common.utils.ServiceMapping;
import com.xiaomi.jr.configuration.Configuration;
import com.xiaomi.jr.configuration.ConfigurationManager;
import com.xiaomi.jr.crypto.CryptoUtils;
import com.xiaomi.jr.deeplink.CustomDeeplinkProxyActivity;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.facepp.FaceppVerifier;
import com.xiaomi.jr.facepp.liveness.LivenessConfig;
import com.xiaomi.jr.faceppv3.FaceppV3Verifier;
import com.xiaomi.jr.feature.account.Account;
import com.xiaomi.jr.feature.antifraud.AntiFraud;
import com.xiaomi.jr.feature.codepay.CodePay;
import com.xiaomi.jr.feature.feedback.Feedback;
import com.xiaomi.jr.feature.hbauth.HBAuth;
import com.xiaomi.jr.feature.hbauth.HBAuthManager;
import com.xiaomi.jr.feature.identity.Identity;
import com.xiaomi.jr.feature.navigator.Navigator;
import com.xiaomi.jr.feature.permission.Permission;
import com.xiaomi.jr.feature.photo.Photo;
import com.xiaomi.jr.feature.reload.Reload;
import com.xiaomi.jr.feature.scan.Scan;
import com.xiaomi.jr.feature.security.Security;
import com.xiaomi.jr.feature.share.Share;
import com.xiaomi.jr.feature.share.ShareConfig;
import com.xiaomi.jr.feature.stats.Stats;
import com.xiaomi.jr.feature.ui.UI;
import com.xiaomi.jr.feature.verification.Verification;
import com.xiaomi.jr.feature.voice.Voice;
import com.xiaomi.jr.feature.zhongan.ZhongAn;
import com.xiaomi.jr.features.MifiData;
import com.xiaomi.jr.genericverification.GenericVerification;
import com.xiaomi.jr.guard.GuardActivity;
import com.xiaomi.jr.guard.GuardManager;
import com.xiaomi.jr.header.AppHeader;
import com.xiaomi.jr.http.BasicInterceptor;
import com.xiaomi.jr.http.CommonParamsInterceptor;
import com.xiaomi.jr.http.ContextInterceptor;
import com.xiaomi.jr.http.HttpConfig;
import com.xiaomi.jr.http.HttpManager;
import com.xiaomi.jr.http.HttpUtils;
import com.xiaomi.jr.http.NetworkStatusReceiver;
import com.xiaomi.jr.http.ResultCodeInterceptor;
import com.xiaomi.jr.http.WebHttpManager;
import com.xiaomi.jr.http.certificate.CertPinning;
import com.xiaomi.jr.http.dns.HttpDns;
import com.xiaomi.jr.hybrid.FeaturePermissions;
import com.xiaomi.jr.hybrid.FeatureRegistry;
import com.xiaomi.jr.hybrid.HybridFeature;
import com.xiaomi.jr.hybrid.HybridSettings;
import com.xiaomi.jr.kouling.KoulingDetector;
import com.xiaomi.jr.loanverification.LoanVerification;
import com.xiaomi.jr.mipush.MiPushManager;
import com.xiaomi.jr.permission.PermissionManager;
import com.xiaomi.jr.personaldata.PersonalDataFilter;
import com.xiaomi.jr.personaldata.PersonalDataManager;
import com.xiaomi.jr.personaldata.PersonalDataUploader;
import com.xiaomi.jr.qrcodescanner.QrCodeScanner;
import com.xiaomi.jr.reminder.ReminderManager;
import com.xiaomi.jr.screenshot.ScreenShotMonitor;
import com.xiaomi.jr.stats.EventTracker;
import com.xiaomi.jr.stats.MifiStats;
import com.xiaomi.jr.verification.LocalVerifier;
import com.xiaomi.jr.verification.SystemVerifier;
import com.xiaomi.jr.verification.VerificationConfig;
import com.xiaomi.jr.verification.VerificationManager;
import com.xiaomi.jr.verification.VerificationUrlInterceptor;
import com.xiaomi.jr.web.WebHelper;
import com.xiaomi.jr.web.account.WebLoginListener;
import com.xiaomi.jr.web.cache.WebCache;
import com.xiaomi.jr.web.resource.StaticResource;
import com.xiaomi.jr.web.resource.WebResourceRouter;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.Interceptor;
import okhttp3.Response;

public class MiFinanceApp extends Application {
    /**
     * Log tag passed to DisplayFlags for every log line written by this class.
     */
    public static final String TAG = "MiFinanceApp";

    /**
     * instance and appContext are set in attachBaseContext in every process. baseContext is set
     * only in non-main processes, where it lets the accessors name the process when they report a
     * null value.
     */
    private static MiFinanceApp instance;
    private static Context baseContext;
    private static Context appContext;

    /**
     * Bound to the main looper. doTerminate posts the process exit through it, so the exit runs on
     * a later main-loop turn rather than inside the caller.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Cached pool that reuses idle threads and creates new ones on demand. initJobs uses it to
     * start anti-fraud collection off the calling thread, and other code can reach it through
     * getAsyncTaskExecutor.
     */
    private static Executor asyncTaskExecutor = Executors.newCachedThreadPool();

    /**
     * Delegate handed to AgreementManager.init in doCreate; exposed through getAppDelegate.
     */
    protected static MiFiAppDelegate sMiFiAppDelegate = new MiFiAppDelegate();

    /**
     * Set only after initJobs returns. doTerminate reads it so that it unregisters the network
     * receiver only after initJobs has registered it.
     */
    private boolean jobsInitialized;

    /**
     * Registered for connectivity broadcasts in initJobs and unregistered in doTerminate.
     */
    private BroadcastReceiver networkStatusReceiver = new NetworkStatusReceiver();
    /**
     * Activities that have been created and not yet destroyed, oldest first. Entries are added by
     * the CREATE hook and removed by the DESTROY hook.
     */
    private final ArrayList<Activity> startedActivities = new ArrayList();

    /**
     * Kept as fields because the lifecycle registry hands out its listeners as weak references. A
     * listener held only by the registry could be collected and stop tracking activities.
     */
    private ActivityLifecycleListener onCreateLifecycleListener = (activity, savedState) -> onActivityCreatedHook(activity, savedState);
    private ActivityLifecycleListener onDestroyLifecycleListener = (activity, savedState) -> onActivityDestroyedHook(activity, savedState);
    /**
     * Static so that only one monitor exists per process. It is created lazily by
     * startScreenShotMonitor and stopped in doTerminate.
     */
    private static ScreenShotMonitor screenShotMonitor;
    /**
     * On rejection it unregisters push, then clears caches (logging out first when signed in) and
     * relaunches from the launcher intent. Acceptance does nothing.
     */
    private AgreementCallback agreementListener = new AgreementCallback() {
        @Override
        public void onRejected() {
            MiPushManager.unregister(MiFinanceApp.getContext());
            MiFinanceApp.clearAndRestart();
        }

        @Override
        public void onAccepted() {
        }
    };

    /**
     * Get the Application object
     *
     * @return {@code MiFinanceApp} instance
     */
    public static MiFinanceApp getApplication() {
        // A missing instance is only recorded as a stat, tagged with the process name or a fixed
        // marker; null is still returned, so callers must cope with it.
        if (instance == null) {
            MifiStats.record("app_npe", "process", (baseContext != null ? ProcessUtils.getProcessName(baseContext) : "NonMainProcessNull"), "call", "getApplication");
        }

        return instance;
    }

    /**
     * Get the application context
     *
     * @return {@code Context} instance
     */
    public static Context getContext() {
        // Same reporting as getApplication. appContext can be null here only if this is called
        // before attachBaseContext has run.
        if (appContext == null) {
            MifiStats.record("app_npe", "process", (baseContext != null ? ProcessUtils.getProcessName(baseContext) : "NonMainProcessNull"), "call", "getContext");
        }

        return appContext;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static Executor getAsyncTaskExecutor() {
        return asyncTaskExecutor;
    }

    public static MiFiAppDelegate getAppDelegate() {
        return sMiFiAppDelegate;
    }

    /**
     * For each configured service, ServiceMapping.find may replace both its base URL and its
     * service id, while webLoginUrl always comes from the configuration. For example, a service
     * with base URL A and id S that maps to item (B, T) is registered as (B, T, its login URL).
     * The method does nothing when there is no configuration or no service list.
     */
    private static void applyAccountConfiguration() {

        Configuration configuration = ConfigurationManager.getInstance().getConfiguration();
        if (configuration == null || configuration.xiaomiServices == null) {
            return;
        }
        for (Configuration.XiaomiService service : configuration.xiaomiServices) {
            ServiceMapping.Item hidden = ServiceMapping.find(service.baseUrl);
            String baseUrl = service.baseUrl;
            String serviceId = service.serviceId;
            if (hidden != null) {
                baseUrl = hidden.baseUrl;
                serviceId = hidden.serviceId;
            }
            ServiceRegistry.add(baseUrl, serviceId, service.webLoginUrl);
        }
    }

    /**
     * The contains check keeps the list free of duplicates, so an activity reported as created
     * twice is finished only once.
     */
    private void trackActivity(Activity activity) {
        if (!startedActivities.contains(activity)) {
            startedActivities.add(activity);
        }
    }

    /**
     * Removal is by identity/equals. An activity that is not tracked, for example after
     * finishAllActivities has cleared the list, is ignored.
     */
    private void untrackActivity(Activity activity) {
        if (startedActivities.contains(activity)) {
            startedActivities.remove(activity);
        }
    }

    public boolean containsActivity(Activity activity) {
        return startedActivities.contains(activity);
    }

    /**
     * Returns false so that dispatchLifecycle goes on to the other CREATE listeners; returning
     * true would stop dispatch there.
     */
    private boolean onActivityCreatedHook(Activity activity, Bundle bundle) {
        trackActivity(activity);
        return false;
    }

    private boolean onActivityDestroyedHook(Activity activity, Bundle bundle) {
        untrackActivity(activity);
        return false;
    }

    /**
     * <ul>
     * <li>Finish all the opened activities</li>
     * <li>clear antifraud</li>
     * <li>clear photo_temp</li>
     * <li>unregister network status receiver</li>
     * <li>remove screen shot monitor</li>
     * </ul>
     */
    @Override
    public void onTerminate() {
        // Secondary processes never ran doCreate, so they skip the teardown and only get the
        // framework's default.
        if (!ProcessUtils.isMainProcess(this)) {
            super.onTerminate();
            return;
        }
        doTerminate();
        super.onTerminate();
    }

    /**
     * Teardown order matters. Activities are finished first, then background collection stops,
     * temp photos are deleted, the receiver is unregistered, the screenshot monitor stops and logs
     * are flushed. Only after all that is the process exit queued.
     */
    protected void doTerminate() {
        // finish all the opened activities
        finishAllActivities();

        PorManager.getInstance().stop();
        // getFileStreamPath resolves "photo_temp" under the app's private files directory.
        FileUtils.delete(getContext().getFileStreamPath("photo_temp"));
        if (jobsInitialized) {
            try {
                // Unregistering a receiver that was never registered throws
                // IllegalArgumentException, hence the flag check. Any other failure is logged
                // rather than stopping the teardown.
                getApplication().unregisterReceiver(networkStatusReceiver);
            } catch (Exception e) {
                DisplayFlags.e(TAG, "Can not unregister sNetworkStatusReceiver - " + e);
            }
        }

        ScreenShotMonitor monitor = screenShotMonitor;
        if (monitor != null) {
            monitor.stop();
        }
        DisplayFlags.flush();

        // The exit is posted instead of called directly, so System.exit(0) runs after the work of
        // the current main-thread message has finished.
        mainHandler.post(() -> exitProcess());
    }

    private static void exitProcess() {
        System.exit(0);
    }

    /**
     * Finish all the opened activities
     */
    public void finishAllActivities() {
        // Walks from the newest activity to the oldest, calling finish on each. It then empties
        // the list at once rather than waiting for each DESTROY callback; those later callbacks
        // find nothing to remove.
        if (startedActivities.size() > 0) {
            int i = startedActivities.size() - 1;
            while (i >= 0) {
                startedActivities.get(i).finish();
                i--;
            }
            startedActivities.clear();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // In secondary processes onCreate stops after the framework call, so none of doCreate's
        // setup exists there.
        if (!ProcessUtils.isMainProcess(this)) {
            return;
        }
        doCreate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Only the main process gets the ContextUtils wrapper around its base context; other
        // processes use the base context unchanged.
        super.attachBaseContext((ProcessUtils.isMainProcess(base) ? ContextUtils.wrap(base) : base));

        // Assigned before any early return, so getApplication and getContext work in every
        // process.
        instance = this;
        appContext = this;

        // MultiDex is installed before the reflective class lookup below, so classes outside the
        // primary dex file can be loaded.
        MultiDex.install(this);

        if (!ProcessUtils.isMainProcess(this)) {
            // Non-main processes stop here and keep baseContext, which lets the accessors report
            // the process name.
            baseContext = this;
            return;
        }
        try {
            // Calls the static config(Context) method, passing a null receiver, on the class found
            // by name. If anything fails, such as a missing class or an exception in config, the
            // failure is logged and both the tool check and DisplayFlags.init are skipped.
            ReflectionUtils.invoke(Class.forName("com.xiaomi.jr.ApplicationConfigurator"),
                    "config",
                    new Class[]{Context.class},
                    null,
                    appContext);
        } catch (Exception e) {
            DisplayFlags.e(TAG, "Configure application failed.", e);
            return;
        }
        // Runs before DisplayFlags.init because it sets DisplayFlags.logEnabled, which starts out
        // forced off.
        checkToolConfiguration();
        DisplayFlags.init(this);
    }

    private void checkToolConfiguration() {
        // Logging starts off, and only a trusted tool row below can switch it on.
        DisplayFlags.logEnabled = false;

        boolean trusted = false;

        // Only read the configuration of a tool application that carries the expected signature
        try {
            // If the tool package is not installed, getPackageInfo throws NameNotFoundException.
            // The catch below swallows it and trusted stays false.
            PackageInfo packageInfo = getPackageManager().getPackageInfo("com.xiaomi.jr.tool", PackageManager.GET_SIGNATURES);
            if (packageInfo != null && packageInfo.signatures != null) {
                // digest() resets the MessageDigest, so each signature is hashed on its own. Each
                // digest is Base64-encoded without line breaks and compared with the fixed value,
                // and the first match is enough.
                MessageDigest md = MessageDigest.getInstance("SHA");

                for (Signature sig : packageInfo.signatures) {
                    md.update(sig.toByteArray());
                    final String currentSignature = Base64.encodeToString(md.digest(), Base64.NO_WRAP);
                    if (TextUtils.equals(currentSignature, "RpNktUEoNBDOWZXaquWclt+m6Gs=")) {
                        trusted = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // nothing to do
        }
        // Without a matching signature nothing else happens: no receiver is registered and every
        // setting keeps its default.
        if (!trusted) {
            return;
        }

        // Receive broadcast messages when the commissioning tool changes the configuration information
        IntentFilter intentFilter = new IntentFilter("com.xiaomi.jr.TOOL_CONFIGURATION_CHANGED");
        // The receiver is registered on the application and never unregistered here, so it stays
        // registered for the life of the process.
        registerReceiver(new ToolConfigurationChangedReceiver(), intentFilter);

        // Find the commissioning tools,开发者选项
        Uri configurationUri = Uri.parse("content://com.xiaomi.jr.tool/configuration?app=" + getPackageName());
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(configurationUri, null, null, null, null);
            if (cursor == null) {
                return;
            }
            // Only the first row is read. getColumnIndex returns -1 for a missing column, which
            // makes the getter throw; the catch then skips every setting not yet applied.
            if (cursor.moveToFirst()) {
                // 0 means production and any other value means staging. EnvironmentConfig.set
                // receives (mode != 0, mode == 1), so 0 gives (false, false), 1 gives (true, true)
                // and 2 gives (true, false).
                int stagingMode = cursor.getInt(cursor.getColumnIndex("account_env"));
                String serviceMode = cursor.getString(cursor.getColumnIndex("service_mapping"));
                // Each flag is true only when the column holds the exact string "true"; null or
                // any other text counts as false. Logging stays on if something already enabled
                // it.
                DisplayFlags.logEnabled = DisplayFlags.logEnabled || TextUtils.equals(cursor.getString(cursor.getColumnIndex("mifi_log_enabled")), "true");
                boolean livenessDebugEnabled = TextUtils.equals(cursor.getString(cursor.getColumnIndex("liveness_debug_enabled")), "true");
                boolean isStaticResourceDisabled = TextUtils.equals(cursor.getString(cursor.getColumnIndex("static_resource_disabled")), "true");
                boolean isCertPinningDisabled = TextUtils.equals(cursor.getString(cursor.getColumnIndex("cert_pinning_disabled")), "true");

                // Whether the sandbox URL has changed
                boolean isOldStagingMode = PreferenceUtils.getBoolean(this, "staging_sp", "is_staging");

                Log.i("TestTool", "oldStaging: " + isOldStagingMode + ", newStaging: " + (stagingMode != 0));
                // This parses as (stagingMode != 0) != isOldStagingMode. On a change it deletes
                // the whole app data directory, the parent of the files directory, before storing
                // the new flag. For example, an old value of false and a mode of 1 wipes the data
                // and then saves true. commit writes synchronously, so the flag is on disk before
                // startup continues.
                if (stagingMode != 0 != isOldStagingMode) {
                    FileUtils.delete(getFilesDir().getParentFile());
                    SharedPreferences.Editor spEditor = getSharedPreferences("staging_sp",
                            MODE_PRIVATE).edit();
                    spEditor.putBoolean("is_staging", stagingMode != 0).commit();
                }

                // Synchronization configuration
                EnvironmentConfig.set(stagingMode != 0, stagingMode == 1);
                ServiceMapping.apply(serviceMode);
                LivenessConfig.debug = livenessDebugEnabled;

                DeeplinkUtils.DEBUG = DisplayFlags.logEnabled;
                HybridSettings.debug = DisplayFlags.logEnabled;
                StaticResource.disabled = isStaticResourceDisabled;
                CertPinning.disabled = isCertPinningDisabled;

                // CertPinning.update runs only when pinning is disabled and the device is on API
                // 24 or later.
                if (isCertPinningDisabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    CertPinning.update();
                }

            }
        } catch (Exception e) {
            // Errors are only printed; the finally block always closes the cursor when one was
            // returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    /**
     * Main-process startup. The order matters: account services come from the configuration,
     * lifecycle tracking is registered before any activity starts, HTTP is built before ApiClient
     * and HttpDns use it, and verifiers are registered before the default type is set.
     */
    protected void doCreate() {
        // Starts a named trace that is closed elsewhere; this is the start point of the
        // boot-to-splash measurement.
        MifiStats.beginTrace("boot_to_splash_v2");

        // 初始化OAID SDK
        JLibrary.InitEntry(this);
        MdidSdkHelper.InitSdk(this, true, null);

        ChannelHolder.set(ChannelUtils.getChannel(this));

        com.squareup.a.a_2.a(this);

        // Anti-fraud gets the application context and app id here; its collection is started
        // later, on the executor, from initJobs.
        AntiFraudManager.getInstance().init(appContext, AppConfig.APP_ID);

        // Synchronize the environment configured at startup
        applyAccountConfiguration();

        // Registered early, so every activity created from here on is tracked and reaches the
        // registry listeners.
        registerLifecycleCallbacks();

        LifecycleHelper.init(this);

        ComponentRegistry.register(MiFiComponent.class);

        PermissionManager.setHandler(new MiFiPermissionHandler());
        // Each permission group maps to two string resource ids, and both index 0 and index 1 are
        // read. They are resolved here into a two-element String array for PermissionManager.
        Map<String, String[]> permissionGroupDescriptionMap = new HashMap<>();
        for (String group : AppConfig.PERMISSION_DESCRIPTIONS.keySet()) {
            int[] ds = AppConfig.PERMISSION_DESCRIPTIONS.get(group);
            permissionGroupDescriptionMap.put(group, new String[]{getString(ds[0]), getString(ds[1])});
        }
        PermissionManager.setDescriptions(permissionGroupDescriptionMap);
        // Below Android 10 the FaceVerify group also requests READ_PHONE_STATE; from Android 10 on
        // the group is not added here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            PermissionManager.addGroup("FaceVerify", new String[]{Manifest.permission.READ_PHONE_STATE});
        }

        // Register the application guard
        GuardManager.getInstance().setExemptFilter((activity) -> isExemptFromGuard(activity));
        GuardManager.getInstance().init(this);
        GuardManager.getInstance().update();

        //Configure the default appearance for the web page
        Configuration configuration = ConfigurationManager.getInstance().getConfiguration();
        // Without a configuration the web resource router keeps its default route.
        if (configuration != null) {
            WebResourceRouter.setRoute(configuration.webResourceRoute);
        }

        InfoCollector.start(this);

        AccountManager.getInstance().addListener(new WebLoginListener());

        UrlUtils.init();

        // Interceptors run in the order they are added: common parameters, context, basic, then a
        // result-code check on the "code" field. The app header is added to every request.
        HttpManager.init(new HttpConfig.Builder(this)
                        .baseUrl(Urls.BASE_URL)
                        .add(new CommonParamsInterceptor(true) {
                            @Override
                            public Response intercept(Interceptor.Chain chain) throws IOException {
                                // Parameters are recomputed on every request, so each call carries
                                // the values current at send time rather than at startup.
                                setParams(UrlUtils.getCommonParams(MiFinanceApp.getContext()));
                                return super.intercept(chain);
                            }
                        })
                        .add(new ContextInterceptor(this))
                        .add(new BasicInterceptor())
                        .add(new ResultCodeInterceptor("code"))
                        .addHeader(AppHeader.NAME, AppHeader.VALUE)
                        .build());

        // The mock setting is read as a Boolean. ApiClient receives true as its second argument
        // when mocking is off and false when it is on.
        boolean enableMockBaseUrl = (Boolean) DevSettings.get(DevSettings.MOCK_ENABLED, this);
        ApiClient.init(
                HttpManager.getInstance().create(MiFiApi.class),
                !enableMockBaseUrl);

        WebHttpManager.init(new WebHttpManager.Builder(this).addHeader(AppHeader.NAME, AppHeader.VALUE).build());
        Norlatix.init(this);

        // Common headers for HttpUtils carry both the app header and the Norlatix header, unlike
        // the two clients above, which get only the app header.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put(AppHeader.NAME, AppHeader.VALUE);
        headers.put(NorlatixHeader.NAME, NorlatixHeader.VALUE);
        HttpUtils.setCommonHeaders(headers);

        // HTTP DNS is set up for the host part of the base API URL only.
        HttpDns.init(getApplicationContext(),
                Uri.parse(Urls.BASE_URL).getHost());

        registerHybridFeatures();
        // Downloads are passed to openPdfIfNeeded; anything it does not recognize as a PDF is
        // dropped without action.
        WebHelper.setDownloadListener((DownloadListener) (url, userAgent, contentDisposition, mimeType, contentLength) -> openPdfIfNeeded(url, userAgent, contentDisposition, mimeType, contentLength));

        // AppCache's listener runs on every activity CREATE after this class's own tracking
        // listener, which was registered first.
        ActivityLifecycleRegistry.getInstance().register(Type.CREATE, AppCache.LISTENER);

        // The Kouling detector checks on every activity resume, but only when the feature flag is
        // on.
        if (AppConfig.KOULING_ENABLED) {
            ActivityLifecycleRegistry.getInstance().register(Type.RESUME, KoulingDetector.LISTENER);
        }

        AppStartup.init(this);

        // 初始化动图引擎
        ApngLoader.init(this);

        ShareConfig.setProvider(() -> getShareConfig());

        // Verification events are sent to both stats back ends through reportEvent.
        VerificationManager.setEventReporter((eventId, category, properties) -> reportEvent(eventId, category, properties));
        VerificationManager.setGenericHandler(new GenericVerification());
        VerificationManager.setHandler(new LoanVerification(this));
        // The number is the verification type. Types 4 and 5 share one FaceppV3 verifier, and 1 is
        // made the default below.
        VerificationManager.register(1, FaceppVerifier.getInstance());
        VerificationManager.register(6, LocalVerifier.getInstance());
        VerificationManager.register(4, FaceppV3Verifier.getInstance());
        VerificationManager.register(5, FaceppV3Verifier.getInstance());
        // Types 7 and 8 map to the system verifier except when both MiuiUtils.isMiui() and
        // AppStateUtils.check pass.
        if (!MiuiUtils.isMiui() || !AppStateUtils.check(this)) {
            VerificationManager.register(7, SystemVerifier.getInstance());
            VerificationManager.register(8, SystemVerifier.getInstance());
        }
        VerificationManager.setDefaultType(1);

        ReminderManager.setAppName(getResources().getString(R.string.app_name));

        registerPersonalData();

        // URLs from a scanned QR code are opened through WebHelper.open.
        QrCodeScanner.setUrlHandler(WebHelper::open);

        // Follows the same flag as the HBAuth hybrid feature, so the manager exists whenever that
        // feature is registered.
        if (AppConfig.HBAUTH_ENABLED) {
            HBAuthManager.getInstance((Context) this).init(this);
        }

        // 合规处理
        AgreementManager.getInstance().init(this, sMiFiAppDelegate,
                Urls.AGREEMENT_URL,
                Urls.PRIVACY_URL,
                new AgreementCallback() {
                    @Override
                    public void onRejected() {
                        // Rejecting the agreement at startup exits the process through
                        // onTerminate; unlike agreementListener, no data is cleared.
                        MiFinanceApp.exit();
                    }

                    @Override
                    public void onAccepted() {
                    }
                });
    }

    /**
     * The splash check comes first: a splash host is exempt only while its splash is running. The
     * listed activity types are always exempt.
     */
    private static boolean isExemptFromGuard(Activity activity) {
        if (activity instanceof SplashHost && ((SplashHost) activity).isSplashInProcess()) {
            return true;
        }
        return activity instanceof GuardActivity
                || activity instanceof GuideActivity
                || activity instanceof BaseEntryActivity
                || activity instanceof CustomDeeplinkProxyActivity;
    }

    private static void openPdfIfNeeded(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // Any one of three tests is enough: a PDF MIME type, ".pdf" anywhere in the URL including
        // the query, or UrlUtils.isPdfUrl.
        if (TextUtils.equals(mimeType, "application/pdf") || url.contains(".pdf") || UrlUtils.isPdfUrl(url)) {
             PdfViewerActivity.openPdfUrl(getContext(), url, mimeType, contentDisposition);
        }
    }

    /**
     * Each event is recorded by MifiStats and then by EventTracker, with the same arguments.
     */
    private static void reportEvent(String eventId, String category, Map properties) {
        MifiStats.recordEvent(eventId, category, properties);
        EventTracker.track(eventId, category, properties);
    }

    /**
     * Hybrid feature names are mapped to classes, and the addWebFeatures hook may add or replace
     * entries. The map is then turned into name-to-class-name strings for FeatureRegistry. A
     * domain-permission map decides which pages may call these features.
     */
    private void registerHybridFeatures() {
        Map<String, Class<? extends HybridFeature>> builtinFeatureClasses = new HashMap<String, Class<? extends HybridFeature>>();
        builtinFeatureClasses.put("Account", Account.class);
        builtinFeatureClasses.put("AntiFraud", AntiFraud.class);
        builtinFeatureClasses.put("Data", MifiData.class);
        builtinFeatureClasses.put("Navigator", Navigator.class);
        builtinFeatureClasses.put("Photo", Photo.class);
        builtinFeatureClasses.put("Reload", Reload.class);
        builtinFeatureClasses.put("Security", Security.class);
        builtinFeatureClasses.put("Voice", Voice.class);
        builtinFeatureClasses.put("Share", Share.class);
        builtinFeatureClasses.put("Stats", Stats.class);
        builtinFeatureClasses.put("System", com.xiaomi.jr.feature.system.System.class);
        builtinFeatureClasses.put("UI", UI.class);
        builtinFeatureClasses.put("Verification", Verification.class);
        builtinFeatureClasses.put("ZhongAn", ZhongAn.class);
        builtinFeatureClasses.put("Identity", Identity.class);
        builtinFeatureClasses.put("CodePay", CodePay.class);
        builtinFeatureClasses.put("Scan", Scan.class);
        builtinFeatureClasses.put("Feedback", Feedback.class);
        builtinFeatureClasses.put("Permission", Permission.class);
        if (AppConfig.HBAUTH_ENABLED) {
            // Added only when the HBAuth flag is on, matching the conditional manager init in
            // doCreate.
            builtinFeatureClasses.put("HBAuth", HBAuth.class);
        }
        // Called after the built-in entries, so a subclass can override any of them by reusing its
        // name.
        addWebFeatures(builtinFeatureClasses);

        Map<String, String> builtinFeatures = new HashMap<String, String>();
        for (String webFeatureName : builtinFeatureClasses.keySet()) {
            // The registry receives fully qualified class names rather than Class objects.
            builtinFeatures.put(webFeatureName, builtinFeatureClasses.get(webFeatureName).getName());
        }
        FeatureRegistry.register(builtinFeatures);

        // Keys are domain suffixes with a leading dot. Each value is a list of allowed feature
        // patterns, and "*:*" is the one list shared by all built-in entries.
        Map<String, List<String>> permissions = new HashMap<String, List<String>>();

        List<String> allFeatures = new ArrayList<String>();
        allFeatures.add("*:*");
        permissions.put(".portal.example", allFeatures);
        permissions.put(".staging.portal.example", allFeatures);

        //Hybrid access to payment domain
        permissions.put(".pay.example", allFeatures);
        permissions.put(".checkout.example", allFeatures);

        //Hybrid access to the insurance domain
        permissions.put(".insurance.example", allFeatures);

        Configuration configuration = ConfigurationManager.getInstance().getConfiguration();
        if (configuration != null && configuration.webFeatures != null) {
            // Configuration entries are applied last, so they replace built-in entries that use
            // the same domain key.
            permissions.putAll(configuration.webFeatures);
        }

        // The same key set is also given to WebHelper as trusted hosts, so every domain added by
        // the configuration is trusted as well.
        FeaturePermissions.set(permissions);
        // Set the host to completely trust, and you can directly inject the invocation interface functions.
        WebHelper.setTrustedHosts(permissions.keySet());

        WebHelper.addInterceptor(new VerificationUrlInterceptor());
    }

    private void registerPersonalData() {
        // Initial confidential fields
        CryptoUtils.setPublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAu6rwwf6L4T9zsiXKnTd+TO9dfUX5KU9YWDu7OGW5b/9wzcqIui95PDncEArFNQC33ULlIbRrZu2g6VYkf3ztemFbCetOBhv7caZt/TtmUCi3Ll8oXFfjZ7fce53grkRRVD37tbfDsgH589lRlslA20kXiAxPeb+9jumOl5Wn+Ukimx16A1sA/gdj900+i2g/bfosg2JjgZnmpgCHXCFLr2cEU9x44pOnqpr1y+2liRQWWWrf7pb9HwjIyP/8YvaPxbWA8mpPhS1odtur9qYnm5JUmW53U7UuFNwwFyFTxWfQinAKNkhM8m6yeLST6e4hDqgCE81LkEDzzpqAYnEm6wIDAQAB");
        // The public key is set before the manager is created, so personal data can be encrypted
        // from the start.
        PersonalDataManager.init(new PersonalDataProvider(this));
        // The filter decides which values are not phone numbers; see isNotPhoneNumber.
        PersonalDataFilter.setFilter(phoneNumber -> isNotPhoneNumber(phoneNumber));

        // Start the processing process of personal data manager
        if (PersonalDataManager.getInstance().isEnabled()) {
            // Uploading starts only when the manager reports that it is enabled; otherwise it is
            // not started here.
            PersonalDataUploader.getInstance(this).start();
        }
    }

    // false for 11-digit numbers not starting with "10" and for "+86" numbers of 14 characters
    private static boolean isNotPhoneNumber(String s) {
        // All other inputs return true. For example, "12345678901" has 11 characters and does not
        // start with "10", so it returns false. "10123456789" returns true, as does a 13-character
        // "+86" string. A null argument throws.
        int length = s.length();
        return !(length == 11 && !s.startsWith("10") || length == 14 && s.startsWith("+86"));
    }

    public static Bundle getShareConfig() {
        // A new Bundle is built on every call; ShareConfig pulls it through the provider set in
        // doCreate.
        Bundle config = new Bundle();
        config.putString("wechat_app_id", AppConfig.WECHAT_APP_ID);
        config.putString("weibo_app_key", AppConfig.WEIBO_APP_KEY);
        config.putString("weibo_scope", "email,direct_messages_read," +
                "direct_messages_write," +
                "friendships_groups_read,friendships_groups_write," +
                "statuses_to_me_read,follow_app_official_microblog," +
                "invitation_write");
        config.putString("weibo_redirect_url", "http://www.vendor.example/");
        config.putString("qq_app_id", AppConfig.QQ_APP_ID);

        return config;
    }

    private void registerLifecycleCallbacks() {
        // The two tracking listeners are registered before any other CREATE or DESTROY listener,
        // so they run first.
        ActivityLifecycleRegistry.getInstance()
                .register(Type.CREATE, onCreateLifecycleListener)
                .register(Type.DESTROY, onDestroyLifecycleListener);

        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                dispatchLifecycle(Type.CREATE, activity, savedInstanceState);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                dispatchLifecycle(Type.START, activity, null);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                dispatchLifecycle(Type.RESUME, activity, null);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                dispatchLifecycle(Type.PAUSE, activity, null);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                dispatchLifecycle(Type.STOP, activity, null);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                dispatchLifecycle(Type.SAVE, activity, outState);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                dispatchLifecycle(Type.DESTROY, activity, null);
            }

            private void dispatchLifecycle(Type type, Activity activity, Bundle bundle) {
                // Listeners run in registry order, and cleared or null weak references are
                // skipped. Dispatch stops at the first listener that returns true, so later
                // listeners miss that event.
                ArrayList<WeakReference<ActivityLifecycleListener>> callbacks = ActivityLifecycleRegistry.getInstance().getListeners(type);
                if (callbacks != null) {
                    for (WeakReference<ActivityLifecycleListener> callbackWeakReference : callbacks) {
                        if (callbackWeakReference != null && callbackWeakReference.get() != null && callbackWeakReference
                                .get().process(activity, bundle)) {
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs {@link #initJobs()} once.
     */
    public void initJobsIfNeeded() {
        // The flag is set only after initJobs returns. If initJobs throws, the next call runs it
        // again. The check-then-set is not synchronized.
        if (jobsInitialized) {
            return;
        }

        initJobs();

        jobsInitialized = true;
    }

    protected void initJobs() {
        Context context = getApplicationContext();

        // The stats reporter posts each report through HttpUtils.post with no callback.
        MifiStats.init(context,
                AppConfig.APP_ID,
                AppConfig.APP_KEY,
                ChannelUtils.getChannel(context),
                (url, map) -> reportJobStats(url, map));
        // Must come before any verification that builds its handler from this class.
        VerificationConfig.setHandlerClass(MiFiVerificationHandler.class);

        CodePayShortcut.init(context, getString(R.string.codepay_shortcut_name), R.drawable.norlatix_code_pay, "mifinance");
        MiPushManager.register(context);
        PorManager.getInstance().start(context);
        // The receiver is registered on the application, which is why doTerminate unregisters it
        // through getApplication.
        getApplication().registerReceiver(networkStatusReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        // The collector starts on the cached pool, so initJobs returns without waiting for it.
        asyncTaskExecutor.execute(()->initAntiFraud(context));
    }

    private static void reportJobStats(String url, Map map) {
        HttpUtils.post(url, map, null);
    }

    private static void initAntiFraud(Context context) {
        AntiFraudCollector.start(context);
    }

    private static void relaunchWithIntent(Intent intent) {
        // Tracked activities are finished first, so the new launch does not land on top of them.
        MiFinanceApp.getApplication().finishAllActivities();

        // NEW_TASK is needed to start an activity from the application context, and CLEAR_TOP
        // clears any matching activity already in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        appContext.startActivity(intent);
    }

    public static void exit() {
        // In the main process this runs the full doTerminate sequence, which ends with a posted
        // System.exit.
        getApplication().onTerminate();
    }

    public static void restart() {
        // Uses the package's launcher intent, so the app restarts at its main entry activity.
        Intent intent = appContext.getPackageManager().getLaunchIntentForPackage(
                appContext.getPackageName());

        relaunchWithIntent(intent);
    }

    private static void relaunchTask(Intent intent) {
        relaunchWithIntent(intent);
    }

    public static void clearAndRestart(Intent intent) {
        // Relaunches with the caller's intent only after the cache cleanup has called back.
        clearCacheThenNotify(() -> relaunchTask(intent));
    }

    public static void clearAndRestart() {
        clearCacheThenNotify(MiFinanceApp::restart);
    }

    public static void clearAndExit() {
        clearCacheThenNotify(MiFinanceApp::exit);
    }

    /**
     * When signed in, logout runs first and the cache is cleared in its completion callback.
     * Otherwise the cache is cleared straight away. In both cases the callback runs only when
     * ReminderManager.clear completes.
     */
    private static void clearCacheThenNotify(PostCleanCallback callback) {
        Context context = MiFinanceApp.appContext;
        if (!AccountManager.getInstance().isLoggedIn()) {
            getApplication().clearCache(context, callback);
        } else {
            AccountManager.getInstance().logout(context, () -> clearCacheThenNotifyIn(context, callback));
        }
    }

    private static void clearCacheThenNotifyIn(Context ctx, PostCleanCallback callback) {
        getApplication().clearCache(ctx, callback);
    }

    /**
     * Clears the application cache.
     * @param context android resource context
     */
    public static void clearCache(Context context) {
        getApplication().clearCache(context, null);
    }

    @SuppressLint("NewApi")
    protected void clearCache(Context context, PostCleanCallback callback) {
        // Clears in a fixed order: app cache, guard state (cleared and then re-evaluated), the
        // user_profile preferences, agreement state, share config, web cache, then files in the
        // cache directory. An exception in any step ends the method there, so later steps and the
        // callback do not run.
        DisplayFlags.log(TAG, "clearDiskCache");
        try {
            AppCache.clear();
            GuardManager.getInstance().clear();
            GuardManager.getInstance().update();
            PreferenceUtils.clear(context, "user_profile");
            AgreementManager.getInstance().clear();
            ShareConfig.clear(context);
            WebCache.clear(context);

            // ======= delete file cache =======

            String cacheDir = context.getCacheDir().getAbsolutePath();

            HashSet<String> exclude = null;

            // On API 24 and later the WebView directories inside the cache are kept. Below that,
            // exclude stays null and is passed to FileUtils as is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                exclude = new HashSet<String>();
                exclude.add(new File(cacheDir, "WebView").getCanonicalPath());
                exclude.add(new File(cacheDir, "org.chromium.android_webview").getCanonicalPath());
            }

            FileUtils.deleteExcept(new File(cacheDir), exclude);

            // The post-clean callback is chained onto the reminder cleanup, so it runs only after
            // reminders have been cleared.
            ReminderManager.clear(this, () -> notifyPostClean(callback));
        } catch (Exception e) {
        }
    }

    private static void notifyPostClean(PostCleanCallback callback) {
        if (callback != null) {
            callback.onPostClean();
        }
    }

    public static void forceClearAllCache() {
        // Wipes the whole app data directory, the parent of the cache directory, except lib and,
        // on API 24 and later, the WebView cache directories. Only the web cache is cleared
        // beforehand; there is no logout and no callback.
        DisplayFlags.log(TAG, "force Clear All Disk Cache");
        Context context = getApplication().getApplicationContext();
        WebCache.clear(context);

        try {
            // delete file cache
            String cacheDir = context.getCacheDir().getAbsolutePath();

            String libDir = context.getCacheDir().getParent();

            HashSet<String> exclude = new HashSet<String>();
            exclude.add(new File(libDir, "lib").getCanonicalPath());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                exclude.add(new File(cacheDir, "WebView").getCanonicalPath());
                exclude.add(new File(cacheDir, "org.chromium.android_webview").getCanonicalPath());
            }

            FileUtils.deleteExcept(new File(libDir), exclude);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty hook that subclasses override to add or replace hybrid features before they are
     * registered.
     */
    protected void addWebFeatures(Map<String, Class<? extends HybridFeature>> builtinFeatureClasses) {

    }

    public static void startScreenShotMonitor() {
        // Only the first call creates and starts a monitor; later calls return at once. The check
        // is not synchronized.
        if (null != screenShotMonitor) {
            return;
        }

        Context context = getContext();
        screenShotMonitor = ScreenShotMonitor.create(context);
        // Each detected screenshot path is sent to openScreenShotActivity.
        screenShotMonitor.setListener(filePath -> openScreenShotActivity(context, filePath) );
        screenShotMonitor.start();
    }

    private static void openScreenShotActivity(Context context, String filePath) {
        // The screenshot screen opens only while the app is in the foreground. NEW_TASK is set
        // because it is started from the application context.
        if ( AppStateUtils.isForeground(context) ) {
            Intent intent = new Intent();
            intent.setClass(context, ScreenShotActivity.class);
            intent.putExtra("screen_shot_path", filePath);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Callback run after the cache cleanup finishes, used to restart, relaunch or exit.
     */
    public interface PostCleanCallback {
        public void onPostClean();
    }
}
