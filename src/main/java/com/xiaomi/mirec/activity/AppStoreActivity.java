/*
 * Shows an app's store details page in a web view with a bottom download button whose label and
 * progress follow that app's download state. The static start methods pack the package name, ad
 * fields, deep link, APK URL and ex into intent extras, and setContentView (run by BaseActivity
 * during onCreate) reads them back, loads the page and wires the button through init. Each click
 * picks a start, pause, resume, open or install call on AppDownloadProxy based on the current
 * result code. Every result the proxy reports goes through one shared consumer into
 * parseDownloadResult, which redraws the button, and onDestroy unregisters that consumer for the
 * package.
 */
package com.xiaomi.mirec.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.download.AppDownloadProxy;
import com.xiaomi.mirec.download.DownloadResult;
import com.xiaomi.mirec.model.NormalNewsItem;
import com.xiaomi.mirec.statistics.ADStatHelper;
import com.xiaomi.mirec.utils.AppUtil;
import com.xiaomi.mirec.utils.BarUtils;
import com.xiaomi.mirec.utils.IntentUtil;
import com.xiaomi.mirec.utils.PackageUtils;
import com.xiaomi.mirec.utils.ToastHelper;
import com.xiaomi.mirec.view.ProgressTextView;
import com.xiaomi.mirec.webview.BaseClient;
import com.xiaomi.mirec.webview.WebViewContainer;

import io.reactivex.functions.Consumer;

public class AppStoreActivity extends CheckBackActivity {

    /**
     * The package name is appended directly to this prefix to build the page URL, e.g. package
     * "a.b" loads BASE_URL followed by "a.b".
     */
    private static final String BASE_URL = "http://app.xiaomi.com/details?id=";
    public static final String DOWNLOAD_PACKAGE_NAME = "download_package_name";
    public static final String DOWNLOAD_DEEP_LINK = "download_deep_link";
    public static final String DOWNLOAD_APK_URL = "apk_url";
    public static final String DOWNLOAD_EX = "download_ex";

    public static final String DOWNLOAD_APP_CHANNEL = "download_app_channel";
    public static final String DOWNLOAD_APP_REF = "download_app_ref";
    public static final String DOWNLOAD_APP_NONCE = "download_app_nonce";
    public static final String DOWNLOAD_APP_SIGNATURE = "download_app_signature";
    public static final String DOWNLOAD_APP_CLIENT_ID = "download_app_client_id";

    private WebViewContainer webViewContainer;
    private ProgressTextView downloadTv;
    private Drawable bottomDrawable;
    private FrameLayout downloadLayout;

    private String packageName;
    private String deepLink;
    private String ex;
    private String appClientId;
    private String appNonce;
    private String appSignature;
    private String appChannel;
    private String appRef;
    private String apkUrl;

    /**
     * Created once by getResultConsumer so the same instance goes to every proxy call and to the
     * unregister call in onDestroy.
     */
    private Consumer<DownloadResult> resultConsumer;
    private DownloadResult downloadResult;

    public static void start(Context context, NormalNewsItem normalNewsItem) {
        // Maps the item's action URL to the APK URL extra and its deep link to the deep link
        // extra, then delegates to the full overload.
        start(context, normalNewsItem.getPackageName(), normalNewsItem.getAppClientId(),
                normalNewsItem.getAppSignature(), normalNewsItem.getNonce(), normalNewsItem.getAppRef(),
                normalNewsItem.getAppChannel(), normalNewsItem.getEx(), normalNewsItem.getDeeplink(), normalNewsItem.getActionUrl());
    }

