/*
 * Builds the app's root settings screen from an XML preference tree and keeps its entries in sync
 * with login state, fingerprint enrollment, payment-password state, dark-mode and caring-mode
 * stores, and app-update results. onCreatePreferences sets up visibility and click listeners once.
 * onResume calls refreshPreferences, which recomputes visibility, enabled and checked states and
 * reattaches change listeners. Clicks route through onPreferenceClick to deeplinks, entry pages,
 * sub-screens or the logout dialog. Switch changes go to per-switch handlers that persist the
 * choice, notify Flutter channels and may recreate the activity. The scroll offset is saved into
 * the fragment arguments in onDestroyView and reapplied after the next resume.
 */
package com.xiaomi.jr.app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.widget.NestedScrollView;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.norlatix.common.data.PaymentInfo;
import com.norlatix.common.data.UrlHelper;
import com.norlatix.common.data.UserStorage;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.tsm.TsmUtils;
import com.norlatix.wallet.data.WalletUtils;
import com.norlatix.wallet.miui.MiuiStyleActivity;
import com.norlatix.wallet.model.UserConfigModel;
import com.miui.supportlite.app.AlertDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.jr.app.AopSupportConfig;
import com.xiaomi.jr.app.MiFinanceActivity;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.app.mipush.MiPushManager;
import com.xiaomi.jr.appupdate.AppUpdateInfo;
import com.xiaomi.jr.appupdate.UpdateManager;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.common.utils.DeviceUtils2;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.NetworkUtils;
import com.xiaomi.jr.common.utils.UrlUtils2;
import com.xiaomi.jr.common.utils.ViewTouchUtils;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.dialog.ConfirmDialogHelper;
import com.xiaomi.jr.dialog.DialogManager;
import com.xiaomi.jr.scaffold.ActivityStack;
import com.xiaomi.jr.scaffold.app.MiFiAppController;
import com.xiaomi.jr.scaffold.app.MiFiAppDelegate;
import com.xiaomi.jr.scaffold.developer.DeveloperActivity;

import app.notify.StatTracker;
import app.fingerprint4.FingerprintAuthenticator;
import app.fingerprint4.FingerprintSettings;
import app.misc.AppConstants;
import fingerprint.FingerprintHelper;
import app.flutter.FlutterCaringModeChannel;
import app.flutter.FlutterThemeModeChannel;
import app.stat.MiStatistics;
import app.theme2.CaringModeStore;
import app.theme2.FollowSystemDarkModeStore;
import app.theme2.NightModeManager;

