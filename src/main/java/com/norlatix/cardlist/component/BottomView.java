/*
 * Stretches a view, placed last in its parent, so that it reaches the bottom of the available
 * content height. It first measures normally, then works out the gap between the parent's
 * second-to-last child and that height, leaving room for the bottom margin twice. It then measures
 * again with its height grown by that gap.
 */
package com.norlatix.cardlist.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.cardlist.R;
import com.norlatix.common.data.AppInfo;

public class BottomView extends LinearLayout {

    public BottomView(Context context) {
        this(context, null);
    }

    public BottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stretches this view to fill the space left below the previous sibling.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.x(81296);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured height of the window's content frame is the available height when that
        // frame can be found.
        View contentView = getRootView().findViewById(android.R.id.content);
        int maxHeight;
        if (contentView != null) {
            maxHeight = contentView.getMeasuredHeight();
        } else {
            // Fallback when there is no content frame: the screen height minus the status bar and
            // action bar heights.
            maxHeight = AppInfo.getInstance().getScreenHeight() - getResources().
                    getDimensionPixelSize(R.dimen.norlatix_status_bar_height) - getResources().
                    getDimensionPixelSize(R.dimen.norlatix_action_bar_height);
        }

        ViewGroup parent = (ViewGroup) getParent();
        int childCount = parent.getChildCount();
        // With fewer than two children there is no sibling to measure against, so the first
        // measurement is kept.
        if (childCount < 2) {
            AppMethodBeat.B(81296);
            return;
        }
        // This is the sibling just before the last child, which assumes this view is the last
        // child.
        View footerView = parent.getChildAt(childCount - 2);

        // getBottom holds the sibling's position from the last layout pass, not from the current
        // measure pass.
        int overallHeight = footerView.getBottom();

        int bottomMargin = getResources().
                getDimensionPixelSize(R.dimen.norlatix_customer_service_button_margin_bottom);
        // Example: maxHeight 2000, sibling bottom 1500, own height 200 and margin 40 give a delta
        // of 2000-1500-200-80 = 220, so the height becomes 420.
        int delta = maxHeight - overallHeight - this.getMeasuredHeight()
                - bottomMargin - bottomMargin;
        int measuredHeight = getMeasuredHeight();
        if (delta > 0) {
            measuredHeight += delta;
        }

        // When delta is 0 or less, the view is measured again at exactly its first height, so it
        // never shrinks here.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
        AppMethodBeat.B(81296);
    }
}
