/*
 * Builds a horizontal row of ImageView indicators, one per page, and marks one of them as
 * selected. setIndicatorNum throws away every child and rebuilds the row, using the drawable
 * chosen through setIndicatorDrawable or a default resource. setSelected later changes only the
 * selected state of the children that already exist. indicatorCount is written by the rebuild and
 * limits which indexes setSelected accepts, so setIndicatorNum has to run before any selection
 * call has an effect.
 */
package com.norlatix.common.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.R;

public class ViewPagerIndicatorBar extends LinearLayout {
    /**
     * Kept so that setIndicatorNum can create the child ImageViews.
     */
    private Context context;
    private int indicatorHeight;
    /**
     * Starts at 0 and changes only when setIndicatorNum gets a positive count. Until then
     * setSelected rejects every index.
     */
    private int indicatorCount;
    /**
     * A value of 0 selects the default indicator drawable. A new value shows only after the next
     * setIndicatorNum call, because existing children are not updated.
     */
    private int indicatorDrawable;

    public ViewPagerIndicatorBar(Context context) {
        this(context, null);
    }

    public ViewPagerIndicatorBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.x(14216);
        this.context = context;
        initView();
        AppMethodBeat.B(14216);
    }

    private void initView() {
        AppMethodBeat.x(14221);
        indicatorHeight = getResources()
                .getDimensionPixelSize(R.dimen.norlatix_viewpager_indicator_bar_height);
        setOrientation(LinearLayout.HORIZONTAL);
        AppMethodBeat.B(14221);
    }

    public void setIndicatorNum(int indicatorCount) {
        AppMethodBeat.x(14225);
        setIndicatorNum(indicatorCount, 0);
        AppMethodBeat.B(14225);
    }

    /**
     * 显示指定数量的指示器，并选中 defaultPos 处的指示器（越界时取最近的有效位置）
     */
    public void setIndicatorNum(int indicatorCount, int defaultPos) {
        AppMethodBeat.x(14240);
        // A count of zero or less returns early, so the previous children and indicatorCount stay
        // as they were.
        if (indicatorCount <= 0) {
            AppMethodBeat.B(14240);
            return;
        }

        this.indicatorCount = indicatorCount;
        // Out-of-range positions are clamped to the nearest valid one. For example, (5, 7) selects
        // index 4 and (5, -2) selects index 0.
        if (defaultPos < 0) {
            defaultPos = 0;
        } else if (defaultPos >= indicatorCount) {
            defaultPos = indicatorCount - 1;
        }

        removeAllViews();

        // One LayoutParams instance is shared by every child. Its weight of 1 splits any extra row
        // width equally among the indicators.
        LayoutParams layoutParams = new LayoutParams(LayoutParams
                .WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f);
        layoutParams.setMargins(getResources()
                        .getDimensionPixelSize(R.dimen.norlatix_viewpager_indicator_item_interval), 0,
                getResources().getDimensionPixelSize(R.dimen
                        .norlatix_viewpager_indicator_item_interval), 0);
        for (int i = 0; i < indicatorCount; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setImageDrawable(getResources().getDrawable(indicatorDrawable == 0 ? R
                    .drawable.norlatix_viewpager_indicator_item_bg : indicatorDrawable));
            imageView.setSelected(i == defaultPos);
            addView(imageView, layoutParams);
        }
        AppMethodBeat.B(14240);
    }

    /**
     * This overloads by index and is separate from View.setSelected(boolean), which sets the bar's
     * own selected state.
     */
    public void setSelected(int index) {
        AppMethodBeat.x(14247);
        setSelected(index, false);
        AppMethodBeat.B(14247);
    }

    public void setSelected(int index, boolean forceLayout) {
        AppMethodBeat.x(14256);
        // The range check uses indicatorCount from the last rebuild. The loop below then moves the
        // selection so that only one child is selected.
        if (index < 0 || index >= indicatorCount) {
            AppMethodBeat.B(14256);
            return;
        }

        for (int i = 0; i < getChildCount(); i++) {
            ImageView child = (ImageView) getChildAt(i);
            child.setSelected(i == index);
            // When forceLayout is set, every child requests a new layout pass, not only the child
            // whose state changed.
            if (forceLayout) {
                child.requestLayout();
            }
        }
        AppMethodBeat.B(14256);
    }

    public void setIndicatorDrawable(int drawable) {
        indicatorDrawable = drawable;
    }
}