import rx.Observable;
import rx.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingsFragment extends BasePreferenceFragment {
    /**
     * Auto-payment management page opened by the "automatic_deduction" entry, built once from the
     * shared base URL.
     */
    private static final String deductRecissionUrl = AppConstants.BASE_URL + "deduct/recission";

    /**
     * Payment state of the logged-in user, created lazily from that user's storage and reset to
     * null whenever the user is logged out.
     */
    private PaymentInfo paymentInfo;
    private SwitchPreferenceCompat followSystemDarkModePreference;
    private SwitchPreferenceCompat caringModePreference;
    /**
     * Found lazily on the first call to updateFingerprintPaymentPreference rather than in
     * onCreatePreferences.
     */
    private SwitchPreferenceCompat fingerprintPaymentPreference;
    /**
     * Set only when the "fingerprint" entry in the XML is a switch, so every use of it must allow
     * for null.
     */
    private SwitchPreferenceCompat fingerprintPreference;


    /**
     * Created only together with the switch-type fingerprint preference, and null otherwise.
     */
    private FingerprintAuthHelper fingerprintController;
    private UserConfigModel userConfigModel;
    /**
     * Held here as a strong reference because UpdateManager only receives a WeakReference to it,
     * so without this field the listener could be collected before a result arrives.
     */
    private UpdateManager.CheckUpdateResultListener updateResultListener;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // The preference tree must be inflated before any of the lookups and visibility changes
        // below, because they find entries by key.
        setPreferencesFromResource(R.xml.preference_root, rootKey);

        setPreferenceVisible("norlatix", XiaomiAccountManager.getInstance().isLoggedIn());
        setPreferenceVisible("reset_password", XiaomiAccountManager.getInstance().isLoggedIn());
        setPreferenceVisible("automatic_deduction", XiaomiAccountManager.getInstance().isLoggedIn());
        if (XiaomiAccountManager.getInstance().isLoggedIn()) {
            // The fingerprint-payment entry needs a payment password, a device for which
            // DeviceUtils2.isTablet() is true, and fingerprint hardware; all three must hold.
            paymentInfo = PaymentInfo.of(UserStorage.of(getContext(), XiaomiAccountManager.getUserId()));
            setPreferenceVisible("fingerprint_payment", paymentInfo.isPassSet()
                    && DeviceUtils2.isTablet()
                    && FingerprintHelper.hasFingerprintHardware(getContext()));
        }

        if (XiaomiAccountManager.getInstance().isLoggedIn()) {
            userConfigModel = new UserConfigModel(getContext());
            // Both callbacks call updateAccountPreferences(true), so the account entries are
            // refreshed whether the config fetch succeeds or fails.
            userConfigModel.fetchUserConfig(new UserConfigModel.UserConfigCallBack() {
                @Override
                public void onSuccess() {
                    updateAccountPreferences(true);
                }

                @Override
                public void onError(int errorCode, String msg, Throwable throwable) {
                    updateAccountPreferences(true);
                }
            });
        }

        setPreferenceVisible("smart_card", isSmartCardAvailable());
        setPreferenceVisible("developer", MifiLog.enabled);
        setPreferenceVisible("sign_out", XiaomiAccountManager.getInstance().isLoggedIn());

        Preference fingerprintPreference = findPreference("fingerprint");
        // The XML may declare "fingerprint" either as a switch or as a MiFiPreference. Only the
        // switch form gets an auth helper and is shown based on enrollment; the other form is
        // shown whenever hardware is detected.
        if (fingerprintPreference instanceof SwitchPreferenceCompat) {
            this.fingerprintPreference = (SwitchPreferenceCompat) fingerprintPreference;
            fingerprintController = new FingerprintAuthHelper(getActivity());
            // The first argument is null here and again in onFingerprintChange, so only the
            // app-level fingerprint switch is bound.
            fingerprintController.bindPreferences(null, this.fingerprintPreference);
            fingerprintPreference.setVisible(
                    FingerprintAuthenticator.getInstance(getContext()).hasFingerprintEnrolled());
        } else if (fingerprintPreference instanceof MiFiPreference) {
            fingerprintPreference.setVisible(FingerprintAuthenticator.getInstance(getContext()).isHardwareDetected());
        }

        followSystemDarkModePreference = (SwitchPreferenceCompat) findPreference("followSystemDarkMode");
        caringModePreference = (SwitchPreferenceCompat) findPreference("caringMode");

        setOnPreferenceClickListener("gesture");
        setOnPreferenceClickListener("user_agreement");
        setOnPreferenceClickListener("personal_information");
        setOnPreferenceClickListener("information_third_party");
        setOnPreferenceClickListener("reset_password");
        setOnPreferenceClickListener("automatic_deduction");
        setOnPreferenceClickListener("smart_card");
        // "function" and "fingerprint" get click handling only in the wallet package. Otherwise
        // clicks on them are not routed to onPreferenceClick.
        if (WalletUtils.isWalletPackage(getContext().getApplicationContext())) {
            setOnPreferenceClickListener("function");
            setOnPreferenceClickListener("fingerprint");
        }
        setOnPreferenceClickListener("privacy");
        setOnPreferenceClickListener("version");
        setOnPreferenceClickListener("feedback");
        setOnPreferenceClickListener("developer");
        setOnPreferenceClickListener("open_card_folder");
        setOnPreferenceClickListener("call_card_folder");
        setOnPreferenceClickListener("about_us");
        setOnPreferenceClickListener("sign_out");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (userConfigModel != null) {
            userConfigModel.release();
        }

        updateResultListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After the state is saved, Fragment.setArguments would throw for an added fragment, so
        // the scroll position is not stored in that case.
        if (isStateSaved()) {
            return;
        }

        saveScrollPosition();
    }

    @Override
    public void onPause() {

        if (fingerprintController != null) {
            fingerprintController.cancelAuthRetry();
        }
        super.onPause();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        // A rapid repeat click is treated as handled, so it neither opens a second screen nor
        // reaches the default handling.
        if (ViewTouchUtils.isFastClick()) {
            return true;
        }

        switch (preference.getKey()) {
            case "function":
            case "fingerprint":
            case "gesture":
            case "privacy":
            case "version":
                // These entries name a sub-screen in their XML fragment attribute. Entries without
                // one are silently ignored.
                String tag = preference.getFragment();
                String title = preference.getTitle().toString();
                if (tag != null) {
                    openSubFragment(tag, title);
                }
                break;
            case "personal_information":
                DeeplinkUtils.openDeeplink(this,
                        getResources().getString(R.string.preference_personal_information),
                        UrlUtils2.appendQueryParameterIfAbsent(AppConstants.PERSONAL_INFO_URL,
                                "app", getContext().getPackageName()));
                statPreferenceClick(R.string.stat_event_personal_information_click, null,
                        R.string.preference_personal_information);
                break;
            case "information_third_party":
                DeeplinkUtils.openDeeplink(this,
                        getResources().getString(R.string.preference_information_third_party),
                        UrlUtils2.appendQueryParameterIfAbsent(AppConstants.THIRD_PARTY_INFO_URL, "app",
                                getContext().getPackageName()));
                statPreferenceClick(R.string.stat_event_information_third_party_click, null,
                        R.string.preference_information_third_party);
                break;
            case "user_agreement":
                DeeplinkUtils.openDeeplink(this,
                        getResources().getString(R.string.preference_user_agreement),
                        AppConstants.USER_AGREEMENT_URL);
                statPreferenceClick(R.string.stat_event_user_agreement_click, null,
                        R.string.preference_user_agreement);
                break;
            case "about_us":
                DeeplinkUtils.openDeeplink(this,
                        getResources().getString(R.string.preference_about_us),
                        AopSupportConfig.fallbackUrl);
                statPreferenceClick(R.string.stat_event_about_us_click, null,
                        R.string.preference_about_us);
                break;
            case "feedback":
                DeeplinkUtils.openDeeplink(this,
                        getResources().getString(R.string.feedback),
                        AppConstants.FEEDBACK_URL);
                statPreferenceClick(R.string.stat_event_feedback_click, null,
                        R.string.feedback);
                break;
            case "automatic_deduction":
                // The -1 request code is passed to the entry manager, so no result is routed back
                // to this fragment.
                EntryManager.getInstance().openUrlFromFragment("norlatix.autoPay.list", this,
                        deductRecissionUrl, null, -1);
                statPreferenceClick(R.string.stat_event_auto_payment, null,
                        R.string.stat_event_auto_payment);
                break;
            case "reset_password":
                String url = UrlHelper.getUrl("/home/passManage");
                EntryManager.getInstance().openUrlFromFragment("web.reset_password", this,
                        url, null, -1);
                statPreferenceClick(R.string.stat_event_reset_password, null,
                        R.string.stat_event_reset_password);
                break;
            case "smart_card":
                // The intent comes from TsmUtils, and the entry is only shown when
                // isSmartCardAvailable confirmed support.
                startActivity(TsmUtils.createUniSettingsIntent());
                statPreferenceClick(R.string.stat_event_smart_card, null, R.string.stat_event_smart_card);
                break;
            case "developer":
                DeeplinkUtils.startActivity(this, DeveloperActivity.class);
                break;
            case "sign_out":
                // The statistics event is recorded when the dialog is shown, not when logout is
                // confirmed.
                showLogoutDialog();
                statPreferenceClick(R.string.stat_event_logout_click, null,
                        R.string.preference_sign_out);
                break;
        }

        // Every key, including ones not listed above, is reported as handled.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Preferences are refreshed before the scroll is restored so the list has its final set of
        // visible entries. restoreScrollPosition also posts its scroll, so it runs after the
        // layout pass.
        refreshPreferences();
        restoreScrollPosition();

        StatTracker.trackEvent(getContext(), R.string.stat_category_setting,
                R.string.stat_event_setting_pv, null);
    }

    private boolean onFingerprintPaymentChange(Preference preference, Object newValue) {
        // Enabling does not store anything here; it opens the bind-fingerprint entry, and the
        // stored state is read back by syncFingerprintPaymentState on the next resume.
        boolean isChecked = (boolean) newValue;
        if (isChecked) {
            statPreferenceClick(R.string.stat_event_fingerprint_on, null, R.string.stat_event_fingerprint_on);
            Bundle options = new Bundle();
            options.putString("miref", "norlatix_settings");
            EntryManager.getInstance().enterByIdFromFragment("norlatix.bindFingerprint",
                    this, options, -1);
        } else {
            // Disabling saves the per-user flag as false and removes all fingerprint keys before
            // logging the "off" event locally and as a group event.
            String userId = XiaomiAccountManager.getUserId();
            FingerprintHelper.saveFingerprintEnabled(getContext(), userId, false);
            clearFingerprintState();
            Map<String, String> trackedParams = new HashMap<>();
            trackedParams.put("function", "off");
            statPreferenceClick(R.string.stat_event_fingerprint_off, trackedParams, R.string.stat_event_fingerprint_off);
            MiStatistics.trackGroupEvent("fingerprint", "fingerprint_function", trackedParams);
        }

        // Returning true lets the switch show the new state at once, even though enabling only
        // finishes after the bind flow.
        return true;
    }

    private boolean onCaringModeChange(Preference preference, Object newValue) {
        boolean isChecked = (boolean) newValue;
        // The switch flips immediately because this returns true. If the user then cancels the
        // dialog, onCaringModeCancelled flips it back.
        showCaringModeDialog(isChecked);
        return true;
    }

    private boolean onFingerprintChange(Preference preference, Object newValue) {
        if (fingerprintController != null) {
            // The helper is rebound to the switch it was called for before authentication starts.
            fingerprintController.bindPreferences(null, (SwitchPreferenceCompat) preference);
            fingerprintController.startFingerprintAuth();
        }

        Map<String, String> param = new HashMap<>();
        // The recorded value is the switch's current state, not newValue. Because this method
        // returns false, the switch itself does not change here.
        param.put("isChecked", String.valueOf(fingerprintPreference.isChecked()));

        statPreferenceClick(R.string.stat_event_fingerprint_preference_click, param,
                R.string.preference_fingerprint_password);

        return false;
    }

    private boolean onFollowSystemDarkModeChange(Preference preference, Object newValue) {
        boolean isChecked = (boolean) newValue;
        if (isChecked) {
            statPreferenceClick(R.string.stat_event_follow_system_dark_mode_on, null, R.string.stat_event_follow_system_dark_mode_on);

            // Read before the store and default mode are changed, so the recreate decision uses
            // the system state at the time of the click.
            boolean isSystemInDarkMode = NightModeManager.isSystemInDarkMode();

            FollowSystemDarkModeStore.setFollowSystemDarkMode(getContext(), true);

            // Follow-system mode is applied first. When the system is already dark, it is replaced
            // by explicit night mode and the activity is recreated so the current screen switches
            // theme at once.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            if (isSystemInDarkMode) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                getActivity().recreate();
            }
            // Queried again rather than reusing isSystemInDarkMode; the Flutter side gets 2 when
            // this call reports dark mode and 1 otherwise.
            if (NightModeManager.isSystemInDarkMode()) {
                FlutterThemeModeChannel.getInstance().updateThemeMode(2);
            } else {
                FlutterThemeModeChannel.getInstance().updateThemeMode(1);
            }
            updateFlutterContainerConcealer();
        } else {
            statPreferenceClick(R.string.stat_event_follow_system_dark_mode_off, null, R.string.stat_event_follow_system_dark_mode_off);

            boolean isSystemInDarkMode = NightModeManager.isSystemInDarkMode();

            FollowSystemDarkModeStore.setFollowSystemDarkMode(getContext(), false);

            // Turning follow-system off forces light mode. A recreate is only needed when the
            // system was dark, because only then does the visible theme change.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            if (isSystemInDarkMode) {
                getActivity().recreate();
            }
            FlutterThemeModeChannel.getInstance().updateThemeMode(1);
            updateFlutterContainerConcealer();
        }

        return true;
    }

    private void updateCaringModePreference() {
        if (caringModePreference == null) {
            return;
        }

        // The checked state is read from the store on every refresh, so it matches a change that
        // was saved and applied through recreate.
        Context context = getContext().getApplicationContext();
        boolean isCaringModeEnabled = CaringModeStore.isCaringModeEnabled(context);
        caringModePreference.setChecked(isCaringModeEnabled);
        caringModePreference.setOnPreferenceChangeListener((preference, newValue) ->
                onCaringModeChange(preference, newValue));
    }

    private void updateFollowSystemDarkModePreference() {
        if (followSystemDarkModePreference == null) {
            return;
        }

        Context context = getContext();
        // Syncing from the store before attaching the listener means setChecked does not run the
        // handler; a programmatic setChecked does not call the change listener.
        boolean isChecked = FollowSystemDarkModeStore.isFollowSystemDarkMode(context);
        followSystemDarkModePreference.setChecked(isChecked);
        followSystemDarkModePreference.setOnPreferenceChangeListener((preference, newValue) ->
                onFollowSystemDarkModeChange(preference, newValue));
    }

    private void updateFingerprintPreference(boolean isEnrolled, boolean isLoggedIn) {
        if (fingerprintPreference == null) {
            return;
        }

        // The switch is hidden when no fingerprint is enrolled, and the early return leaves its
        // listener and checked state untouched.
        fingerprintPreference.setVisible(isEnrolled);
        if (!isEnrolled) {
            return;
        }

        // The switch stays visible to logged-out users but is disabled. Its checked state comes
        // from the "app" fingerprint setting.
        fingerprintPreference.setEnabled(isLoggedIn);
        fingerprintPreference.setChecked(FingerprintSettings.isFingerprintEnabled(getContext(), "app"));
        fingerprintPreference.setOnPreferenceChangeListener((preference, newValue) ->
                onFingerprintChange(preference, newValue));

        if (fingerprintController != null) {
            fingerprintController.onActivityResume(getActivity());
        }
    }

    private void updateFingerprintPaymentPreference(boolean visible, boolean enabled) {
        // Looked up only once. After the first successful lookup, later calls reuse the cached
        // switch.
        if (fingerprintPaymentPreference == null) {
            fingerprintPaymentPreference = (SwitchPreferenceCompat) findPreference("fingerprint_payment");
        }

        if (fingerprintPaymentPreference == null) {
            return;
        }

        fingerprintPaymentPreference.setVisible(visible);
        // A hidden switch keeps any listener attached earlier, but its enabled and checked states
        // are not refreshed.
        if (!visible) {
            return;
        }

        fingerprintPaymentPreference.setEnabled(enabled);
        syncFingerprintPaymentState();
        fingerprintPaymentPreference.setOnPreferenceChangeListener((preference, newValue) ->
                onFingerprintPaymentChange(preference, newValue));
    }

    private void syncFingerprintPaymentState() {
        String userId = XiaomiAccountManager.getUserId();
        boolean isEnabled = FingerprintHelper.isPayAvailable(getContext(), userId);
        // When payment by fingerprint is no longer available, the stored per-user flag is reset to
        // false so the flag and the switch agree. The reset is only written while the fragment is
        // attached.
        if (!isEnabled && isAdded()) {
            FingerprintHelper.saveFingerprintEnabled(getContext(), userId, false);
        }

        fingerprintPaymentPreference.setChecked(isEnabled);
    }

    private void updateAccountPreferences(boolean isLoggedIn) {
        // For example, a user who logs out between resumes gets paymentInfo cleared here,
        // isPassSet evaluates to false, and both password-dependent entries are disabled.
        if (!isLoggedIn) {
            paymentInfo = null;
        } else {
            if (paymentInfo == null) {
                paymentInfo = PaymentInfo.of(UserStorage.of(getContext(), XiaomiAccountManager.getUserId()));
            }
        }

        setPreferenceVisible("norlatix", isLoggedIn);
        setPreferenceVisible("reset_password", isLoggedIn);
        setPreferenceVisible("automatic_deduction", isLoggedIn);

        // Without a payment password, the reset and auto-deduction entries stay visible for a
        // logged-in user but are disabled.
        boolean isPassSet = ((paymentInfo != null) && paymentInfo.isPassSet());
        setPreferenceEnabled("reset_password", isPassSet);
        setPreferenceEnabled("automatic_deduction", isPassSet);

        // The same three-way condition used in onCreatePreferences, recomputed here so a password
        // set since then makes the entry appear.
        boolean isFingerprintPaymentPreferenceVisible = isPassSet
                && DeviceUtils2.isTablet()
                && FingerprintHelper.hasFingerprintHardware(getContext());
        updateFingerprintPaymentPreference(isFingerprintPaymentPreferenceVisible, isPassSet);

        // Runs on every account refresh, so the restore listener is reattached and the hidden-app
        // query runs again on each resume and after the config fetch.
        initRestoreDesktopIcon();
    }

    private boolean isSmartCardAvailable() {
        // Returns false when the activity is not available, before TsmUtils is queried.
        if (!ActivityChecker.isActivityAvailable(getActivity())) {
            return false;
        }

        return TsmUtils.supportsSmartCardSetting(getActivity());
    }

    private void checkAppUpdate() {
        // Without a network connection the check is skipped, and the version entry keeps its
        // previous red dot and update info.
        if (!NetworkUtils.isConnected(getContext())) {
            MifiLog.d("network is not available");
            return;
        }

        // Created once and reused, so repeated resumes hand UpdateManager a WeakReference to the
        // same listener that this fragment keeps alive.
        if (updateResultListener == null) {
            updateResultListener = (showRedDot, info) -> {
                onUpdateCheckResult(showRedDot, info);
            };
        }

        UpdateManager.requestUpdateInfo(getActivity(), MiFiAppDelegate.get(),
                1, new WeakReference<>(updateResultListener), false);
    }

    private void onUpdateCheckResult(boolean showRedDot, AppUpdateInfo info) {
        // The entry may be missing, so a result that arrives without it is dropped.
        VersionPreference preference = (VersionPreference) findPreference("version");
        if (preference != null) {
            preference.setRedDotVisible(showRedDot);
            // A null result removes stale update info from the entry's extras. Otherwise the info
            // is stored under the same key, replacing the old value.
            if (info == null) {
                preference.getExtras().remove("com.xiaomi.jr.update_info");
            } else {
                preference.getExtras().putParcelable("com.xiaomi.jr.update_info", info);
            }
        }
    }

    private void refreshPreferences() {
        // Starts an asynchronous update check first. Its result updates the version entry later,
        // through onUpdateCheckResult.
        checkAppUpdate();

        final boolean isLoggedIn = XiaomiAccountManager.getInstance().isLoggedIn();
        // "gesture" and "benefits_notification" stay visible but are disabled while logged out,
        // while "sign_out" is hidden entirely.
        setPreferenceEnabled("gesture", isLoggedIn);
        setPreferenceEnabled("benefits_notification", isLoggedIn);
        setPreferenceVisible("sign_out", isLoggedIn);
        setPreferenceVisible("developer", MifiLog.enabled);

        FingerprintAuthenticator authenticator = FingerprintAuthenticator.getInstance(getContext());
        boolean isFingerprintEnrolled = authenticator.hasFingerprintEnrolled();
        updateFingerprintPreference(isFingerprintEnrolled, isLoggedIn);

        updateAccountPreferences(isLoggedIn);
        updateFollowSystemDarkModePreference();
        updateCaringModePreference();

        setPreferenceVisible("smart_card", isSmartCardAvailable());
    }

    private static void scrollToPosition(final NestedScrollView view, int scroll) {
        // Only the vertical offset is restored; x is always 0.
        view.scrollTo(0, scroll);
    }

    private void initRestoreDesktopIcon() {
        // Handled as optional: when the tree has no "restoreDesktopIcon" entry, nothing else in
        // this method runs.
        RestoreDesktopPreference restoreDesktopIconPreference = (RestoreDesktopPreference) findPreference("restoreDesktopIcon");

        if (restoreDesktopIconPreference == null) {
            MifiLog.d("not support restore desktop icon");
            return;
        }
        restoreDesktopIconPreference.setOnPreferenceChangeListener(new RestoreDesktopIconListener(this));
        // The application context is used for the query on the io thread.
        Context context = getContext().getApplicationContext();
        // query the hidden state off the main thread, then update the preference on the main thread
        Observable.create(subscriber -> queryRestoreDesktopIconHidden(context, subscriber))
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(appHidden -> {
                    // The value emitted by queryRestoreDesktopIconHidden is unboxed as a Boolean
                    // on the main thread.
                    onRestoreDesktopIconLoaded(restoreDesktopIconPreference, (Boolean) appHidden);
                });
    }

    /**
     * Emits exactly one value, whether the app is currently hidden, and then completes. It runs on
     * the io scheduler chosen by the caller.
     */
    private static void queryRestoreDesktopIconHidden(Context context, rx.Subscriber subscriber) {
        final boolean appHidded = WalletUtils.isAppHidden(context);
        MifiLog.d("updateRestoreDesktopIconPreference appHidded: " + appHidded);
        subscriber.onNext(appHidded);
        subscriber.onCompleted();
    }

    private void onRestoreDesktopIconLoaded(RestoreDesktopPreference restorePreference, Boolean visible) {
        setPreferenceVisible("restorePreference", visible);
        // The switch is reset to off each time the state loads, so another toggle can trigger a
        // restore. RestoreDesktopIconListener only accepts the turn-on change.
        restorePreference.setChecked(false);
    }

    private void restoreScrollPosition() {
        // Restores only when arguments exist and the host is a MiuiStyleActivity. A missing
        // "scrollY" reads as 0, which scrolls to the top.
        if ((getArguments() != null) && (getActivity() instanceof MiuiStyleActivity)) {
            final int scrollY = getArguments().getInt("scrollY");
            final NestedScrollView nestedScrollView =
                    ((MiuiStyleActivity) getActivity()).getNestedScrollView();
            // Posted to the scroll view so the scroll runs after pending layout; scrolling earlier
            // could be clamped by content that has not been measured yet.
            nestedScrollView.post(() -> {
                scrollToPosition(nestedScrollView, scrollY);
            });
        }
    }

    private void saveScrollPosition() {
        // Only a MiuiStyleActivity exposes the scroll view; for any other host, nothing is saved.
        final View scrollView = (getActivity() instanceof MiuiStyleActivity) ?
                ((MiuiStyleActivity) getActivity()).getNestedScrollView() : null;
        if (scrollView != null) {
            final int scrollY = scrollView.getScrollY();
            // A fresh Bundle replaces the existing arguments rather than adding to them, so it
            // holds only "scrollY".
            final Bundle arguments = new Bundle();
            arguments.putInt("scrollY", scrollY);
            try {
                // setArguments can still throw IllegalStateException if the state is saved here.
                // That case is caught and printed, and only the scroll position is lost.
                setArguments(arguments);
            } catch (IllegalStateException ignore) {
                ignore.printStackTrace();
            }
        }
    }

    private void showLogoutDialog() {
        // No dialog is shown if the activity is finishing or unavailable. The cancel button has no
        // listener, so cancelling only closes the dialog.
        if (ActivityChecker.isActivityAvailable(getActivity())) {
            ConfirmDialogHelper.showConfirmDialog(getActivity(),
                    getString(R.string.logout_dialog_title),
                    getString(R.string.logout_dialog_message),
                    true,
                    getString(R.string.logout_button_ok),
                    getString(android.R.string.cancel),
                    (DialogInterface dialog, int id) -> {
                        onLogoutConfirmed(dialog, id);
                    }, null, "logout_confirm_dialog");
        }
    }

    private void clearFingerprintState() {
        FingerprintHelper.removeAllKeys(getContext());
    }

    /**
     * The sub-screen opens as a new instance of the current activity class. That activity receives
     * the fragment name and title as extras and decides what to show.
     */
    private void openSubFragment(String tag, String title) {
        Bundle arg = new Bundle();
        arg.putString("fragment_name", tag);
        arg.putString("fragment_title", title);
        Intent intent = new Intent(getActivity(), getActivity().getClass());
        intent.putExtras(arg);
        startActivity(intent);
    }

    private void logoutAndRestart() {
        // Push is unsubscribed before clearing and restarting, while the context is still valid.
        MiPushManager.unsubscribe(getContext());
        MiFiAppController.get().clearAndRestart();
    }

    @SensorsDataInstrumented
    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        logoutAndRestart();
    }

    private void showCaringModeDialog(boolean enabled) {
        int titleRes = enabled
                ? R.string.preference_caring_mode_dialog_title_open
                : R.string.preference_caring_mode_dialog_title_close;
        int messageRes = enabled
                ? R.string.preference_caring_mode_dialog_message_open
                : R.string.preference_caring_mode_dialog_message_close;
        int positiveRes = enabled
                ? R.string.preference_caring_mode_dialog_pos_btn_open
                : R.string.preference_caring_mode_dialog_pos_btn_close;
        int negativeRes = enabled
                ? R.string.preference_caring_mode_dialog_neg_btn_open
                : R.string.preference_caring_mode_dialog_neg_btn_close;

        // The dialog is not cancelable, so one of the two buttons must be pressed. That guarantees
        // either the confirm path or the revert path runs.
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(positiveRes, (dialogInterface, which) -> onCaringModeConfirmed(enabled, dialogInterface, which))
                .setNegativeButton(negativeRes, (dialogInterface, which) -> onCaringModeCancelled(enabled, dialogInterface, which))
                .setCancelable(false)
                .create();

        // Shown through DialogManager under a fixed tag rather than calling show() directly.
        DialogManager.showDialog(dialog, getActivity(), "caring_mode_confirm");
    }

    @SensorsDataInstrumented
    private void onCaringModeConfirmed(boolean enabled, DialogInterface dialog, int which) {
        int eventRes = enabled ? R.string.stat_event_caring_mode_on : R.string.stat_event_caring_mode_off;
        statPreferenceClick(eventRes, null, eventRes);
        // The choice is persisted and pushed to Flutter before recreate, so the recreated screen
        // and updateCaringModePreference read the new value.
        CaringModeStore.setCaringModeEnabled(getActivity(), enabled);
        FlutterCaringModeChannel.getInstance().updateCaringMode(enabled);
        getActivity().recreate();
    }

    @SensorsDataInstrumented
    private void onCaringModeCancelled(boolean enabled, DialogInterface dialog, int which) {
        // Reverts the switch flip that onCaringModeChange already accepted. For example,
        // cancelling an enable request sets it back to unchecked.
        caringModePreference.setChecked(enabled ? false : true);
    }

    public void updateFlutterContainerConcealer() {
        // Walks the activity stack and updates only the first MiFinanceActivity it finds, then
        // stops.
        List<Activity> activities = ActivityStack.getInstance().getActivities();
        for (Activity activity : activities) {
            if (activity instanceof MiFinanceActivity) {
                ((MiFinanceActivity) activity).updateFlutterContainerConcealer(null);
                break;
            }
        }
    }
}
