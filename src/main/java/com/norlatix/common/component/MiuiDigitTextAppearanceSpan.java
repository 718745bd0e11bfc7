/*
 * Text appearance span whose measure pass applies only its own typeface and a positive text size.
 */
package com.norlatix.common.component;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TextAppearanceSpan;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class MiuiDigitTextAppearanceSpan extends TextAppearanceSpan {

    private Typeface typeface;

    /**
     * Passes no family, style 0, size -1 and no colors; because the size is -1, updateMeasureState
     * leaves the paint's text size unchanged.
     */
    protected MiuiDigitTextAppearanceSpan() {
        super(null, 0, -1, null, null);
    }

    /**
     * Does not call the superclass, so no style or family from TextAppearanceSpan reaches the
     * paint here. A null typeface leaves the paint's current typeface in place.
     */
    @Override
    public void updateMeasureState(TextPaint textPaint) {
        AppMethodBeat.x(11933);
        if (this.typeface != null) {
            textPaint.setTypeface(this.typeface);
        }
        if (getTextSize() > 0) {
            textPaint.setTextSize(getTextSize());
        }
        AppMethodBeat.B(11933);
    }
}
