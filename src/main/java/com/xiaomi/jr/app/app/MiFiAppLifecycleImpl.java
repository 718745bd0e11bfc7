package com.xiaomi.jr.app.app;

import android.app.Application;

import com.xiaomi.jr.app.AppCTAManager;
import com.xiaomi.jr.app.CustomizedSnippetRegistry;
import com.xiaomi.jr.app.MiFiDeeplinkConfig;
import com.xiaomi.jr.app.accounts.ChildAccountInterceptor;
import com.xiaomi.jr.app.mipush.MiPushManager;
import com.xiaomi.jr.common.lifecycle.Interceptor;
import com.xiaomi.jr.common.lifecycle.InterceptorManager;
import com.xiaomi.jr.scaffold.configuration.Configuration;

import app.cta.CtaStore;
import app.httpdns.HttpDnsResolver;
import app.sensors.BaseSensorsDataImpl;
import app.sensors.SensorsDataManager;

/**
 * The app's start on top of the scaffold's: the stored consent, the analytics instance, the
 * snippets, the deeplink routes and the consent and child-account checks of every activity. The
 * work that needs the user's consent (push registration, the server configuration) runs once,
 * however many screens report the consent.
 */
public class MiFiAppLifecycleImpl extends com.xiaomi.jr.scaffold.app.MiFiAppLifecycleImpl {
    private boolean postCtaDone;

    public MiFiAppLifecycleImpl(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Without the stored flag the consent would count as not given after every restart.
        CtaStore.loadPassState(mApplication);
        SensorsDataManager.setInstance(new BaseSensorsDataImpl());
        CustomizedSnippetRegistry.registerSnippets();
        MiFiDeeplinkConfig.initDeeplinks(mApplication);
        // The consent check comes first: until it is given, no other check sees the activity.
        InterceptorManager.getInstance()
                .addInterceptor(Interceptor.Stage.CREATE, AppCTAManager.ctaInterceptor)
                .addInterceptor(Interceptor.Stage.CREATE, ChildAccountInterceptor.instance);
    }

    @Override
    protected void doPostCTA() {
        if (postCtaDone) {
            return;
        }
        postCtaDone = true;
        super.doPostCTA();
        MiPushManager.init(mApplication);
    }

    @Override
    protected void applyConfiguration(Configuration configuration) {
        super.applyConfiguration(configuration);
        if (configuration != null && configuration.enableHttpDns) {
            HttpDnsResolver.init(mApplication, configuration.httpDnsDomains);
        }
    }
}
