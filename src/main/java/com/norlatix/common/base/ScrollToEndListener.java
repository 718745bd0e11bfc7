/*
 * List scroll listener that calls onScrollToEnd once scrolling goes idle while the final item is
 * visible.
 */
package com.norlatix.common.base;

import android.widget.AbsListView;

public abstract class ScrollToEndListener implements AbsListView.OnScrollListener {
    private boolean reachedEnd;

    public abstract void onScrollToEnd();

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 0 is SCROLL_STATE_IDLE: notify once scrolling stops at the last item
        if (scrollState == 0 && this.reachedEnd) {
            onScrollToEnd();
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the visible window reaches the end, e.g. 10 + 5 == 15 total. An empty list, 0
        // + 0 == 0, also counts.
        this.reachedEnd = totalItemCount == firstVisibleItem + visibleItemCount;
    }
}
