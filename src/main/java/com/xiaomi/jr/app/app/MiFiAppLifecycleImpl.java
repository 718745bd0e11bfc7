package com.xiaomi.jr.app.app;

import android.app.Application;
import android.text.TextUtils;

import com.xiaomi.jr.QualityMonitor;
import com.xiaomi.jr.app.AopSupportConfig;
import com.xiaomi.jr.app.AppCTAManager;
import com.xiaomi.jr.app.CustomizedSnippetRegistry;
import com.xiaomi.jr.app.MiFiDeeplinkConfig;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.app.accounts.ChildAccountInterceptor;
import com.xiaomi.jr.app.doc.DocumentViewerActivity;
import com.xiaomi.jr.app.features.MiFiAppData;
import com.xiaomi.jr.app.features.MiFiAppSystem;
import com.xiaomi.jr.app.mipush.MiPushManager;
import com.xiaomi.jr.common.CustomizedSnippets;
import com.xiaomi.jr.common.lifecycle.Interceptor;
import com.xiaomi.jr.common.lifecycle.InterceptorManager;
import com.xiaomi.jr.common.utils.AppInstallChecker;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.feature.share.ShareController;
import com.xiaomi.jr.genericverification.GenericVerificationAdapter;
import com.xiaomi.jr.hybrid.Platform;
import com.xiaomi.jr.permission.PermissionManager;
import com.xiaomi.jr.qrcodescanner.ScannerManager;
import com.xiaomi.jr.scaffold.ActivityStack;
import com.xiaomi.jr.scaffold.SidebarConfig;
import com.xiaomi.jr.scaffold.configuration.Configuration;
import com.xiaomi.jr.web.WebManager;
import com.xiaomi.jr.weixin.WXApiManager;
import com.xiaomi.jr.agreement.AgreementCallback;
import com.norlatix.common.data.DeviceManager;
import com.xiaomi.jr.scaffold.app.MiFiAppController;
import com.xiaomi.jr.scaffold.app.MiFiAppDelegate;
import com.xiaomi.jr.verificationWeBank.WeBankVerificationProvider;

import app.agreement.AgreementUpdateManager;
import app.antifraud.AntiFraudSdk;
import app.cta.CtaStore;
import app.device.FaceVerificationProvider;
import app.distinfo.ApkDistHelper;
import app.http2.SimpleHttpRequest2;
import app.httpdns.HttpDnsResolver;
import app.misc.UrlChecker;
import app.share.logging.ShareManager;
import app.notify.OneTrackStat;
import app.sensors.BaseSensorsDataImpl;
import app.sensors.SensorsDataManager;
import information.InformationCollector;
import loan.verification.LoanVerificationAdapter;
import scan.whitelist.ScanPayWhiteListDownloader;
import verify.liveness.LivenessManager;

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
        // The app's own forms of the pages' Data and System features.
        Platform.registerServiceClz("Data", MiFiAppData.class);
        Platform.registerServiceClz("System", MiFiAppSystem.class);
        // What the clipboard and location hooks hand on (snippets 4 and 5) is listed in the
        // personal information record.
        CustomizedSnippets.registerSnippet(4, args -> submitInfo("pasteboard", args));
        CustomizedSnippets.registerSnippet(5, args -> submitInfo("gps", args));
        PermissionManager.init(mApplication);
        PermissionManager.setTopActivityProvider(() -> ActivityStack.getInstance().peekTop());
        SidebarConfig.appName = AppInstallChecker.getAppName(mApplication).toString();
        SidebarConfig.appVersion = AppInstallChecker.getVersionName(mApplication);
        ScannerManager.setUrlChecker(UrlChecker::isTrustedUrl);
        // Face verification: the loan system check by default (the Tencent cloud face
        // detector, route id 9), the generic check for the wallet's pages, and the Face++ detector
        // (route id 2) when a route names none known.
        AntiFraudSdk.init(mApplication);
        LivenessManager.setDefaultAdapter(new LoanVerificationAdapter(mApplication));
        LivenessManager.setAltAdapter(new GenericVerificationAdapter());
        LivenessManager.registerProvider(2, FaceVerificationProvider.getInstance());
        LivenessManager.registerProvider(9, WeBankVerificationProvider.getInstance());
        LivenessManager.setFallbackDetectorId(2);
        WXApiManager.setAppId(mApplication.getString(R.string.wechat_app_id));
        // A PDF that a page downloads opens in the document viewer.
        WebManager.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            if (TextUtils.equals(mimeType, "application/pdf") || url.contains(".pdf")) {
                DocumentViewerActivity.launch(mApplication, url, mimeType, contentDisposition);
            }
        });
        // The pages' Share feature reads the sharers' keys from here, the app's build settings.
        AopSupportConfig.settingsUrl = mApplication.getString(R.string.wechat_app_id);
        AopSupportConfig.privacyUrl = mApplication.getString(R.string.weibo_app_key);
        AopSupportConfig.helpUrl = mApplication.getString(R.string.qq_app_id);
        ShareController.setConfigListener(ShareManager::getShareConfig);
        // Changed agreements are asked for by the splash (retryUpdate); refusing them ends the app.
        AgreementUpdateManager.getInstance().init(mApplication, MiFiAppDelegate.get(),
                mApplication.getString(R.string.agreement_product_code), mApplication.getString(R.string.agreement_id),
                new AgreementCallback() {
                    @Override
                    public void onConfirmAgreement() {
                    }

                    @Override
                    public void onCancelAgreement() {
                        MiFiAppController.get().exit();
                    }
                });
        // The consent check comes first: until it is given, no other check sees the activity.
        InterceptorManager.getInstance()
                .addInterceptor(Interceptor.Stage.CREATE, AppCTAManager.ctaInterceptor)
                .addInterceptor(Interceptor.Stage.CREATE, ChildAccountInterceptor.instance);
    }

    @Override
    public void onPostCTA() {
        if (postCtaDone) {
            return;
        }
        postCtaDone = true;
        super.onPostCTA();
    }

    @Override
    protected void doPostCTA() {
        super.doPostCTA();
        MiPushManager.init(mApplication);
        OneTrackStat.init(mApplication, mApplication.getString(R.string.onetrack_app_id), ApkDistHelper.getChannel(mApplication));
        QualityMonitor.init(true, mApplication, SimpleHttpRequest2.getInstance());
        ScanPayWhiteListDownloader.getInstance().fetchWhiteList(mApplication);
        // The wallet registers the device (it may wait for a registration on its way), so that
        // its requests find the server's device id.
        ThreadUtils.execute(() -> DeviceManager.getInstance().waitForDeviceId());
    }

    private Object submitInfo(String name, Object[] args) {
        InformationCollector.submitInfo(mApplication, name, args != null && args.length > 0 ? String.valueOf(args[0]) : null);
        return null;
    }

    @Override
    protected void applyConfiguration(Configuration configuration) {
        super.applyConfiguration(configuration);
        if (configuration != null && configuration.enableHttpDns) {
            HttpDnsResolver.init(mApplication, configuration.httpDnsDomains);
        }
    }
}
