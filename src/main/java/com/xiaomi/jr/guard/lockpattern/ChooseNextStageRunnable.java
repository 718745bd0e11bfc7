package com.xiaomi.jr.guard.lockpattern;

/** After the first valid choice, asks the user to draw it again. */
class ChooseNextStageRunnable implements Runnable {
    private final ChooseLockPatternActivity activity;

    ChooseNextStageRunnable(ChooseLockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setStage(ChooseLockPatternActivity.ChoosePatternStage.NeedToConfirm);
    }
}
