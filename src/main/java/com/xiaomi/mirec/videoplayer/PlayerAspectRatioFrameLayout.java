/*
 * Measures like a FrameLayout, then, when an aspect ratio is set and the resize mode is 0, shrinks
 * one side so the box matches that ratio inside the space it was given.
 */
package com.xiaomi.mirec.videoplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Keeps the video's aspect ratio: resize mode 0 fits the video inside the given space.
 */
public class PlayerAspectRatioFrameLayout extends FrameLayout {

    private float aspectRatio;
    private int resizeMode;

    public PlayerAspectRatioFrameLayout(Context context) {
        super(context);
    }

    public PlayerAspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float aspectRatio) {
        // Setting the same value again is skipped, which avoids needless layout passes.
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass finds the space available; the ratio is then applied to that result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A ratio of 0 or below (the default) or any mode other than 0 keeps the plain
        // measurement.
        if (aspectRatio <= 0 || resizeMode != 0) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // At 16:9 (about 1.778) a 1920x800 space is wider than the ratio, so the width becomes 800
        // * 1.778 = 1422; a 1080x1080 space instead gets a height of 1080 / 1.778 = 607.
        if ((float) width / height > aspectRatio) {
            width = (int) (height * aspectRatio);
        } else {
            height = (int) (width / aspectRatio);
        }
        // Measuring again with EXACTLY specs makes the children lay out inside the shrunken box.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
