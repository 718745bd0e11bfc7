/*
 * Runs the splash screen. It first asks for privacy consent, then shows either a preloaded ad or a
 * local intro image, and finally hands control back to the host activity. The host's first window
 * focus posts postSplashShow. Once consent is recorded, onCtaPassed either replays a saved intent
 * or calls startSplashAds and showAd. Timed Handler messages then mark the ad as finished, and
 * tryClose, close and navigateToAd open any clicked ad target before calling ISplash.finishSplash.
 * The adShowing, adFinished, closing and resumed flags gate the close, and pendingClose defers it
 * until the fragment is resumed.
 */
package com.xiaomi.jr.app.splash;

import app.sensors.SensorsDataManager;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.notify.StatTracker;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.miui.supportlite.app.AlertDialog;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.ad.AdManager;
import com.xiaomi.jr.app.AppCTAManager;
import com.xiaomi.jr.app.MiFinanceActivity;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.common.utils.CommonConfig;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.NetworkUtils;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.common.utils.UrlUtils2;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.dialog.DialogManager;
import com.xiaomi.jr.guard.GuardManager;
import com.xiaomi.jr.scaffold.UptimeTimer;
import com.xiaomi.jr.scaffold.RationaleDialogs;
import com.xiaomi.jr.scaffold.app.MiFiAppController;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycle;

import app.ad.AdInfo;

import app.cloudconfig.EnvironmentHolder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.agreement.AgreementDialogHelper;

import app.cta.CtaStore;
import app.cta.CtaDialogs;
import app.cta.RetentionDialogs;

import app.misc.AppConstants;
import app.misc.UrlAccountParser;
import app.distinfo.ApiUrls;
import app.agreement.AgreementUpdateManager;

public class SplashFragment extends Fragment {
    /**
     * Runs the splash timers by passing every message to handleSplashMessage; onDestroy removes
     * messages 1, 2 and 4 from it.
     */
    private final Handler handler;
    private LottieAnimationView lottieButton;
    /**
     * Set only by handleAdClick; navigateToAd opens it, so it stays null unless the user tapped
     * the ad.
     */
    private String targetUrl;
    /**
     * Passed through to ISplash.finishSplash so the host knows the splash ended by an ad tap.
     */
    private boolean adClicked;
    private View rootView;
    private ViewGroup container;
    /**
     * Close action saved by close() while the fragment is not resumed; onResume runs it later.
     */
    private Runnable pendingClose;
    /**
     * True between onResume and onPause; close() uses it to decide between navigating now and
     * deferring.
     */
    private boolean resumed;
    /**
     * Set once tryClose starts closing, so later finish messages, skip taps or ad taps cannot
     * navigate a second time.
     */
    private boolean closing;
    private AlertDialog splashDialog;
    private AlertDialog ctaDialog;
    /**
     * Makes sure the consent flow is posted on the first window focus only, not on every refocus.
     */
    private boolean hasPostedShow;
    /**
     * True from showAd until onAdFinished; while it is true, tryClose does nothing.
     */
    private boolean adShowing;
    /**
     * Set by onAdFinished; tryClose needs it to be true before it will close.
     */
    private boolean adFinished;
    /**
     * Exposed through isPreviewHomeShowing; message 2 sets it and messages 1 and 4 clear it.
     */
    private boolean previewHomeShowing;
    /**
     * Filled asynchronously by the AdManager callback that loadAd registers in onCreate; it is
     * only shown if it has arrived by the time showAdIfNeeded runs.
     */
    private AdInfo preloadedAd;

    public SplashFragment() {
        this.adShowing = false;
        this.previewHomeShowing = false;
        this.targetUrl = null;
        this.adClicked = false;
        this.closing = false;
        // Handler(Callback) binds to the Looper of the thread that constructs the fragment, so the
        // delayed splash messages run on that thread.
        this.handler = new Handler((message) -> SplashFragment.this.handleSplashMessage(message));
    }

