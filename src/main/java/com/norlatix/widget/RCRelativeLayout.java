/*
 * Clips its children to a rounded rectangle the size of the view. The outline provider reads the
 * current radius each time the outline is built.
 */
package com.norlatix.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

/** A RelativeLayout whose content is clipped to rounded corners of the given radius. */
public class RCRelativeLayout extends RelativeLayout {
    private int radius;

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Because radius is read here, a radius of 0 gives square corners.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        // This makes the provider run again, so the new radius shows without waiting for the
        // outline to be rebuilt.
        invalidateOutline();
    }
}
