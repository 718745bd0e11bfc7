/*
 * Builds a horizontal row of TextView tabs inside a scroll view from the attached pager's adapter,
 * and keeps tab styling and the drawn indicator in step with the selected page. setViewPager
 * registers a page listener and builds the tabs; notifyDataSetChanged must be called again
 * whenever the adapter's pages change. Style setters store values that take effect on the next tab
 * rebuild, style pass or redraw. onDraw paints the underline, then the dividers, then the
 * indicator, so the indicator ends up on top.
 */
package com.xiaomi.mirec.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab strip over a ViewPager: one text tab per page title, an indicator under the selected tab,
 * an underline under the strip and dividers between tabs. Tapping a tab shows its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * The scroll view's only child; the tab at child index i belongs to page i, which onDraw and
     * onPageSelected rely on.
     */
    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    /**
     * Can point past the last tab when there are none; getChildAt then returns null and no
     * indicator is drawn.
     */
    private int selected;

    private int tabPaddingLeftRight;
    /**
     * Text sizes are in sp and colors are ARGB ints.
     */
    private int textSize = 14;
    private int selectedTabTextSize = 14;
    private int textColor = 0xFF666666;
    private int selectedTabTextColor = 0xFF000000;
    private int indicatorColor = 0xFF000000;
    /**
     * Heights and paddings are in pixels; a height of 0 skips drawing the indicator, and likewise
     * for the underline.
     */
    private int indicatorHeight;
    private boolean fullIndicatorWidth = true;
    private int underlineColor;
    private int underlineHeight;
    private int underlinePaddingLeftRight;
    private int dividerColor;
    private int dividerPadding;
    private int rightOffset;
    private int paddingForLastTabRight;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the tab row to the strip's width when the tabs are narrower;
        // setWillNotDraw(false) makes sure onDraw is called.
        setFillViewport(true);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                updateTabStyles();
                View tab = tabsContainer.getChildAt(position);
                if (tab != null) {
                    // Puts the tab's left edge rightOffset pixels from the strip's left, clamped
                    // at 0; tab left 400 with offset 100 scrolls to 300.
                    smoothScrollTo(Math.max(0, tab.getLeft() - rightOffset), 0);
                }
                invalidate();
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        // Cleared first, so a missing pager or adapter leaves an empty strip.
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            // Only the last tab gets the extra right padding; 12 and 20 give 32 on that tab.
            int right = i == adapter.getCount() - 1 ? tabPaddingLeftRight + paddingForLastTabRight : tabPaddingLeftRight;
            tab.setPadding(tabPaddingLeftRight, 0, right, 0);
            // Switches without animation; when the page changes, the pager's onPageSelected
            // restyles the tabs.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position, false));
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        // Read from the pager, since no page-selected event fires for the page already showing.
        selected = viewPager.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            // The cast holds because notifyDataSetChanged adds only TextViews.
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            boolean isSelected = i == selected;
            tab.setTextColor(isSelected ? selectedTabTextColor : textColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected ? selectedTabTextSize : textSize);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        if (underlineHeight > 0) {
            paint.setColor(underlineColor);
            // Spans the whole tab row, which may be wider than the visible strip, inset on both
            // sides and drawn along the bottom edge.
            canvas.drawRect(underlinePaddingLeftRight, height - underlineHeight,
                    tabsContainer.getWidth() - underlinePaddingLeftRight, height, paint);
        }
        if (dividerColor != 0) {
            paint.setColor(dividerColor);
            // A one-pixel line at the right edge of every tab except the last; a color of 0 draws
            // none.
            for (int i = 0; i < tabsContainer.getChildCount() - 1; i++) {
                View tab = tabsContainer.getChildAt(i);
                canvas.drawRect(tab.getRight(), dividerPadding, tab.getRight() + 1, height - dividerPadding, paint);
            }
        }
        View tab = tabsContainer.getChildAt(selected);
        if (tab != null && indicatorHeight > 0) {
            paint.setColor(indicatorColor);
            int left = tab.getLeft(), right = tab.getRight();
            // The indicator then covers only the text area: a tab spanning 100 to 220 with 12
            // padding on each side gives 112 to 208.
            if (!fullIndicatorWidth) {
                left += tab.getPaddingLeft();
                right -= tab.getPaddingRight();
            }
            canvas.drawRect(left, height - indicatorHeight, right, height, paint);
        }
    }

    /**
     * Read only while tabs are built, so set it before setViewPager or call notifyDataSetChanged
     * afterwards; the same applies to setPaddingForLastTabRight.
     */
    public void setTabPaddingLeftRight(int padding) {
        this.tabPaddingLeftRight = padding;
    }

    public void setIndicatorHeight(int height) {
        this.indicatorHeight = height;
        invalidate();
    }

    public void setPaddingForLastTabRight(int padding) {
        this.paddingForLastTabRight = padding;
    }

    public void setTextSize(int sp) {
        this.textSize = sp;
        updateTabStyles();
    }

    public void setRightOffset(int offset) {
        // Used only on the next page change.
        this.rightOffset = offset;
    }

    public void setSelectedTabTextSize(int sp) {
        this.selectedTabTextSize = sp;
        updateTabStyles();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        updateTabStyles();
    }

    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        invalidate();
    }

    public void setSelectedTabTextColor(int color) {
        this.selectedTabTextColor = color;
        updateTabStyles();
    }

    public void setUnderlineHeight(int height) {
        this.underlineHeight = height;
        invalidate();
    }

    public void setUnderlineColor(int color) {
        this.underlineColor = color;
        invalidate();
    }

    public void setUnderlinePaddingLeftRight(int padding) {
        // Does not invalidate; the new value shows on the next redraw, as with setDividerPadding.
        this.underlinePaddingLeftRight = padding;
    }

    public void setDividerColor(int color) {
        this.dividerColor = color;
        invalidate();
    }

    public void setFullIndicatorWidth(boolean full) {
        this.fullIndicatorWidth = full;
        invalidate();
    }

    public void setDividerPadding(int padding) {
        this.dividerPadding = padding;
    }
}
