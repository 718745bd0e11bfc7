/*
 * Verifies a drawn lock pattern to unlock the guard screen and offers links that switch to
 * fingerprint or credential confirmation. The pattern listener routes each finished pattern. A
 * pattern under four cells is rejected without counting, a match reports verify-passed to the
 * guard listener, and a mismatch increments failedAttempts and stores it. The count is reloaded
 * from storage in onCreateView. At five failures the view is disabled and the listener is asked to
 * confirm credentials, both on the fifth wrong pattern and again in onResume. A wrong pattern is
 * cleared after two seconds unless the user starts drawing again.
 */
package com.xiaomi.jr.guard;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.xiaomi.jr.account.MiFiAccountUtils;
import com.xiaomi.jr.account.XiaomiAccountManager;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.guard.lockpattern.LockPatternUtils;
import com.xiaomi.jr.guard.lockpattern.LockPatternView;

import java.util.List;

public class GuardLockPatternFragment extends GuardBaseFragment {
    // delay before a wrong pattern is cleared from the view
    private static final int RESET_DELAY_MS = 2000;

    /**
     * Login has no case in updateStage and falls through to default, so passing it changes
     * nothing.
     */
    protected enum Stage {
        NeedToUnlock,
        NeedToUnlockWrong,
        ChoiceTooShort,
        LockedOut,
        Login
    }

    private ImageView avatarView;
    private LockPatternView lockPatternView;
    private TextView stageHint;
    private View fingerprintSwitchView;
    private View divider;
    private View passwordSwitchView;

    // how many times confirming has failed. (can only do it 5 times)
    private int failedAttempts;

    /**
     * The pattern listener that checks the pattern the user draws against
     * the saved one.
     */
    private final LockPatternView.OnPatternListener patternListener = new LockPatternView.OnPatternListener() {

        @Override
        public void onPatternStart() {
            // Starting a new pattern cancels any pending reset, so a clear scheduled for an
            // earlier wrong pattern cannot wipe the one being drawn.
            lockPatternView.removeCallbacks(resetRunnable);
            stageHint.setText("");
        }

        @Override
        public void onPatternCleared() {
            lockPatternView.removeCallbacks(resetRunnable);
            stageHint.setText("");
        }

        @Override
        public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
        }

