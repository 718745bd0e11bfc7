package com.xiaomi.mirec.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Image pager of the gallery. Zoomed image views may throw on multi-touch while the pager
 * intercepts; such events are dropped instead of crashing.
 */
public class AtlasViewPager extends ViewPager {

    public AtlasViewPager(Context context) {
        super(context);
    }

    public AtlasViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
