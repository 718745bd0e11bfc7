/*
 * Full-screen activity hosting the web page that gathers device details. onCreate builds the page
 * URL from the intent's base URL plus the extra query map, sets two cookies for it, attaches a
 * JSInterface and loads the page or restores saved WebView state. The page drives the activity
 * back through the JSCallbackListener methods: it can close it, return a PolicyBean or verify map
 * as the result, toggle brightness and the status bar, or forward a share request to the static
 * ZAScreenListener. Pause and stop send riskyOperation(1) to the page, and a receiver registered
 * from onResume to onStop reports USB connection with riskyOperation(2).
 */
package com.minofen.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.Map;

public class ScreenInfoActivity extends Activity implements JSInterface.JSCallbackListener {
    private final String TAG = "ScreenInfoActivity";
    private final String key_channelId = "channelId";
    private final String key_channelOrigin = "channelOrigin";
    private final String key_deviceId = "deviceId";
    private WebView mWebview;
    private View badView;
    private Bundle savedInstanceState;
    private String webUrl;
    private Map<String, String> extra_info;
    private boolean isLight = false;
    /**
     * Last status bar choice from the page; starts true and is reapplied in every onResume, so it
     * survives pause and resume.
     */
    private boolean isShowStatusBar = true;
    private int screenLightness;

    /**
     * Static so the SDK entry point can set it before the activity exists; it stays in place
     * across launches until a non-null listener replaces it.
     */
    private static ZAScreenListener zaScListenr;

    public static void setZAScreenListener(ZAScreenListener listener){
        zaScListenr = listener;
    }