    /**
     * Builds the analytics parameters for a tap in the consent popup, fixing the screen title and
     * area and taking the element id and position from the caller; for example, "同意" and "1" for
     * the accept button.
     */
    private static Map<String, String> buildPopupTrackParams(String elementId, String elementPosition) {
        Map<String, String> map = new HashMap<>();
        map.put("screen_title", "CTA弹窗");
        map.put("screen_area", "privacy_popup");
        map.put("element_id", elementId);
        map.put("element_position", elementPosition);
        return map;
    }

    /**
     * Used when the activity was opened by consent interception: it replays the intent stored in
     * AppCTAManager.currentIntent, then clears that intent and finishes this activity; if no
     * intent is stored, it exits the whole app.
     */
    private void handleIntentOrExit() {
        Activity activity = this.getActivity();
        if (ActivityChecker.isActivityAvailable(activity)) {
            if (AppCTAManager.currentIntent != null) {
                DeeplinkUtils.startActivity(activity, AppCTAManager.currentIntent);
                AppCTAManager.currentIntent = null;
                activity.finish();
            } else {
                MifiLog.e("Original intent is null, maybe under attack");
                MiFiAppController.get().exit();
            }
        }
    }

    /**
     * Runs on a background thread via ThreadUtils.execute from startSplashAds.
     */
    private void trackSplashStat() {
        StatTracker.trackPage(this.getActivity(), this.getString(R.string.stat_category_splash), "SplashFragment");
    }

    // 1: ad finished, 2: show the cached home preview, 4: show the skip button
    private boolean handleSplashMessage(Message message) {
        // Returning false at the end lets the Handler go on to its own handleMessage, which does
        // nothing here.
        switch (message.what) {
            case 4:
                this.previewHomeShowing = false;
                this.rootView.findViewById(R.id.skip).setVisibility(View.VISIBLE);
                break;
            case 2:
                this.previewHomeShowing = true;
                GuardManager.getInstance().checkAppGuard(this.getActivity());
                this.showPreviewScreenshot();
                break;
            case 1:
                this.previewHomeShowing = false;
                this.onAdFinished();
                break;
        }
        return false;
    }

    /**
     * Runs on the main thread after consent is given, either right away or after an earlier
     * session's consent. It notifies the app lifecycle and asks the host to preload before any
     * activity check, so these run even if the activity is gone.
     */
    private void onCtaPassed() {
        MiFiAppLifecycle.get().onPostCTA();
        this.preload();
        Activity activity = this.getActivity();
        if (ActivityChecker.isActivityAvailable(activity)) {
            Intent intent = activity.getIntent();
            String env = EnvironmentHolder.getEnvironment();
            this.appendSourceProperty(env);
            // The by_cta_intercept extra sends the flow to handleIntentOrExit instead of showing
            // ads.
            if (intent.getBooleanExtra("by_cta_intercept", false)) {
                this.handleIntentOrExit();
            } else {
                this.startSplashAds();
            }
        }
    }

    /**
     * Posted from onWindowFocusChanged, so it runs after the window has focus; it adds a window
     * flag and then starts the consent check.
     */
    private void showSplashAfterFocus() {
        Activity activity = this.getActivity();
        if (ActivityChecker.isActivityAvailable(activity)) {
            activity.getWindow().addFlags(Integer.MIN_VALUE);
        }
        this.postSplashShow();
    }

