/*
 * Text view that sets a typeface chosen by its font style attribute and forces left-to-right text
 * direction.
 */
package com.norlatix.common.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.R;

@SuppressLint("AppCompatCustomView")
public class MiuiDigitFontTextView extends TextView {
    public MiuiDigitFontTextView(Context context) {
        this(context, null);
    }

    public MiuiDigitFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.x(11913);
        // When no attribute set is given, as from the one-argument constructor, the style read
        // below falls back to 0. The TypedArray is recycled as soon as that value has been read.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.Xmp_MiuiDigitFont);
        setTypeface(MiuiDigitFontManager.getTypeface(
                context,
                a.getInteger(R.styleable.Xmp_MiuiDigitFont_miuiFontStyle, 0)));
        a.recycle();

        // keep digits left-to-right in RTL layouts
        setTextDirection(View.TEXT_DIRECTION_LTR);
        AppMethodBeat.B(11913);
    }

}
