package com.xiaomi.jr.scaffold.app;

import com.xiaomi.jr.base.FunctionConfig;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.xiaomi.jr.account.ServiceRegistry;
import com.xiaomi.jr.account.ServiceTokenInfo;
import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.jr.common.CustomizedSnippets;
import com.xiaomi.jr.common.lifecycle.Interceptor;
import com.xiaomi.jr.common.lifecycle.InterceptorManager;
import com.xiaomi.jr.feature.HybridFeatures;
import com.xiaomi.jr.http.NetworkStatusReceiver;
import com.xiaomi.jr.scaffold.ActivityStack;
import com.xiaomi.jr.scaffold.configuration.Configuration;
import com.xiaomi.jr.scaffold.configuration.ConfigurationManager;
import com.xiaomi.jr.scaffold.developer.tool.ToolConfigLoader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.http.CookieInterceptor;
import app.http2.ClientConfigurer;
import app.http2.GlobalHolder;
import app.http2.SimpleHttpRequest2;
import app.http2.WebHttpManager;
import app.lifecycle.AppForegroundMonitor;
import app.misc.AppConstants;
import app.session.SessionTracker;

/**
 * The app's start: the shared HTTP clients (GlobalHolder, WebHttpManager, SimpleHttpRequest2), the
 * activity stack, the lifecycle interceptors of every activity, the network status listeners, and
 * the server configuration once the user has agreed to the terms. The configuration's general
 * settings are the cloud values (snippet 7).
 */
public class MiFiAppLifecycleImpl extends MiFiAppLifecycle {
    /** The snippet that answers the cloud configuration map (see CloudValues). */
    public static final int SNIPPET_CLOUD_CONFIG = 7;

    protected final Application mApplication;
    private final Application.ActivityLifecycleCallbacks activityCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            ActivityStack.getInstance().track(activity);
            intercept(Interceptor.Stage.CREATE, activity, savedInstanceState);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            intercept(Interceptor.Stage.START, activity, null);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            intercept(Interceptor.Stage.RESUME, activity, null);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            intercept(Interceptor.Stage.PAUSE, activity, null);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            intercept(Interceptor.Stage.STOP, activity, null);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            ActivityStack.getInstance().untrack(activity);
        }
    };

    public MiFiAppLifecycleImpl(Application application) {
        mApplication = application;
    }

    /**
     * Runs the interceptors of stage in the order they were added, until one returns true (it has
     * dealt with the activity, for instance sent it elsewhere).
     */
    private static void intercept(Interceptor.Stage stage, Activity activity, Bundle savedInstanceState) {
        ArrayList<WeakReference<Interceptor>> list = InterceptorManager.getInstance().getInterceptors(stage);
        if (list == null) {
            return;
        }
        for (WeakReference<Interceptor> ref : new ArrayList<>(list)) {
            Interceptor interceptor = ref.get();
            if (interceptor != null && interceptor.process(activity, savedInstanceState)) {
                return;
            }
        }
    }

    @Override
    public void onAttachBaseContext(Context base) {
        // The developer tool, a companion app with the trusted signature, sets logging and the
        // server environment and sends its commands (MiFiAppToolReceiver); without it nothing changes.
        try {
            ToolConfigLoader.initialize(mApplication);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        mApplication.registerActivityLifecycleCallbacks(activityCallbacks);
        AppForegroundMonitor.register(mApplication);
        // The network listeners (NetworkStatusReceiver.addListener) hear of every connectivity change.
        mApplication.registerReceiver(new NetworkStatusReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        GlobalHolder.setInstance(new ClientConfigurer.Builder(mApplication)
                .baseUrl(AppConstants.HOST_URL)
                .sessionTracker(SessionTracker.getInstance())
                .addInterceptor(chain -> chain.proceed(withAccount(mApplication, chain.request())))
                .addNetworkInterceptor(new CookieInterceptor())
                .build());
        WebHttpManager.setInstance(new WebHttpManager.WebHttpManagerBuilder(mApplication).build());
        SimpleHttpRequest2.init(null);
        ConfigurationManager.getInstance().loadSaved(mApplication);
        // The home's function settings (which features it shows), kept on the device.
        FunctionConfig.init(mApplication);
        applyConfiguration(ConfigurationManager.getInstance().getConfiguration());
        HybridFeatures.register();
        CustomizedSnippets.registerSnippet(SNIPPET_CLOUD_CONFIG, args -> {
            Configuration configuration = ConfigurationManager.getInstance().getConfiguration();
            return configuration == null ? null : configuration.generalConfigs;
        });
    }

    /**
     * A signed-in user's request carries the account's service token, which CookieInterceptor
     * sends as the account's cookies; other requests go out as they are.
     */
    private static okhttp3.Request withAccount(Context context, okhttp3.Request request) {
        ServiceTokenInfo account = XiaomiAccountManager.getInstance().getServiceToken(context, request.url().toString(), "app_http");
        return account == null ? request : request.newBuilder().tag(ServiceTokenInfo.class, account).build();
    }

    @Override
    public void onPostCTA() {
        doPostCTA();
    }

    /**
     * The start work that needs the user's consent: asking the server for the configuration.
     */
    protected void doPostCTA() {
        ConfigurationManager.getInstance().requestConfiguration(mApplication, new LifecycleConfigListener(this));
    }

    static void onConfigurationSuccess(MiFiAppLifecycleImpl lifecycle) {
        lifecycle.applyConfiguration(ConfigurationManager.getInstance().getConfiguration());
    }

    /**
     * Registers the account service (sid) of each server base URL, so that requests to it carry
     * that service's token.
     */
    protected void applyConfiguration(Configuration configuration) {
        if (configuration == null || configuration.xiaomiServices == null) {
            return;
        }
        for (Configuration.XiaomiService service : configuration.xiaomiServices) {
            ServiceRegistry.add(service.baseUrl, service.sid, service.webLoginPath);
        }
    }

    @Override
    public void unInit() {
        mApplication.unregisterActivityLifecycleCallbacks(activityCallbacks);
    }

    @Override
    public Application getApplication() {
        return mApplication;
    }

    @Override
    public String getTopActivityName() {
        Activity top = ActivityStack.getInstance().peekTop();
        return top == null ? null : top.getClass().getName();
    }
}