    private void callTel(String url) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
        startActivity(intent);
    }

    private String encodeURL(String url, Map<String, String> params) {
        StringBuffer strBuff = new StringBuffer(url);
        if (params != null && params.size() > 0) {
            strBuff.append("?");
            for (Map.Entry<String, String> entry : params.entrySet()) {
                strBuff.append(entry.getKey());
                strBuff.append("=");
                strBuff.append(entry.getValue());
                strBuff.append("&");
            }

        }
        String url_str = strBuff.toString();

        if (url_str.endsWith("&")) {
            return strBuff.substring(0, strBuff.length() - 1);
        }
        return strBuff.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; requesting a window feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_sreen_info);
        Intent intent = getIntent();
        if(intent!=null){
            webUrl = intent.getStringExtra(ZAScreenSDK.EXTRA_URL);
            // The launcher puts the caller's map here, possibly null; encodeURL treats null as no
            // parameters.
            extra_info = (Map<String, String>) intent.getSerializableExtra(ZAScreenSDK.EXTRA_INFO);
            webUrl = encodeURL(webUrl, extra_info);
            screenLightness = ScreenHelper.getBrightness(this);
        }
        // Kept so initWebView can restore WebView history after recreation instead of loading
        // afresh.
        this.savedInstanceState = savedInstanceState;
        initView();
    }

    private void initView() {
        badView = findViewById(R.id.badView);
        // The error view works as a retry button: tapping it hides itself, shows the WebView and
        // reloads the full URL.
        badView.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (mWebview != null) {
                    badView.setVisibility(View.GONE);
                    mWebview.setVisibility(View.VISIBLE);
                    mWebview.loadUrl(webUrl);
                }
                // Analytics click report, sent whether or not a reload happened.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        initWebView(savedInstanceState);
    }


    /**
     * A USB state broadcast updates the flag shared with JSInterface, and a connect also tells the
     * page through riskyOperation(2). A broadcast without the "connected" extra counts as
     * connected.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.hardware.usb.action.USB_STATE")) {
                boolean connected = intent.getBooleanExtra("connected", true);
                JSInterface.setUsbState(connected);
                if (connected) {
                    if (mWebview != null) {
                        mWebview.loadUrl("javascript:riskyOperation(2)");
                    }
                }
            }

            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                int plugType = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
                return;
            }
        }
    };

    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
    private void initWebView(Bundle savedInstanceState) {
        // 和Web页面共享Cookies start
        CookieSyncManager.createInstance(this);
        // Two cookies are set for the page URL before loading: channelId=android and
        // channelOrigin=<host package>. The sync flushes them so the first request carries them.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        StringBuilder strBuff = new StringBuilder();
        strBuff.append("channelId" + "=");
        strBuff.append("android");

        String packageName = getApplicationContext().getPackageName();
        cookieManager.setCookie(webUrl, strBuff.toString());
        //该参数代表了具体的app名
        cookieManager.setCookie(webUrl, "channelOrigin=" + packageName);
        CookieSyncManager.getInstance().sync();
        // 和Web页面共享Cookies end
        Log.d(TAG, strBuff.toString());
        badView.setVisibility(View.GONE);
        mWebview = (WebView) findViewById(R.id.screen_web_view);
        WebSettings webSettings = mWebview.getSettings();

        webSettings.setJavaScriptEnabled(true);
        // Remote debugging is turned on only for debuggable builds above KITKAT.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            WebView.setWebContentsDebuggingEnabled(true);

        // 添加js和java的交互方式（WebView将JS映射到java的方法，然后再调用java的方法）
        // 以ZABrokenScreenJSInterface命名（JS可以使用此命名）
        mWebview.addJavascriptInterface(new JSInterface(getBaseContext(), this), "ZABrokenScreenJSInterface");
        // 功能：webView中地址重定向
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d(TAG, "WebView onPageFinished ");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new load hides the error view; a later onReceivedError shows it again.
                badView.setVisibility(View.GONE);
                Log.d(TAG, "WebView load url is : " + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // On a load error the WebView is hidden and the error view shown; the error view's
                // click handler reverses this.
                mWebview.setVisibility(View.GONE);

                badView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Every SSL error cancels the request; no certificate with an error is accepted.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    callTel(url);
                    return true;
                } else if (url.contains("weixin://")) {
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                        // isInstall(true) is sent once startActivity returns; if no app handles
                        // the link, startActivity throws and the catch sends isInstall(false)
                        // instead.
                        mWebview.loadUrl("javascript:isInstall(true)");
                    } catch (Exception e) {
                        mWebview.loadUrl("javascript:isInstall(false)");
                        Toast.makeText(ScreenInfoActivity.this, "请先安装对应的应用", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }

                Uri target = Uri.parse(url);
                String host = Uri.parse(webUrl).getHost();
                // Hosts are compared ignoring case: with page host h.example, a link to
                // H.EXAMPLE/x stays in the WebView while one to other.example opens outside.
                if (host == null || !host.equalsIgnoreCase(target.getHost())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, target));
                    } catch (Exception e) {
                        // With no app to handle it, the link is dropped and only logged.
                        Log.d(TAG, "no activity for " + url);
                    }
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });

        // 添加HTML页面弹窗提示等回调方法
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

        });

        // After recreation the state saved in onSaveInstanceState replaces a fresh load.
        if (savedInstanceState != null) {
            mWebview.restoreState(savedInstanceState);
        } else {
            mWebview.loadUrl(webUrl);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back walks WebView history first and closes the activity only from the first page; other
        // keys return false and are not handled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 判断是否是返回的点击事件
            if (mWebview.canGoBack()) {// 表示WebView还有可回退的历史页面
                mWebview.goBack();// 响应WebView的回退
            } else {
                finish();// 如果没有历史页面，back就是关闭activity
            }
            return true;
        }
        return false;
    }

    private void resumeAction() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebview != null) {
            // Tells the page about the pause; onStop sends the same call.
            mWebview.loadUrl("javascript:riskyOperation(1)");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registration here is paired with unregisterReceiver in onStop.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction("android.hardware.usb.action.USB_STATE");
        intentFilter.addAction(Intent.ACTION_SEND);
        registerReceiver(broadcastReceiver, intentFilter);
        // Brightness is applied on each resume and restored in onStop and onDestroy, so the boost
        // holds only while the screen is visible.
        ScreenHelper.applyLight(this);
        showStatueBar(isShowStatusBar);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mWebview != null) {
            mWebview.loadUrl("javascript:riskyOperation(1)");
        }
        unregisterReceiver(broadcastReceiver);

        ScreenHelper.restoreLight(this);
    }

    @Override
    protected void onDestroy() {
        ScreenHelper.restoreLight(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // WebView history goes into the bundle that onCreate later passes to initWebView.
        mWebview.saveState(outState);
        Log.e(TAG, "save state...");
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void resultCallback(PolicyBean bean) {
        Intent result = new Intent();
        // Returned with RESULT_OK to the caller's onActivityResult for ZAScreenSDK.REQUEST_CODE.
        result.putExtra(ZAScreenSDK.POLICY_RESULT, bean);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void virifyResultCallback(Map<String,String> verify) {
        Intent result = new Intent();
        // The map built by JSInterface is a HashMap, which is Serializable.
        result.putExtra(ZAScreenSDK.KEY_VERIFY_RESULT,(Serializable) verify);
        setResult(RESULT_OK,result);
        finish();
    }

    @Override
    public void showStatueBar(final boolean isShow){
        isShowStatusBar = isShow;
        // Bridge calls come on a background thread, so the window flag change is posted to the UI
        // thread; the choice is stored first so onResume can reapply it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isShow){
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    Log.d(TAG," Show Status Bar");
                }else{
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    Log.d(TAG," Hide Status Bar");
                }

            }
        });

    }

    @Override
    public void highLight(final boolean isLight) {
        this.isLight = isLight;
        // Posted to the UI thread for the same reason as showStatueBar.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isLight) {
                    ScreenHelper.applyLight(ScreenInfoActivity.this);
                } else {
                    ScreenHelper.restoreLight(ScreenInfoActivity.this);
                }
            }
        });
    }

    @Override
    public void localShareCallback(int type, String title, String descirption, String url, String imageUrl){
        // Share requests are dropped when no listener was registered.
        if(zaScListenr != null){
            zaScListenr.localShare(type, title, descirption, url, imageUrl);
        }
    }

}
