/*
 * Measures an image view so that it keeps the drawable's intrinsic aspect ratio within the
 * parent's constraints. It falls back to normal ImageView measuring when there is no drawable or
 * the intrinsic size is not positive. Every size is computed in integer arithmetic, so fractional
 * pixels are truncated.
 */
package com.norlatix.common.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.selrerio.apm.trace.core.AppMethodBeat;

@SuppressLint("AppCompatCustomView")
public class AspectRatioMeasureImageView extends ImageView {
    public AspectRatioMeasureImageView(Context context) {
        super(context);
    }

    public AspectRatioMeasureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AspectRatioMeasureImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(10896);
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            AppMethodBeat.o(10896);
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = widthSize;
        int height = heightSize;

        // Fit the drawable's aspect ratio into the measure specs.
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            // Cross-multiplying compares the two width-to-height ratios without division. A 100x50
            // drawable in an exact 300x100 box gives v1 10000 and v2 15000, so width becomes
            // 10000/50 = 200 and the result is 200x100, narrower than the exact spec.
            final int v1 = dw * height;
            final int v2 = widthSize * dh;
            if (v1 < v2) {
                width = v1 / dh;
            } else if (v1 > v2) {
                height = v2 / dw;
            }
        } else if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize;
            // Height follows the width. It is capped only under AT_MOST, so an UNSPECIFIED height
            // keeps the full ratio value.
            height = width * dh / dw;
            if (heightMode == MeasureSpec.AT_MOST && height > heightSize) {
                height = heightSize;
            }
        } else if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
            width = height * dw / dh;
            if (widthMode == MeasureSpec.AT_MOST && width > widthSize) {
                width = widthSize;
            }
        } else {
            // With neither side exact, the intrinsic size is shrunk to each AT_MOST limit in turn,
            // height first and then width, keeping the ratio each time.
            width = dw;
            height = dh;
            if (heightMode == MeasureSpec.AT_MOST && height > heightSize) {
                width = width * heightSize / height;
                height = heightSize;
            }
            if (widthMode == MeasureSpec.AT_MOST && width > widthSize) {
                // Recomputed from the drawable's own ratio rather than from the height already
                // shrunk above.
                height = dh * widthSize / dw;
                width = widthSize;
            }
        }
        setMeasuredDimension(width, height);
        AppMethodBeat.o(10896);
    }
}
