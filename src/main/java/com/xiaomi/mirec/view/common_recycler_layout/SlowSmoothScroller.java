/*
 * Smooth scroller with a fixed slow speed that lines the target's start edge up with the
 * container's start, shifted by offset.
 */
package com.xiaomi.mirec.view.common_recycler_layout;

import android.content.Context;
import androidx.recyclerview.widget.LinearSmoothScroller;
import android.util.DisplayMetrics;

public class SlowSmoothScroller extends LinearSmoothScroller{

    private int offset;

    public SlowSmoothScroller(Context context) {
        this(context, 0);
    }

    public SlowSmoothScroller(Context context, int offset) {
        super(context);
        this.offset = offset;
    }

    private static final float MILLISECONDS_PER_INCH = 75f;

    @Override
    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // 75 ms per inch divided by densityDpi gives the time per pixel; at 480 dpi that is about
        // 0.156 ms.
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // snapPreference and both end coordinates are ignored; viewStart 500, boxStart 0 and
        // offset 100 give -400.
        return boxStart - viewStart + offset;
    }

}
