package com.xiaomi.jr.guard.lockpattern;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes the first drawing of at least four cells as the choice, then asks for it again and accepts
 * only the same cells in the same order.
 */
class ChoosePatternListener implements LockPatternView.OnPatternListener {
    private static final int MIN_PATTERN_SIZE = 4;

    private final ChooseLockPatternActivity activity;

    ChoosePatternListener(ChooseLockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPatternStart() {
        activity.patternView.removeCallbacks(activity.clearPatternRunnable);
    }

    @Override
    public void onPatternCleared() {
        activity.patternView.removeCallbacks(activity.clearPatternRunnable);
    }

    @Override
    public void onPatternCellAdded(List<LockPatternView.Cell> pattern) {
    }

    @Override
    public void onPatternDetected(List<LockPatternView.Cell> pattern) {
        ChooseLockPatternActivity.ChoosePatternStage stage = activity.stage;
        if (stage == ChooseLockPatternActivity.ChoosePatternStage.NeedToConfirm
                || stage == ChooseLockPatternActivity.ChoosePatternStage.ConfirmWrong) {
            activity.setStage(pattern.equals(activity.pattern)
                    ? ChooseLockPatternActivity.ChoosePatternStage.ChoiceConfirmed
                    : ChooseLockPatternActivity.ChoosePatternStage.ConfirmWrong);
        } else if (stage == ChooseLockPatternActivity.ChoosePatternStage.Introduction
                || stage == ChooseLockPatternActivity.ChoosePatternStage.ChoiceTooShort) {
            if (pattern.size() < MIN_PATTERN_SIZE) {
                activity.setStage(ChooseLockPatternActivity.ChoosePatternStage.ChoiceTooShort);
            } else {
                activity.pattern = new ArrayList<>(pattern);
                activity.setStage(ChooseLockPatternActivity.ChoosePatternStage.FirstChoiceValid);
            }
        }
    }
}
