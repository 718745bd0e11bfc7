package com.xiaomi.mirec.view.common_recycler_layout;

/**
 * Called from CommonRecyclerViewEx when scrolling stops near or at the end.
 */
public interface OnLoadMoreListener {
    /**
     *
     * @param adapterItemSize            adapter 中内容条目(ContentItem)的总数
     * @param lastCompletelyVisibleItems 最后一个完全可见条目的位置
     */
    void loadMore(int adapterItemSize, int lastCompletelyVisibleItems);
}
