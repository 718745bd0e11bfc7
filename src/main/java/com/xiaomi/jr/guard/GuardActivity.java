/*
 * Locks the app behind a guard screen for a given scene, offering a lock pattern, a fingerprint or
 * both, depending on what is enabled for that scene. onCreate and onResume resolve the mode from
 * the current settings and attach the matching fragment. The fragments report back through the
 * listener callbacks, and fingerprint results arrive through the authentication callbacks. When a
 * check fails, control can fall back to confirming the account credentials. Success sets an OK
 * result and finishes. For the "card_folder" scene, cancelling or failing sets a cancelled result
 * and finishes; for other scenes the task is moved to the back instead. A static field holds the
 * guard currently on screen, and a newly created guard finishes the older one.
 */
package com.xiaomi.jr.guard;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.app.ActionBar;
import com.miui.supportlite.app.Activity;
import com.xiaomi.jr.account.ConfirmCredentials;
import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.common.lifecycle.IPopupTransparentBgDialog;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.SystemUiHelper;
import com.xiaomi.jr.dialog.DialogManager;
import com.xiaomi.jr.guard.lockpattern.LockPatternUtils;

import app.fingerprint4.FingerprintAttemptStore;
import app.fingerprint4.FingerprintAuthenticator;
import app.fingerprint4.FingerprintSettings;

