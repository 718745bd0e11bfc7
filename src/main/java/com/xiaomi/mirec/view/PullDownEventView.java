/*
 * A FrameLayout that detects a downward pull and reports it through a PullDownEvent callback. On
 * attach it finds the first visible scrollable descendant. onInterceptTouchEvent takes over a
 * downward drag only when it starts outside that view or the view is already at its top, so
 * scrolling inside the view still works. Once the gesture is taken, onTouchEvent tracks velocity
 * and, on release, fires the callback for a fast fling or a long, mostly vertical drag. The down
 * coordinates saved by the intercept handler are shared with the touch handler.
 */
package com.xiaomi.mirec.view;

import android.content.Context;
import android.graphics.Rect;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.xiaomi.mirec.utils.DisplayUtil;

public class PullDownEventView extends FrameLayout {

    private PullDownEvent pullDownEvent;
    /**
     * Fling speed in pixels per second, matching the 1000 ms unit passed to
     * computeCurrentVelocity.
     */
    private static final int VELOCITY_Y_THRESHOLD = 1500;
    private static final int PULL_DOWN_THRESHOLD = DisplayUtil.dip2px(30);
    /**
     * Obtained here for the first attach; it is recycled and nulled on detach and obtained again
     * on reattach.
     */
    private VelocityTracker velocityTracker = VelocityTracker.obtain();
    private int touchSlop;
    private float downX;
    private float downY;
    /**
     * Resolved once per attach, so views added later are not picked up until the next attach.
     */
    private View scrollableView;


    public PullDownEventView(@NonNull Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        scrollableView = findScrollableView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        velocityTracker.recycle();
        velocityTracker = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                int diffX = (int) (event.getRawX() - downX);
                int diffY = (int) (event.getRawY() - downY);
                // A drag qualifies when it moves down by more than the touch slop and more
                // vertically than horizontally; upward drags are never intercepted.
                if (diffY > touchSlop && diffY > Math.abs(diffX)) {
                    // A null scrollable view makes contains return false, so the gesture is taken
                    // here before canScrollVertically could be called on null.
                    if (!contains(scrollableView, downX, downY)) {
                        return true;
                    }
                    // Direction -1 asks whether the view can still scroll up; once it is at the
                    // top, the pull belongs to this view.
                    if (!scrollableView.canScrollVertically(-1)) {
                        return true;
                    }
                }
                break;

            default:
                break;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on down claims the gesture so the later move and up events arrive here.
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                return true;

            case MotionEvent.ACTION_MOVE:
                // Velocity is recomputed on each move in pixels per second; the up branch reads
                // the value left by the last move.
                velocityTracker.computeCurrentVelocity(1000);
                break;

            case MotionEvent.ACTION_UP:
                float diffY = event.getRawY() - downY;
                float diffX = event.getRawX() - downX;
                // Either a downward fling of at least 1500 px/s or a mostly vertical drag longer
                // than 30dp fires the callback. Both are measured from the down point saved in
                // onInterceptTouchEvent: a slow 100 px drag down with 20 px sideways fires when
                // 30dp is under 100 px.
                if (velocityTracker.getYVelocity() >= VELOCITY_Y_THRESHOLD
                        || diffY > Math.abs(diffX) && diffY > PULL_DOWN_THRESHOLD) {
                    if (pullDownEvent != null) {
                        pullDownEvent.onPullDown();
                    }
                }
                break;

            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setPullDownEvent(PullDownEvent pullDownEvent) {
        this.pullDownEvent = pullDownEvent;
    }

    /**
     * Compares the view's global visible rectangle with the given coordinates, which callers pass
     * as raw event values; a null view never contains the point.
     */
    public static boolean contains(View v, float x, float y) {
        if (v == null) {
            return false;
        }
        Rect rect = new Rect();
        v.getGlobalVisibleRect(rect);
        return rect.contains((int) x, (int) y);
    }

    /**
     * Depth-first search in child order that skips non-visible subtrees and does not descend into
     * a view that is itself scrollable; returns null when nothing matches.
     */
    private static View findScrollableView(ViewGroup parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                if (isScrollableView(child)) {
                    return child;
                } else if (child instanceof ViewGroup) {
                    View scrollableView = findScrollableView((ViewGroup) child);
                    if (scrollableView != null) {
                        return scrollableView;
                    }
                }
            }
        }
        return null;
    }

    private static boolean isScrollableView(View v) {
        // Only these four framework types count; any other container is treated as a plain view
        // and searched through.
        return v instanceof ScrollView || v instanceof RecyclerView || v instanceof AbsListView || v instanceof WebView;
    }

    interface PullDownEvent {

        void onPullDown();
    }
}
