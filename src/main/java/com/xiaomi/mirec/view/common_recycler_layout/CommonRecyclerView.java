/*
 * A RecyclerView that builds its own FooterRecyclerViewAdapter at construction and lets callers
 * choose a layout manager by an int type code. Scrolling and visible-position queries are then
 * delegated to that manager. Data-change events from the adapter are relayed to a separate list of
 * observers registered on this view. A touch flag can make the view consume every touch event
 * itself. The layoutManager field is assigned only in setLayoutManager(int), so that call must
 * come before any scroll or position helper. setSpanCount must precede building a grid layout,
 * because the span count is read only at that point.
 */
package com.xiaomi.mirec.view.common_recycler_layout;

import android.content.Context;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CommonRecyclerView extends RecyclerView {

    /**
     * Values stored in touchFlag by setTouchable and checked in onTouchEvent.
     */
    public static final int TOUCHABLE = 1;
    public static final int NOT_TOUCHABLE = 0;

    private static final int DEFAULT_SPAN_COUNT = 1;
    public static final int LAYOUT_TYPE_LINEAR = 1;
    public static final int LAYOUT_TYPE_GRID = 0;
    public static final int LAYOUT_TYPE_SLOW_SCROLL = 2;

    /**
     * Assigned only by setLayoutManager(int) and null until then; every scroll and position helper
     * below dereferences it.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Read only when a grid layout manager and its decoration are built, so changing it afterwards
     * does not affect a layout already in place.
     */
    private int spanCount;
    private FooterRecyclerViewAdapter mAdapter;
    private MultiColumnDecoration multiColumnDecoration;
    /**
     * Observers registered on the view rather than on the adapter; the single internal observer
     * installed in initView forwards each adapter event to them.
     */
    private List<AdapterDataObserver> adapterDataObserverList = new CopyOnWriteArrayList<>();
    /**
     * Starts as TOUCHABLE (1).
     */
    private int touchFlag = 1;

    public CommonRecyclerView(Context context) {
        this(context, null);
    }

    public CommonRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // The adapter is created with a reference to this view and installed before any layout
        // manager exists.
        mAdapter = new FooterRecyclerViewAdapter(this);
        setAdapter(mAdapter);

        setSpanCount(DEFAULT_SPAN_COUNT);
        RecyclerView.ItemAnimator itemAnimator = getItemAnimator();
        // Turning off change animations makes changed items rebind in place instead of
        // cross-fading between old and new holders.
        if(itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator)itemAnimator).setSupportsChangeAnimations(false);
        }

        // dispatch data changed
        mAdapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Walks from the last index to the first, so an observer that unregisters itself
                // during its callback does not shift the indices still to be visited. The other
                // relays below use the same order.
                for(int i = adapterDataObserverList.size() - 1; i >= 0; i--)
                    adapterDataObserverList.get(i).onChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                for(int i = adapterDataObserverList.size() - 1; i >= 0; i--)
                    adapterDataObserverList.get(i).onItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                for(int i = adapterDataObserverList.size() - 1; i >= 0; i--)
                    adapterDataObserverList.get(i).onItemRangeChanged(positionStart, itemCount, payload);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                for(int i = adapterDataObserverList.size() - 1; i >= 0; i--)
                    adapterDataObserverList.get(i).onItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                for(int i = adapterDataObserverList.size() - 1; i >= 0; i--)
                    adapterDataObserverList.get(i).onItemRangeRemoved(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                for(int i = adapterDataObserverList.size() - 1; i >= 0; i--)
                    adapterDataObserverList.get(i).onItemRangeMoved(fromPosition, toPosition, itemCount);
            }
        });
    }

    /**
     * Scroll vertically to the specified position
     *
     * @param position target position to scroll to
     * @param smooth   whether to scroll in smooth motion or not
     */
    public void scrollVerticallyToPosition(int position, boolean smooth) {
        // The smooth path uses RecyclerView's own smooth scroll; the instant path puts the item's
        // top edge at offset 0.
        if (smooth)
            smoothScrollToPosition(position);
        else
            layoutManager.scrollToPositionWithOffset(position, 0);
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        layoutManager.scrollToPositionWithOffset(position, offset);
    }


    /**
     * Change the span count
     *
     * @param spanCount target span count
     */
    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }


    /**
     * Type codes other than grid, linear and slow-scroll fall back to a plain LinearLayoutManager.
     */
    public void setLayoutManager(int type) {
        switch (type) {
            case LAYOUT_TYPE_GRID:
                if (multiColumnDecoration != null) {
                    // Removes the previous grid decoration so that repeated grid setups do not
                    // stack spacing.
                    removeItemDecoration(multiColumnDecoration);
                }
                // The grid manager and its decoration both receive the adapter and the current
                // spanCount.
                layoutManager = new MultiColumnGridLayoutManager(getContext(), spanCount, mAdapter);
                multiColumnDecoration = new MultiColumnDecoration(mAdapter, spanCount);
                addItemDecoration(multiColumnDecoration);
                break;
            case LAYOUT_TYPE_LINEAR:
                layoutManager = new LinearLayoutManager(getContext());
                break;
            case LAYOUT_TYPE_SLOW_SCROLL:
                layoutManager = new SlowScrollLinearLayoutManager(getContext());
                break;
            default:
                layoutManager = new LinearLayoutManager(getContext());
                break;
        }
        layoutManager.setSmoothScrollbarEnabled(true);
        // Resolves to RecyclerView's setLayoutManager(LayoutManager) overload, not to this int
        // overload.
        setLayoutManager(layoutManager);
    }

    public List<ViewObject> getList() {
        return mAdapter.getList();
    }

    public FooterRecyclerViewAdapter getCommonAdapter() {
        return mAdapter;
    }

    public int getFirstCompletelyVisibleItemPosition() {
        return layoutManager.findFirstCompletelyVisibleItemPosition();
    }

    public View findViewByPosition(int position) {
        return layoutManager.findViewByPosition(position);
    }

    public int getLastCompletelyVisibleItemPosition() {
        return layoutManager.findLastCompletelyVisibleItemPosition();
    }


    public int getFirstVisibleItemPosition() {
        return layoutManager.findFirstVisibleItemPosition();
    }

    public int getLastVisibleItemPosition() {
        return layoutManager.findLastVisibleItemPosition();
    }

    /**
     * Returns the first visible position and the pixel top of its view; top stays 0 when no view
     * exists for that position, for example -1 on an empty list. The pair suits later use with
     * scrollToPositionWithOffset.
     */
    public Pair<Integer, Integer> getTopPositionAndOffset() {
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        firstItem = layoutManager.findFirstVisibleItemPosition();
        int top = 0;
        View firstItemView = layoutManager.findViewByPosition(firstItem);
        if (firstItemView != null) {
            top = firstItemView.getTop();
        }
        return new Pair<>(firstItem, top);
    }

    public void setFooterView(LoadMoreFooterView footerView) {
        mAdapter.setFooterView(footerView);
    }

    /**
     * Duplicate registrations are ignored, so each observer is called at most once per event.
     */
    public void registerAdapterDataObserver(AdapterDataObserver observer) {
        if(adapterDataObserverList.contains(observer))
            return;
        adapterDataObserverList.add(observer);
    }

    public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
        adapterDataObserverList.remove(observer);
    }

    /**
     * Linear search comparing each item's data with equals against the argument; the first match
     * wins, and null is returned when nothing matches.
     */
    public ViewObject getVoByData(Object data) {
        for(ViewObject vo : getList()) {
            if(vo.getData().equals(data))
                return vo;
        }
        return null;
    }

    public void setTouchable(boolean touchable) {
        this.touchFlag = touchable ? TOUCHABLE : NOT_TOUCHABLE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning true consumes the event without scrolling. Only onTouchEvent is overridden;
        // onInterceptTouchEvent is left unchanged.
        if (touchFlag == NOT_TOUCHABLE)
            return true;
        else
            return super.onTouchEvent(e);
    }
}