        @Override
        public void onPatternDetected(List<LockPatternView.Cell> pattern) {
            // Too-short patterns are tracked as failed but leave failedAttempts unchanged, so they
            // never lead to lockout; a three-cell pattern only shows the too-short hint.
            if (pattern.size() < 4) {
                UnlockTracker.trackUnlockEvent("pattern", "failed");
                // It must have at least four cells
                updateStage(Stage.ChoiceTooShort);
                return;
            } else if (checkPattern(pattern)) {
                UnlockTracker.trackUnlockEvent("pattern", "succeed");
                handlePatternSuccess();
            } else {
                UnlockTracker.trackUnlockEvent("pattern", "failed");
                handleWrongPattern();
            }
        }
    };

    /**
     * Pre-increments before saving, so the stored and in-memory counts match; from 4 the count
     * becomes 5, isLockedOut is true, and the fragment locks out instead of scheduling a reset.
     */
    private void handleWrongPattern() {
        // The user has entered an incorrect pattern.
        LockPatternUtils.setWrongAttemptCount(getActivity(), ++failedAttempts);
        if (isLockedOut()) {
            updateStage(Stage.LockedOut);
            lockOut();
        } else {
            updateStage(Stage.NeedToUnlockWrong);
            scheduleReset();
        }
    }

    private boolean isLockedOut() {
        // The same limit of five drives the remaining-tries text, which shows 5 - failedAttempts.
        return failedAttempts >= 5;
    }

    /**
     * Removing first keeps at most one clear pending, so each wrong pattern gets the full
     * RESET_DELAY_MS from its own failure.
     */
    private void scheduleReset() {
        lockPatternView.removeCallbacks(resetRunnable);
        lockPatternView.postDelayed(resetRunnable, RESET_DELAY_MS);
    }

    private final Runnable resetRunnable = new Runnable() {
        @Override
        public void run() {
            lockPatternView.clearPattern();
        }
    };

    private void handlePatternSuccess() {
        if (mGuardActionListener != null) {
            mGuardActionListener.handleVerifyPassed();
        }
    }

    /**
     * Hands off to credential confirmation without changing the stored count.
     */
    private void lockOut() {
        stageHint.setText(getString(R.string.lockpattern_guard_wrong_too_much));
        if (mGuardActionListener != null) {
            mGuardActionListener.handleConfirmCredentials();
        }
    }

    /**
     * Updates the hint and the pattern view for the given stage.
     *
     * @param stage The stage we're updating.
     */
    protected void updateStage(Stage stage) {
        switch (stage) {
            case NeedToUnlock:
                // With 2 failures, the hint is formatted with 3 tries left; with none, it shows
                // the confirmed text.
                if (failedAttempts > 0) {
                    String message = String.format(getResources().getString(R.string.lockpattern_guard_left_try),
                            5 - failedAttempts);
                    stageHint.setText(message);
                } else {
                    stageHint.setText(R.string.lockpattern_guard_confirmed);
                }
                break;
            case NeedToUnlockWrong:
                lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                lockPatternView.setEnabled(true);
                lockPatternView.startWrongAnimation();

                String message = String.format(getResources().getString(R.string.lockpattern_guard_left_try),
                        5 - failedAttempts);
                stageHint.setText(message);
                break;
            case ChoiceTooShort:
                lockPatternView.setDisplayMode(LockPatternView.DisplayMode.Wrong);
                lockPatternView.setEnabled(true);
                lockPatternView.startWrongAnimation();
                stageHint.setText(getString(R.string.lockpattern_recording_incorrect_too_short));
                break;
            // Clearing and disabling the view stops further drawing in this view; it does not
            // itself call lockOut.
            case LockedOut:
                lockPatternView.clearPattern();
                lockPatternView.setEnabled(false);
                stageHint.setText(getString(R.string.lockpattern_guard_wrong_too_much));
                break;
            default:
                break;
        }
    }

    /**
     * The null check skips the update when the views have not been inflated; the divider always
     * shares the fingerprint link's visibility.
     */
    @Override
    protected void updateSwitchGuardModeUI() {
        if (fingerprintSwitchView != null) {
            if (getGuardMode() == GuardSharedData.GuardMode.BothPatternAndFingerMode) {
                fingerprintSwitchView.setVisibility(View.VISIBLE);
                divider.setVisibility(View.VISIBLE);
            } else {
                fingerprintSwitchView.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recreates the whole activity on any configuration change, so this fragment's layout is
        // built anew instead of adapted.
        getActivity().recreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.guard_lockpattern_fragment, container, false);

        lockPatternView = (LockPatternView) layout.findViewById(R.id.confirm_lock_pattern);
        // When no pattern is stored, the pattern view is hidden and only the switch links remain.
        lockPatternView.setVisibility(LockPatternUtils.hasStoredPattern(getActivity())
                ? View.VISIBLE
                : View.GONE);
        lockPatternView.setOnPatternListener(patternListener);
        lockPatternView.setInStealthMode(LockPatternUtils.isStealthyEnabled(getActivity()));

        stageHint = (TextView) layout.findViewById(R.id.stage_hint);
        divider = layout.findViewById(R.id.divider);
        fingerprintSwitchView = layout.findViewById(R.id.switch_fingerprint_text);
        fingerprintSwitchView.setOnClickListener(v -> {
            if (mGuardActionListener != null) {
                mGuardActionListener.handleSwitchFingerPrint();
            }
        });
        passwordSwitchView = layout.findViewById(R.id.switch_password_text);
        passwordSwitchView.setOnClickListener(v -> {
            if (mGuardActionListener != null) {
                mGuardActionListener.handleConfirmCredentials();
            }
        });

        avatarView = (ImageView) layout.findViewById(R.id.avatar);
        if (XiaomiAccountManager.getInstance().isLoggedIn()) {
            requestAvatar();
        } else {
            avatarView.setImageResource(R.drawable.setting_avatar_placeholder);
        }

        stageHint.setText("");
        // Restores the persisted count so a lockout holds across view rebuilds; at five the view
        // starts disabled, and onResume then triggers lockOut.
        failedAttempts = LockPatternUtils.getWrongAttemptCount(getActivity());
        if (isLockedOut()) {
            updateStage(Stage.LockedOut);
        }
        updateSwitchGuardModeUI();
        return layout;
    }

    @Override
    public void onPause() {
        MifiLog.i("onPause:called " + this);
        super.onPause();
    }

    @Override
    public void onResume() {
        MifiLog.i("onResume:called " + this);
        super.onResume();

        // Bails out when the activity is finishing, the fragment is inactive, credentials are
        // already being confirmed, or the account login flag is set, so a second credential
        // confirmation is not started.
        if (getActivity().isFinishing() || !getActive() || GuardSharedData.getInstance().isConfirmingCredentials() || getAccountLoginFlag()) {
            return;
        }

        // With the count already at five, this asks again for credential confirmation each time
        // the fragment resumes under the conditions above.
        if (isLockedOut()) {
            MifiLog.i("onResume:call switchConfirmCredentials " + this);
            updateStage(Stage.LockedOut);
            lockOut();
        }
    }

    private void requestAvatar() {
        MiFiAccountUtils.loadAvatar(getResources().getDimensionPixelSize(R.dimen.setting_avatar_size), this::onAvatarLoaded);
    }

    /**
     * Results are dropped once the activity is unavailable, and the view update is posted to the
     * UI thread instead of running on the loader's calling thread.
     */
    private void onAvatarLoaded(Drawable avatar) {
        Activity activity = getActivity();
        if (!ActivityChecker.isActivityAvailable(activity)) {
            return;
        }

        activity.runOnUiThread(() -> setAvatarDrawable(avatar));
    }

    private void setAvatarDrawable(Drawable avatar) {
        avatarView.setImageDrawable(avatar);
    }

    /**
     * Protected so subclasses can replace the check; the default compares the pattern against the
     * stored one through LockPatternUtils.
     */
    protected boolean checkPattern(List<LockPatternView.Cell> pattern) {
        return LockPatternUtils.verifyPattern(getActivity(), pattern);
    }
}
