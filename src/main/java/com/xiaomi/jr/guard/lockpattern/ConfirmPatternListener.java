package com.xiaomi.jr.guard.lockpattern;

import java.util.List;

/**
 * Checks a drawing against the saved pattern. A drawing of fewer than four cells is refused
 * without counting; each wrong one counts, and the fifth locks the screen out.
 */
class ConfirmPatternListener implements LockPatternView.OnPatternListener {
    private static final int MIN_PATTERN_SIZE = 4;
    private static final int MAX_FAILED_ATTEMPTS = 5;

    private final ConfirmLockPatternActivity activity;

    ConfirmPatternListener(ConfirmLockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternStart() {
        activity.patternView.removeCallbacks(activity.resetRunnable);
    }

    @Override
    public void onPatternCleared() {
        activity.patternView.removeCallbacks(activity.resetRunnable);
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        if (pattern.size() < MIN_PATTERN_SIZE) {
            activity.setStage(ConfirmLockPatternActivity.ConfirmPatternStage.ChoiceTooShort);
            activity.scheduleShortReset();
        } else if (activity.validatePattern(pattern)) {
            activity.handleCompletion();
        } else if (++activity.failedAttempts >= MAX_FAILED_ATTEMPTS) {
            activity.setStage(ConfirmLockPatternActivity.ConfirmPatternStage.LockedOut);
            activity.scheduleLongReset();
        } else {
            activity.setStage(ConfirmLockPatternActivity.ConfirmPatternStage.NeedToUnlockWrong);
            activity.scheduleLongReset();
        }
    }
}
