/*
 * Abstract activity base that, in onCreate, sets the resources' locale to the JVM default and, on
 * API 28 and up, lets the window extend into short-edge display cutouts. On each resume it reports
 * a "view" stat event built from the subclass's StatParams and the page ref, and statClick reports
 * "click" events. Subclasses supply StatParams through getStatParams, and window focus changes are
 * also passed to AppMethodBeat.n.
 */
package com.xiaomi.passport.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.accountsdk.account.stat.AccountStatInterface;
import com.xiaomi.accountsdk.utils.AccountLogger;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {
    private static final String TAG = "BaseActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so resources loaded later by subclass code see the updated
        // locale.
        updateLocaleConfiguration();
        adapterCutoutMode();
    }

    /** Android 9 (API 28) 及以上设置窗口的刘海屏显示模式 */
    private void adapterCutoutMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    /**
     * Writes Locale.getDefault() into the current Configuration and pushes it back with the
     * existing display metrics.
     */
    private void updateLocaleConfiguration() {
        Locale locale = Locale.getDefault();
        AccountLogger.log(TAG, "updateLocaleConfiguration>>>locale: " + locale);
        Configuration configuration = getResources().getConfiguration();
        configuration.setLocale(locale);
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getStatParams is called on every resume, so subclasses must return a non-null instance.
        AccountStatInterface.getInstance().statEventWithTip("view", getStatParams().mStatViewTip, "ref", getPageRef());
    }

    protected void statClick(int resId) {
        // Click events use the fixed mActivityRefName as ref, not getPageRef().
        AccountStatInterface.getInstance().statEventWithTip("click", getString(resId), "ref", getStatParams().mActivityRefName);
    }

    /** 依次取 intent 中的 ref、透传错误跳转的类型，否则使用 referrer 的 host */
    public String getPageRef() {
        Intent intent = getIntent();
        // A non-empty "ref" extra wins even when the pass-through flag is also set.
        if (!TextUtils.isEmpty(intent.getStringExtra("ref"))) {
            return intent.getStringExtra("ref");
        }

        if (intent.getBooleanExtra("spte_is_from_pass_through_error_jump", false)) {
            // May return null when the flag is true but "spte_type" is absent.
            return intent.getStringExtra("spte_type");
        }

        Uri uri = getReferrer();
        // "Unknown" only when there is no referrer; a referrer without a host yields null.
        return uri == null ? "Unknown" : uri.getHost();
    }

    abstract protected StatParams getStatParams();

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }

    /**
     * Immutable pair: the ref name used for clicks and the tip used for view events.
     */
    static public class StatParams {
        public StatParams(String activityRefName, String statViewTip) {
            mActivityRefName = activityRefName;
            mStatViewTip = statViewTip;
        }

        public final String mActivityRefName;
        public final String mStatViewTip;
    }
}
