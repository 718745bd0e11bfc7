/*
 * Adds swipe-back by inserting a FrameLayout between the window's decor view and its former
 * children. The layout lets touches pass to the page until a rightward drag starts near its left
 * edge. It then takes the gesture and slides its first child with the finger, and on release it
 * either finishes the activity or animates the child back. The returned SliderInterface can lock
 * the gesture, name a view where a drag must not start, and mark the entry as complete.
 */
package com.xiaomi.mirec.swipeback;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Swipe-back: a drag from the left edge moves the page with the finger, and letting go past a
 * third of the width closes the activity.
 */
public class Slider {

    /**
     * Each child is removed before it is re-added, since a view can have only one parent. Index 0
     * is taken each time because every removal shifts the remaining children down.
     */
    public static SliderInterface attach(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        SliderLayout layout = new SliderLayout(activity);
        while (decor.getChildCount() > 0) {
            View child = decor.getChildAt(0);
            decor.removeViewAt(0);
            layout.addView(child);
        }
        decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    static class SliderLayout extends FrameLayout implements SliderInterface {
        private final Activity activity;
        private final int touchSlop;
        /**
         * Width of the start zone: 24 dp in pixels, e.g. 72 px at density 3.
         */
        private final int edgeSize;
        private boolean locked;
        /**
         * Starts as true, so drags are allowed before onEnterComplete is ever called.
         */
        private boolean entered = true;
        private SliderInterceptor interceptor;
        private float downX, downY;
        private boolean dragging;

        SliderLayout(Activity activity) {
            super(activity);
            this.activity = activity;
            touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
            edgeSize = (int) (24 * activity.getResources().getDisplayMetrics().density);
        }

        @Override
        public void lock() {
            locked = true;
        }

        @Override
        public void unlock() {
            locked = false;
        }

        @Override
        public void setInterceptView(SliderInterceptor interceptor) {
            this.interceptor = interceptor;
        }

        @Override
        public void onEnterComplete() {
            entered = true;
        }

        /**
         * Checked only before a drag begins, so calling lock or setting an intercept view during a
         * drag does not stop that drag. Raw screen coordinates are compared with the intercept
         * view's global visible rectangle.
         */
        private boolean blocked(MotionEvent ev) {
            if (locked || !entered || getChildCount() == 0) {
                return true;
            }
            View intercept = interceptor == null ? null : interceptor.getInterceptView();
            if (intercept != null) {
                Rect rect = new Rect();
                intercept.getGlobalVisibleRect(rect);
                if (rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - downX, dy = Math.abs(ev.getY() - downY);
                    // A drag starts only for a touch that went down within edgeSize of the left
                    // edge and has since moved right by more than the touch slop and more than it
                    // moved vertically. E.g. with edge 48 and slop 16, a touch down at x 30 now at
                    // x 50 with 5 px of vertical movement starts a drag. Returning true sends
                    // ACTION_CANCEL to the children and routes later events to onTouchEvent.
                    if (!blocked(ev) && downX <= edgeSize && dx > touchSlop && dx > dy) {
                        dragging = true;
                        return true;
                    }
                    break;
                default:
                    break;
            }
            return super.onInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!dragging) {
                return super.onTouchEvent(ev);
            }
            View content = getChildAt(0);
            // Clamped at zero so the page never moves left of its resting place.
            float dx = Math.max(0, ev.getX() - downX);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    content.setTranslationX(dx);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    // Only a release past a third of the width closes the page, e.g. beyond 360 px
                    // at width 1080. A cancel always slides the page back over 150 ms. Finishing
                    // passes 0, 0 so that no exit animation runs.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && dx > getWidth() / 3f) {
                        activity.finish();
                        activity.overridePendingTransition(0, 0);
                    } else {
                        content.animate().translationX(0).setDuration(150).start();
                    }
                    return true;
                // Other actions, such as extra pointers, are consumed so the gesture stays with
                // this layout.
                default:
                    return true;
            }
        }
    }
}
