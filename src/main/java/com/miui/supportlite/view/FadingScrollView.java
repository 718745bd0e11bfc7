/*
 * Extends ScrollView so layout attributes can set the fading-edge strength of each side
 * separately. The three-argument constructor reads four dimensions, each defaulting to -1. Each
 * strength getter returns its stored value only when fading is enabled on that axis and the value
 * is non-negative; otherwise it falls back to ScrollView's own strength.
 */
package com.miui.supportlite.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.R;

public class FadingScrollView extends ScrollView {
    // A negative value means no custom strength was set; the default is used instead.
    float bottomFadingLength;
    /**
     * Left and right apply only with horizontal fading enabled; top and bottom only with vertical
     * fading enabled.
     */
    float leftFadingLength;
    float rightFadingLength;
    float topFadingLength;

    @Override
    protected float getBottomFadingEdgeStrength() {
        float f;
        AppMethodBeat.x(56542);
        // The negated test also sends NaN to the default branch. Example: with vertical fading on,
        // 12.0 is returned unchanged, while -1 yields super's strength.
        if (!isVerticalFadingEdgeEnabled() || !(this.bottomFadingLength >= 0.0f)) {
            f = super.getBottomFadingEdgeStrength();
        } else {
            f = this.bottomFadingLength;
        }
        AppMethodBeat.B(56542);
        return f;
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        float f;
        AppMethodBeat.x(56549);
        // Same fallback rule as the bottom edge, gated on horizontal fading.
        if (!isHorizontalFadingEdgeEnabled() || !(this.leftFadingLength >= 0.0f)) {
            f = super.getLeftFadingEdgeStrength();
        } else {
            f = this.leftFadingLength;
        }
        AppMethodBeat.B(56549);
        return f;
    }

    @Override
    protected float getRightFadingEdgeStrength() {
        float f;
        AppMethodBeat.x(56555);
        if (!isHorizontalFadingEdgeEnabled() || !(this.rightFadingLength >= 0.0f)) {
            f = super.getRightFadingEdgeStrength();
        } else {
            f = this.rightFadingLength;
        }
        AppMethodBeat.B(56555);
        return f;
    }

    @Override
    protected float getTopFadingEdgeStrength() {
        float f;
        AppMethodBeat.x(56534);
        // The top edge follows the same rule, gated on vertical fading.
        if (!isVerticalFadingEdgeEnabled() || !(this.topFadingLength >= 0.0f)) {
            f = super.getTopFadingEdgeStrength();
        } else {
            f = this.topFadingLength;
        }
        AppMethodBeat.B(56534);
        return f;
    }

    public FadingScrollView(Context context) {
        // A null attribute set leaves all four lengths at -1, so every edge uses the default.
        this(context, null);
    }

    public FadingScrollView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, android.R.attr.scrollViewStyle);
    }

    public FadingScrollView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        AppMethodBeat.x(56527);
        // This two-argument lookup ignores defStyleAttr, so only the attribute set and theme
        // supply these values.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.FadingScrollView);
        // getDimension returns the value converted to pixels, or -1 when the attribute is absent.
        this.leftFadingLength = obtainStyledAttributes.getDimension(R.styleable.FadingScrollView_fadingLeftLength, -1.0f);
        this.rightFadingLength = obtainStyledAttributes.getDimension(R.styleable.FadingScrollView_fadingRightLength, -1.0f);
        this.topFadingLength = obtainStyledAttributes.getDimension(R.styleable.FadingScrollView_fadingTopLength, -1.0f);
        this.bottomFadingLength = obtainStyledAttributes.getDimension(R.styleable.FadingScrollView_fadingBottomLength, -1.0f);
        // Recycle only after all four reads; the TypedArray must not be used afterwards.
        obtainStyledAttributes.recycle();
        AppMethodBeat.B(56527);
    }
}
