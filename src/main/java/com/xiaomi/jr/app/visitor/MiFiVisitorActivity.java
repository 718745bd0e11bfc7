/*
 * Shows a web page in visitor mode inside a pull-to-refresh WebView, switching between a loading
 * view, an error view and the page. onCreate reads the target url from the intent, expanding a
 * home alias into the visitor home url. It then inflates the views, configures the WebView and
 * loads the url. The nested client reports loading start and end back to the activity's show and
 * hide methods, and it intercepts closeapp, policyalert, openpage and service-login urls. In the
 * privacy dialog, agree opens the main activity and finishes this one, while disagree goes through
 * ExitHelper. The url field is shared by first load, reload and back navigation.
 */
package com.xiaomi.jr.app.visitor;

import privacy.ActionBarHelper;
import app.agreement.AgreementUpdateManager;
import app.misc.AppConstants;
import app.cta.CtaDialogs;
import link.LinkUtils;
import app.sensors.SensorsDataManager;
import app.theme2.NightModeManager;
import web.WebViewHelper;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.AppInfo;
import com.miui.supportlite.app.Activity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.xiaomi.jr.app.MiFinanceActivity;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.base.pulltorefresh.PullToRefreshBase;
import com.xiaomi.jr.base.view.LoadingErrorView;
import com.xiaomi.jr.base.view.LoadingView;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.common.utils.ViewTouchUtils;
import com.xiaomi.jr.common.utils.NetworkUtils;
import com.xiaomi.jr.common.utils.UrlUtils2;
import com.xiaomi.jr.web.ObservableWebView;
import com.xiaomi.jr.web.pulltorefresh.PullToRefreshWebView;
import com.xiaomi.jr.web.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class MiFiVisitorActivity extends Activity {
    private LoadingErrorView errorView;
    private LoadingView loadingView;
    private PullToRefreshWebView pullWebView;
    /**
     * Target url, resolved once in onCreate. loadUrl loads it, reloadPage falls back to it when
     * the WebView has no url yet, and onBackPressed compares the current page against it.
     */
    private String url;
    /**
     * Taken from pullWebView in onCreate and set to null in onDestroy. After that, the null checks
     * in reloadPage, updateDarkMode, loadUrl and onBackPressed skip the WebView.
     */
    private ObservableWebView webView;

    /**
     * Sends loading callbacks to the activity's loading and error views, and lets shouldHandleUrl
     * consume app-specific urls before the base client sees them.
     */
    private class VisitorWebViewClient extends WebViewClient {
        public VisitorWebViewClient() {
        }

        // Handles the app's own schemes; returns true when the url was consumed here.
        private boolean shouldHandleUrl(String url) {
            AppMethodBeat.x(13445);
            Uri parse = Uri.parse(url);
            String scheme = parse.getScheme();
            boolean handled = true;
            // closeapp is checked first, so a closeapp url exits even if its path would otherwise
            // open the privacy dialog.
            if ("closeapp".equals(scheme)) {
                ExitHelper.exitApp(MiFiVisitorActivity.this);
            } else if (!"policyalert".equals(scheme) && !"/pass/serviceLogin".equals(parse.getPath())) {
                if ("openpage".equals(scheme)) {
                    MiFiVisitorActivity.this.openNewPage(UrlUtils2.getQueryParameter(url, "url"));
                } else {
                    // Every other url is reported as unhandled, so the calling override passes it
                    // to the base client.
                    handled = false;
                }
            } else {
                MiFiVisitorActivity.this.showPrivacyDialog();
            }
            AppMethodBeat.B(13445);
            return handled;
        }

        @Override
        protected void onLoadingFinished(WebView webView, LoadingReason loadingReason, boolean success) {
            AppMethodBeat.x(13425);
            // A failed load keeps the error view showing. A successful load hides it only when the
            // network is also connected.
            MiFiVisitorActivity.this.hideLoadingView(!success);
            AppMethodBeat.B(13425);
        }

        @Override
        protected void onLoadingStarted(WebView webView, LoadingReason loadingReason) {
            AppMethodBeat.x(13415);
            // Passing true hides the page and the error view, so each load starts from the loading
            // view alone.
            MiFiVisitorActivity.this.showLoadingView(true);
            AppMethodBeat.B(13415);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            AppMethodBeat.x(13429);
            if (shouldHandleUrl(url)) {
                AppMethodBeat.B(13429);
                return true;
            }
            boolean result = super.shouldOverrideUrlLoading(webView, url);
            AppMethodBeat.B(13429);
            return result;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            AppMethodBeat.x(13434);
            String uri = webResourceRequest.getUrl().toString();
            if (shouldHandleUrl(uri)) {
                AppMethodBeat.B(13434);
                return true;
            }
            boolean result = super.shouldOverrideUrlLoading(webView, uri);
            AppMethodBeat.B(13434);
            return result;
        }
    }

    /**
     * Appends the app bundle, the app version and a Mode/Visitor marker to the WebView's default
     * agent. For example, a default agent "UA" with bundle b and version v gives "UA AppBundle/b
     * AppVersion/v Mode/Visitor".
     */
    private String buildUserAgent(String defaultUserAgent) {
        AppMethodBeat.x(13582);
        StringBuilder sb = new StringBuilder(defaultUserAgent);
        sb.append(" AppBundle/").append(AppInfo.get().getAppBundle());
        sb.append(" AppVersion/").append(AppInfo.get().getAppVersion());
        sb.append(" Mode/Visitor");
        String userAgent = sb.toString();
        AppMethodBeat.B(13582);
        return userAgent;
    }

    /**
     * Analytics properties for a click in the privacy popup. The screen fields are fixed, and only
     * the element id and position change from button to button.
     */
    private static Map<String, String> buildPopupTrackParams(String elementId, String elementPosition) {
        AppMethodBeat.x(13639);
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("screen_title", "CTA弹窗");
        hashMap.put("screen_area", "privacy_popup");
        hashMap.put("element_id", elementId);
        hashMap.put("element_position", elementPosition);
        AppMethodBeat.B(13639);
        return hashMap;
    }

    private boolean isNetworkConnected() {
        AppMethodBeat.x(13585);
        boolean isConnected = NetworkUtils.isConnected(this);
        AppMethodBeat.B(13585);
        return isConnected;
    }

    /**
     * Must run before loadUrl because it sets the url field. onCreate calls it before the layout
     * is inflated.
     */
    private void loadIntentUrl() {
        AppMethodBeat.x(13508);
        String stringExtra = getIntent().getStringExtra("url");
        // The home alias becomes the visitor home url with app, themeMode and _statusBarHeight
        // parameters. Each parameter is added only when it is absent, so a home url that already
        // carries one keeps its own value.
        if (AppConstants.VISITOR_HOME_ALIAS.equals(stringExtra)) {
            this.url = UrlUtils2.appendQueryParameterIfAbsent(AppConstants.VISITOR_HOME_URL, "app", getPackageName());
            String valueOf = String.valueOf(NightModeManager.getNightModeType(this));
            this.url = UrlUtils2.appendQueryParameterIfAbsent(this.url, "themeMode", valueOf);
            String valueOf2 = String.valueOf(Utils.getStatusBarHeight(this));
            this.url = UrlUtils2.appendQueryParameterIfAbsent(this.url, "_statusBarHeight", valueOf2);
            setActionBarStyle(1);
        } else {
            // Any other extra, including a plain https url, is used exactly as given.
            this.url = stringExtra;
        }
        AppMethodBeat.B(13508);
    }

    /**
     * Must run after webView is assigned in onCreate and before loadUrl, so that the first load
     * already uses the extended user agent and the visitor client.
     */
    private void initWebView() {
        AppMethodBeat.x(13536);
        WebViewHelper.setup(this.webView);
        WebSettings settings = this.webView.getSettings();
        settings.setUserAgentString(buildUserAgent(settings.getUserAgentString()));
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        // A fixed text zoom of 100 keeps page text from scaling with the system font size setting.
        settings.setTextZoom(100);
        this.webView.setWebViewClient(new VisitorWebViewClient());
        this.webView.setWebChromeClient(new WebChromeClient() {
            // Empty override, so no visited-link history is supplied to the WebView.
            @Override
            public void getVisitedHistory(ValueCallback<String[]> valueCallback) {
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                AppMethodBeat.x(13402);
                super.onReceivedTitle(webView, title);
                // Titles starting with http are treated as a url shown in place of a real title.
                // They leave the current action bar title unchanged.
                if (title != null && title.startsWith("http")) {
                    AppMethodBeat.B(13402);
                } else {
                    MiFiVisitorActivity.this.updateTitle(title);
                    AppMethodBeat.B(13402);
                }
            }
        });
        AppMethodBeat.B(13536);
    }

    /**
     * Records the click with element position 1, opens the main activity and finishes this one,
     * then retries the agreement confirmation.
     */
    @SensorsDataInstrumented
    private void onAgreeClick(DialogInterface dialogInterface, int which) {
        AppMethodBeat.x(13689);
        SensorsDataManager.getInstance().trackEvent("$AppClick", buildPopupTrackParams("同意", "1"));
        startActivity(new Intent(this, MiFinanceActivity.class));
        finish();
        AgreementUpdateManager.getInstance().retryConfirmation();
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
        AppMethodBeat.B(13689);
    }

    /**
     * Leaves through ExitHelper, so the outcome depends on split mode: either the whole app ends
     * or the entry activity is brought back.
     */
    @SensorsDataInstrumented
    private void onDisagreeClick(DialogInterface dialogInterface, int which) {
        AppMethodBeat.x(13673);
        ExitHelper.exitApp(this);
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
        AppMethodBeat.B(13673);
    }

    /**
     * The pull-to-refresh listener shares reloadPage with the error view's retry button.
     */
    private void onRefresh(PullToRefreshBase pullToRefreshBase) {
        AppMethodBeat.x(13692);
        reloadPage();
        AppMethodBeat.B(13692);
    }

    @SensorsDataInstrumented
    private void onRetryClick(View view) {
        AppMethodBeat.x(13696);
        reloadPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.B(13696);
    }

    /**
     * Each openpage link stacks a new instance of this activity, passing the url as the intent
     * extra that loadIntentUrl reads. An empty url does nothing.
     */
    private void openNewPage(String pageUrl) {
        AppMethodBeat.x(13648);
        if (TextUtils.isEmpty(pageUrl)) {
            AppMethodBeat.B(13648);
            return;
        }
        Intent intent = new Intent(this, MiFiVisitorActivity.class);
        intent.putExtra("url", pageUrl);
        startActivity(intent);
        AppMethodBeat.B(13648);
    }

    /**
     * Offline, shows the error view. If the WebView has no current url but a target url exists, it
     * does a first load through loadUrl. Otherwise it reloads the current page. For example, after
     * an offline start, the WebView has never loaded anything, so retrying once connected takes
     * the loadUrl branch.
     */
    private void reloadPage() {
        AppMethodBeat.x(13602);
        if (this.webView == null) {
            AppMethodBeat.B(13602);
        } else if (!isNetworkConnected()) {
            toggleErrorView(false);
            AppMethodBeat.B(13602);
        } else if (TextUtils.isEmpty(this.webView.getUrl()) && !TextUtils.isEmpty(this.url)) {
            loadUrl();
            AppMethodBeat.B(13602);
        } else {
            this.webView.reload();
            AppMethodBeat.B(13602);
        }
    }

    /**
     * A link-like title is resolved through LinkUtils. An empty or null result is replaced with a
     * single space before it is set on the action bar.
     */
    private void updateTitle(String pageTitle) {
        CharSequence title = pageTitle;
        AppMethodBeat.x(13570);
        if (!TextUtils.isEmpty(pageTitle) && LinkUtils.isLink(pageTitle)) {
            title = LinkUtils.resolveTitle(this, pageTitle);
        }
        if (TextUtils.isEmpty(title)) {
            title = " ";
        }
        ActionBarHelper.setTitle(this, title, null);
        AppMethodBeat.B(13570);
    }

    /**
     * Sets WebView darkening only on Android 10 and later, with a non-null WebView and url. A
     * _noDarkMode=true query parameter turns darkening off. Otherwise it follows the night bit of
     * the current uiMode.
     */
    private void updateDarkMode(String pageUrl) {
        AppMethodBeat.x(13554);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || this.webView == null || pageUrl == null) {
            AppMethodBeat.B(13554);
            return;
        }
        int forceDark = WebSettings.FORCE_DARK_OFF;
        if (UrlUtils2.getBooleanQueryParameter(pageUrl, "_noDarkMode", false)) {
            // Android 13 and later use algorithmic darkening. Older versions fall back to the
            // force-dark setting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                this.webView.getSettings().setAlgorithmicDarkeningAllowed(false);
            } else {
                this.webView.getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);
            }
        } else {
            // For example, a uiMode whose masked night bits equal UI_MODE_NIGHT_YES allows
            // darkening, or gives FORCE_DARK_ON. Any other value, including undefined, keeps
            // darkening off.
            int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                WebSettings settings = this.webView.getSettings();
                settings.setAlgorithmicDarkeningAllowed(nightMode == Configuration.UI_MODE_NIGHT_YES);
            } else {
                WebView webView2 = this.webView;
                if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                    forceDark = WebSettings.FORCE_DARK_ON;
                }
                webView2.getSettings().setForceDark(forceDark);
            }
        }
        AppMethodBeat.B(13554);
    }

    /**
     * Offline, shows the error view and returns before updateDarkMode. Otherwise it loads the url,
     * passes the same url to the JS hook, and then sets dark mode from the url's query parameters.
     */
    private void loadUrl() {
        AppMethodBeat.x(13596);
        if (!isNetworkConnected()) {
            toggleErrorView(false);
            AppMethodBeat.B(13596);
            return;
        }
        ObservableWebView observableWebView = this.webView;
        if (observableWebView != null) {
            observableWebView.loadUrl(this.url);
            JSHookAop.loadUrl(this.webView, this.url);
        }
        updateDarkMode(this.url);
        AppMethodBeat.B(13596);
    }

    /**
     * Hides the loading view first, so that toggleErrorView(true) can then reveal the page. A
     * failed load or a lost connection shows the error view instead.
     */
    public void hideLoadingView(boolean failed) {
        AppMethodBeat.x(13529);
        this.loadingView.setVisibility(View.GONE);
        toggleErrorView(!failed && isNetworkConnected());
        AppMethodBeat.B(13529);
    }

    /**
     * Back steps through WebView history, except when there is no history or the current page
     * equals the start url; in those cases the activity handles back itself. The comparison is
     * exact, so a start page that ended on a different url steps back through history instead.
     */
    @Override
    public void onBackPressed() {
        AppMethodBeat.x(13515);
        WebView webView2 = this.webView;
        if (webView2 == null || !webView2.canGoBack()) {
            super.onBackPressed();
        } else if (this.webView.getUrl().equals(this.url)) {
            super.onBackPressed();
        } else {
            this.webView.goBack();
        }
        AppMethodBeat.B(13515);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        AppMethodBeat.x(13492);
        super.onCreate(bundle);
        // Runs before the layout is set because it sets the url field and may change the action
        // bar style.
        loadIntentUrl();
        setContentView(R.layout.activity_mifi_visitor);
        this.loadingView = (LoadingView) findViewById(R.id.loading_view);
        // The loading view starts visible, so the page stays hidden until hideLoadingView clears
        // the loading view.
        this.loadingView.setVisibility(View.VISIBLE);
        this.errorView = (LoadingErrorView) findViewById(R.id.web_view_error_page);
        this.errorView.setRetryButton(R.string.retry, view -> onRetryClick(view));
        this.pullWebView = (PullToRefreshWebView) findViewById(R.id.pull_web_view);
        // Pull refresh is switched off here, but the listener is still registered and routes to
        // reloadPage.
        this.pullWebView.setPullRefreshEnabled(false);
        this.pullWebView.setOnPullToRefreshListener(pullToRefreshBase -> onRefresh(pullToRefreshBase));
        this.webView = (ObservableWebView) this.pullWebView.getRefreshableView();
        this.webView.setBackgroundColor(Color.TRANSPARENT);
        // initWebView must precede loadUrl so the settings and clients are in place for the first
        // request.
        initWebView();
        loadUrl();
        AppMethodBeat.B(13492);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.x(13669);
        ObservableWebView observableWebView = this.webView;
        // Detaches the WebView from its parent and stops it before destroying it, then nulls each
        // view field.
        if (observableWebView != null) {
            ViewParent parent = observableWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(this.webView);
            }
            this.webView.clearHistory();
            this.webView.stopLoading();
            this.webView.removeAllViews();
            this.webView.destroy();
            this.webView = null;
        }
        PullToRefreshBase pullToRefreshBase = this.pullWebView;
        if (pullToRefreshBase != null) {
            pullToRefreshBase.onPullDownRefreshComplete();
            this.pullWebView = null;
        }
        LoadingView loadingView2 = this.loadingView;
        if (loadingView2 != null) {
            loadingView2.stopLoadingAnimation();
            this.loadingView = null;
        }
        super.onDestroy();
        AppMethodBeat.B(13669);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }

    /**
     * With hideContent true, the page and the error view are hidden as well, but only while
     * pullWebView is still non-null.
     */
    public void showLoadingView(boolean hideContent) {
        AppMethodBeat.x(13523);
        this.loadingView.setVisibility(View.VISIBLE);
        if (hideContent) {
            PullToRefreshWebView pullToRefreshWebView = this.pullWebView;
            if (pullToRefreshWebView != null) {
                pullToRefreshWebView.setVisibility(View.GONE);
                this.errorView.setVisibility(View.GONE);
            }
        }
        AppMethodBeat.B(13523);
    }

    /**
     * Passing true hides the error view (exit animation only if it is visible) and shows the page
     * only when the loading view is not visible. Passing false plays the enter animation unless
     * the error view is already visible, and hides the page and the loading view. For example,
     * during a load, toggleErrorView(true) leaves the page hidden behind the loading view.
     */
    private void toggleErrorView(boolean hideError) {
        AppMethodBeat.x(13618);
        if (!hideError) {
            if (this.errorView.getVisibility() != View.VISIBLE) {
                this.errorView.startEnterAnimation();
            }
            this.pullWebView.setVisibility(View.GONE);
            this.loadingView.setVisibility(View.GONE);
        } else {
            if (this.errorView.getVisibility() == View.VISIBLE) {
                this.errorView.startExitAnimation();
            }
            LoadingView loadingView2 = this.loadingView;
            if (loadingView2 != null && loadingView2.getVisibility() != View.VISIBLE) {
                this.pullWebView.setVisibility(View.VISIBLE);
            }
        }
        AppMethodBeat.B(13618);
    }

    private void showPrivacyDialog() {
        AppMethodBeat.x(13626);
        // Repeated taps in quick succession, as judged by isFastClick, are ignored. Otherwise a
        // CTA dialog is built with the agree and disagree handlers and shown.
        if (ViewTouchUtils.isFastClick()) {
            AppMethodBeat.B(13626);
        } else {
            CtaDialogs.showDialog(this, CtaDialogs.buildCtaDialog(this, true,
                    (dialogInterface, which) -> onAgreeClick(dialogInterface, which),
                    (dialogInterface, which) -> onDisagreeClick(dialogInterface, which)));
            AppMethodBeat.B(13626);
        }
    }
}
