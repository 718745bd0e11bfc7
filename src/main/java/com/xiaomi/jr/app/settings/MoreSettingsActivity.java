/*
 * Settings screen bound through MoreSettingsBinding. MenuClickHandler sends each menu row to a
 * deeplink, a settings fragment or logout, and logSettingClick records the click both with
 * StatTracker and as a $AppClick event. The personalized-ads and fingerprint switches consume
 * their own touches. The personalized switch changes the stored setting, and turning it off needs
 * a confirmation dialog. The fingerprint switch starts a scan and only flips in
 * onAuthenticationSucceeded. PersonalizedState follows the login status and gates the fingerprint
 * switch, and the fingerprint prompt dialog is created lazily and reused while this activity owns
 * it.
 */
package com.xiaomi.jr.app.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.miui.supportlite.widget.SlidingButton;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.jr.app.BindingIds;
import com.xiaomi.jr.app.R;
import com.xiaomi.jr.app.databinding.MoreSettingsBinding;
import com.xiaomi.jr.app.mipush.MiPushManager;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.databinding.MifiDatabindingUtils;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.dialog.ConfirmDialogHelper;
import com.xiaomi.jr.guard.FingerprintPromptDialog;
import com.xiaomi.jr.guard.GuardFingerAuthActionListener;
import com.xiaomi.jr.guard.GuardFingerAuthCallback;
import com.xiaomi.jr.guard.UnlockTracker;
import com.xiaomi.jr.scaffold.BaseActivity;
import com.xiaomi.jr.scaffold.PersonalizedAdsSettings;
import com.xiaomi.jr.scaffold.app.MiFiAppController;
import com.xiaomi.jr.scaffold.developer.DeveloperActivity;

import app.fingerprint4.FingerprintAuthenticator;
import app.fingerprint4.FingerprintSettings;
import app.misc.AppConstants;
import app.notify.StatTracker;
import app.sensors.SensorsDataManager;

import java.util.HashMap;
import java.util.Map;

public class MoreSettingsActivity extends BaseActivity implements GuardFingerAuthActionListener {
    public static final String DEEPLINK = AppConstants.DEEPLINK_PREFIX + "moresettings";

    private MoreSettingsBinding binding;
    private PersonalizedState personalizedState;

    /**
     * Created with the activity and used only to delay hidePromptTask.
     */
    private Handler handler = new Handler();
    private FingerprintPromptDialog fingerprintPrompt;

    /**
     * Restarts fingerprint verification when it runs; refreshFingerprintState posts it 200 ms
     * later while a prompt is showing, and onPause removes it so it cannot fire while paused.
     */
    private final Runnable hidePromptTask = () -> startFingerprintVerify();

    /**
     * Records a click twice: with StatTracker under the setting category with eventId and props
     * (menu rows pass null props), and through reportElementClick with the text of elementId.
     */
    private void logSettingClick(int eventId, Map<String, String> props, int elementId) {
        StatTracker.recordEvent(getApplicationContext(),
                R.string.stat_category_setting, eventId, props);

        reportElementClick(elementId);
    }

    private void reportElementClick(int elementId) {
        Context context = getApplicationContext();
        // elementId must be a string resource; its text in the current locale becomes element_id.
        String elementName = context.getResources().getString(elementId);

        Map<String, String> props = new HashMap<>();
        props.put("element_id", elementName);
        props.put("element_position", "1");
        props.put("screen_area", "more_setting");
        props.put("stat", "N/A");

        SensorsDataManager.getInstance().trackEvent("$AppClick", props);
    }

    private void confirmLogout() {
        if(!ActivityChecker.isActivityAvailable(this)) {
            return;
        }

        // Only the confirm button has a listener; the cancel button gets null.
        DialogInterface.OnClickListener onClickListener = (dialog, which) -> onLogoutConfirmed(dialog, which);
        ConfirmDialogHelper.showConfirmDialog(this, getString(R.string.logout_dialog_title),
                getString(R.string.logout_dialog_message), true,
                getString(R.string.logout_button_ok), getString(android.R.string.cancel),
                onClickListener, null, "logout_confirm_dialog");
    }

