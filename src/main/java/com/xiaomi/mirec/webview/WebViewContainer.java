/*
 * Wraps a web view in a frame with a loading mask and a lazily inflated error page. Its own client
 * on the web view hides the error page when a load starts and hides the mask when one finishes. On
 * an error, it shows the error page with a refresh button and blanks the page body shortly after.
 * Its lifecycle methods forward to the web view and, for pages on the feed hosts, tell page script
 * when the view gains or loses focus.
 */
package com.xiaomi.mirec.webview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.utils.Constants;
import com.xiaomi.mirec.utils.QuickClickUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class WebViewContainer extends FrameLayout {
    private WebViewEx webViewEx;
    private View errorView;
    private View loadingView;
    private TextView refreshTxt;
    private ViewStub errorViewStub;
    /**
     * Pending delayed blanking task; it is nulled when it runs and disposed in onDestroy so it
     * does not fire on a destroyed view.
     */
    private Disposable disposable;

    public WebViewContainer(Context context) {
        super(context);
        initView();
    }

    public WebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WebViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates into this frame, so the found views are children of the container; the error
        // view stays a stub until the first error.
        View container = LayoutInflater.from(getContext()).inflate(R.layout.web_view_containter, this, true);
        webViewEx = container.findViewById(R.id.web_view);
        loadingView = container.findViewById(R.id.loading_anim_mask);
        errorViewStub = container.findViewById(R.id.error_view_stub);
        addBaseClient(new BaseClient() {

            @Override
            public void onPageStarted(String url) {
                super.onPageStarted(url);
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(String url) {
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The stub loses its parent once inflated, so inflation happens once and later
                // errors reuse the stored view.
                if (errorView == null && errorViewStub.getParent() != null) {
                    errorView = errorViewStub.inflate();
                    refreshTxt = errorView.findViewById(R.id.tv_refresh_btn);
                    refreshTxt.setOnClickListener(v -> {
                        // Rapid repeat taps are still tracked as clicks but do not trigger a
                        // reload.
                        if (QuickClickUtils.isQuick()) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        webViewEx.reload();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });
                }
                if (errorView != null) {
                    errorView.setVisibility(View.VISIBLE);
                    // Clears the page body 200 ms later on the main thread.
                    disposable = AndroidSchedulers.mainThread().scheduleDirect(() -> {
                        webViewEx.evaluateJs("javascript: document.body.innerHTML=\"\";", null);
                        disposable = null;
                    }, 200, TimeUnit.MILLISECONDS);
                }
            }
        });
    }

    /**
     * Resumes the web view before telling feed-host page script it has focus; onPause reverses the
     * order, blurring before pausing.
     */
    public void onResume() {
        webViewEx.onResume();
        //Feed页面的可见性同步
        if (isFeedHost(webViewEx.getUrl())) {
            focusWebView();
        }
    }

    public void onPause() {
        //Feed页面的可见性同步
        if (isFeedHost(webViewEx.getUrl())) {
            blurWebView();
        }
        webViewEx.onPause();
    }

    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        webViewEx.destroy();
    }

    public WebViewEx getWebViewEx() {
        return webViewEx;
    }

    public void addBaseClient(BaseClient baseClient) {
        webViewEx.addBaseClient(baseClient);
    }

    /**
     * Feed-host URLs load with a no-cache header so the request asks not to be served from cache;
     * any other URL loads plainly.
     */
    public void loadUrl(String url) {
        if (isFeedHost(url)) {
            Map<String, String> extraHeader = new HashMap<>();
            extraHeader.put("cache-control", "no-cache");
            webViewEx.loadUrl(url, extraHeader);
        } else {
            webViewEx.loadUrl(url);
        }
    }

    /**
     * 执行JS方法, 不带参数
     * @param jsMethod JS 方法名
     * @param callback 回调回来的JS字符串
     */
    public void executeJSMethod(String jsMethod, ValueCallback<String> callback) {
        webViewEx.executeJSMethod(jsMethod, callback);
    }

    /**
     * 执行JS方法, 仅需要带有一个参数
     * @param jsMethod JS方法名
     * @param args JS方法的参数
     * @param callback 回调回来的JS字符串
     */
    public void executeJSMethod(String jsMethod, Object args, ValueCallback<String> callback) {
        webViewEx.executeJSMethod(jsMethod, args, callback);
    }

    /**
     * 执行JS方法, 需要带两个参数
     * @param jsMethod JS方法名
     * @param args1 第一个JS方法参数
     * @param args2 第二个JS方法参数
     * @param callback 回调回来的JS字符串
     */
    public void executeJSMethod(String jsMethod, Object args1, Object args2, ValueCallback<String> callback) {
        webViewEx.executeJSMethod(jsMethod, args1, args2, callback);
    }

    /**
     * 执行JS片段
     * @param jsContent 具体的JS片段
     * @param callback 回调回来的JS字符串
     */
    public void evaluateJs(String jsContent, ValueCallback<String> callback) {
        webViewEx.evaluateJs(jsContent, callback);
    }

    /**
     * Any throwable from the script call is swallowed, so pausing never fails here.
     */
    private void blurWebView() {
        try {
            webViewEx.evaluateJavascript("javascript:JSRegister.leaveWebViewBlured()", null);
        } catch (Throwable e) {
        }
    }

    private void focusWebView() {
        try {
            webViewEx.evaluateJavascript("javascript:JSRegister.enterWebViewFocused()", null);
        } catch (Throwable e) {
        }
    }

    /**
     * Compares only the parsed host; an empty or null URL counts as not a feed page.
     */
    private boolean isFeedHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return Constants.FEED_HOST_SET.contains(host);
    }

    public void hideLoadingView() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
