package com.xiaomi.jr.guard.lockpattern;

/** Clears a drawing that was too short and asks again. */
class ConfirmShortResetRunnable implements Runnable {
    private final ConfirmLockPatternActivity activity;

    ConfirmShortResetRunnable(ConfirmLockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.patternView.clearPattern();
        activity.setStage(ConfirmLockPatternActivity.ConfirmPatternStage.NeedToUnlock);
    }
}
