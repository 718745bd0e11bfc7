/*
 * Makes a GridView grow to show all of its items instead of scrolling within a fixed height.
 * onMeasure asks for up to a very large height whenever the parent does not fix one. Each drawable
 * state change queues a one-shot layout listener. Once every adapter item has a child view, that
 * listener sets the grid's own layout height from getLayoutHeight. getLayoutHeight also stretches
 * shorter cells to the tallest cell in their row, so rows line up. Move events are left to the
 * children rather than intercepted.
 */
package com.norlatix.common.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.GridView;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class FullExpandedGridView extends GridView {

    public FullExpandedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawableStateChanged() {
        AppMethodBeat.x(11499);
        super.drawableStateChanged();
        // A new listener is added on every drawable state change, and each one removes itself
        // after its first layout pass, so it acts once per change.
        getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        AppMethodBeat.x(11462);
                        int count = getCount();
                        int childCount = getChildCount();
                        Log.d("expandedGridView", "count: " + count + ", childCount: " + childCount);
                        // The rows can only be measured when every adapter item has a child view.
                        // Otherwise the height is left as it is, and the listener is still removed
                        // below, so a partial pass is not tried again until the next state change.
                        if (count == childCount && count > 0) {
                            // set layout height if need
                            ViewGroup.LayoutParams params = getLayoutParams();
                            params.height = getLayoutHeight();
                            setLayoutParams(params);
                        }
                        getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        AppMethodBeat.B(11462);
                    }
                });
        AppMethodBeat.B(11499);
    }

    /**
     * Reads the measured heights of the current children, so it only gives a useful result after a
     * layout pass. It sums the tallest child of each row, adds vertical spacing between rows but
     * not after the last one, then adds top and bottom padding. For example, two rows with tallest
     * heights 100 and 120, spacing 8 and padding 10 on each side give 100 + 8 + 120 + 20 = 248.
     */
    public int getLayoutHeight() {
        AppMethodBeat.x(11556);
        int count = getChildCount();
        int numColumns = getNumColumns();
        // Rounds the row count up for a partial last row. For example, 7 children in 3 columns:
        // 3-1 = 2, so row = (7+2)/3 = 3.
        int extraHalfId = numColumns - 1; // avoid row counted error
        int row = (count + extraHalfId) / numColumns;
        Log.d("expandedGridView", "count: " + count + ", columns: " + numColumns + ", row: " + row);
        // for row's loop
        int i;
        // for column's loop
        int j;
        // for temp index
        int index;
        // total content height, including vertical spacing between rows
        int itemTotalH = 0;
        for (i = 0; i < row; ) {
            // max height in row
            int maxH = 0;
            // first loop for get column max height
            for (j = 0; j < numColumns; j++) {
                index = i * numColumns + j;
                View columnView = getChildAt(index);
                // In a partial last row, the cells past the last child return null and are
                // skipped.
                if (columnView != null) {
                    int childVH = columnView.getMeasuredHeight();
                    Log.d("expandedGridView", "child at: " + index + " height: " + childVH);
                    if (childVH > maxH) {
                        maxH = childVH;
                    }
                }
            }
            Log.d("expandedGridView", "row at: " + i + " max: " + maxH);

            // second loop for change column's height
            for (j = 0; j < numColumns; j++) {
                index = i * numColumns + j;
                View columnView = getChildAt(index);
                if (columnView != null) {
                    int childVH = columnView.getMeasuredHeight();
                    // Changing a child's layout params requests a new layout, so the new heights
                    // only show on a later pass; this call keeps using the heights already
                    // measured.
                    if (childVH < maxH) {
                        // set column view to same height
                        ViewGroup.LayoutParams params = columnView.getLayoutParams();
                        params.height = maxH;
                        columnView.setLayoutParams(params);
                    }
                }
            }

            // add to total
            itemTotalH += maxH;
            i++;
            // Spacing goes only between rows, so n rows add n - 1 gaps.
            if (i < row) {
                itemTotalH += getVerticalSpacing();
            }
        }
        int total = getPaddingBottom() + getPaddingTop() + itemTotalH;
        Log.d("expandedGridView",
                "padding bottom: " + getPaddingBottom() + ", paddingTop: " + getPaddingTop()
                        + ", itemTotalH: " + itemTotalH + ", total: " + total);
        // Caps the result at the same bound that onMeasure uses for its open-ended spec.
        if (total > Integer.MAX_VALUE / 4) {
            total = Integer.MAX_VALUE / 4;
        }
        AppMethodBeat.B(11556);
        return total;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        AppMethodBeat.x(11480);
        // Move events are never intercepted here, so a drag stays with the child under the finger;
        // all other actions use GridView's default handling.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            AppMethodBeat.B(11480);
            return false;
        }
        boolean result = super.onInterceptTouchEvent(ev);
        AppMethodBeat.B(11480);
        return result;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.x(11494);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // A fixed height is honored as given. Otherwise an AT_MOST spec with a bound far beyond
        // any real content lets GridView measure every row instead of just one.
        if (mode == MeasureSpec.EXACTLY) {
            Log.d("expandedGridView", "measure mode exactly");
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            Log.d("expandedGridView", "measure mode : " + mode);
            super.onMeasure(widthMeasureSpec,
                    MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE / 4, MeasureSpec.AT_MOST));
        }
        AppMethodBeat.B(11494);
    }
}
