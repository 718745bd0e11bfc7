package com.xiaomi.jr.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.norlatix.wallet.component.keyboard.SafeKeyboardView;
import com.xiaomi.jr.base.BaseFragment;
import com.xiaomi.jr.base.pulltorefresh.PullToRefreshBase;
import com.xiaomi.jr.base.view.LoadingView;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.hybrid.FeatureInvoker;
import com.xiaomi.jr.hybrid.NativeEventRegistry;
import com.xiaomi.jr.hybrid.NativeInterface;
import com.xiaomi.jr.hybrid.UrlFeatureInterceptor;
import com.xiaomi.jr.web.audit.NativePerformanceAudit;
import com.xiaomi.jr.web.webkit.WebViewClient;

import java.util.Map;

import app.permission.hook.WebViewChromeClient;


/**
 * The app's web container: one page in a WebView whose scripts reach the app's features through
 * {@link FeatureInvoker} and post host messages (see MessageHandler). Only trusted pages load
 * (WebManager); links of other schemes go to the app that handles them.
 */
public class WebFragment extends BaseFragment {
    private static final String TAG = "WebFragment";

    public WebView mWebView;
    public FrameLayout mWebContainer;
    /** The page's safe keyboard (host messages 20 and 21); null while the page has none. */
    public SafeKeyboardView mSafeKeyboardHost;
    public NativePerformanceAudit mPerformanceAudit;
    public boolean mH5Loading;
    public boolean mReloadingHomePage;
    public boolean mPendingClearHistory;
    private WebHybridContext mHybridContext;
    private LoadingView mLoadingView;
    private String mCurrentUrl;
    private boolean mBackEnabled = true;
    private PullToRefreshBase<WebView> mPullToRefresh;
    private PullToRefreshBase.OnPullToRefreshListener mPullToRefreshListener;

    @Override
    protected void doPreload() {
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = getActivity();
        mWebContainer = new FrameLayout(activity);
        mWebView = new ObservableWebView(activity);
        mPullToRefresh = new PullToRefreshBase<>(activity, mWebView);
        // Pulling the page down reloads it unless the host listens for the pull itself.
        mPullToRefresh.setOnPullToRefreshListener(mPullToRefreshListener != null ? mPullToRefreshListener : view -> reload());
        mWebContainer.addView(mPullToRefresh, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mHybridContext = new WebHybridContext(hashCode(), activity, this, null, mWebView);
        mHybridContext.setHandler(new MessageHandler(this, Looper.getMainLooper()));
        mWebView.addJavascriptInterface(new FeatureInvoker(mHybridContext), FeatureInvoker.JS_NAME);
        mWebView.setWebViewClient(new WebViewClient(this));
        mWebView.setWebChromeClient(new WebViewChromeClient(this));
        if (WebManager.getDownloadListener() != null) {
            mWebView.setDownloadListener(WebManager.getDownloadListener());
        }
        // A fragment made to hold pages later (delay_create_view, the Flutter web-view plugin's)
        // stays hidden until a page is launched in it.
        if (getArguments() != null && getArguments().getBoolean("delay_create_view")) {
            mWebContainer.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mTitle)) {
            setTitle(mTitle, null);
        }
        if (!TextUtils.isEmpty(mUrl)) {
            loadUrl(mUrl);
        }
        return mWebContainer;
    }