    public static void start(Context context, String packageName, String appClientId,
                             String signature, String nonce, String ref, String appChannel, String ex, String deeplink, String apkUrl) {
        // Every argument is stored as a string extra under its matching key constant, and
        // setContentView reads each one back under the same key.
        Intent intent = new Intent(context, AppStoreActivity.class);
        intent.putExtra(DOWNLOAD_PACKAGE_NAME, packageName);
        intent.putExtra(DOWNLOAD_APP_CLIENT_ID, appClientId);
        intent.putExtra(DOWNLOAD_APP_SIGNATURE, signature);
        intent.putExtra(DOWNLOAD_APP_NONCE, nonce);
        intent.putExtra(DOWNLOAD_APP_REF, ref);
        intent.putExtra(DOWNLOAD_APP_CHANNEL, appChannel);
        intent.putExtra(DOWNLOAD_DEEP_LINK, deeplink);
        intent.putExtra(DOWNLOAD_EX, ex);
        intent.putExtra(DOWNLOAD_APK_URL, apkUrl);
        IntentUtil.startActivity(context, intent);
    }

    @Override
    protected void setContentView() {
        // Extras are read here because BaseActivity calls setContentView inside onCreate, between
        // onPreInflation and onPostInflation.
        packageName = getIntent().getStringExtra(DOWNLOAD_PACKAGE_NAME);
        appClientId = getIntent().getStringExtra(DOWNLOAD_APP_CLIENT_ID);
        appSignature = getIntent().getStringExtra(DOWNLOAD_APP_SIGNATURE);
        appNonce = getIntent().getStringExtra(DOWNLOAD_APP_NONCE);
        appRef = getIntent().getStringExtra(DOWNLOAD_APP_REF);
        appChannel = getIntent().getStringExtra(DOWNLOAD_APP_CHANNEL);
        deepLink = getIntent().getStringExtra(DOWNLOAD_DEEP_LINK);
        ex = getIntent().getStringExtra(DOWNLOAD_EX);
        apkUrl = getIntent().getStringExtra(DOWNLOAD_APK_URL);
        // finish() only schedules closing, so inflation still runs; the second null check below
        // then returns before the page load and init.
        if (packageName == null) {
            finish();
        }
        // Locks the slider that BaseBackActivity attached in onPreInflation, so this screen cannot
        // be swiped closed.
        setSwipeBackEnable(false);
        // Kept as a field so parseDownloadResult can compare the button background by identity and
        // set it only when it differs.
        bottomDrawable = getResources().getDrawable(R.drawable.bg_bottom_download);
        setContentView(R.layout.activity_app_store);
        downloadTv = findViewById(R.id.tv_download);
        downloadLayout = findViewById(R.id.fl_download_layout);
        webViewContainer = findViewById(R.id.web_view_container);
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        if (packageName == null) {
            return;
        }
        webViewContainer.loadUrl(BASE_URL + packageName);
        webViewContainer.getWebViewEx().addBaseClient(new BaseClient() {
            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                downloadLayout.setVisibility(View.VISIBLE);
                webViewContainer.postDelayed(() -> {
                    // The delayed task can run after teardown, so it stops when the container is
                    // gone or its web view is no longer attached to a parent.
                    if (webViewContainer == null || webViewContainer.getWebViewEx().getParent() == null) {
                        return;
                    }
                    webViewContainer.evaluateJs("javascript:var classNames=[\"J_sameApp\",\"J_anchor\"];var ids=[\"J_relativeApp\",\"J_relativeHotApp\",\"J_intallBar\",\"J_score\",\"J_hotApp\"];function removeElementByClassName(className){var eles=document.querySelectorAll(\".\"+className);for(var i=0,len=eles.length;i<len;i+=1){eles[i]&&eles[i].remove&&eles[i].remove()}}function removeElementById(id){var ele=document.querySelector(\"#\"+id);ele&&ele.remove&&ele.remove()}for(var j=0,len1=classNames.length;j<len1;j+=1){removeElementByClassName(classNames[j])}for(var i=0,len2=ids.length;i<len2;i+=1){removeElementById(ids[i])};", null);

                }, 400);
            }

            @Override
            public boolean shouldOverrideUrlLoading(String url) {
                // Returns true for every URL; under the usual WebViewClient meaning this claims
                // each navigation, so the web view does not load it itself.
                return true;
            }
        });

