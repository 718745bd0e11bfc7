/*
 * Guards fingerprint-protected settings switches. Showing a prompt dialog starts authentication.
 * The authenticator reports back through a GuardFingerAuthCallback that wraps this listener,
 * reaching the methods below. On success the bound switch is flipped and the new state is stored
 * in FingerprintSettings, spreading to every child when the bound switch is the master. On error
 * or cancel the prompt is dismissed. The activity is held only weakly, so the application context
 * and prompt host are looked up on each use. A delayed runnable restarts authentication when the
 * activity resumes, and cancelAuthRetry withdraws it.
 */
package com.xiaomi.jr.app.settings;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.SwitchPreferenceCompat;

import com.xiaomi.jr.app.R;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.guard.FingerprintPromptDialog;
import com.xiaomi.jr.guard.GuardFingerAuthActionListener;
import com.xiaomi.jr.guard.UnlockTracker;
import com.xiaomi.jr.guard.GuardFingerAuthCallback;

import java.lang.ref.WeakReference;
import java.util.List;

import app.fingerprint4.FingerprintSettings;
import app.fingerprint4.FingerprintAuthenticator;

public class FingerprintAuthHelper implements GuardFingerAuthActionListener {
    /**
     * Created with the no-argument constructor, so it is bound to the creating thread's looper,
     * and delayed restarts run on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * One stable Runnable instance, so removeCallbacks in cancelAuthRetry finds and drops exactly
     * the restarts posted by onActivityResume.
     */
    private final Runnable startAuthRunnable = this::startFingerprintAuth;
    private WeakReference<Activity> activityRef;
    private MasterSwitchPreference masterSwitch;
    private SwitchPreferenceCompat switchPreference;
    /**
     * Non-null only between showFingerprintPrompt and dismissPrompt; isPromptShowing and the reuse
     * check in showFingerprintPrompt rely on dismissPrompt clearing it.
     */
    private FingerprintPromptDialog promptDialog;

