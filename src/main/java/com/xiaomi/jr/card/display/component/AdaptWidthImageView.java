/*
 * Picks a scale type for the image after each measure pass by comparing the drawable's
 * height-to-width ratio with the measured view's ratio. A drawable that is relatively taller than
 * the view is cropped to fill it, and any other drawable is shrunk to fit whole.
 */
package com.xiaomi.jr.card.display.component;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * 自适应图片的显示大小，保持图片的原始比例
 */
public class AdaptWidthImageView extends WaterMaskImageView {

    private boolean adaptEnabled = true;

    public AdaptWidthImageView(Context context) {
        this(context, null);
    }

    public AdaptWidthImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.x(36992);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!adaptEnabled) {
            AppMethodBeat.B(36992);
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int drawableWidth = drawable.getIntrinsicWidth();
            int drawableHeight = drawable.getIntrinsicHeight();
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();

            // The check is skipped until the view has a positive size, and without a drawable or a
            // size the previous scale type stays. Example: a 100x200 drawable gives 2.0 and a
            // 300x300 view gives 1.0, so 2.0 > 1.0 picks CENTER_CROP; a 200x100 drawable (0.5)
            // would pick CENTER_INSIDE.
            if (width > 0 && height > 0) {
                float drawableRatio = drawableHeight * 1.0f / drawableWidth;
                float ratio = height * 1.0f / width;
                if (drawableRatio > ratio) {
                    // center crop
                    setScaleType(ScaleType.CENTER_CROP);
                } else {
                    // center inside
                    setScaleType(ScaleType.CENTER_INSIDE);
                }
            }
        }
        AppMethodBeat.B(36992);
    }
}