    private void onLogoutConfirmed(DialogInterface dialog, int which) {
        performLogout();

        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    private void performLogout() {
        MiPushManager.unsubscribe(this);
        MiFiAppController.get().clearAndRestart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding receives the click handler and the state object, whose setEnabled notifies
        // it through BindingIds.enabled.
        binding = (MoreSettingsBinding) MifiDatabindingUtils.setContentView(this, R.layout.more_settings_activity);
        binding.setClickHandler(new MenuClickHandler());

        personalizedState = new PersonalizedState();
        binding.setState(personalizedState);

        // Fingerprint state is not set here; it is filled in by onResume through
        // refreshFingerprintState.
        initSwitches();

        StatTracker.recordEvent(getApplicationContext(),
                R.string.stat_category_setting, R.string.stat_event_setting_pv, null);
    }

    private void initSwitches() {
        // Packages whose name starts with com.xiaomi.loan hide both the fingerprint and
        // personalized sections and skip wiring the personalized switch.
        if (getPackageName().startsWith("com.xiaomi.loan")) {
            binding.fingerprintSettings.setVisibility(View.GONE);
            binding.personalizedSettings.setVisibility(View.GONE);
            return;
        }
        binding.personalizedSwitch.setChecked(PersonalizedAdsSettings.isPersonalized(this));
        // onPersonalizedTouch always returns true and so consumes every touch; the switch state is
        // set explicitly there instead of toggling by itself.
        binding.personalizedSwitch.setOnTouchListener((v, event) -> onPersonalizedTouch(v, event));
    }

    private boolean onPersonalizedTouch(View v, MotionEvent event) {
        // Acts only on ACTION_UP. Turning on happens at once; turning off waits for the dialog,
        // and the switch stays on if the user cancels.
        if(event.getAction() == MotionEvent.ACTION_UP) {
            if(binding.personalizedSwitch.isChecked()) {
                confirmDisablePersonalized();
            } else {
                binding.personalizedSwitch.setChecked(true);

                PersonalizedAdsSettings.setPersonalized(this, true);
                // Sets the page reloader's reload flag, as the disable path also does.
                getPageReloader().setReload(true);
            }
        }

        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        refreshFingerprintState();
    }

    @Override
    protected void onPause() {
        super.onPause();

        handler.removeCallbacks(hidePromptTask);
    }

    private void refreshFingerprintState() {
        FingerprintAuthenticator fingerprintManager = FingerprintAuthenticator.getInstance(this);
        boolean fingerprintSupport = fingerprintManager.hasFingerprintEnrolled();
        // With no enrolled fingerprint, the row is hidden and the switch and prompt restart are
        // skipped, but syncPersonalizedState still runs.
        binding.fingerprintItem.setVisibility(fingerprintSupport ? View.VISIBLE : View.GONE);

        if(fingerprintSupport) {
            binding.fingerprintSwitch.setChecked(FingerprintSettings.isFingerprintEnabled(this, "app"));
            // onFingerprintTouch always returns true, so a touch never flips the switch; only
            // onAuthenticationSucceeded changes it.
            binding.fingerprintSwitch.setOnTouchListener((v, event) -> onFingerprintTouch(v, event));

            if(isFingerprintPromptShowing()) {
                // if there is a fingerprint prompt showing, start the scan again after a delay
                handler.postDelayed(hidePromptTask, 200);
            }
        }

        syncPersonalizedState();
    }

    private boolean onFingerprintTouch(View v, MotionEvent event) {
        // Ignored while logged out, because PersonalizedState.enabled follows
        // XiaomiAccountManager.isLogin.
        if(personalizedState.getEnabled() && event.getAction() == MotionEvent.ACTION_UP) {
            startFingerprintVerify();

            Map<String, String> props = new HashMap<>();
            // isChecked holds the state before the scan, since the switch has not flipped yet.
            props.put("isChecked", String.valueOf(((SlidingButton) v).isChecked()));
            logSettingClick(R.string.stat_event_fingerprint_slide_button_click, props,
                    R.string.fingerprint);
        }
        return true;
    }

    private void syncPersonalizedState() {
        boolean isLogin = XiaomiAccountManager.getInstance().isLogin();
        // Setting the flag notifies the binding and also decides whether onFingerprintTouch
        // reacts.
        personalizedState.setEnabled(isLogin);
    }

    private void startFingerprintVerify() {
        showFingerprintPrompt(R.string.fingerprint_verify_prompt);
        // GuardFingerAuthCallback is given this activity, which implements the
        // GuardFingerAuthActionListener methods below.
        FingerprintAuthenticator.getInstance(this).authenticateSafely(new GuardFingerAuthCallback(this));
    }

    @Override
    public void onAuthenticationError(int errMsgId) {
        dismissFingerprintPrompt();

        // The switch is left unchanged; the toast names the failed action, enable when the switch
        // is off and disable when it is on.
        Toast.makeText(this, !binding.fingerprintSwitch.isChecked() ? R.string.enable_fingerprint_fail :
                        R.string.disable_fingerprint_fail,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
    }

    @Override
    public void onAuthenticationSucceeded() {
        dismissFingerprintPrompt();
        // Order matters: the stored setting and the toast use the old switch state, and only the
        // last line flips it. For example, an off switch stores true, shows enable success, then
        // turns on.
        setFingerprintEnabled(!binding.fingerprintSwitch.isChecked());
        Toast.makeText(MoreSettingsActivity.this,
                !binding.fingerprintSwitch.isChecked() ? R.string.enable_fingerprint_success :
                        R.string.disable_fingerprint_success,
                Toast.LENGTH_SHORT).show();
        binding.fingerprintSwitch.setChecked(!binding.fingerprintSwitch.isChecked());
    }

    @Override
    public void showFingerprintPrompt(int guideTextId) {
        if (!ActivityChecker.isActivityAvailable(this)) {
            return;
        }
        // A dialog is reused only while this activity owns it; otherwise any old one is dismissed
        // and a new non-cancelable dialog with cancel and close handlers is created.
        if (fingerprintPrompt == null || fingerprintPrompt.getOwnerActivity() != this) {
            dismissFingerprintPrompt();

            fingerprintPrompt = new FingerprintPromptDialog();
            fingerprintPrompt.setCancelable(false);

            fingerprintPrompt.setNegativeButtonClickListener(v -> onFingerprintPromptCancel(v));
            fingerprintPrompt.setPositiveButtonClickListener(v -> onFingerprintPromptClose(v));
        }

        // The icon and message are set on every call, so a reused dialog shows the latest guide
        // text.
        fingerprintPrompt.setIcon(R.drawable.fingerprint_gray);
        fingerprintPrompt.setMessage(guideTextId);

        fingerprintPrompt.show(this);
    }

    /**
     * Cancel and close both stop the scan and dismiss the dialog; only cancel records an unlock
     * event.
     */
    private void onFingerprintPromptCancel(View view) {
        UnlockTracker.trackUnlockEvent("fingerprint", "cancel");
        cancelFingerprintScan();
        // The field keeps the dismissed dialog, and showFingerprintPrompt reuses it while it
        // belongs to this activity.
        fingerprintPrompt.dismissAllowingStateLoss();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onFingerprintPromptClose(View view) {
        cancelFingerprintScan();
        fingerprintPrompt.dismissAllowingStateLoss();

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public void dismissFingerprintPrompt() {
        if (fingerprintPrompt != null) {
            // The dialog is dismissed and the field cleared only when it has a fragment manager;
            // otherwise the reference is kept.
            if (fingerprintPrompt.getFragmentManager() != null) {
                fingerprintPrompt.dismissAllowingStateLoss();
                fingerprintPrompt = null;
            }
        }
    }


    public boolean isFingerprintPromptShowing() {
        // True only for an existing dialog that reports itself as showing; refreshFingerprintState
        // uses this to restart the scan.
        return fingerprintPrompt != null && fingerprintPrompt.isShowing();
    }


    private void cancelFingerprintScan() {
        FingerprintAuthenticator.getInstance(this).cancelAuthenticate();
    }

    private void setFingerprintEnabled(boolean enabled) {
        // Stored under the "app" key, the same key refreshFingerprintState reads.
        FingerprintSettings.setFingerprintEnabled(this, "app", enabled);
    }

    private void confirmDisablePersonalized() {
        // Only the confirm button changes anything; cancel leaves both the switch and the stored
        // setting on.
        DialogInterface.OnClickListener okListener =
                (dialog, which) -> onPersonalizedDisableConfirmed(dialog, which);

        ConfirmDialogHelper.showConfirmDialog(MoreSettingsActivity.this, null, getString(R.string.close_personalized_text),
                false, getString(R.string.close_personalized_confirm), getString(R.string.cancel),
                okListener, null, "confirm_close_personalized");
    }

    private void onPersonalizedDisableConfirmed(DialogInterface dialog, int which) {
        // The switch and the stored setting are turned off together, then the reload flag is set
        // as in the enable path.
        binding.personalizedSwitch.setChecked(false);

        PersonalizedAdsSettings.setPersonalized(this, false);
        getPageReloader().setReload(true);

        // An empty, non-null props map is sent here, while the menu clicks pass null.
        Map<String, String> props = new HashMap<>();
        logSettingClick(R.string.stat_event_personalized_slide_button_click, props,
                R.string.stat_event_personalized_close);

        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * Observable holder of the enabled flag; each setEnabled call notifies BindingIds.enabled even
     * when the value is unchanged.
     */
    public class PersonalizedState extends BaseObservable {
        private boolean enabled;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;

            notifyPropertyChanged(BindingIds.enabled);
        }

        @Bindable
        public boolean getEnabled() {
            return enabled;
        }
    }

    public class MenuClickHandler {
        public void onMenuItemClick(View view) {
            // Dispatches on the clicked view's id, and ids not listed do nothing. Every row except
            // developer also logs through logSettingClick.
            int viewId = view.getId();

            if(viewId == R.id.gesture_password) {
                DeeplinkUtils.startActivity(MoreSettingsActivity.this, GesturePasswordSettingActivity.class);
                logSettingClick(R.string.stat_event_gesture_password_click, null, R.string.gesture_password_title);
            } else if (viewId == R.id.help) {
                DeeplinkUtils.openDeeplink(MoreSettingsActivity.this, getResources().getString(R.string.help_center),
                    AppConstants.HELP_CENTER_URL);
                logSettingClick(R.string.stat_event_help_click, null, R.string.help_center);
            } else if (viewId == R.id.feedback) {
                DeeplinkUtils.openDeeplink(MoreSettingsActivity.this, getResources().getString(R.string.feedback),
                    AppConstants.FEEDBACK_URL);
                logSettingClick(R.string.stat_event_feedback_click, null, R.string.feedback);
            } else if (viewId == R.id.user_agreement) {
                DeeplinkUtils.openDeeplink(MoreSettingsActivity.this, getResources().getString(R.string.user_agreement),
                    AppConstants.USER_AGREEMENT_URL);
                logSettingClick(R.string.stat_event_user_agreement_click, null, R.string.user_agreement);
            } else if (viewId == R.id.close_account) {
                // The account-closing URL carries this package name as the app query parameter.
                final String url = AppConstants.CANCEL_ACCOUNT_URL + "?app=" + getPackageName();
                DeeplinkUtils.openDeeplink(MoreSettingsActivity.this, getResources().getString(R.string.cancel_account),
                        url);
                logSettingClick(R.string.stat_event_cancel_account_click, null, R.string.cancel_account);
            } else if (viewId == R.id.version) {
                // Version and privacy both open SettingsActivity with the fragment class name and
                // title as extras.
                startActivity(new Intent(MoreSettingsActivity.this, SettingsActivity.class).putExtra("fragment_name", VersionPreferenceFragment.class.getName())
                        .putExtra("fragment_title", getString(R.string.version_title)));
                logSettingClick(R.string.stat_event_version_click, null, R.string.version_title);
            } else if (viewId == R.id.privacy) {
                startActivity(new Intent(MoreSettingsActivity.this, SettingsActivity.class).putExtra("fragment_name", PermissionSettingsFragment.class.getName())
                        .putExtra("fragment_title", getString(R.string.privacy_title)));
                logSettingClick(R.string.stat_event_privacy_click, null, R.string.privacy_title);
            } else if (viewId == R.id.logout) {
                confirmLogout();
                // Logged once confirmLogout returns, whether or not the dialog was shown or
                // confirmed.
                logSettingClick(R.string.stat_event_logout_click, null, R.string.logout);
            } else if (viewId == R.id.developer) {
                DeeplinkUtils.startActivity(MoreSettingsActivity.this, DeveloperActivity.class);
            }
        }
    }
}
