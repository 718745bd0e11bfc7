package com.xiaomi.jr.guard.lockpattern;

/**
 * Runs after a wrong drawing: asks again, or, once locked out, closes the screen.
 */
class ConfirmLongResetRunnable implements Runnable {
    private final ConfirmLockPatternActivity activity;

    ConfirmLongResetRunnable(ConfirmLockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.failedAttempts >= 5) {
            activity.setStage(ConfirmLockPatternActivity.ConfirmPatternStage.Login);
        } else {
            activity.patternView.clearPattern();
            activity.setStage(ConfirmLockPatternActivity.ConfirmPatternStage.NeedToUnlock);
        }
    }
}
