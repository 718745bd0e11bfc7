// Stand-in for the Passport SDK's PassportJsbWebViewActivity: the page that shows a passport web
// page from a PassportJsbWebViewPageConfig, with the passport bridge methods (closePage,
// getSystemInfo) registered and the configured cookies, headers and prepare tasks applied.
package com.xiaomi.passport.ui.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.CookieManager;

import com.xiaomi.passport.jsb.PassportJsbWebViewPageConfig;
import com.xiaomi.passport.jsb.method_impl.PassportJsbMethodClosePage;
import com.xiaomi.passport.jsb.method_impl.PassportJsbMethodGetSystemInfo;
import com.xiaomi.passport.webview.CookieFillAccountDeviceParamsULPT;
import com.xiaomi.passport.webview.HeaderFillActivatorTokenULPT;
import com.xiaomi.passport.webview.PassportJsbWebView;
import com.xiaomi.passport.webview.UrlLoadPrepareTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PassportJsbWebViewActivity extends Activity {
    private PassportJsbWebView mWebView;
    private PassportJsbWebViewPageConfig mConfig;

    public static Intent makeIntent(Context context, PassportJsbWebViewPageConfig config) {
        Bundle extras = new Bundle();
        config.fillBundle(extras);
        return new Intent(context, PassportJsbWebViewActivity.class).putExtras(extras);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        mConfig = PassportJsbWebViewPageConfig.fromBundle(extras == null ? new Bundle() : extras);
        if (mConfig.actionBarConfig != null && mConfig.actionBarConfig.title != null) {
            setTitle(mConfig.actionBarConfig.title);
        }
        mWebView = new PassportJsbWebView(this);
        mWebView.registerMethod(new PassportJsbMethodClosePage());
        mWebView.registerMethod(new PassportJsbMethodGetSystemInfo());
        mWebView.setUrlInterceptors(mConfig.urlInteractionStrategy.interceptors);
        setContentView(mWebView);

        if (mConfig.removeAllCookies) {
            CookieManager.getInstance().removeAllCookies(null);
        }
        List<UrlLoadPrepareTask> tasks = new ArrayList<>();
        if (mConfig.cookieFillConfig != null && mConfig.cookieFillConfig.fillAccountDeviceParams) {
            tasks.add(new CookieFillAccountDeviceParamsULPT(mWebView.getSettings().getUserAgentString()));
        }
        if (mConfig.headerFillConfig != null && mConfig.headerFillConfig.fillActivatorToken) {
            tasks.add(new HeaderFillActivatorTokenULPT());
        }
        for (UrlLoadPrepareTask task : mConfig.urlInteractionStrategy.prepareTasks) {
            tasks.add(task);
        }
        Map<String, String> headers = new HashMap<>();
        Map<String, String> query = new HashMap<>();
        for (UrlLoadPrepareTask task : tasks) {
            task.execute(this, new WeakReference<Context>(getApplicationContext()), headers, query);
        }
        if (mConfig.url != null && !mWebView.intercept(mConfig.url)) {
            mWebView.loadUrl(mConfig.url, headers);
        }
    }

    public PassportJsbWebView getWebView() {
        return mWebView;
    }

    @Override
    protected void onDestroy() {
        mWebView.destroy();
        super.onDestroy();
    }
}
