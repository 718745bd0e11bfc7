/*
 * Adds left and right spacing to items that share a grid row, based on each ViewObject's side
 * margin and its column within the current run of narrow items. Full-row items, items with zero
 * margin and views with no adapter position get no offset.
 */
package com.xiaomi.mirec.view.common_recycler_layout;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;

class MultiColumnDecoration extends RecyclerView.ItemDecoration {
    private int spanCount = 1;
    private CommonRecyclerViewAdapter recyclerViewAdapter;

    public MultiColumnDecoration(CommonRecyclerViewAdapter recyclerViewAdapter, int spanCount) {
        this.recyclerViewAdapter = recyclerViewAdapter;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (recyclerViewAdapter == null) {
            return;
        }
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        ViewObject viewObject = recyclerViewAdapter.getViewObject(position);
        if (viewObject == null || viewObject.getSideMarginForMultiColumn() == 0) {
            return;
        }
        if (viewObject.getSpanSize() == spanCount) {
            return;
        } else {
            calcOutRect(position, viewObject.getSideMarginForMultiColumn(), outRect);
        }

    }

    private void calcOutRect(int position, int sidePaddingMargin, Rect outRect) {
        // 向前查找最近一个占满整行（或为空）的条目位置，找不到时为 -1
        int spanPosition = -1;
        for (int i = position - 1; i >= 0; i--) {
            ViewObject viewObject = recyclerViewAdapter.getViewObject(i);
            if (viewObject == null || viewObject.getSpanSize() == spanCount) {
                spanPosition = i;
                break;
            }
        }
        // Index within the run since the last full-row or null item, counting items rather than
        // spans. With spanCount 2 and a full-row item at 4, position 5 gets the left margin and
        // position 6 the right. With spanCount 3 the middle item gets half on each side, so a
        // margin of 15 gives 7 and 7.
        int itemsInSpan = position - spanPosition - 1;
        if (itemsInSpan % spanCount == 0) {
            outRect.set(sidePaddingMargin, 0, 0, 0);
        } else if (itemsInSpan % spanCount == spanCount - 1) {
            outRect.set(0, 0, sidePaddingMargin, 0);
        } else {
            outRect.set(sidePaddingMargin / 2, 0, sidePaddingMargin / 2, 0);
        }

    }
}