        init();
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        // Runs after inflation so the root layout exists to receive a top margin equal to the
        // status bar height; the bar is then set to white with dark mode on.
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.app_store_layout));
        BarUtils.setStatusBarColor(this, Color.WHITE, 0);
        BarUtils.setStatusBarDarkMode(this, true);
    }

    private void init() {
        // If the proxy already holds a result for this package, the button subscribes to updates
        // and is drawn from that state at once; otherwise it keeps its layout default until the
        // first click.
        downloadResult = AppDownloadProxy.getInstance().getDownloadResult(packageName);
        if (downloadResult != null) {
            AppDownloadProxy.getInstance().registerDownloadResultListener(packageName, getResultConsumer());
            parseDownloadResult(downloadResult);
        }
        // Consuming every touch on the bar keeps touches from passing through to the web view
        // beneath it.
        downloadLayout.setOnTouchListener((v, event) -> true);

        downloadTv.setOnClickListener(v -> {
            // The state is read fresh from the proxy on each click, since the field only holds
            // what init saw.
            DownloadResult downloadResult = AppDownloadProxy.getInstance().getDownloadResult(packageName);
            // No result, or a failed start, download or resume, begins a new download; an active
            // download or a failed pause is paused instead.
            if (downloadResult == null || downloadResult.code == AppDownloadProxy.CODE_START_FAILED || downloadResult.code == AppDownloadProxy.CODE_DOWNLOAD_FAIL || downloadResult.code == AppDownloadProxy.CODE_RESUME_FAILED) {
                AppDownloadProxy.getInstance().start(packageName, appClientId, appSignature, appNonce, appRef,
                        appChannel, apkUrl, ex, getResultConsumer());
            } else if (downloadResult.code == AppDownloadProxy.CODE_DOWNLOADING
                    || downloadResult.code == AppDownloadProxy.CODE_PAUSE_FAILED) {
                AppDownloadProxy.getInstance().pause(packageName, getResultConsumer());
            } else if (downloadResult.code == AppDownloadProxy.CODE_DOWNLOADING_PAUSE) {
                AppDownloadProxy.getInstance().resume(packageName, ex, getResultConsumer());
            } else if (downloadResult.code == AppDownloadProxy.CODE_INSTALL_SUCCESS
                    || downloadResult.code == AppDownloadProxy.CODE_HAS_INSTALLED) {
                // An installed app is opened; if neither the deep link nor a launch succeeds, a
                // pause is sent.
                if (!openWithStat()) {
                    AppDownloadProxy.getInstance().pause(packageName, getResultConsumer());
                }
            } else if (downloadResult.code == AppDownloadProxy.CODE_EXISTS) {
                ToastHelper.toast(R.string.task_download_exists);
            } else if (downloadResult.code == AppDownloadProxy.CODE_ALREADY_NEW) {
                ToastHelper.toast(R.string.has_install_newest);
            } else {
                // Among the remaining codes only a finished download with a non-empty file path
                // acts: it installs the APK and, when installApk reports success, calls start
                // again with the same arguments.
                if (downloadResult.code == AppDownloadProxy.CODE_DOWNLOAD_SUCCESS
                        && !TextUtils.isEmpty(downloadResult.filePath)) {
                    boolean success = AppUtil.installApk(downloadResult.filePath);
                    if (success) {
                        AppDownloadProxy.getInstance().start(packageName, appClientId, appSignature, appNonce, appRef,
                                appChannel, apkUrl, ex, getResultConsumer());
                    }
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Tries the deep link first and falls back to launching the package, reporting a start and
     * then a success or failure to ADStatHelper for each attempt, all tagged with ex; returns true
     * when either attempt opened the app.
     */
    private boolean openWithStat() {
        boolean isOpenDeepSucc = false;
        if (!TextUtils.isEmpty(deepLink)) {
            ADStatHelper.adDeepLinkLaunchStart(ex);
            isOpenDeepSucc = IntentUtil.openDeepLink(this, Uri.parse(deepLink));
            if (isOpenDeepSucc) {
                ADStatHelper.adDeepLinkLaunchSuccess(ex);
            } else {
                ADStatHelper.adDeepLinkLaunchFail(ex);
            }
        }

        // Reached when there is no deep link or it failed to open.
        if (!isOpenDeepSucc) {
            ADStatHelper.adDownloadLaunchStart(ex);
            boolean isOpenSucc = PackageUtils.openApp(packageName);
            if (isOpenSucc) {
                ADStatHelper.adDownloadLaunchSuccess(ex);
            } else {
                ADStatHelper.adDownloadLaunchFail(ex);
            }
            return isOpenSucc;
        }
        return isOpenDeepSucc;
    }

    @Override
    protected void onResume() {
        super.onResume();
        webViewContainer.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webViewContainer.onPause();
    }

    private Consumer<DownloadResult> getResultConsumer() {
        if (resultConsumer == null) {
            resultConsumer = result -> parseDownloadResult(result);
        }
        return resultConsumer;
    }

    private void resetDownloadTv() {
        downloadTv.setBackgroundResource(R.drawable.bg_top_download);
        downloadTv.setText(R.string.text_download);
        downloadTv.setProgress(0);
    }

    private void parseDownloadResult(DownloadResult result) {
        // An existing task resets the button and returns before the background swap below.
        if (result.code == AppDownloadProxy.CODE_EXISTS) {
            resetDownloadTv();
            ToastHelper.toast(R.string.task_download_exists);
            return;
        }

        // Every other code switches to the bottom background first; codes without a case keep
        // their current text and progress.
        if (downloadTv.getBackground() != bottomDrawable) {
            downloadTv.setBackground(bottomDrawable);
        }
        switch (result.code) {
            case AppDownloadProxy.CODE_RESUME_FAILED:
                resetDownloadTv();
                break;

            case AppDownloadProxy.CODE_ALREADY_NEW:
            case AppDownloadProxy.CODE_HAS_INSTALLED:
            case AppDownloadProxy.CODE_INSTALL_SUCCESS:
                downloadTv.setText(R.string.text_open);
                downloadTv.setProgress(100);
                break;
            case AppDownloadProxy.CODE_DOWNLOADING:
                downloadTv.setText(R.string.downloading);
                // Progress is floored at 1, e.g. 0 shows as 1 and 37 stays 37, so an active
                // download never shows the 0 that resetDownloadTv sets.
                downloadTv.setProgress(Math.max(1, result.progress));
                break;
            case AppDownloadProxy.CODE_DOWNLOADING_PAUSE:
                downloadTv.setText(R.string.continue_downloading);
                downloadTv.setProgress(Math.max(1, result.progress));
                break;
            case AppDownloadProxy.CODE_INSTALL_START:
            case AppDownloadProxy.CODE_INSTALLING:
                downloadTv.setText(R.string.text_installing);
                downloadTv.setProgress(100);
                break;
            case AppDownloadProxy.CODE_DOWNLOAD_SUCCESS:
                downloadTv.setText(R.string.text_download_success);
                downloadTv.setProgress(100);
                break;

            case AppDownloadProxy.CODE_DOWNLOAD_FAIL:
                resetDownloadTv();
                ToastHelper.toast(result.msg);
                break;

            case AppDownloadProxy.CODE_INSTALL_FAIL:
                // An install failure only shows the message and leaves the label and progress as
                // they were.
                ToastHelper.toast(result.msg);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        webViewContainer.onDestroy();
        // Removes the same consumer instance that was registered, keyed by the package name.
        if (packageName != null) {
            AppDownloadProxy.getInstance().unRegisterDownloadResultListener(packageName, resultConsumer);
        }
        super.onDestroy();
    }

    @Override
    String getActivityName() {
        // Returned by getName as this screen's name in place of the class name.
        return "广告应用详情页";
    }

}