    public FingerprintAuthHelper(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    private void cancelAuthentication() {
        FingerprintAuthenticator.getInstance(getAppContext()).cancelAuthenticate();
    }

    private Context getAppContext() {
        Activity activity = activityRef.get();
        return activity != null ? activity.getApplicationContext() : null;
    }

    private void onCancelClicked(View view) {
        UnlockTracker.trackUnlockEvent("fingerprint", "cancel");
        cancelAuthentication();
        dismissPrompt();
    }

    /**
     * If this helper's prompt is still showing, authentication is simply restarted after 200 ms.
     * Otherwise a FingerprintPromptDialog that the fragment manager holds under the
     * "fingerprint_prompt" tag is dismissed, any running authentication is cancelled, and a fresh
     * prompt and authentication follow 200 ms later. That last step happens only while a
     * fingerprint is enrolled.
     */
    public void onActivityResume(final FragmentActivity activity) {
        if (isPromptShowing()) {
            handler.postDelayed(startAuthRunnable, 200);
        } else {
            Fragment restoredPrompt = activity.getSupportFragmentManager().findFragmentByTag("fingerprint_prompt");
            boolean isPromptFragment = restoredPrompt instanceof FingerprintPromptDialog;
            boolean isHaveFingerprint = FingerprintAuthenticator.getInstance(getAppContext()).hasFingerprintEnrolled();
            if (isPromptFragment && isHaveFingerprint) {
                FingerprintPromptDialog restoredDialog = (FingerprintPromptDialog) restoredPrompt;
                restoredDialog.dismissAllowingStateLoss();
                cancelAuthentication();
                handler.postDelayed(startAuthRunnable, 200);
            }
        }
    }

    /**
     * An IllegalStateException from dismissAllowingStateLoss is only logged. The field is cleared
     * in both cases, so the next showFingerprintPrompt builds a new dialog.
     */
    public void dismissPrompt() {
        if (promptDialog != null) {
            try {
                promptDialog.dismissAllowingStateLoss();
            } catch (IllegalStateException e) {
                MifiLog.d("IllegalStateException", e.getMessage());
            }
            promptDialog = null;
        }
    }

    public boolean isPromptShowing() {
        return promptDialog != null && promptDialog.isShowing();
    }

    public void cancelAuthRetry() {
        handler.removeCallbacks(startAuthRunnable);
    }

    /**
     * Decides which branch of onAuthenticationSucceeded runs. With both set, the master/child
     * branch runs. With only switchPreference set, the single switch stored under "app" is used.
     * With neither, success just closes the prompt.
     */
    public void bindPreferences(MasterSwitchPreference masterSwitch, SwitchPreferenceCompat switchPreference) {
        this.masterSwitch = masterSwitch;
        this.switchPreference = switchPreference;
    }

    @TargetApi(23)
    public void startFingerprintAuth() {
        if(FingerprintAuthenticator.isFingerprintSupportedDevice()) {
            showFingerprintPrompt(R.string.fingerprint_verify_prompt);
        }
        FingerprintAuthenticator.getInstance(getAppContext()).authenticateSafely(new GuardFingerAuthCallback(this));
    }

    @Override
    public void onAuthenticationError(int errMsgId) {
        dismissPrompt();

        int resId = R.string.disable_fingerprint_fail;
        if (switchPreference != null && !switchPreference.isChecked()) {
            resId = R.string.enable_fingerprint_fail;
        }
        Utils.showToast(getAppContext(), resId, 0);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Help code 1011 ends the running authentication and closes the prompt
        if (1011 == helpMsgId) {
            cancelAuthentication();
            UnlockTracker.trackUnlockEvent("fingerprint", "cancel");
            dismissPrompt();
        }
    }

    @Override
    public void onAuthenticationSucceeded() {
        // The target state is the opposite of the switch's current state. For the master switch,
        // it and every child are set to that state and each child's key is saved. For a child,
        // masterSwitch.setChildChecked receives the key and state, and only that key is saved.
        // Each branch toasts the matching enable or disable success message.
        dismissPrompt();

        if (masterSwitch != null && switchPreference != null) {
            boolean isEnable = !switchPreference.isChecked();
            if (masterSwitch.isMasterSwitch(switchPreference)) {
                switchPreference.setChecked(isEnable);
                List<SwitchPreferenceCompat> child = masterSwitch.getChildSwitchPreferences();
                for (int i = 0; i < child.size(); i++) {
                    SwitchPreferenceCompat preference = child.get(i);
                    preference.setChecked(isEnable);
                    FingerprintSettings.setFingerprintEnabled(getAppContext(), preference.getKey(), isEnable);
                }
            } else {
                masterSwitch.setChildChecked(switchPreference.getKey(), isEnable);
                FingerprintSettings.setFingerprintEnabled(getAppContext(), switchPreference.getKey(), isEnable);
            }
            int succMsg = isEnable ? R.string.enable_fingerprint_success
                    : R.string.disable_fingerprint_success;
           Utils.showToast(getAppContext(), succMsg, 0);
        } else if (switchPreference != null) {
            boolean isEnable = !switchPreference.isChecked();
            switchPreference.setChecked(isEnable);
            int succMsg = isEnable ? R.string.enable_fingerprint_success
                    : R.string.disable_fingerprint_success;
            Utils.showToast(getAppContext(), succMsg, 0);
            FingerprintSettings.setFingerprintEnabled(getAppContext(), "app", isEnable);
        }
    }

    @Override
    public void showFingerprintPrompt(int promptMessageId) {
        if (!ActivityChecker.isActivityAvailable(activityRef.get())) {
            return;
        }

        if (promptDialog == null || promptDialog.getOwnerActivity() != activityRef.get()) {
            dismissPrompt();
            promptDialog = new FingerprintPromptDialog();
            promptDialog.setCancelable(false);
            promptDialog.setNegativeButtonClickListener(view -> onCancelClicked(view));
        }

        promptDialog.setIcon(R.drawable.fingerprint_gray);
        promptDialog.setMessage(promptMessageId);
        promptDialog.show(activityRef.get());
    }

    public SwitchPreferenceCompat getSwitchPreference() {
        return switchPreference;
    }
}
