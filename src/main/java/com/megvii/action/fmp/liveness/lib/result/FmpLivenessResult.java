/*
 * Holds one FMP liveness result: the step, quality and detection codes, progress, a failed-score
 * string and a bad-image flag. Unlike the flash result, it lets callers overwrite the detection
 * code and force the step to 2.
 */
package com.megvii.action.fmp.liveness.lib.result;

import com.selrerio.apm.trace.core.AppMethodBeat;

public final class FmpLivenessResult {
    public float progress;
    public String failedScore;
    private boolean isChangeBadImage;
    public int qualityResult;
    public int detectResult;

    /**
     * Begins at -1 until a step is assigned.
     */
    public int currentStep = -1;

    public final int getCurrentStep() {
        return this.currentStep;
    }

    public final void setDetectResult(int detectResult) {
        this.detectResult = detectResult;
    }

    /**
     * Writes the fixed value 2 rather than advancing the step, so calling it again still leaves 2.
     */
    public final void setStepTwo() {
        this.currentStep = 2;
    }

    public final int getQualityResult() {
        return this.qualityResult;
    }

    public final int getDetectResult() {
        return this.detectResult;
    }

    public final String getFailedScore() {
        return this.failedScore;
    }

    public final boolean isChangeBadImage() {
        return this.isChangeBadImage;
    }

    @Override
    public final String toString() {
        AppMethodBeat.x(57072);
        // failedScore is wrapped in single quotes; a null value prints as 'null' inside them.
        String text = "FMPLivenessDetectResult{currentStep=" + this.currentStep + ", qualityResult=" + this.qualityResult + ", detectResult=" + this.detectResult + ", progress=" + this.progress + ", failedScore='" + this.failedScore + '\'' + ", isChangeBadImage=" + this.isChangeBadImage + '}';
        AppMethodBeat.B(57072);
        return text;
    }
}
