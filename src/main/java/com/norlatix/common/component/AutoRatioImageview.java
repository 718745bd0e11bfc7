/*
 * Sizes an image view from a fixed ratio read from XML, or from the drawable's intrinsic
 * proportions when no ratio is set. One measured side drives the other. Spec modes are ignored and
 * only the spec sizes are used.
 */
package com.norlatix.common.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.R;

@SuppressLint("AppCompatCustomView")
public class AutoRatioImageview extends ImageView {
    /**
     * Height-to-width factor. A negative value means unset, and the drawable's shape is used
     * instead.
     */
    private float ratio = -1f;
    /**
     * 0 makes the width drive the height; any other value makes the height drive the width.
     */
    private int preferMode = 0;

    public AutoRatioImageview(Context context) {
        super(context);
    }

    public AutoRatioImageview(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(10914);
        // Only this constructor reads the XML attributes; the other two keep the defaults of -1
        // and 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoRatioImageView);
        if (a != null) {
            ratio = a.getFloat(R.styleable.AutoRatioImageView_ratio, -1);
            preferMode = a.getInt(R.styleable.AutoRatioImageView_prefer, 0);
            a.recycle();
        }
        AppMethodBeat.o(10914);
    }

    public AutoRatioImageview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(10934);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (ratio < 0) {
            if (getDrawable() == null || getDrawable().getIntrinsicWidth() <= 0
                    || getDrawable().getIntrinsicHeight() <= 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                int intrinsicWidth = getDrawable().getIntrinsicWidth();
                int intrinsicHeight = getDrawable().getIntrinsicHeight();
                if (preferMode == 0) {
                    // Keeps the drawable's proportions from the given width: a 200x100 drawable at
                    // width 300 gives height 150.
                    setMeasuredDimension(widthSize, intrinsicHeight * widthSize / intrinsicWidth);
                } else {
                    setMeasuredDimension(intrinsicWidth * heightSize / intrinsicHeight, heightSize);
                }
            }
        } else {
            if (preferMode == 0) {
                // Width 300 with ratio 0.5 gives height 150.
                setMeasuredDimension(widthSize, (int) (widthSize * ratio));
            } else {
                // When height is preferred, a ratio below 1 yields a square sized from the width.
                // A ratio of 1 or more divides the height instead: height 200 with ratio 2 gives
                // width 100.
                if (ratio < 1) {
                    setMeasuredDimension(widthSize, widthSize);
                } else {
                    setMeasuredDimension((int) (heightSize / ratio), heightSize);
                }
            }
        }
        AppMethodBeat.o(10934);
    }
}
