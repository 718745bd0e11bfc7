/*
 * onLayoutChildren lays out every item, spaced one strip apart. It records the stack's height,
 * clamps and reapplies the kept scroll offset, then reports the room left. scrollVerticallyBy only
 * shifts the placed children within 0 to maxScroll, which uses contentHeight from the last layout.
 * Drag callbacks set touchingPosition, and liftTouching turns it into a Z lift right away and
 * again after each layout.
 */
package com.norlatix.bankcard.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the local card list out as a stack: each card shows a strip of its top and the last one is
 * shown whole; the stack scrolls when it is taller than the list. After each layout the listener
 * learns whether the room left below the stack holds one or two more strips (one less when an
 * extra-info row is shown). The card being touched is drawn above its neighbours.
 */
public class BankCardListLayoutManager extends RecyclerView.LayoutManager {
    public interface OnHasExtraSpaceListener {
        void OnHasExtraSpace(boolean hasExtraSpace, boolean hasTwoExtraSpaces);
    }

    /**
     * Converted once in the constructor; at density 3 a strip is 216 px.
     */
    private static final int STRIP_DP = 72;

    private final int strip;
    private final float lift;
    private OnHasExtraSpaceListener listener;
    /**
     * The listener fires only once this is attached.
     */
    private RecyclerView recyclerView;
    /**
     * When true, one strip of room is held back for the extra-info row.
     */
    private boolean hasExtraData;
    private int touchingPosition = RecyclerView.NO_POSITION;
    /**
     * Pixels scrolled from the top; kept across layouts and clamped by each one.
     */
    private int scrollOffset;
    private int contentHeight;

    public BankCardListLayoutManager(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        strip = (int) (STRIP_DP * density);
        lift = 8 * density;
    }

    public void setOnHasExtraSpaceListener(OnHasExtraSpaceListener listener) {
        this.listener = listener;
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setHasExtraData(boolean hasExtraData) {
        this.hasExtraData = hasExtraData;
        // A new layout makes the listener judge the room again.
        requestLayout();
    }

    public void setTouchingPosition(int position) {
        touchingPosition = position;
        liftTouching();
    }

    public void onItemSelected(RecyclerView.ViewHolder holder) {
        setTouchingPosition(holder.getAdapterPosition());
    }

    public void onItemClear(RecyclerView.ViewHolder holder) {
        setTouchingPosition(RecyclerView.NO_POSITION);
        // The relayout puts a dragged card back at its stacked place.
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All views are scrapped and rebuilt on each layout, whether on screen or not.
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        int top = getPaddingTop();
        int bottom = top;
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            // Example: three cards 600 px high, with a 216 px strip and no padding, get tops 0,
            // 216 and 432. bottom ends at 1032, so contentHeight is 1032.
            int height = getDecoratedMeasuredHeight(child);
            layoutDecoratedWithMargins(child, getPaddingLeft(), top, getPaddingLeft() + getDecoratedMeasuredWidth(child),
                    top + height);
            bottom = top + height;
            top += strip;
        }
        contentHeight = bottom - getPaddingTop();
        // Clamped after the content shrinks, such as after a removal, so the stack never scrolls
        // past its end.
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScroll()));
        offsetChildrenVertical(-scrollOffset);
        liftTouching();
        if (listener != null && recyclerView != null) {
            // Example: height 1600 and bottom 1032 leave 568, which is one strip (216) and two
            // (432), so both are true. With the extra row, 352 leaves only one.
            int room = getHeight() - getPaddingBottom() - bottom - (hasExtraData ? strip : 0);
            listener.OnHasExtraSpace(room >= strip, room >= 2 * strip);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Example: offset 100, maxScroll 150 and dy 80 move only 50, and the amount actually moved
        // is returned.
        int scrolled = Math.max(-scrollOffset, Math.min(dy, maxScroll() - scrollOffset));
        scrollOffset += scrolled;
        offsetChildrenVertical(-scrolled);
        return scrolled;
    }

    private int maxScroll() {
        // Content height minus the visible height, and 0 when the whole stack fits.
        return Math.max(0, contentHeight - (getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    private void liftTouching() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only attached children are checked; the touched card gets the lift and all others
            // are reset to 0.
            child.setTranslationZ(getPosition(child) == touchingPosition ? lift : 0);
        }
    }
}
