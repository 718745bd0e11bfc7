/*
 * Carries one flash liveness frame outcome: the step, quality and detection codes, progress, and a
 * bad-image change flag, read through getters and printed by toString.
 */
package com.megvii.action.fmp.liveness.lib.result;

import com.selrerio.apm.trace.core.AppMethodBeat;

public final class FlashLivenessResult {
    public float progress;
    /**
     * Private and never assigned in this class, so it reads false unless set by something other
     * than the members here.
     */
    private boolean isChangeBadImage;
    public int qualityResult;
    public int detectResult;

    /**
     * -1 marks a step that has not been reported yet.
     */
    public int currentStep = -1;

    public final boolean isChangeBadImage() {
        return this.isChangeBadImage;
    }

    public final int getCurrentStep() {
        return this.currentStep;
    }

    public final int getQualityResult() {
        return this.qualityResult;
    }

    public final int getDetectResult() {
        return this.detectResult;
    }

    public final float getProgress() {
        return this.progress;
    }

    @Override
    public final String toString() {
        AppMethodBeat.x(57038);
        String text = "FlashLivenessDetectResult{currentStep=" + this.currentStep + ", qualityResult=" + this.qualityResult + ", detectResult=" + this.detectResult + ", progress=" + this.progress + ", isChangeBadImage=" + this.isChangeBadImage + '}';
        AppMethodBeat.B(57038);
        return text;
    }
}