    @Override
    public void onDestroy() {
        if (mHybridContext != null) {
            mHybridContext.release();
        }
        if (mPerformanceAudit != null) {
            mPerformanceAudit.endPage();
        }
        if (mWebView != null) {
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    /**
     * A screen that a feature opened for its result answers here: the request code is the id of
     * the feature's native event, which gets the result code and data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        NativeInterface.NativeEvent event = NativeEventRegistry.getEvent(requestCode);
        if (event != null) {
            event.dispatch(resultCode, data);
        }
    }

    /**
     * Loads url in this page when it is trusted. A url that a feature rule takes goes to that
     * feature; a url of another scheme goes to the app that handles it; an untrusted web url is
     * refused.
     */
    public void loadUrl(String url) {
        if (mWebView == null) {
            mUrl = url;
            return;
        }
        if (interceptByFeature(url)) {
            return;
        }
        if (!WebManager.isSafeUrl(url)) {
            if (!isWebUrl(url)) {
                DeeplinkUtils.openExternalUrl(this, url);
            } else {
                MifiLog.w(TAG, "refuse to load untrusted url " + url);
            }
            return;
        }
        WebManager.applyViewConfigs(this, url);
        mCurrentUrl = url;
        mPerformanceAudit = new NativePerformanceAudit();
        mWebView.loadUrl(url);
    }

    /**
     * A link that the page follows: true when it was handled here instead of loading in the view.
     */
    public boolean overrideUrlLoading(String url) {
        if (interceptByFeature(url)) {
            return true;
        }
        if (isWebUrl(url)) {
            if (WebManager.isSafeUrl(url)) {
                mCurrentUrl = url;
                return false;
            }
            MifiLog.w(TAG, "refuse to open untrusted url " + url);
            return true;
        }
        DeeplinkUtils.openExternalUrl(this, url);
        return true;
    }

    private boolean interceptByFeature(String url) {
        try {
            return UrlFeatureInterceptor.intercept(mHybridContext, url);
        } catch (Throwable e) {
            MifiLog.e(TAG, "feature interception failed for " + url, e);
            return false;
        }
    }

    private static boolean isWebUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    public void onPageStarted(String url) {
        mCurrentUrl = url;
        if (mPerformanceAudit != null) {
            mPerformanceAudit.recordEvent(NativePerformanceAudit.PageLoadingEvent.PAGE_START, "url", url);
        }
    }

    public void onPageFinished(String url) {
        if (mPerformanceAudit != null) {
            mPerformanceAudit.recordEvent(NativePerformanceAudit.PageLoadingEvent.PAGE_FINISH, "url", url);
        }
        if (mPendingClearHistory && mWebView != null) {
            mPendingClearHistory = false;
            mWebView.clearHistory();
        }
    }

    public String getCurrentUrl() {
        return mCurrentUrl;
    }

    public WebView getWebView() {
        return mWebView;
    }

    public PullToRefreshBase<WebView> getPullToRefreshWebView() {
        return mPullToRefresh;
    }

    public void setOnPullToRefreshListener(PullToRefreshBase.OnPullToRefreshListener listener) {
        mPullToRefreshListener = listener;
        if (mPullToRefresh != null) {
            mPullToRefresh.setOnPullToRefreshListener(listener);
        }
    }

    public ViewGroup getContainerView() {
        return mWebContainer;
    }

    public Activity getHostActivity() {
        return getActivity();
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title, String subtitle) {
        mTitle = title;
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        ActionBar actionBar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        if (actionBar != null) {
            actionBar.setTitle(title);
            actionBar.setSubtitle(subtitle);
        } else {
            activity.setTitle(title);
        }
    }

    /**
     * The back key first goes back in the page's history; false when the page has nothing to go
     * back to and lets the activity close.
     */
    public boolean onBackPressed() {
        if (!mBackEnabled) {
            return true;
        }
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void reload() {
        if (mWebView != null) {
            mWebView.reload();
        }
    }

    void evaluateScript(String script) {
        if (mWebView != null) {
            mWebView.evaluateJavascript(script, null);
        }
    }

    /** Message 5: calls the page's function with the (encrypted) value. */
    void evaluateScriptWithValue(String function, String value) {
        evaluateScript(function + "('" + (value == null ? "" : value.replace("\\", "\\\\").replace("'", "\\'")) + "')");
    }

    /** Message 3: opens another page, with the extras as its options. */
    void openPage(String url, String title, int style, Map<String, Object> extras) {
        Bundle options = new Bundle();
        if (extras != null) {
            for (Map.Entry<String, Object> entry : extras.entrySet()) {
                options.putString(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        options.putInt("page_type", style);
        DeeplinkUtils.openDeeplink(this, title, url, null, options);
    }

    /** Message 0. */
    void showToast(String text) {
        Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    /** Message 1. */
    void setActionBarVisible(boolean visible) {
        Activity activity = getActivity();
        ActionBar actionBar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        if (actionBar != null) {
            if (visible) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }

    /** Message 2: whether the back key may leave the page. */
    void setBackEnabled(boolean enabled) {
        mBackEnabled = enabled;
    }

    /** Message 6. */
    void setKeepScreenOn(boolean keepScreenOn) {
        mWebContainer.setKeepScreenOn(keepScreenOn);
    }

    /** Message 7. */
    void setFullScreen(boolean fullScreen) {
        if (fullScreen) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Message 10: the status bar colour, as #rrggbb. */
    void setStatusBarColor(String color) {
        try {
            getActivity().getWindow().setStatusBarColor(Color.parseColor(color));
        } catch (IllegalArgumentException | NullPointerException e) {
            MifiLog.w(TAG, "bad status bar color " + color);
        }
    }

    /** Message 16. */
    void setScrollBarEnabled(boolean enabled) {
        mWebView.setVerticalScrollBarEnabled(enabled);
    }

    /** Message 34: opens url in the app that handles it. */
    void openExternal(String url) {
        DeeplinkUtils.openExternalUrl(this, url);
    }

    /** Message 8. */
    void showLoading(boolean startTimeout, boolean enableLowBandwidth, boolean hideContent) {
        mLoadingIndicator.showLoadingView(startTimeout, enableLowBandwidth, hideContent);
    }

    /** Message 9. */
    void hideLoading(boolean loadingView) {
        mLoadingIndicator.hideLoadingView(loadingView);
    }

    @Override
    public void showLoadingView(boolean loadingView) {
        if (mWebContainer == null) {
            return;
        }
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(getActivity());
            mWebContainer.addView(mLoadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mLoadingView.setVisibility(View.VISIBLE);
        mWebView.setVisibility(loadingView ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void hideLoadingView(boolean loadingView) {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        if (mWebView != null) {
            mWebView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadingTimeout(int count) {
        hideLoadingView(true);
    }

    @Override
    public void onNetworkStatusChanged(NetworkInfo info) {
    }
}