    @SensorsDataInstrumented
    private void onSplashDialogPositive(DialogInterface dialog, int which) {
        // The accept button of the first consent dialog takes the same path as the accept button
        // of the retention dialog.
        this.acceptPrivacyAgreement();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    @SensorsDataInstrumented
    private void onSplashDialogNegative(Activity activity, DialogInterface dialog, int which) {
        // Declining does not exit; it opens the retention dialog, which offers accept, details and
        // exit.
        this.showCtaDialog(activity);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    private void dismissSplashDialog(Activity activity) {
        // Runs 2000 ms after postSplashShow creates splashDialog and hands it to
        // CtaDialogs.showDialog.
        CtaDialogs.showDialog(activity, this.splashDialog);
    }

    @SensorsDataInstrumented
    private void onSkipClicked(View v) {
        // Skipping ends the ad without setting targetUrl, so navigateToAd only finishes the
        // splash.
        this.onAdFinished();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onAdClicked(AdInfo info, View view) {
        // The URL of the tapped ad becomes the navigation target used after the splash closes.
        this.handleAdClick(info, info.mUrl);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    private void onCtaPositive(DialogInterface dialog, int which) {
        this.acceptPrivacyAgreement();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    @SensorsDataInstrumented
    private static void onCtaLinkClicked(Activity activity, DialogInterface dialog, int which) {
        // Static and independent of fragment state; it opens the consent detail page as a
        // deeplink, so the dialog can be reopened afterwards.
        DeeplinkUtils.openDeeplink(activity, null, AppConstants.CTA_DETAIL_URL);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    @SensorsDataInstrumented
    private static void onCtaExitClicked(DialogInterface dialog, int which) {
        // Exits the whole app through MiFiAppController.
        MiFiAppController.get().exit();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * Starts loading a Lottie animation for any non-empty button image. Whether the animation is
     * played or shown is decided later by showAdButton.
     */
    private void loadLottieButton(AdInfo info) {
        String lottieUrl = info.getBtnImage();
        if (!TextUtils.isEmpty(lottieUrl)) {
            this.lottieButton = this.rootView.findViewById(R.id.splash_lottie_button);
            // Resolves the resource URL with a width argument of 0, while showAd passes the screen
            // width for the main image.
            String url = UrlUtils2.resolveResourceUrl(lottieUrl, this.getContext(), 0);
            this.lottieButton.setAnimationFromUrl(url);
            this.lottieButton.setFailureListener((throwable) -> logLottieLoadError(throwable));
        }
    }


    private static void logLottieLoadError(Throwable throwable) {
        MifiLog.e("splash lottie button load failed.");
        throwable.printStackTrace();
    }

    /**
     * Records the target and the click, then runs onAdFinished. Because that clears adShowing, the
     * splash can close at once instead of waiting for the timer.
     */
    private void handleAdClick(@NonNull AdInfo info, String targetUrl) {
        this.adClicked = true;
        this.targetUrl = targetUrl;
        this.onAdFinished();
        SensorsDataManager.getInstance().trackEvent("$AppClick", info.getStat());
    }

    private void scheduleCtaContinue() {
        // Posts to the main thread instead of calling directly, so onCtaPassed runs after the
        // current dialog callback has returned.
        ThreadUtils.postToMain(this::onCtaPassed);
    }

    private void openAdTarget(String adTargetUrl) {
        // Account links become an account intent. If the target resolves to empty, nothing is
        // opened, but navigateToAd still finishes the splash. External URLs go to the external
        // opener, and anything else is opened as a deeplink.
        if (UrlAccountParser.isAccountLink(adTargetUrl)) {
            DeeplinkUtils.startActivity(this, UrlAccountParser.toAccountIntent(adTargetUrl));
        } else if (TextUtils.isEmpty(UrlAccountParser.resolveTarget(this.getActivity(), adTargetUrl))) {
            return;
        } else if (UrlAccountParser.isExternalUrl(adTargetUrl)) {
            DeeplinkUtils.openExternalUrl(this, adTargetUrl);
        } else {
            DeeplinkUtils.openDeeplink(this, null, adTargetUrl, null, null);
        }
    }

    private void loadAd() {
        // Started in onCreate so the ad request runs while the consent dialog is shown; the result
        // only lands in preloadedAd.
        AdManager.getInstance().loadAdData(this.getActivity(), this::cachePreloadedAd);
    }

    /**
     * Logs the accept tap, continues the splash flow on the main thread, and asks the agreement
     * manager to retry its confirmation.
     */
    private void acceptPrivacyAgreement() {
        Map<String, String> params = buildPopupTrackParams("同意", "1");
        SensorsDataManager.getInstance().trackEvent("$AppClick", params);
        this.scheduleCtaContinue();
        AgreementUpdateManager.getInstance().retryConfirmation();
    }

    /**
     * Called only once the ad image is ready. A button image ending in ".zip" plays the Lottie
     * view and hides the text button. A non-empty button text shows the text button and hides the
     * Lottie view. If neither applies, both views are left as the layout has them.
     */
    private void showAdButton(AdInfo info) {
        View.OnClickListener listener = (view) -> SplashFragment.this.onAdClicked(info, view);
        if (this.lottieButton == null) {
            this.lottieButton = this.rootView.findViewById(R.id.splash_lottie_button);
        }
        TextView textView = this.rootView.findViewById(R.id.splash_button);
        // Checks for the ".zip" suffix, not just a non-empty value, so a non-zip button image
        // loaded by loadLottieButton is never made visible.
        if (!TextUtils.isEmpty(info.getBtnImage()) && info.getBtnImage().endsWith(".zip")) {
            this.lottieButton.playAnimation();
            this.lottieButton.setVisibility(View.VISIBLE);
            this.lottieButton.setOnClickListener(listener);
            textView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(info.getBtnText())) {
            textView.setText(info.getBtnText());
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(listener);
            this.lottieButton.setVisibility(View.GONE);
        }
    }

    /**
     * A local image with no ad data behind it. Its duration of 0 sends it to the 2500 ms default
     * in showAd, and forceQuick makes the skip button appear after 800 ms.
     */
    private void showIntroAd() {
        AdInfo adInfo = new AdInfo();
        adInfo.mImage = "mifi.resource://image/splash_intro";
        adInfo.mDuration = 0L;
        this.showAd(adInfo, true);
    }

    /**
     * Shows a cached screenshot of the home page when the network is up and a cached file exists
     * for the current ad view size; otherwise the ad view stays as it is.
     */
    private void showPreviewScreenshot() {
        if (!NetworkUtils.isConnected(this.getContext())) {
            return;
        }
        View adImage = this.rootView.findViewById(R.id.ad);
        // The cache name is built from the ad view's size; for example, a 1080 by 1920 view reads
        // screenshotCache/index1080_1920.jpg from the cache directory.
        final String adImageName = "index" + adImage.getWidth() + "_" + adImage.getHeight() + ".jpg";
        final File adImageCache = new File(this.getContext().getCacheDir() + "/screenshotCache/", adImageName);
        if (adImageCache.exists()) {
            ImageView imageView = this.rootView.findViewById(R.id.preview_view);
            imageView.setImageBitmap(BitmapFactory.decodeFile(adImageCache.getAbsolutePath()));
            this.rootView.findViewById(R.id.ad).setVisibility(View.GONE);
            this.rootView.findViewById(R.id.preview_layout).setVisibility(View.VISIBLE);
        }
    }

    private void showCtaDialog(Activity activity) {
        // Stops a second retention dialog from being stacked while one is already visible.
        if (this.ctaDialog != null && this.ctaDialog.isVisible()) {
            return;
        }
        this.ctaDialog = RetentionDialogs.createRetentionDialog(activity, (dialog, which) -> SplashFragment.this.onCtaPositive(dialog, which), (dialog, which) -> SplashFragment.onCtaLinkClicked(activity, dialog, which), (dialog, which) -> SplashFragment.onCtaExitClicked(dialog, which));
        RetentionDialogs.showRetentionDialog(activity, this.ctaDialog);
    }

    /**
     * The final step of tryClose. Navigating from a paused fragment is put off by storing a
     * Runnable, which onResume runs once the agreement dialog is no longer showing.
     */
    private void close() {
        if (this.resumed) {
            this.navigateToAd();
            this.pendingClose = null;
        } else {
            this.pendingClose = new Runnable() {
                @Override
                public void run() {
                    SplashFragment.this.navigateToAd();
                }
            };
        }
    }

    private void appendSourceProperty(String from) {
        if (!TextUtils.isEmpty(from)) {
            Map<String, String> params = new HashMap<>();
            params.put("from", from);
            SensorsDataManager.getInstance().appendBaseProperties(params);
        }
    }

    /**
     * Starts the clicked ad target, if there is one, before telling the host to finish. Without a
     * target, it only finishes.
     */
    private void navigateToAd() {
        if (!TextUtils.isEmpty(this.targetUrl)) {
            if (UrlAccountParser.isMifiUrl(this.targetUrl)) {
                Intent intent = new Intent(this.getActivity(), MiFinanceActivity.class);
                intent.putExtra("url", this.targetUrl);
                // Marks the new MiFinanceActivity with no_ad_mifi; showAdIfNeeded checks that
                // extra to show the intro image instead of an ad.
                intent.putExtra("no_ad_mifi", true);
                this.startActivity(intent);
            } else {
                String adTargetUrl = UrlAccountParser.normalizeUrl(this.targetUrl, false);
                this.openAdTarget(adTargetUrl);
            }
        }
        // Runs whether or not a target was opened, so the splash always ends here.
        this.finishSplash(this.adClicked);
    }

    /**
     * Shows an ad or the intro image at once, then asks AdManager to refresh splash ad data for a
     * later launch unless the device is foldable or a tablet.
     */
    private void startSplashAds() {
        this.showAdIfNeeded();
        // Uses the same foldable and tablet checks as showAdIfNeeded, so these devices never fetch
        // splash ads.
        if (!Utils.hasFoldableScreen() && !CommonConfig.isTablet) {
            Context context = this.getActivity().getApplicationContext();
            AdManager.getInstance().updateAdData(context, ApiUrls.SPLASH_SCREEN_URL);
        }
        ThreadUtils.execute(this::trackSplashStat);
    }

    /**
     * Has no effect if the activity is gone. Otherwise it hands the rationale dialog step to
     * RationaleDialogs and then lets an ISplash host finish the splash.
     */
    private void finishSplash(boolean adClicked) {
        FragmentActivity activity = this.getActivity();
        if (ActivityChecker.isActivityAvailable(activity)) {
            RationaleDialogs.showRationaleDialog(activity, null);
            if (activity instanceof ISplash) {
                ((ISplash) activity).finishSplash(adClicked);
            }
        }
    }

    /**
     * Reached from the timer message 1, from the skip button and from an ad tap. It cancels any
     * pending timer so the same finish is not handled twice.
     */
    private void onAdFinished() {
        this.adShowing = false;
        this.handler.removeMessages(1);
        this.adFinished = true;
        this.tryClose();
    }

    /**
     * Closes only when no ad is showing and one has finished; the closing flag makes this happen
     * at most once per fragment.
     */
    private void tryClose() {
        if (this.closing) {
            return;
        }
        // For example, while showAd's image is still loading, adShowing is true and adFinished is
        // false, so an early call returns here.
        if (this.adShowing || !this.adFinished) {
            return;
        }
        this.handler.removeMessages(1);
        // Set before the pending finish and skip messages are removed and before close() runs, so
        // any callback that runs later sees it and returns early.
        this.closing = true;
        this.handler.removeMessages(4);
        this.close();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-inflate the layout when switching between day and night mode
        int currentNightMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // Only a definite day or night mode triggers a re-inflate. The new root view comes
        // straight from the layout, so anything set on the old views, such as listeners or
        // visibility, is not carried over.
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES || currentNightMode == Configuration.UI_MODE_NIGHT_NO) {
            if (this.container != null) {
                this.container.removeView(this.rootView);
                this.rootView = this.getLayoutInflater().inflate(R.layout.fragment_splash, this.container, false);
                this.container.addView(this.rootView);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Records the start time before the fragment does any other work.
        UptimeTimer.recordFirstIfUnset();
        super.onCreate(savedInstanceState);
        this.loadAd();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Kept so that onConfigurationChanged can swap the root view inside the same parent.
        this.container = container;
        this.rootView = inflater.inflate(R.layout.fragment_splash, container, false);
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
        this.handler.removeMessages(4);
        this.handler.removeCallbacks(this.pendingClose);
        this.pendingClose = null;
        this.preloadedAd = null;
        if (this.lottieButton != null) {
            this.lottieButton.cancelAnimation();
            this.lottieButton = null;
        }
        UptimeTimer.recordLastIfUnset();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialogs are dropped with the view, so postSplashShow and showCtaDialog build new
        // ones if they are needed again.
        this.rootView = null;
        this.splashDialog = null;
        this.ctaDialog = null;
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        this.resumed = false;
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        this.resumed = true;
        // A close that was put off while paused runs here, unless the agreement dialog is on
        // screen; in that case it stays queued for the next resume.
        if (this.pendingClose != null && !AgreementDialogHelper.dialogShowing) {
            this.pendingClose.run();
            this.pendingClose = null;
        }
        FragmentTrackHelper.trackFragmentResume(this);
    }

    /**
     * Called by the host activity, not by the Fragment framework. The first gain of focus starts
     * the consent flow. Losing focus while the "child_account_hint" dialog is shown switches the
     * screen to the intro image.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            if (!this.hasPostedShow) {
                ThreadUtils.postToMain(this::showSplashAfterFocus);
                this.hasPostedShow = true;
            }
        } else if (DialogManager.isShowing("child_account_hint")) {
            // The intro image is shown through showAd, so it schedules its own finish and skip
            // timers.
            this.showIntroAd();
        }
    }

    protected void postSplashShow() {
        Activity activity = this.getActivity();
        if (!ActivityChecker.isActivityAvailable(activity)) {
            return;
        }
        // If consent has not yet been given, a dialog is created now and shown 2000 ms later;
        // otherwise the flow continues directly and the agreement manager retries its update.
        if (!CtaStore.isPassed()) {
            // Skips creating a new dialog while the earlier one is still visible.
            if (this.splashDialog != null && this.splashDialog.isVisible()) {
                return;
            }
            this.splashDialog = CtaDialogs.createCtaDialog(activity, (dialog, which) -> SplashFragment.this.onSplashDialogPositive(dialog, which), (dialog, which) -> SplashFragment.this.onSplashDialogNegative(activity, dialog, which));
            (new Handler()).postDelayed(() -> SplashFragment.this.dismissSplashDialog(activity), 2000L);
        } else {
            this.scheduleCtaContinue();
            AgreementUpdateManager.getInstance().retryUpdate();
        }
    }

    protected void preload() {
        // Passes the preload request to the host only if it implements ISplash.
        if (this.getActivity() instanceof ISplash) {
            ((ISplash) this.getActivity()).preload();
        }
    }

    /**
     * Marks an ad as showing and then loads its image with Glide. Whether the load succeeds or
     * fails, a finish message is scheduled, so the splash always ends without user input. When
     * forceQuick is true, the image skips the disk cache and the skip button appears after 800 ms.
     */
    public void showAd(@NonNull AdInfo info, boolean forceQuick) {
        if (!ActivityChecker.isActivityAvailable(this.getActivity())) {
            return;
        }
        this.adShowing = true;
        Map<String, String> params = null;
        // Copies the ad's stat map, if present, before adding element_type, so the ad's own map is
        // not changed.
        if (info.getStat() != null) {
            params = new HashMap<>(info.getStat());
        }
        if (params == null) {
            params = new HashMap<>();
            params.put("screen_area", "N/A");
            params.put("element_position", "N/A");
            params.put("element_id", "N/A");
        }
        // Tags skip clicks with the localized skip label as element_type.
        params.put("element_type", this.getContext().getString(R.string.splash_skip));
        Context context = this.getContext();
        ImageView imageView = this.rootView.findViewById(R.id.splash_image);
        // Sizes the image request to the screen width, while loadLottieButton passes 0.
        String imageUrl = UrlUtils2.resolveResourceUrl(info.mImage, context, Utils.getScreenWidth(context));
        this.loadLottieButton(info);
        Glide.with(this).load(imageUrl).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // A failed load still reveals the skip button in forceQuick mode and ends the
                // splash after 2500 ms.
                if (forceQuick) {
                    SplashFragment.this.handler.sendEmptyMessageDelayed(4, 800L);
                }
                SplashFragment.this.handler.sendEmptyMessageDelayed(1, 2500L);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (forceQuick) {
                    SplashFragment.this.handler.sendEmptyMessageDelayed(4, 800L);
                }
                SplashFragment.this.showAdButton(info);
                long duration = info.mDuration;
                // For example, an mDuration of 3000 schedules the finish at 3000 ms, or 5000 ms
                // when getTotalMem is at or below 0x300000; a duration of 0 or less uses 2500 ms.
                if (duration > 0L) {
                    // Low-memory devices get extra display time
                    if (Utils.getTotalMem() <= 0x300000L) {
                        // Adds 2000 ms to the ad's display time on these devices.
                        duration += 2000L;
                    }
                    SplashFragment.this.handler.sendEmptyMessageDelayed(1, duration);
                } else {
                    SplashFragment.this.handler.sendEmptyMessageDelayed(1, 2500L);
                }
                return false;
            }
        }).apply(RequestOptions.formatOf(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(forceQuick ? DiskCacheStrategy.NONE : DiskCacheStrategy.ALL).skipMemoryCache(true)).into(imageView);
        // The skip click and its tracking parameters are set up right away, before Glide finishes,
        // even though the button stays hidden until message 4.
        View skipTextView = this.rootView.findViewById(R.id.skip);
        skipTextView.setOnClickListener((view) -> SplashFragment.this.onSkipClicked(view));
        SensorsDataManager.getInstance().appendPropertiesForClick(skipTextView, params);
        // The exposure event sends the ad's own stat map, which may be null, not the filled-in
        // params.
        SensorsDataManager.getInstance().trackEvent("AppExpose", info.getStat());
    }

    public void showAdIfNeeded() {
        FragmentActivity activity = this.getActivity();
        if (!ActivityChecker.isActivityAvailable(activity)) {
            return;
        }
        Context context = activity.getApplicationContext();
        Intent intent = activity.getIntent();
        AdInfo info;
        // Foldables, CommonConfig.isTablet and the no_ad_mifi extra all get the local intro image.
        // A preloaded ad is used only if it has arrived by now and the network is up.
        if (!Utils.hasFoldableScreen() && !CommonConfig.isTablet && (intent == null || !intent.getBooleanExtra("no_ad_mifi", false))) {
            // For example, if the network is down when this runs, the intro image is shown even
            // though a preloaded ad has already arrived.
            if (this.preloadedAd != null && NetworkUtils.isConnected(context)) {
                info = this.preloadedAd;
                this.showAd(info, true);
                // After the preloaded ad is shown, AdManager is asked to remove the data for that
                // ad's id.
                AdManager.getInstance().removeAdData(context, info.getId());
            } else {
                this.showIntroAd();
            }
        } else {
            this.showIntroAd();
        }
    }

    /**
     * The callback for loadAd; it only stores the result and does not display it.
     */
    private void cachePreloadedAd(AdInfo info) {
        this.preloadedAd = info;
    }

    /**
     * Reports whether message 2 has shown the home preview and neither message 1 nor message 4 has
     * cleared it since.
     */
    public boolean isPreviewHomeShowing() {
        return this.previewHomeShowing;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
