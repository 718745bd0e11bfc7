/*
 * Linear layout manager whose smooth scrolls go through SlowSmoothScroller, passing along the
 * configured top offset.
 */
package com.xiaomi.mirec.view.common_recycler_layout;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SlowScrollLinearLayoutManager extends LinearLayoutManager {
    private int offset;
    public SlowScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollTopOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // The offset is read when each scroll starts, so setScrollTopOffset has to be called
        // before smoothScrollToPosition to take effect.
        SlowSmoothScroller linearSmoothScroller = new SlowSmoothScroller(recyclerView.getContext(), offset);
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return null;
    }
}
