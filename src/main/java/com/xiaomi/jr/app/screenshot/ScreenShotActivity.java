/*
 * Shows a screen with a thumbnail of a screenshot whose file path arrives as an intent extra, and
 * offers online service and feedback links. onCreate reads the path, binds the click handlers,
 * decodes the thumbnail and schedules an automatic close after five seconds on a main-looper
 * Handler. Most exits go through stopListenAndFinish, which resets the shared
 * ScreenShotListenManager before finishing. finish() itself clears pending Handler work and
 * notifies SideBarAspect.
 */
package com.xiaomi.jr.app.screenshot;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.app.sidebar.SideBarAspect;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.common.utils.BitmapUtils;
import com.xiaomi.jr.common.utils.UrlUtils2;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.screenshot.ScreenShotListenManager;

import app.distinfo.ApiUrls;
import app.misc.AppConstants;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ScreenShotActivity extends FragmentActivity {

    public static final String KEY_SCREEN_SHOT_PATH = "screen_shot_path";

    public static final String FROM_VALUE_SCREEN_SHOT = "screen_shot";

    /**
     * Join-point description for finish(), built once at class initialization and passed to
     * SideBarAspect on each finish.
     */
    private static JoinPoint.StaticPart finishStaticPart;

    private String mScreenShotPath;

    /**
     * Bound to the main looper so the timeout callback runs on the UI thread; finish() clears it.
     */
    private Handler mHandler;

    static {
        AppMethodBeat.x(9037);
        ajc$preClinit();
        AppMethodBeat.B(9037);
    }

    public ScreenShotActivity() {
        AppMethodBeat.x(8951);
        mHandler = new Handler(Looper.getMainLooper());
        AppMethodBeat.B(8951);
    }

    // Static join point for the aspect woven around finish()
    private static void ajc$preClinit() {
        AppMethodBeat.x(9041);
        // Describes finish() as a no-argument void method of this class, so each finish() call can
        // build its JoinPoint from this static part.
        Factory factory = new Factory("ScreenShotActivity.java", ScreenShotActivity.class);
        finishStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "finish", "com.xiaomi.jr.app.screenshot.ScreenShotActivity", "", "", "",
                        "void"), 81);
        AppMethodBeat.B(9041);
    }

    /**
     * Resets the shared screenshot listen manager, then finishes; the container, close, online
     * service and timeout paths use it, while the feedback button calls finish() directly.
     */
    private void stopListenAndFinish() {
        AppMethodBeat.x(9004);
        ScreenShotListenManager.getInstance(getApplicationContext()).reset();
        finish();
        AppMethodBeat.B(9004);
    }

    /**
     * Reads the path extra; a missing intent, a missing extra or an empty string all lead to
     * finish().
     */
    private void loadScreenShotPath() {
        AppMethodBeat.x(8967);
        Intent intent = getIntent();
        if (intent != null) {
            mScreenShotPath = intent.getStringExtra(KEY_SCREEN_SHOT_PATH);
        }
        if ((TextUtils.isEmpty(mScreenShotPath))) {
            finish();
        }
        AppMethodBeat.B(8967);
    }

    private void initView() {
        AppMethodBeat.x(8981);
        findViewById(R.id.container_layout).setOnClickListener(this::onContainerClick);
        findViewById(R.id.close_imageview).setOnClickListener(this::onCloseClick);
        findViewById(R.id.online_service_layout).setOnClickListener(this::onOnlineServiceClick);
        findViewById(R.id.feedback_layout).setOnClickListener(this::onFeedbackClick);

        // Requests a square of screen_shot_dialog_image_size pixels per side from BitmapUtils.
        int imageSize = getResources().getDimensionPixelSize(R.dimen.screen_shot_dialog_image_size);
        Bitmap bitmap = BitmapUtils.decodeSampledBitmapFromPath(this, mScreenShotPath, imageSize, imageSize);
        // A failed decode closes the screen and resets the listen manager.
        if (bitmap == null) {
            stopListenAndFinish();
        }
        ((ImageView) findViewById(R.id.screenshot_imageview)).setImageBitmap(bitmap);
        AppMethodBeat.B(8981);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(8962);
        // Zero animation resources before super.onCreate suppress the open transition, matched by
        // the same call in finish().
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_screen_shot);
        loadScreenShotPath();
        initView();
        // Auto-closes after 5000 ms; finish() removes this callback, so an earlier close cancels
        // it.
        mHandler.postDelayed(this::dismissAfterTimeout, 5000L);
        AppMethodBeat.B(8962);
    }

    @SensorsDataInstrumented
    private void onContainerClick(View v) {
        AppMethodBeat.x(9032);
        stopListenAndFinish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.B(9032);
    }

    @SensorsDataInstrumented
    private void onCloseClick(View v) {
        AppMethodBeat.x(9030);
        stopListenAndFinish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.B(9030);
    }

    @SensorsDataInstrumented
    private void onOnlineServiceClick(View v) {
        AppMethodBeat.x(9027);
        // Adds from=screen_shot only when the online service URL has no from parameter, then opens
        // it as a deeplink titled with the online service string.
        String url = UrlUtils2.appendQueryParameterIfAbsent(AppConstants.ONLINE_SERVICE_URL, "from", FROM_VALUE_SCREEN_SHOT);
        DeeplinkUtils.openDeeplink(ScreenShotActivity.this, getResources().getString(R.string.screen_shot_dialog_online_service), url);
        stopListenAndFinish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.B(9027);
    }

    @SensorsDataInstrumented
    private void onFeedbackClick(View v) {
        AppMethodBeat.x(9018);
        String url = UrlUtils2.appendQueryParameterIfAbsent(ApiUrls.FEEDBACK_URL, "from", FROM_VALUE_SCREEN_SHOT);
        DeeplinkUtils.openDeeplink(ScreenShotActivity.this, getResources().getString(R.string.feedback), url);
        // Unlike the other buttons, this calls finish() without resetting the listen manager.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.B(9018);
    }

    private void dismissAfterTimeout() {
        AppMethodBeat.x(9034);
        stopListenAndFinish();
        AppMethodBeat.B(9034);
    }

    @Override
    public void finish() {
        AppMethodBeat.x(8994);
        JoinPoint joinPoint = Factory.makeJP(finishStaticPart, this, this);
        try {
            // Passing null removes every pending callback and message on this Handler, including
            // the five-second timeout.
            mHandler.removeCallbacksAndMessages(null);
            super.finish();
            overridePendingTransition(0, 0);
        } finally {
            // Placed in finally so the aspect's after-finish hook runs even if super.finish() or
            // the transition override throws.
            SideBarAspect.aspectOf().afterFinishActivity(joinPoint);
            AppMethodBeat.B(8994);
        }
    }

    @Override
    public void onBackPressed() {
        AppMethodBeat.x(9012);
        // Back resets the listen manager itself because super.onBackPressed does not go through
        // stopListenAndFinish.
        ScreenShotListenManager.getInstance(getApplicationContext()).reset();
        super.onBackPressed();
        AppMethodBeat.B(9012);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }
}
