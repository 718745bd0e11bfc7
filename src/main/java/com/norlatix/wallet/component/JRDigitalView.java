/*
 * Displays an amount as a digit TextView followed by a smaller unit TextView, side by side and
 * aligned at the bottom. Both views are built in code. The constructor reads textSize and
 * textColor from the XML attributes, sizes the digits at that size and the unit at 40 percent of
 * it; for example, 30px digits give a 12px unit. The digits use the MITYPE typeface from
 * MiuiDigitFontManager, and the unit uses the bold default typeface. The unit starts with the
 * norlatix_denom_unit string until setUnit or setText replaces it.
 */
package com.norlatix.wallet.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.component.MiuiDigitFontManager;
import com.norlatix.wallet.platform.R;

public class JRDigitalView extends LinearLayout {
    private TextView digitView;
    private TextView unitView;

    public JRDigitalView(Context context) {
        this(context, null);
    }

    public JRDigitalView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public JRDigitalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.x(85216);
        // The typed array's indexes follow this array's order: 0 for textSize and 1 for textColor.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                new int[]{ android.R.attr.textSize, android.R.attr.textColor });
        // When an attribute is absent the default is 0, giving zero-size text and a fully
        // transparent color.
        float size = typedArray.getDimension(0, 0);
        int color = typedArray.getColor(1, 0);
        typedArray.recycle();
        // init must run before the lines below because it creates both text views; without it they
        // would be null.
        init(context);
        unitView.setTextColor(color);
        digitView.setTextColor(color);
        unitView.setText(R.string.norlatix_denom_unit);
        digitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        unitView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * 0.4f);
        digitView.setTypeface(MiuiDigitFontManager.getTypeface(context, MiuiDigitFontManager.DigitType.MITYPE.toInt()));
        unitView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        AppMethodBeat.B(85216);
    }

    private void init(Context context) {
        AppMethodBeat.x(85238);
        setOrientation(HORIZONTAL);
        // Bottom gravity lines up the smaller unit text with the bottom of the larger digits.
        setGravity(Gravity.BOTTOM);

        digitView = new TextView(context);
        unitView = new TextView(context);
        // The same wrap-content parameters object is shared by both children.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        digitView.setLayoutParams(layoutParams);
        unitView.setLayoutParams(layoutParams);

        addView(digitView);
        addView(unitView);
        AppMethodBeat.B(85238);
    }

    /**
     * Updates both parts, replacing the default unit string as well.
     */
    public void setText(String digit, String unit) {
        AppMethodBeat.x(85245);
        setDigit(digit);
        setUnit(unit);
        AppMethodBeat.B(85245);
    }

    public void setDigit(String digit) {
        AppMethodBeat.x(85251);
        digitView.setText(digit);
        AppMethodBeat.B(85251);
    }

    public void setUnit(String unit) {
        AppMethodBeat.x(85256);
        unitView.setText(unit);
        AppMethodBeat.B(85256);
    }
}
