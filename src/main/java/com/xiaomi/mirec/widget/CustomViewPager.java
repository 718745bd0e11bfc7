/*
 * Subclasses ViewPager with only the two standard constructors, so it behaves as a ViewPager and
 * can be inflated from XML.
 */
package com.xiaomi.mirec.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The channel pager of the home screen.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
