/*
 * Configures a web view for app pages and fans its page and chrome events out to a list of
 * registered clients. Construction enables scripting and DOM storage, fixes font sizes and text
 * zoom, extends the user agent, exposes a script bridge object named miui and accepts third-party
 * cookies. Script calls from outside go through that bridge, and clearContent blanks the page so
 * the view can be reused.
 */
package com.xiaomi.mirec.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.xiaomi.mirec.SystemInfo;
import com.xiaomi.mirec.js.MiuiJsApiImpl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WebViewEx extends WebView {


    /**
     * Copy-on-write, so clients can be added or removed while a callback loop iterates; each
     * client sees every event in registration order.
     */
    private List<BaseClient> baseClientList = new CopyOnWriteArrayList<>();
    /**
     * Appended to the platform user agent, followed by the app tag from getAppInfo.
     */
    public static final String UA_SUFFIX = " agatha XiaoMi/MiuiBrowser/4.3";
    private MiuiJsApiImpl jsApi;

    public WebViewEx(Context context) {
        super(context);
        initView();
    }

    public WebViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WebViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Drops all clients and detaches from any parent before the platform destroy, so later
     * callbacks find no clients to notify.
     */
    @Override
    public void destroy() {
        baseClientList.clear();
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
        super.destroy();
    }

    private void initView() {
        setBackground(new ColorDrawable(Color.WHITE));
        initWebSettings();
        jsApi = new MiuiJsApiImpl(this);
        addJavascriptInterface(jsApi, "miui");
        // Lollipop and later allow third-party cookies per view; older versions only create the
        // sync manager with the application context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        } else {
            CookieSyncManager.createInstance(getContext().getApplicationContext());
        }

        // Each callback runs the platform default first and then notifies the clients.
        setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                for (BaseClient webClient : baseClientList) {
                    webClient.onPageStarted(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                for (BaseClient webClient : baseClientList) {
                    webClient.onPageFinished(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                for (BaseClient client : baseClientList) {
                    client.onReceivedError(view, errorCode, description, failingUrl);
                }
            }

            // In debug builds certificate errors are ignored and loading continues; otherwise the
            // default handling applies, which cancels the load.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //只针对调试版本跳过https检查，正式版本一律执行https检查
                if (SystemInfo.isDebugMode()) {
                    handler.proceed();
                } else {
                    super.onReceivedSslError(view, handler, error);
                }
            }

            // The first client returning true claims the URL and stops the loop, so later clients
            // are not asked; if none claims it, the default decides.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                for (BaseClient client : baseClientList){
                    if(client.shouldOverrideUrlLoading(url)){
                        return true;
                    }
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                for (BaseClient client : baseClientList) {
                    client.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                for (BaseClient client : baseClientList) {
                    client.onReceivedTitle(title);
                }
            }
        });

    }

    public void addBaseClient(BaseClient client) {
        baseClientList.add(client);
    }

    public void removeBaseClient(BaseClient client) {
        baseClientList.remove(client);
    }

    private void initWebSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);

        // Text zoom 100 means no scaling until setTextZoom changes it.
        settings.setDefaultFontSize(16);
        settings.setDefaultFixedFontSize(13);

        settings.setTextZoom(100);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets a secure page load some insecure content, such as images.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The result is the platform string, then the suffix, then " mirec/ ".
        settings.setUserAgentString(settings.getUserAgentString() + UA_SUFFIX + getAppInfo());

        // Remote debugging of page content follows the debug flag and applies to every web view in
        // the process, because this setting is static.
        WebView.setWebContentsDebuggingEnabled(SystemInfo.isDebugMode());
        settings.setDatabaseEnabled(false);
    }

    public void setTextZoom(int zoom) {
        WebSettings settings = getSettings();
        settings.setTextZoom(zoom);
    }

    public void executeJSMethod(String jsMethod, ValueCallback<String> callback) {
        jsApi.executeJSMethod(jsMethod, callback);
    }

    public void executeJSMethod(String jsMethod, Object arg1, ValueCallback<String> callback) {
        // The one-argument form passes null as the second argument to the bridge.
        jsApi.executeJSMethod(jsMethod, arg1, null, callback);
    }

    public void executeJSMethod(String jsMethod, Object arg1, Object arg2, ValueCallback<String> callback) {
        jsApi.executeJSMethod(jsMethod, arg1, arg2, callback);
    }

    public void evaluateJs(String js, ValueCallback<String> callback) {
        jsApi.evaluateJs(js, callback);
    }

    /**
     * Loads about:blank through the superclass and clears history, so a reused view cannot
     * navigate back to the previous page.
     */
    public void clearContent(){
        destroyDrawingCache();
        removeAllViews();
        super.loadUrl("about:blank");
        clearHistory();
    }


    private static String getAppInfo() {
        return " mirec/ ";
    }

}
