/*
 * ImageView locked to the matrix scale type that scales its drawable uniformly to the view's
 * width, anchored at the top-left corner, so any excess height is cut off at the bottom.
 */
package com.xiaomi.jr.app.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class FitXTopImageView extends ImageView {
    public FitXTopImageView(Context context) {
        this(context, null);
    }

    public FitXTopImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitXTopImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.x(13380);
        super.setScaleType(ImageView.ScaleType.MATRIX);
        AppMethodBeat.B(13380);
    }

    @Override
    protected boolean setFrame(int left, int top, int right, int bottom) {
        AppMethodBeat.x(13387);
        boolean changed = super.setFrame(left, top, right, bottom);
        if (ImageView.ScaleType.MATRIX == getScaleType() && getDrawable() != null) {
            // The scale is view width over drawable intrinsic width, used on both axes from the
            // origin: a 1080-pixel-wide view showing a 540-pixel drawable gets scale 2.
            float scale = getWidth();
            float drawableWidth = getDrawable().getIntrinsicWidth();
            // Drawables reporting an intrinsic width of -1 or zero leave the matrix unchanged,
            // avoiding division by zero.
            if (drawableWidth > 0.0F) {
                scale /= drawableWidth;
                Matrix matrix = getImageMatrix();
                matrix.setScale(scale, scale, 0.0F, 0.0F);
                setImageMatrix(matrix);
            }
        }
        AppMethodBeat.B(13387);
        return changed;
    }

    @Override
    public void setScaleType(ImageView.ScaleType scaleType) {
        AppMethodBeat.x(13391);
        // Any requested scale type is ignored; the view stays on the matrix type.
        super.setScaleType(ImageView.ScaleType.MATRIX);
        AppMethodBeat.B(13391);
    }
}
