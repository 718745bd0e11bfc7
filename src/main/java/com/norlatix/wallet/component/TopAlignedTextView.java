/*
 * A text view that trims the space above and below its text. Font padding is turned off, drawing
 * is shifted up by the first line's descent, and the measured height is forced to the text
 * layout's own height.
 */
package com.norlatix.wallet.component;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.component.MiuiDigitFontTextView;

public class TopAlignedTextView extends MiuiDigitFontTextView {
    public TopAlignedTextView(Context context) {
        this(context, null);
    }

    public TopAlignedTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        AppMethodBeat.x(85585);
        setIncludeFontPadding(false);
        AppMethodBeat.B(85585);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        AppMethodBeat.x(85593);
        if (getLayout() != null) {
            // Moves the canvas up by the first line's descent; a descent of 6 px draws the text 6
            // px higher.
            canvas.translate(0.0f, (float) (-getLayout().getLineDescent(0)));
        }
        super.onDraw(canvas);
        AppMethodBeat.B(85593);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.x(85596);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getLayout().getHeight());
        AppMethodBeat.B(85596);
    }
}
