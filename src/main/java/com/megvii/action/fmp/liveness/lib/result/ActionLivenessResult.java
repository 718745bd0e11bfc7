/*
 * Holds the state of one action liveness step in eight public fields, with getters for five of
 * them and a toString that prints all eight for logging.
 */
package com.megvii.action.fmp.liveness.lib.result;

import com.selrerio.apm.trace.core.AppMethodBeat;

public final class ActionLivenessResult {
    public int actionCount;
    public long actionTimeout;
    public long detectTime;
    public int detectResult;
    public int currentActionIndex;

    /**
     * Starts at -1, so a result whose step was never filled in can be told apart from step 0.
     */
    public int currentStep = -1;
    public int qualityResult;
    public int selectedAction;

    public final int getCurrentStep() {
        return this.currentStep;
    }

    public final int getQualityResult() {
        return this.qualityResult;
    }

    public final int getCurrentActionIndex() {
        return this.currentActionIndex;
    }

    public final int getSelectedAction() {
        return this.selectedAction;
    }

    public final int getDetectResult() {
        return this.detectResult;
    }

    @Override
    public final String toString() {
        AppMethodBeat.x(57017);
        // The labels are built by plain concatenation exactly as written, so anything parsing this
        // text must match them character for character.
        String text = "ActionLivenessDetectResult{currentSetp=" + this.currentStep + ", qualityResult=" + this.qualityResult + ", currentActionIndex=" + this.currentActionIndex + ", seletedAction=" + this.selectedAction + ", actionTimeout=" + this.actionTimeout + ", actionCount=" + this.actionCount + ", detectTime=" + this.detectTime + ", detectResult=" + this.detectResult + '}';
        AppMethodBeat.B(57017);
        return text;
    }
}
