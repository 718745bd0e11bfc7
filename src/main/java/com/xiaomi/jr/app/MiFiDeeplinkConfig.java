/*
 * Registers the app's deeplink routes with DeeplinkConfig and supplies the handlers behind them.
 * Exact-url routes are keyed by ServiceMappingUtils.toNormalUrl of each constant. Pattern routes
 * are keyed by matcher predicates, and a table rewrites deprecated links to the main tab. Each
 * route builder turns a url into either an ActivityTarget, which starts an activity after an
 * optional TargetProcessor adjusts its extras, or a CustomTarget, whose Handler gets the caller
 * and an intent carrying the url. Handlers that need an account defer their work through a login
 * callback kept on the handler instance, which is created once at registration and so shared by
 * every later deeplink on that route.
 */
package com.xiaomi.jr.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryFactory;
import com.norlatix.common.entry.EntryManager;
import com.xiaomi.jr.account.LoginResultCallback;
import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.jr.account.common.AccountNotifier;
import com.xiaomi.jr.app.settings.MoreSettingsActivity;
import com.xiaomi.jr.app.settings.SettingsActivity;
import com.xiaomi.jr.app.visitor.MiFiVisitorActivity;
import com.xiaomi.jr.base.IPageDelegate;
import com.xiaomi.jr.card.display.preview.CardPreviewActivity;
import com.xiaomi.jr.card.display.preview.PreviewData;
import com.xiaomi.jr.card.list.CardFolderListActivity;
import com.xiaomi.jr.common.CustomizedSnippets;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.common.utils.AppInstallChecker;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.ServiceMappingUtils;
import com.xiaomi.jr.common.utils.UrlUtils2;
import com.xiaomi.jr.deeplink.CustomDeeplinkHandler;
import com.xiaomi.jr.deeplink.DeeplinkConfig;
import com.xiaomi.jr.deeplink.DeeplinkPolicy;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.deeplink.Utils;
import com.xiaomi.jr.feature.weixin.MiniProgramLauncher;
import com.xiaomi.jr.scaffold.ActivityStack;
import com.xiaomi.jr.scaffold.LinkableActivity;
import com.xiaomi.jr.scaffold.SidebarConfig;
import com.xiaomi.jr.scaffold.app.MiFiAppController;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycle;
import com.xiaomi.jr.ui.activity.TaskExecutorInActivity;
import com.xiaomi.jr.ui.activity.TransparentActivity;
import com.xiaomi.jr.web.WebManager;