public class GuardActivity extends Activity implements GuardActionListener, GuardFingerAuthActionListener,
        IPopupTransparentBgDialog {

    /**
     * Instance most recently created and not yet finished. It is set in onCreate, cleared in
     * finish and exposed through getCurrent.
     */
    private static GuardActivity currentInstance;
    /**
     * Set just before onCreate finishes the older instance, so that the older instance's finish
     * call skips clearing currentInstance. finish then resets the flag.
     */
    private static boolean replacingPrevious;

    /**
     * A single Runnable instance, so that removeCallbacks in onPause matches the exact task that
     * onResume posted.
     */
    private final Runnable fingerprintRetryTask = this::retryFingerprintIfAvailable;

    public static final String GUARD_REQUEST_CODE_KEY = "GUARD_REQUEST_CODE_KEY";
    public static final String GUARD_RESULT_SUCCESS_KEY = "GUARD_RESULT_SUCCESS_KEY";

    public static final int GUARD_REQUEST_CODE = 1000;
    public static final int GUARD_NO_REQUEST_CODE = -1;

    /**
     * Last mode resolved from the settings; onResume compares against it to detect changes.
     */
    private GuardSharedData.GuardMode guardMode = GuardSharedData.GuardMode.None;
    private GuardBaseFragment currentFragment = null;
    private GuardFingerPrintFragment fingerprintFragment = null;
    private GuardLockPatternFragment lockPatternFragment = null;
    private String scene = null;
    /**
     * Read from the launch intent in onCreate and passed back out through getGuardData; it
     * defaults to GUARD_NO_REQUEST_CODE.
     */
    private int requestCode = GUARD_NO_REQUEST_CODE;

    /**
     * Prompt shown for in-screen fingerprint. It is recreated when missing or owned by another
     * activity, and nulled after dismissal.
     */
    private FingerprintPromptDialog fingerprintPrompt;

    /**
     * The current fragment is deactivated before the null check. A null target, which happens in
     * None mode, therefore leaves no fragment active and the displayed one unchanged.
     */
    private void switchToFragment(GuardBaseFragment f) {
        if (currentFragment != null) {
            currentFragment.setActive(false);
        }

        if (f == null) {
            return;
        }

        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, f).commit();
        currentFragment = f;
        f.setActive(true);
    }

    /**
     * Both wrong-attempt counters are reset so that the next guard starts fresh, whichever method
     * passed.
     */
    private void finishAsVerified() {
        LockPatternUtils.setWrongAttemptCount(this, 0);
        FingerprintAttemptStore.setWrongAttemptCount(this, 0);
        setResultOK();
        finish();
    }

    /**
     * Bundle for the "app" scene with no request code, in the same keys that getGuardData
     * produces.
     */
    public static Bundle getDefaultGuardData() {
        Bundle guardData = new Bundle();
        guardData.putString("pattern_scene", "app");
        guardData.putInt(GuardActivity.GUARD_REQUEST_CODE_KEY, GuardActivity.GUARD_NO_REQUEST_CODE);
        return guardData;
    }

    /**
     * Only the "card_folder" scene starts for a result. For other scenes the request code travels
     * only as an extra, and the caller receives no onActivityResult.
     */
    public static void startGuardActivity(android.app.Activity activity, String scene, int requestCode) {
        Intent intent = new Intent(activity, GuardActivity.class);
        intent.putExtra("pattern_scene", scene);
        intent.putExtra(GUARD_REQUEST_CODE_KEY, requestCode);
        MifiLog.d("startGuardActivity GuardScene = " + scene);
        if ("card_folder".equals(scene)) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
    }

    @Override
    public void handleSwitchLockPattern() {
        switchToFragment(lockPatternFragment);
    }

    @Override
    public void handleSwitchFingerPrint() {
        // Starts listening and hides the fragment's content shown under an in-screen sensor; the
        // current fragment is not switched.
        startFingerprintAuth();
        setFingerprintContentVisible(false);
    }

    @Override
    public void handleVerifyPassed() {
        finishAsVerified();
    }

    @Override
    public void handleConfirmCredentials() {
        // The flag lives in the shared singleton, so repeated triggers, such as a second error
        // callback, don't start a second confirmation while one is pending.
        if (GuardSharedData.getInstance().isConfirmingCredentials()) {
            return;
        }
        GuardSharedData.getInstance().setConfirmingCredentials(true);
        startConfirmCredentials();
    }

    private void startConfirmCredentials() {
        MifiLog.i("confirmCredentialsOnGuardFail: " + this);
        Bundle params = new Bundle();
        // 1001 is the same value that onActivityResult checks to route the result back into
        // handleConfirmResult.
        params.putInt("KEY_REQUEST_CODE", 1001);
        GuardUtils.confirmCredentials(this, params, this::handleConfirmResult);
    }

    /**
     * Shared by the confirmation callback and onActivityResult, which is why both paths end by
     * clearing the confirming flag.
     */
    private void handleConfirmResult(ConfirmCredentials.ConfirmResult result) {
        MifiLog.i("confirmCredentialsOnGuardFail: return from  ConfirmCredentials.confirmCredentials" + this);
        if (currentFragment != null) {
            currentFragment.setAccountLoginFlag();
        }
        if (result == ConfirmCredentials.ConfirmResult.PASS) {
            UnlockTracker.trackUnlockEvent("system", "succeed");
            // A passed credential check re-initialises the guard via GuardUtils before reporting
            // success.
            GuardUtils.initGuard(this);
            setResultOK();
            finish();
        } else {
            UnlockTracker.trackUnlockEvent("system",
                    result == ConfirmCredentials.ConfirmResult.CANCEL ? "cancel" : "failed");
            // In the combined mode the activity stays open after a failed or cancelled
            // confirmation, so the user can still try the pattern or the fingerprint.
            if (guardMode != GuardSharedData.GuardMode.BothPatternAndFingerMode) {
                if ("card_folder".equals(scene)) {
                    setResultCancelled();
                    finish();
                } else {
                    moveTaskToBack(true);
                }
            }
        }
        GuardSharedData.getInstance().setConfirmingCredentials(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1001) {

            MifiLog.d("confirmCredentials callback called, in activity's onActivityResult. " + this);

            // Maps the activity result to a confirm result: RESULT_OK gives PASS, RESULT_CANCELED
            // gives CANCEL, and any other code gives REJECT.
            ConfirmCredentials.ConfirmResult result;
            if (resultCode == Activity.RESULT_OK) {
                result = ConfirmCredentials.ConfirmResult.PASS;
            } else {
                if (resultCode == Activity.RESULT_CANCELED) {
                    result = ConfirmCredentials.ConfirmResult.CANCEL;
                } else {
                    result = ConfirmCredentials.ConfirmResult.REJECT;
                }
            }
            handleConfirmResult(result);
            GuardSharedData.getInstance().setConfirmingCredentials(false);
        }
    }

    /**
     * Fingerprint availability and pattern state are both checked per scene. For example,
     * fingerprint enabled with the pattern disabled gives FingerPrintMode, and neither enabled
     * gives None.
     */
    private GuardSharedData.GuardMode resolveGuardMode() {
        GuardSharedData.GuardMode mode = GuardSharedData.GuardMode.None;
        if (FingerprintSettings.isFingerprintEnabledAndAvailable(this, scene) && LockPatternUtils.isPatternEnabled(this, scene)) {
            mode = GuardSharedData.GuardMode.BothPatternAndFingerMode;
        } else if (FingerprintSettings.isFingerprintEnabledAndAvailable(this, scene)) {
            mode = GuardSharedData.GuardMode.FingerPrintMode;
        } else if (LockPatternUtils.isPatternEnabled(this, scene)) {
            mode = GuardSharedData.GuardMode.LockPatternMod;
        }
        return mode;
    }

    @Override
    public void onBackPressed() {
        // The guard state is reset before leaving, whether the activity finishes or only moves
        // back.
        GuardManager.getInstance().reset();
        if ("card_folder".equals(scene)) {
            setResultCancelled();
            finish();
        } else {
            moveTaskToBack(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any guard still showing is finished before this one takes over the static slot; see
        // replacingPrevious.
        if (currentInstance != null) {
            // a newer guard replaces the one still showing
            replacingPrevious = true;
            currentInstance.finish();
        }
        currentInstance = this;

        scene = getIntent().getStringExtra("pattern_scene");
        requestCode = getIntent().getIntExtra(GuardActivity.GUARD_REQUEST_CODE_KEY, GUARD_NO_REQUEST_CODE);

        guardMode = resolveGuardMode();
        MifiLog.d("onCreate GuardScene = " + scene);

        // Set before super.onCreate so that the scene's theme is in place when the window and
        // content view are created.
        setTheme("card_folder".equals(scene) ? R.style.Mifi_Theme_Light : R.style.ThemeGuard);

        super.onCreate(savedInstanceState);
        SystemUiHelper.applyStatusBarStyle(this, true);
        // The action bar style follows the same scene check as the theme.
        int theme = "card_folder".equals(scene) ? 2 : 1;
        setActionBarStyle(theme);

        setContentView(R.layout.guard_activity);

        // Clears any confirming flag left in the shared singleton so that this instance can start
        // a confirmation.
        GuardSharedData.getInstance().setConfirmingCredentials(false);

        // attach fragment
        showFragmentForMode(guardMode);

        // After recreation, the fragment manager may restore a prompt dialog that the new, null
        // fingerprintPrompt field does not track, so it is looked up by tag, dismissed and
        // listening is stopped.
        if (savedInstanceState != null) {
            dismissPromptIfShown(getSupportFragmentManager());
        }

        ActionBar actionbar = getMiuiActionBar();
        if (null != actionbar) {
            setActionBarDarkMode(actionbar, false);
            actionbar.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        }
        setTitle("");
    }

    @Override
    protected void onDestroy() {
        MifiLog.i("onDestroy: " + this);
        super.onDestroy();
        if (null != fingerprintFragment) {
            fingerprintFragment.setGuardActionListener(null);
        }
        if (null != lockPatternFragment) {
            lockPatternFragment.setGuardActionListener(null);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing resets the guard manager and drops any delayed fingerprint start, so nothing
        // authenticates while the activity is off screen.
        GuardManager.getInstance().reset();

        // cancel a pending fingerprint retry
        GuardManager.getInstance().getHandler().removeCallbacks(fingerprintRetryTask);
    }

    @Override
    protected void onResume() {
        MifiLog.i("onResume: " + this);
        super.onResume();

        // Settings are re-read on every resume, and both fragments get the fresh mode even if it
        // did not change.
        GuardSharedData.GuardMode curMode = resolveGuardMode();
        if (fingerprintFragment != null) {
            fingerprintFragment.setGuardMode(curMode);
        }
        if (lockPatternFragment != null) {
            lockPatternFragment.setGuardMode(curMode);
        }

        if (!curMode.equals(guardMode)) {
            guardMode = curMode;
            // With every guard now disabled there is nothing to check, so the activity finishes
            // without setting a result.
            if (guardMode == GuardSharedData.GuardMode.None) {
                if (currentFragment != null) {
                    currentFragment.setActive(false);
                }
                finish();
            } else {
                showFragmentForMode(curMode);
            }
        }

        // Fingerprint starts only when it is available for this scene, the mode includes it and an
        // account is logged in. It runs 200 ms later on the guard manager's handler through the
        // cancellable task.
        if (FingerprintSettings.isFingerprintEnabledAndAvailable(getApplicationContext(), scene)
                && (GuardSharedData.GuardMode.FingerPrintMode.equals(guardMode)
                || GuardSharedData.GuardMode.BothPatternAndFingerMode.equals(guardMode))
                && XiaomiAccountManager.getInstance().isLoggedIn()) {
            // start fingerprint authentication shortly after resuming
            GuardManager.getInstance().getHandler().postDelayed(fingerprintRetryTask, 200);
        }
    }

    private void retryFingerprintIfAvailable() {
        // Skips the retry when the fingerprint fragment already reports too many wrong attempts.
        if (currentFragment instanceof GuardFingerPrintFragment && ((GuardFingerPrintFragment) currentFragment).isWrongTooMuch()) {
            return;
        }
        if (FingerprintSettings.isFingerprintEnabledAndAvailable(getApplicationContext(), scene)) {
            startFingerprintAuth();
        }
    }

    private void dismissPromptIfShown(FragmentManager fm) {
        Fragment promptFragment = fm.findFragmentByTag("fingerprint_prompt");
        if (promptFragment instanceof FingerprintPromptDialog) {
            ((FingerprintPromptDialog) promptFragment).dismissAllowingStateLoss();
            stopFingerprintListening();
        }
    }

    @Override
    public void finish() {
        super.finish();
        if (!replacingPrevious) {
            currentInstance = null;
        }
        replacingPrevious = false;

        GuardManager.getInstance().reset();
    }

    public Bundle getGuardData() {
        // Scenes that GuardScenes does not recognise fall back to "app".
        String scene = GuardScenes.isGuardedScene(this.scene) ? this.scene : "app";
        Bundle guardData = new Bundle();
        guardData.putString("pattern_scene", scene);
        guardData.putInt(GuardActivity.GUARD_REQUEST_CODE_KEY, requestCode);
        return guardData;
    }

    public void setResultOK() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra(GUARD_RESULT_SUCCESS_KEY, true);
        setResult(RESULT_OK, resultIntent);
    }

    public void setResultCancelled() {
        // The result has no data intent, so callers see no GUARD_RESULT_SUCCESS_KEY.
        setResult(RESULT_CANCELED, null);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void startFingerprintAuth() {
        // The prompt dialog is shown only for in-screen sensors; authentication starts in either
        // case, with callbacks going to a GuardFingerAuthCallback wrapping this activity.
        if (FingerprintAuthenticator.isInScreenFingerprint()) {
            showFingerprintPrompt(R.string.fingerprint_verify_prompt);
        }
        FingerprintAuthenticator.getInstance(this).authenticate(new GuardFingerAuthCallback(this));
    }

    private void stopFingerprintListening() {
        FingerprintAuthenticator.getInstance(this).cancelAuthenticate();
    }

    @Override
    public void onAuthenticationError(int errCode) {
        dismissFingerprintPrompt();
        // Any error dismisses the prompt, but only this code escalates to account confirmation and
        // shows the fragment's too-many-attempts hint.
        if (errCode == 7) { // too many failed attempts
            handleConfirmCredentials();
            if (currentFragment instanceof GuardFingerPrintFragment) {
                ((GuardFingerPrintFragment) currentFragment).wrongTooMuchHint();
            }
        }
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        // This help code is handled like the prompt's negative button: listening stops, a cancel
        // is tracked and the prompt is dismissed.
        if (1011 == helpCode) {
            stopFingerprintListening();
            UnlockTracker.trackUnlockEvent("fingerprint", "cancel");
            dismissFingerprintPrompt();
        }
    }

    @Override
    public void onAuthenticationSucceeded() {
        dismissFingerprintPrompt();
        finishAsVerified();
    }

    public void dismissFingerprintPrompt() {
        if (fingerprintPrompt != null) {
            DialogManager.dismissDialog(fingerprintPrompt);
            fingerprintPrompt = null;
        }
    }

    @Override
    public void showFingerprintPrompt(int resStringId) {
        // Does nothing once the activity is no longer available, so no dialog is attached to a
        // finishing or destroyed activity.
        if (!ActivityChecker.isActivityAvailable(this)) {
            return;
        }
        // An existing prompt is reused, with only its icon and message updated; it is replaced
        // only when it is missing or belongs to another activity.
        if (fingerprintPrompt == null // empty prompt
                || fingerprintPrompt.getOwnerActivity() != this) { // not belongs to myself
            dismissFingerprintPrompt();
            fingerprintPrompt = new FingerprintPromptDialog();
            fingerprintPrompt.setCancelable(false);
            fingerprintPrompt.setPositiveButtonClickListener(this::onFingerprintPositiveClick);
            fingerprintPrompt.setNegativeButtonClickListener(this::onFingerprintNegativeClick);
        }
        fingerprintPrompt.setIcon(R.drawable.fingerprint_red);
        fingerprintPrompt.setMessage(resStringId);
        fingerprintPrompt.show(this);

        // The fragment content is hidden while the prompt covers the in-screen sensor and is shown
        // again by either prompt button.
        setFingerprintContentVisible(false);
    }

    private void setFingerprintContentVisible(boolean visible) {
        if (currentFragment instanceof GuardFingerPrintFragment) {
            ((GuardFingerPrintFragment) currentFragment).showContentUnderInScreenFingerprint(visible);
        }
    }

    private void onFingerprintNegativeClick(View view) {
        stopFingerprintListening();
        UnlockTracker.trackUnlockEvent("fingerprint", "cancel");
        dismissFingerprintPrompt();
        setFingerprintContentVisible(true);
    }

    private void onFingerprintPositiveClick(View view) {
        stopFingerprintListening();
        dismissFingerprintPrompt();
        setFingerprintContentVisible(true);
    }

    /**
     * In the combined mode both fragments are created but the pattern is shown first. Every
     * existing fragment gets this activity as listener and the new mode each time, and None leaves
     * the target null.
     */
    private void showFragmentForMode(GuardSharedData.GuardMode mode) {
        GuardBaseFragment targetFragment = null;
        switch (mode) {
            case BothPatternAndFingerMode:
                if (fingerprintFragment == null) {
                    fingerprintFragment = new GuardFingerPrintFragment();
                }
                if (lockPatternFragment == null) {
                    lockPatternFragment = new GuardLockPatternFragment();
                }
                targetFragment = lockPatternFragment;
                break;
            case LockPatternMod:
                if (lockPatternFragment == null) {
                    lockPatternFragment = new GuardLockPatternFragment();
                }
                targetFragment = lockPatternFragment;
                break;
            case FingerPrintMode:
                if (fingerprintFragment == null) {
                    fingerprintFragment = new GuardFingerPrintFragment();
                }
                targetFragment = fingerprintFragment;
                break;
        }
        if (fingerprintFragment != null) {
            fingerprintFragment.setGuardActionListener(this);
            fingerprintFragment.setGuardMode(mode);
        }
        if (lockPatternFragment != null) {
            lockPatternFragment.setGuardActionListener(this);
            lockPatternFragment.setGuardMode(mode);
        }
        switchToFragment(targetFragment);
    }

    /**
     * Returns null when no guard is showing, or after the current one has finished.
     */
    public static GuardActivity getCurrent() {
        return currentInstance;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reports focus changes to the AppMethodBeat tracing library after the normal handling.
        AppMethodBeat.trackWindowFocus(this, hasFocus);
    }
}
