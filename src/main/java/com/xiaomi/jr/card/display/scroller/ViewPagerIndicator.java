/*
 * Shows a centred horizontal row of dot images that marks the current page of a pager.
 * setIndicatorNum rebuilds the dots and picks the first highlighted one, and setSelected later
 * moves the highlight among the dots already built. The highlight is each ImageView's selected
 * state.
 */
package com.xiaomi.jr.card.display.scroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.card.R;

public class ViewPagerIndicator extends LinearLayout {

    private Context context;
    /**
     * Number of dots built by the last accepted setIndicatorNum call; setSelected treats it as the
     * valid index range.
     */
    private int     indicatorCount;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.x(39465);
        this.context = context;
        initLayout();
        AppMethodBeat.B(39465);
    }

    private void initLayout() {
        AppMethodBeat.x(39469);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        AppMethodBeat.B(39469);
    }

    public void setIndicatorNum(int indicatorNum) {
        AppMethodBeat.x(39474);
        setIndicatorNum(indicatorNum, 0);
        AppMethodBeat.B(39474);
    }

    /**
     * A count of zero or less returns early and leaves the current dots and count unchanged.
     */
    public void setIndicatorNum(int indicatorNum, int selectedIndex) {
        AppMethodBeat.x(39499);
        if (indicatorNum <= 0) {
            AppMethodBeat.B(39499);
            return;
        }

        indicatorCount = indicatorNum;
        // Clamps the start index into range: with 3 dots, 5 becomes 2 and -1 becomes 0.
        if (selectedIndex <= 0) {
            selectedIndex = 0;
        } else if (selectedIndex >= indicatorCount) {
            selectedIndex = indicatorCount - 1;
        }

        // All dots are rebuilt on each call, so the child count always matches the latest count.
        removeAllViews();
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(getResources().getDimensionPixelSize(R.dimen.card_display_pager_indicator_margin),
                0, getResources().getDimensionPixelSize(R.dimen.card_display_pager_indicator_margin), 0);
        for (int i = 0; i < indicatorNum; i++) {
            ImageView iv = new ImageView(context);
            iv.setImageResource(R.drawable.card_folder_pager_indicator);
            iv.setSelected(i == selectedIndex);
            addView(iv, params);
        }
        AppMethodBeat.B(39499);
    }

    /**
     * Indexes out of range are ignored. Each child is cast to ImageView, which relies on
     * setIndicatorNum being what added the children.
     */
    public void setSelected(int index) {
        AppMethodBeat.x(39517);
        if (index < 0 || index >= indicatorCount) {
            AppMethodBeat.B(39517);
            return;
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView child = (ImageView) getChildAt(i);
            boolean selected = (i == index);
            child.setSelected(selected);
            child.requestLayout();
        }
        requestLayout();
        AppMethodBeat.B(39517);
    }
}