import app.cloudconfig.CloudFlags;
import app.distinfo.ApiUrls;
import app.elvavex.ElvaVexManager;
import app.misc.AppConstants;
import app.misc.UrlAccountParser;
import app.misc.UrlChecker;
import app.payment2.PaymentUtils;
import app.sensors.SensorsDataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MiFiDeeplinkConfig {
    /**
     * Scheme put in place of a SidebarConfig.cacheDir scheme by normalizeUrl: http when
     * CloudFlags.staging is set, https otherwise.
     */
    private static final String scheme;

    static {
        AppMethodBeat.x(4229);
        scheme = CloudFlags.staging ? "http" : "https";
        AppMethodBeat.B(4229);
    }

    /**
     * Converts urls both ways between their environment form and their normal form through
     * ServiceMappingUtils. The route tables below are keyed by the normal form.
     */
    static class EnvUrlTranslator implements DeeplinkConfig.UrlTranslator {
        EnvUrlTranslator() {
        }

        @Override
        public String toEnv(String input) {
            AppMethodBeat.x(3785);
            String urlStr = ServiceMappingUtils.toEnvUrl(input);
            AppMethodBeat.B(3785);
            return urlStr;
        }

        @Override
        public String toNormal(String input) {
            AppMethodBeat.x(3789);
            String urlStr = ServiceMappingUtils.toNormalUrl(input);
            AppMethodBeat.B(3789);
            return urlStr;
        }
    }

    /**
     * Sets up routing in this order: exact routes, then pattern routes, then the deprecated-link
     * table. It then installs the url translator, a processor that runs normalizeUrl, and a
     * default builder that sends any url without a route to LinkableActivity.
     */
    public static void initDeeplinks(Context appContext) {
        AppMethodBeat.x(3826);
        addSimpleRoutes(appContext);
        addPatternRoutes(appContext);
        addDeprecatedRoutes();
        DeeplinkConfig.setUrlTranslator(new EnvUrlTranslator());
        DeeplinkConfig.setDeeplinkProcessor((caller, url) -> normalizeUrl(caller, url));
        DeeplinkConfig.setDefaultRouteBuilder(url -> createLinkableTarget(url));
        AppMethodBeat.B(3826);
    }

    /**
     * Chooses between preview and list from the url extra. All four of cardId, certificateType,
     * imageIdList and encryptedSecretKey must be non-empty to open CardPreviewActivity. Otherwise
     * CardFolderListActivity opens, including when parsing throws partway and leaves later values
     * empty. In both cases a screen view is tracked before the start.
     */
    public static void openCardPreviewOrList(Context context, Intent intent) {
        AppMethodBeat.x(3933);
        String url = intent.getStringExtra("url");
        String cardId = "";
        String certificateType = "";
        String imageIdList = "";
        String secretKey = "";
        try {
            Uri uri = Uri.parse(url);
            cardId = uri.getQueryParameter("cardId");
            certificateType = uri.getQueryParameter("certificateType");
            imageIdList = uri.getQueryParameter("imageIdList");
            secretKey = uri.getQueryParameter("encryptedSecretKey");
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean isPreview = false;
        Intent target;
        if (!TextUtils.isEmpty(cardId) && !TextUtils.isEmpty(certificateType) && !TextUtils.isEmpty(imageIdList)
                && !TextUtils.isEmpty(secretKey)) {
            // For example imageIdList "a,b,c,d,e" gives items a, c and e, each paired with the
            // same secret key.
            String[] imageIds = imageIdList.split(",");
            ArrayList<PreviewData.Item> items = new ArrayList<>();
            // Only the entries at even positions are taken as images
            for (int i = 0; i < imageIds.length; i++) {
                if (i % 2 == 0) {
                    items.add(new PreviewData.Item(imageIds[i], secretKey));
                }
            }
            // Exact, case-sensitive match. Any other type builds preview data that is not marked
            // as an ID card.
            boolean isIdCard = certificateType.compareTo("id_card") == 0;
            PreviewData data = new PreviewData(isIdCard, "", items);
            target = new Intent(context, CardPreviewActivity.class);
            target.putExtra("data", data);
            isPreview = true;
        } else {
            target = new Intent(context, CardFolderListActivity.class);
        }
        String screenName = isPreview ? "Card_folder_Preview" : context.getString(R.string.card_folder);
        Class<?> screenClass = isPreview ? CardPreviewActivity.class : CardFolderListActivity.class;
        SensorsDataManager.getInstance().trackViewScreen(screenName, screenClass.getCanonicalName());
        DeeplinkUtils.startActivity(context, target);
        AppMethodBeat.B(3933);
    }

    /**
     * Builds the exact-url route table, keyed by normalized url, and registers it in one call at
     * the end. Helpers add the card folder, card detect and card display routes to the same map. A
     * later put with an equal key replaces an earlier one.
     */
    private static void addSimpleRoutes(Context appContext) {
        AppMethodBeat.x(3871);
        Map<String, DeeplinkConfig.RouteBuilder> routeBuilders = new HashMap();
        // Runs with the settings target and only records a screen view.
        DeeplinkPolicy.TargetProcessor trackProcessor = (caller, url, target) -> trackSettingsScreen(appContext, caller, url, target);
        routeBuilders.put(ServiceMappingUtils.toNormalUrl(AppConstants.SETTINGS_URL), (DeeplinkConfig.RouteBuilder) url -> createSettingsTarget(trackProcessor, url));
        addPendingRoutes(routeBuilders, appContext);
        addCustomRoutes(routeBuilders, appContext);
        addContextRoutes(routeBuilders, appContext);
        // MoreSettingsActivity opens with no processor, so no screen view is tracked for it here.
        routeBuilders.put(ServiceMappingUtils.toNormalUrl(MoreSettingsActivity.DEEPLINK), (DeeplinkConfig.RouteBuilder) url -> new DeeplinkPolicy.ActivityTarget(MoreSettingsActivity.class, null, null, null));
        routeBuilders.put(ServiceMappingUtils.toNormalUrl(AppConstants.VISITOR_URL), (DeeplinkConfig.RouteBuilder) url -> createVisitorTarget(url));
        routeBuilders.put(ServiceMappingUtils.toNormalUrl(ApiUrls.FINANCE_HOME_URL), (DeeplinkConfig.RouteBuilder) url -> createFinanceTarget(url));
        // Shared by the main tab, main page and tab page routes. It sets the launch flags for the
        // main activity.
        DeeplinkPolicy.TargetProcessor intentFlagProcessor = (caller, url, target) -> setFinanceIntentFlags(caller, url, target);
        routeBuilders.put(ServiceMappingUtils.toNormalUrl(AppConstants.MAIN_TAB_URL), (DeeplinkConfig.RouteBuilder) url -> createMainTabTarget(intentFlagProcessor, url));
        routeBuilders.put(ServiceMappingUtils.toNormalUrl(AppConstants.MAIN_PAGE_URL), (DeeplinkConfig.RouteBuilder) url -> createMainPageTarget(intentFlagProcessor, url));
        // One builder instance serves both tab page urls.
        DeeplinkConfig.RouteBuilder financeOrWebBuilder = (DeeplinkConfig.RouteBuilder) url -> createFinanceOrWebTarget(intentFlagProcessor, url);
        routeBuilders.put(ServiceMappingUtils.toNormalUrl(AppConstants.TAB_PAGE_URL), financeOrWebBuilder);
        routeBuilders.put(ServiceMappingUtils.toNormalUrl(AppConstants.TAB_PAGE_ALT_URL), financeOrWebBuilder);
        CustomDeeplinkHandler.Handler loginChecker = (caller, intent) -> handleLoginCheck(caller, intent);
        routeBuilders.put(ServiceMappingUtils.toNormalUrl(ApiUrls.PASSPORT_PROFILE_URL), (DeeplinkConfig.RouteBuilder) url -> createLoginTarget(loginChecker, url));
        CustomDeeplinkHandler.Handler weixinOpener = (caller, intent) -> handleWeixinOpen(caller, intent);
        routeBuilders.put(ServiceMappingUtils.toNormalUrl(AppConstants.WEIXIN_MINI_PROGRAM_URL), (DeeplinkConfig.RouteBuilder) url -> createWeixinTarget(weixinOpener, url));
        CustomDeeplinkHandler.Handler mibiOpener = (caller, intent) -> openMibiCenter(appContext, caller, intent);
        // The mibi web url routes to a handler that tries the native center first.
        routeBuilders.put(ServiceMappingUtils.toNormalUrl("https://m.mibi.mi.com/"), (DeeplinkConfig.RouteBuilder) url -> createMibiTarget(mibiOpener, url));
        // Handler for the login url. With _relogin=true and an active login, the app is cleared
        // and restarted. Without a login, it logs in over the top non-entry activity and, on
        // success, reloads the topmost IPageDelegate activity. When logged in without _relogin, it
        // does nothing. Its loginCallback is shared by all calls because the handler is created
        // once.
        CustomDeeplinkHandler.Handler loginAndRetry = new CustomDeeplinkHandler.Handler() {
            private AccountNotifier.AccountLoginCallback loginCallback;

            private static boolean isNotEntryActivity(Activity activity) {
                return !(activity instanceof BaseEntryActivity);
            }

            private void loginAndRetry(Activity activity, TransparentActivity tempActivity) {
                AppMethodBeat.x(3542);
                XiaomiAccountManager.getInstance().login(activity, loginCallback);
                AppMethodBeat.B(3542);
            }

            @Override
            public void handle(Object caller, Intent deeplinkIntent) {
                AppMethodBeat.x(3537);
                String url = deeplinkIntent.getStringExtra("url");
                // For example, a url with _relogin=true while logged in takes this branch. With
                // _relogin=false or absent, control falls through to the login check.
                if (UrlUtils2.getBooleanQueryParameter(url, "_relogin", false) && XiaomiAccountManager.getInstance().isLogin()) {
                    MiFiAppController.get().clearAndRestart();
                    AppMethodBeat.B(3537);
                    return;
                } else if (!XiaomiAccountManager.getInstance().isLogin()) {
                    if (loginCallback == null) {
                        loginCallback = new LoginResultCallback() {
                            @Override
                            public void onLoginStateChanged(boolean loggedIn) {
                                AppMethodBeat.x(3498);
                                if (loggedIn) {
                                    Activity topActivity = ActivityStack.getInstance().findTop(activity -> isPageDelegate(activity));
                                    // Reloads only if such an activity is found and passes
                                    // ActivityChecker.isActivityAvailable.
                                    if (ActivityChecker.isActivityAvailable(topActivity)) {
                                        ((IPageDelegate) topActivity).reload(null);
                                    }
                                }
                                // Cleared on both outcomes so the next logged-out call builds a
                                // new callback.
                                loginCallback = null;
                                AppMethodBeat.B(3498);
                            }

                            private static boolean isPageDelegate(Activity activity) {
                                return activity instanceof IPageDelegate;
                            }
                        };
                    }
                    // BaseEntryActivity instances are skipped as login hosts.
                    Activity top = ActivityStack.getInstance().findTop(activity -> isNotEntryActivity(activity));
                    if (top != null) {
                        TaskExecutorInActivity.execute(top, tempActivity -> loginAndRetry(top, tempActivity), true);
                    } else {
                        // With no usable host, the main tab is opened from the application with
                        // force_login set.
                        Bundle options = new Bundle();
                        options.putBoolean("force_login", true);
                        DeeplinkUtils.openDeeplink(MiFiAppLifecycle.get().getApplication(), null, AppConstants.MAIN_TAB_URL, null, options);
                    }
                }
                AppMethodBeat.B(3537);
            }
        };
        // Passed as the options of the login route's target.
        Bundle options = new Bundle();
        options.putBoolean("pending", true);
        routeBuilders.put(ServiceMappingUtils.toNormalUrl(ApiUrls.LOGIN_URL), (DeeplinkConfig.RouteBuilder) url -> createPendingLoginTarget(loginAndRetry, options, url));
        CustomDeeplinkHandler.Handler widgetHandler = (caller, intent) -> handlePickWidget(caller, intent);
        // Widget picks take the widget class name from the className parameter of the link.
        routeBuilders.put(ServiceMappingUtils.toNormalUrl(AppConstants.PICK_WIDGET_URL), (DeeplinkConfig.RouteBuilder) url -> createWidgetTarget(widgetHandler, url));
        DeeplinkConfig.addSimpleRouteBuilders(routeBuilders);
        AppMethodBeat.B(3871);
    }

    private static void addPendingRoutes(Map<String, DeeplinkConfig.RouteBuilder> routeBuilders, Context context) {
        AppMethodBeat.x(3940);
        // One handler instance serves every card folder deeplink, so its pending login callback is
        // shared across them.
        CustomDeeplinkHandler.Handler cardPreviewLogin = new CardPreviewLoginHandler(context);
        Bundle options = new Bundle();
        options.putBoolean("pending", true);
        routeBuilders.put(ServiceMappingUtils.toNormalUrl(AppConstants.CARD_FOLDER_URL), (DeeplinkConfig.RouteBuilder) url -> createBundledCustomTarget(cardPreviewLogin, options, url));
        AppMethodBeat.B(3940);
    }

    private static void addCustomRoutes(Map<String, DeeplinkConfig.RouteBuilder> routeBuilders, Context context) {
        AppMethodBeat.x(3944);
        // Created once, so its loginCallback state is shared by every card detect deeplink.
        CustomDeeplinkHandler.Handler cardDetect = new CardDetectHandler();
        routeBuilders.put(ServiceMappingUtils.toNormalUrl(AppConstants.CARD_DETECT_URL), (DeeplinkConfig.RouteBuilder) url -> createCustomTarget(cardDetect, url));
        AppMethodBeat.B(3944);
    }

    private static void addContextRoutes(Map<String, DeeplinkConfig.RouteBuilder> routeBuilders, Context context) {
        AppMethodBeat.x(3952);
        CustomDeeplinkHandler.Handler cardDisplay = new CardDisplayHandler(context);
        routeBuilders.put(ServiceMappingUtils.toNormalUrl(AppConstants.CARD_DISPLAY_URL), (DeeplinkConfig.RouteBuilder) url -> createDirectCustomTarget(cardDisplay, url));
        AppMethodBeat.B(3952);
    }

    /**
     * Builds matcher-keyed routes. The map is registered once after the native-url and
     * Flutter-prefix entries are added. It is registered again at the end, after the Norlatix,
     * trusted-host and pattern entries have been added to it.
     */
    private static void addPatternRoutes(Context appContext) {
        AppMethodBeat.x(3991);
        Map<DeeplinkPolicy.DeeplinkMatcher, DeeplinkConfig.RouteBuilder> patternBuilders = new HashMap();
        CustomDeeplinkHandler.Handler externalNativeHandler = (caller, intent) -> handleExternalUrl(caller, intent);
        // Urls that UrlAccountParser.isNativeUrl accepts are opened externally, using the url and
        // fallback extras.
        patternBuilders.put((DeeplinkPolicy.DeeplinkMatcher) (context, url) -> matchesNativeUrl(context, url), (DeeplinkConfig.RouteBuilder) url -> createExternalTarget(externalNativeHandler, url));
        CustomDeeplinkHandler.Handler redirecter = (caller, intent) -> handleTrustedRedirect(caller, intent);
        patternBuilders.put((DeeplinkPolicy.DeeplinkMatcher) (context, url) -> matchesAppPrefix(context, url), (DeeplinkConfig.RouteBuilder) url -> createRedirectTarget(redirecter, url));
        DeeplinkConfig.addPatternRouteBuilders(patternBuilders);
        CustomDeeplinkHandler.Handler norlatixEntry = (caller, intent) -> handleNorlatixEntry(caller, intent);
        patternBuilders.put((DeeplinkPolicy.DeeplinkMatcher) (context, url) -> matchesNorlatixUrl(context, url), (DeeplinkConfig.RouteBuilder) url -> createNorlatixTarget(norlatixEntry, url));
        // The trusted-host route exists only when AppInstallChecker.isSupported returns true for
        // the application context.
        if (AppInstallChecker.isSupported(appContext)) {
            CustomDeeplinkHandler.Handler jsbridgeHandler = new CustomDeeplinkHandler.Handler() {
                // Null until the first call with a usable context, then fixed for the life of this
                // handler.
                private Boolean tsmEnabled;

                @Override
                public void handle(Object caller, Intent intent) {
                    AppMethodBeat.x(3759);
                    Context context = Utils.toContext(caller);
                    // A caller that yields no context makes the call a no-op, and the flag stays
                    // uncomputed.
                    if (context == null) {
                        AppMethodBeat.B(3759);
                        return;
                    }
                    String url = intent.getStringExtra("url");
                    if (this.tsmEnabled == null) {
                        // Uses the context from Utils.toContext(caller) again, the same source as
                        // context above.
                        this.tsmEnabled = Boolean.valueOf(PaymentUtils.isTsmFeatureEnabled(Utils.toContext(caller)));
                    }
                    if (this.tsmEnabled.booleanValue()) {
                        PaymentUtils.startScanPay(context, url);
                    } else {
                        // Without the feature, the url opens in LinkableActivity with page_type 1,
                        // as the default route does.
                        Intent tsmIntent = new Intent(context, LinkableActivity.class);
                        tsmIntent.putExtra("url", url);
                        tsmIntent.putExtra("page_type", 1);
                        DeeplinkUtils.startActivity(caller, tsmIntent);
                    }
                    AppMethodBeat.B(3759);
                }
            };
            patternBuilders.put((DeeplinkPolicy.DeeplinkMatcher) (context, url) -> matchesTrustedHost(context, url), (DeeplinkConfig.RouteBuilder) url -> createTrustedHostTarget(jsbridgeHandler, url));
        }
        CustomDeeplinkHandler.Handler starter = (caller, intent) -> handleExternalOpen(caller, intent);
        // Links that UrlAccountParser.matchesPattern accepts, called with a null second argument,
        // are opened as external urls.
        patternBuilders.put((DeeplinkPolicy.DeeplinkMatcher) (context, url) -> matchesPatternUrl(context, url), (DeeplinkConfig.RouteBuilder) url -> createPatternTarget(starter, url));
        DeeplinkConfig.addPatternRouteBuilders(patternBuilders);
        AppMethodBeat.B(3991);
    }

    private static void addDeprecatedRoutes() {
        AppMethodBeat.x(4001);
        Map<String, String> deprecated = new HashMap();
        String tabUrl = AppConstants.MAIN_TAB_URL;
        deprecated.put("mifi://home", tabUrl);
        deprecated.put(AppConstants.OLD_MINE_URL, tabUrl + "?id=mine");
        deprecated.put(AppConstants.OLD_FUND_URL, tabUrl + "?id=fund");
        deprecated.put(AppConstants.OLD_LOAN_URL, tabUrl + "?id=loan");
        deprecated.put(AppConstants.OLD_INSURANCE_URL, tabUrl + "?id=insurance");
        DeeplinkConfig.addDeprecatedDeeplinkTable(deprecated);
        AppMethodBeat.B(4001);
    }

    /**
     * Runs three steps in order. It records a non-standard url but keeps going, replaces a
     * SidebarConfig.cacheDir scheme with the scheme field, then appends a from parameter when
     * UrlChecker trusts the result. Because the scheme is replaced first, the trust check sees the
     * http or https form.
     */
    private static String normalizeUrl(Object context, String url) {
        AppMethodBeat.x(4220);
        if (!UrlUtils2.isStandardUrl(url)) {
            SensorsDataManager.getInstance().recordExistence("NonStandardUrl", "url", url);
        }
        // TextUtils.equals accepts null, so a url without a scheme skips the replacement.
        if (TextUtils.equals(Uri.parse(url).getScheme(), SidebarConfig.cacheDir)) {
            url = url.replaceFirst(SidebarConfig.cacheDir, scheme);
        }
        if (UrlChecker.isTrustedUrl(url)) {
            url = UrlUtils2.appendFromParameter(url);
        }
        AppMethodBeat.B(4220);
        return url;
    }

    private static DeeplinkPolicy.Target createVisitorTarget(String url) {
        AppMethodBeat.x(4200);
        // The url is ignored. The route opens MiFiVisitorActivity with no processor or extras.
        DeeplinkPolicy.ActivityTarget activityTarget = new DeeplinkPolicy.ActivityTarget(MiFiVisitorActivity.class, null, null, null);
        AppMethodBeat.B(4200);
        return activityTarget;
    }

    /**
     * Default route for any url without a route of its own: LinkableActivity receives the url,
     * with page_type 1 in its options.
     */
    private static DeeplinkPolicy.Target createLinkableTarget(String url) {
        AppMethodBeat.x(4214);
        Bundle options = new Bundle();
        options.putInt("page_type", 1);
        DeeplinkPolicy.ActivityTarget activityTarget = new DeeplinkPolicy.ActivityTarget(LinkableActivity.class, null, url, options);
        AppMethodBeat.B(4214);
        return activityTarget;
    }

    /**
     * The url is ignored, and the target has no flag processor.
     */
    private static DeeplinkPolicy.Target createFinanceTarget(String url) {
        AppMethodBeat.x(4198);
        DeeplinkPolicy.ActivityTarget activityTarget = new DeeplinkPolicy.ActivityTarget(MiFinanceActivity.class, null, null, null);
        AppMethodBeat.B(4198);
        return activityTarget;
    }

    /**
     * Picks launch flags for the main activity and stores them in the target's extras under
     * __mifi_intent_flags. The first MiFinanceActivity found on the stack decides. If it exists
     * and is not showing its splash, NEW_TASK|CLEAR_TOP (0x10000000|0x04000000 = 0x14000000)
     * brings it forward. Otherwise NEW_TASK|CLEAR_TASK (0x10008000) starts a fresh task.
     */
    private static void setFinanceIntentFlags(Object caller, String url, DeeplinkPolicy.Target target) {
        AppMethodBeat.x(4196);
        MiFinanceActivity financeActivity = null;
        Iterator<Activity> iterator = ActivityStack.getInstance().getActivities().iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity instanceof MiFinanceActivity) {
                financeActivity = (MiFinanceActivity) activity;
                break;
            }
        }
        // A main activity still showing its splash is finished and started anew
        if (financeActivity != null && financeActivity.isSplashInProcess()) {
            financeActivity.finish();
            financeActivity = null;
        }
        int flags = financeActivity != null
                ? Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                : Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        target.extras.putInt("__mifi_intent_flags", flags);
        AppMethodBeat.B(4196);
    }

    /**
     * Returns the caller itself if it is an Activity, or a Fragment's host activity, which is null
     * when the fragment is not attached. Any other caller, including a plain Context or null,
     * gives null.
     */
    static Activity toActivity(Object caller) {
        AppMethodBeat.x(3962);
        Activity activity = null;
        if (caller instanceof Activity) {
            activity = (Activity) caller;
        } else if (caller instanceof Fragment) {
            activity = ((Fragment) caller).getActivity();
        }
        AppMethodBeat.B(3962);
        return activity;
    }

    /**
     * Main tab and main page build the same target. The flag processor does the work.
     */
    private static DeeplinkPolicy.Target createMainTabTarget(DeeplinkPolicy.TargetProcessor processor, String url) {
        AppMethodBeat.x(4185);
        DeeplinkPolicy.ActivityTarget activityTarget = new DeeplinkPolicy.ActivityTarget(MiFinanceActivity.class, processor, null, null);
        AppMethodBeat.B(4185);
        return activityTarget;
    }

    private static DeeplinkPolicy.Target createMainPageTarget(DeeplinkPolicy.TargetProcessor processor, String url) {
        AppMethodBeat.x(4181);
        DeeplinkPolicy.ActivityTarget activityTarget = new DeeplinkPolicy.ActivityTarget(MiFinanceActivity.class, processor, null, null);
        AppMethodBeat.B(4181);
        return activityTarget;
    }

    /**
     * Reuses the main activity, with the flag processor, when it is on top and no web fragment is
     * visible. Otherwise it puts the raw url into the url parameter of the Flutter container url,
     * unless that url already carries one, and opens NewEngineFlutterActivity. The cast requires
     * MiFinanceActivity to be a FragmentActivity.
     */
    private static DeeplinkPolicy.Target createFinanceOrWebTarget(DeeplinkPolicy.TargetProcessor processor, String rawUrl) {
        AppMethodBeat.x(4173);
        Activity top = ActivityStack.getInstance().peekTop();
        boolean reuseFinance = false;
        if ((top instanceof MiFinanceActivity) && !ElvaVexManager.isWebFragmentVisible((FragmentActivity) top)) {
            reuseFinance = true;
        }
        if (reuseFinance) {
            DeeplinkPolicy.ActivityTarget activityTarget = new DeeplinkPolicy.ActivityTarget(MiFinanceActivity.class, processor, null, null);
            AppMethodBeat.B(4173);
            return activityTarget;
        }
        Bundle options = new Bundle();
        options.putString("url", UrlUtils2.appendQueryParameterIfAbsent(ServiceMappingUtils.toNormalUrl(AppConstants.FLUTTER_CONTAINER_URL), "url", rawUrl));
        DeeplinkPolicy.ActivityTarget activityTarget2 = new DeeplinkPolicy.ActivityTarget(NewEngineFlutterActivity.class, null, null, options);
        AppMethodBeat.B(4173);
        return activityTarget2;
    }

    /**
     * Same as createCustomTarget but keeps the given options. The card folder route passes its
     * pending bundle here.
     */
    private static DeeplinkPolicy.Target createBundledCustomTarget(CustomDeeplinkHandler.Handler handler, Bundle options, String url) {
        AppMethodBeat.x(4113);
        DeeplinkPolicy.CustomTarget customTarget = new DeeplinkPolicy.CustomTarget(handler, url, options);
        AppMethodBeat.B(4113);
        return customTarget;
    }

    /**
     * Carries the url to the handler with no options, the same as createDirectCustomTarget.
     */
    private static DeeplinkPolicy.Target createCustomTarget(CustomDeeplinkHandler.Handler handler, String url) {
        AppMethodBeat.x(4108);
        DeeplinkPolicy.CustomTarget customTarget = new DeeplinkPolicy.CustomTarget(handler, url, null);
        AppMethodBeat.B(4108);
        return customTarget;
    }

    private static DeeplinkPolicy.Target createDirectCustomTarget(CustomDeeplinkHandler.Handler handler, String url) {
        AppMethodBeat.x(4106);
        DeeplinkPolicy.CustomTarget customTarget = new DeeplinkPolicy.CustomTarget(handler, url, null);
        AppMethodBeat.B(4106);
        return customTarget;
    }

    private static void handleExternalUrl(Object context, Intent intent) {
        AppMethodBeat.x(4105);
        DeeplinkUtils.openExternalUrl(context, intent.getStringExtra("url"), intent.getStringExtra("fallback"));
        AppMethodBeat.B(4105);
    }

    private static boolean matchesNativeUrl(Context context, String deeplink) {
        AppMethodBeat.x(4097);
        boolean matches = UrlAccountParser.isNativeUrl(deeplink);
        AppMethodBeat.B(4097);
        return matches;
    }

    /**
     * Passes no url to the target, unlike createCustomTarget. The handler reads url and fallback
     * from its intent.
     */
    private static DeeplinkPolicy.Target createExternalTarget(CustomDeeplinkHandler.Handler handler, String url) {
        AppMethodBeat.x(4093);
        DeeplinkPolicy.CustomTarget customTarget = new DeeplinkPolicy.CustomTarget(handler, null, null);
        AppMethodBeat.B(4093);
        return customTarget;
    }

    /**
     * Opens the url held in the link's url parameter and carries over the link's from parameter if
     * the inner url has none. For example a link with url=X and from=push opens X with from=push.
     * A target that WebManager.isSafeUrl rejects only produces a toast and is not opened.
     */
    private static void handleTrustedRedirect(Object context, Intent intent) {
        AppMethodBeat.x(4086);
        String url = intent.getStringExtra("url");
        String target = UrlUtils2.appendQueryParameterIfAbsent(UrlUtils2.getQueryParameter(url, "url"), "from", UrlUtils2.getQueryParameter(url, "from"));
        if (!WebManager.isSafeUrl(target)) {
            com.xiaomi.jr.common.utils.Utils.showToast(Utils.toContext(context), "Untrusted redirect url: " + target, 0);
            AppMethodBeat.B(4086);
            return;
        }
        DeeplinkUtils.openDeeplink(context, intent.getStringExtra("title"), target);
        AppMethodBeat.B(4086);
    }

    /**
     * The link is converted to its environment form before the prefix check.
     */
    private static boolean matchesAppPrefix(Context context, String deeplink) {
        AppMethodBeat.x(4071);
        boolean startsWith = ServiceMappingUtils.toEnvUrl(deeplink).startsWith(AppConstants.FLUTTER_CONTAINER_URL);
        AppMethodBeat.B(4071);
        return startsWith;
    }

    private static DeeplinkPolicy.Target createRedirectTarget(CustomDeeplinkHandler.Handler handler, String url) {
        AppMethodBeat.x(4067);
        DeeplinkPolicy.CustomTarget customTarget = new DeeplinkPolicy.CustomTarget(handler, null, null);
        AppMethodBeat.B(4067);
        return customTarget;
    }

    /**
     * Resolves Norlatix entry data from the url and only logs if that fails. Entry starts only from
     * an Activity or Fragment caller. The request code is 0 when __mifi_request_code is absent.
     */
    private static void handleNorlatixEntry(Object caller, Intent intent) {
        String msg;
        AppMethodBeat.x(4063);
        Context context = Utils.toContext(caller);
        String url = intent.getStringExtra("url");
        EntryData entryData = EntryManager.resolveEntryData(context, Uri.parse(url));
        if (entryData == null) {
            msg = "failed to build norlatix entry data for " + url;
            MifiLog.e(msg, new String[0]);
            AppMethodBeat.B(4063);
            return;
        }
        // Read from an intent extra, not from a url parameter.
        int requestCode = intent.getIntExtra("__mifi_request_code", 0);
        Activity host = toActivity(caller);
        if (host != null) {
            EntryManager.getInstance().enterFromActivity(host, entryData, null, requestCode);
        } else {
            msg = "Not support caller type " + caller.getClass();
            MifiLog.d(msg, new String[0]);
        }
        AppMethodBeat.B(4063);
    }

    /**
     * Claims Norlatix host links only when EntryFactory resolves them to a non-web entry type.
     * Web-type links are not claimed here.
     */
    private static boolean matchesNorlatixUrl(Context context, String deeplink) {
        AppMethodBeat.x(4035);
        // The prefixes are checked on the normalized url, while the type is resolved from the raw
        // deeplink.
        if (ServiceMappingUtils.toNormalUrl(deeplink).startsWith("https://app.wallet.example") || ServiceMappingUtils.toNormalUrl(deeplink).startsWith("http://staging.app.wallet.example")) {
            if (EntryFactory.resolveType(context, Uri.parse(deeplink)) != EntryData.Type.WEB) {
                AppMethodBeat.B(4035);
                return true;
            }
            AppMethodBeat.B(4035);
            return false;
        }
        AppMethodBeat.B(4035);
        return false;
    }

    private static DeeplinkPolicy.Target createNorlatixTarget(CustomDeeplinkHandler.Handler handler, String url) {
        AppMethodBeat.x(4026);
        DeeplinkPolicy.CustomTarget customTarget = new DeeplinkPolicy.CustomTarget(handler, url, null);
        AppMethodBeat.B(4026);
        return customTarget;
    }

    private static boolean matchesTrustedHost(Context context, String deeplink) {
        AppMethodBeat.x(4024);
        // Plain prefix match on the url as given, with no normalization.
        boolean matches = deeplink.startsWith("https://qr.95516.com/") || deeplink.startsWith("https://trade.shop.example/");
        AppMethodBeat.B(4024);
        return matches;
    }

    private static DeeplinkPolicy.Target createTrustedHostTarget(CustomDeeplinkHandler.Handler handler, String url) {
        AppMethodBeat.x(4018);
        DeeplinkPolicy.CustomTarget customTarget = new DeeplinkPolicy.CustomTarget(handler, null, null);
        AppMethodBeat.B(4018);
        return customTarget;
    }

    /**
     * Opens the url extra externally with no fallback, unlike handleExternalUrl.
     */
    private static void handleExternalOpen(Object context, Intent intent) {
        AppMethodBeat.x(4015);
        DeeplinkUtils.openExternalUrl(context, intent.getStringExtra("url"));
        AppMethodBeat.B(4015);
    }

    private static boolean matchesPatternUrl(Context context, String deeplink) {
        AppMethodBeat.x(4011);
        boolean p = UrlAccountParser.matchesPattern(deeplink, null);
        AppMethodBeat.B(4011);
        return p;
    }

    private static DeeplinkPolicy.Target createPatternTarget(CustomDeeplinkHandler.Handler handler, String url) {
        AppMethodBeat.x(4006);
        DeeplinkPolicy.CustomTarget customTarget = new DeeplinkPolicy.CustomTarget(handler, null, null);
        AppMethodBeat.B(4006);
        return customTarget;
    }

    /**
     * Runs snippet 112 with the caller only when logged in. Otherwise the link is ignored.
     */
    private static void handleLoginCheck(Object caller, Intent intent) {
        AppMethodBeat.x(4162);
        if (XiaomiAccountManager.getInstance().isLogin()) {
            CustomizedSnippets.execSnippet(112, caller);
        }
        AppMethodBeat.B(4162);
    }

    private static DeeplinkPolicy.Target createLoginTarget(CustomDeeplinkHandler.Handler handler, String url) {
        AppMethodBeat.x(4158);
        DeeplinkPolicy.CustomTarget customTarget = new DeeplinkPolicy.CustomTarget(handler, url, null);
        AppMethodBeat.B(4158);
        return customTarget;
    }

    private static void handleWeixinOpen(Object context, Intent intent) {
        AppMethodBeat.x(4155);
        String deeplink = intent.getStringExtra("url");
        String userName = UrlUtils2.getQueryParameter(deeplink, "userName");
        String path = UrlUtils2.getQueryParameter(deeplink, "path");
        String typeStr = UrlUtils2.getQueryParameter(deeplink, "type");
        // type defaults to 0 when absent. For example type=2 passes 2.
        int type = 0;
        if (typeStr != null) {
            type = Integer.parseInt(typeStr);
        }
        MiniProgramLauncher.launch(Utils.toContext(context), userName, path, type);
        AppMethodBeat.B(4155);
    }

    private static DeeplinkPolicy.Target createWeixinTarget(CustomDeeplinkHandler.Handler handler, String url) {
        AppMethodBeat.x(4147);
        DeeplinkPolicy.CustomTarget customTarget = new DeeplinkPolicy.CustomTarget(handler, url, null);
        AppMethodBeat.B(4147);
        return customTarget;
    }

    private static void openMibiCenter(Context context, Object caller, Intent intent) {
        AppMethodBeat.x(4144);
        try {
            // Flag 1 is Intent.URI_INTENT_SCHEME, so the string is read as an intent: URI that
            // names the action and package.
            DeeplinkUtils.startActivity(caller, Intent.parseUri("intent:#Intent;action=com.xiaomi.action.VIEW_MILI_CENTER;package=com.xiaomi.payment;end", 1));
        } catch (Exception e) {
            // Any exception while parsing or starting falls back to the web page, titled with the
            // mibi_center string.
            DeeplinkUtils.openDeeplink(caller, context.getString(R.string.mibi_center), "https://m.mibi.mi.com/");
        }
        AppMethodBeat.B(4144);
    }

    private static DeeplinkPolicy.Target createMibiTarget(CustomDeeplinkHandler.Handler handler, String url) {
        AppMethodBeat.x(4137);
        DeeplinkPolicy.CustomTarget customTarget = new DeeplinkPolicy.CustomTarget(handler, url, null);
        AppMethodBeat.B(4137);
        return customTarget;
    }

    /**
     * Login route target carrying the pending option bundle.
     */
    private static DeeplinkPolicy.Target createPendingLoginTarget(CustomDeeplinkHandler.Handler handler, Bundle options, String url) {
        AppMethodBeat.x(4133);
        DeeplinkPolicy.CustomTarget customTarget = new DeeplinkPolicy.CustomTarget(handler, url, options);
        AppMethodBeat.B(4133);
        return customTarget;
    }

    private static void handlePickWidget(Object context, Intent intent) {
        AppMethodBeat.x(4130);
        String url = intent.getStringExtra("url");
        String className = UrlUtils2.getQueryParameter(url, "className");
        try {
            com.xiaomi.jr.feature.system.System.pickWidget(Utils.toContext(context), className);
        } catch (Exception e) {
            // On any exception, the link's fallback parameter is opened with the title extra, but
            // only if WebManager.isSafeUrl accepts it. Otherwise the fallback is logged.
            String fallback = UrlUtils2.getQueryParameter(url, "fallback");
            if (WebManager.isSafeUrl(fallback)) {
                DeeplinkUtils.openDeeplink(context, intent.getStringExtra("title"), fallback);
            } else {
                MifiLog.e("Untrusted fallback url: " + fallback, new String[0]);
            }
        }
        AppMethodBeat.B(4130);
    }

    private static DeeplinkPolicy.Target createWidgetTarget(CustomDeeplinkHandler.Handler handler, String url) {
        AppMethodBeat.x(4118);
        DeeplinkPolicy.CustomTarget customTarget = new DeeplinkPolicy.CustomTarget(handler, url, null);
        AppMethodBeat.B(4118);
        return customTarget;
    }

    /**
     * Ignores caller, url and target. It records a view of SettingsActivity under the
     * more_settings string.
     */
    private static void trackSettingsScreen(Context context, Object caller, String url, DeeplinkPolicy.Target target) {
        AppMethodBeat.x(4206);
        SensorsDataManager.getInstance().trackViewScreen(context.getString(R.string.more_settings), SettingsActivity.class.getCanonicalName());
        AppMethodBeat.B(4206);
    }

    /**
     * Builds the settings target with the tracking processor attached.
     */
    private static DeeplinkPolicy.Target createSettingsTarget(DeeplinkPolicy.TargetProcessor processor, String url) {
        AppMethodBeat.x(4205);
        DeeplinkPolicy.ActivityTarget activityTarget = new DeeplinkPolicy.ActivityTarget(SettingsActivity.class, processor, null, null);
        AppMethodBeat.B(4205);
        return activityTarget;
    }
}
