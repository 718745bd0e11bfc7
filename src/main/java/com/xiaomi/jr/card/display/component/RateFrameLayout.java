/*
 * A rounded-corner frame layout that derives its height from its width at a width-to-height ratio
 * of 0.75. It falls back to the given height spec when that height would not fit.
 */
package com.xiaomi.jr.card.display.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;

import braneto.view.RoundCornerFrameLayout;

public class RateFrameLayout extends RoundCornerFrameLayout {

    private float ratio = 0.75f;

    public RateFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public RateFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public RateFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.x(37402);
        int height = (int) (MeasureSpec.getSize(widthMeasureSpec) / ratio);
        int currentHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Example: a 300 px width spec gives 300 / 0.75 = 400. With a height spec of 500, the view
        // is measured at 400 in the parent's mode; with 350, the original spec is used. A zero
        // width gives zero and also falls back.
        if (height != 0 && height <= currentHeight) {
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec)));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        AppMethodBeat.B(37402);
    }
}
