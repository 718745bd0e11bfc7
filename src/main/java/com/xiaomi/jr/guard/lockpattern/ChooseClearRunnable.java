package com.xiaomi.jr.guard.lockpattern;

/** Clears a rejected drawing from the choose screen. */
class ChooseClearRunnable implements Runnable {
    private final ChooseLockPatternActivity activity;

    ChooseClearRunnable(ChooseLockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.patternView.clearPattern();
    }
}
