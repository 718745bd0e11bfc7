/*
 * Lets one child be dragged vertically and, on release, either snaps it back to top 0 or slides it
 * a full layout height up or down. A `ViewDragHelper` receives the touch events and calls back
 * into the callback built in `init`. A drag starts only when a listener is set and its `capture`
 * returns true. `computeScroll` advances the settle animation on each frame. When motion stops,
 * the listener gets `onOpened` if the child rests at top 0 and `onClosed` otherwise.
 */
package com.xiaomi.mirec.view;

import android.content.Context;
import androidx.customview.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class VerticalDragLayout extends FrameLayout {
    /**
     * Fraction of the layout height the child must pass on release to be slid out.
     */
    private float distanceThreshold = 0.2f;
    /**
     * Release speed in pixels per second that slides the child out regardless of distance.
     */
    private float velocityThreshold = 5000;
    private ViewDragHelper dragHelper;
    private DragListener dragListener;

    public VerticalDragLayout(Context context) {
        super(context);
        init();
    }

    public VerticalDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VerticalDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            View captureView;

            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Remembered even when capture is refused; the idle check below reads its
                // position.
                captureView = child;
                return dragListener != null && dragListener.capture(child);
            }

            @Override
            public void onViewDragStateChanged(int state) {
                if (dragListener != null) {
                    dragListener.onStateChanged(state);
                }
                // Top 0 counts as opened; any other resting top, normally plus or minus the
                // height, counts as closed.
                if (state == ViewDragHelper.STATE_IDLE) {
                    if (captureView.getTop() == 0) {
                        if (dragListener != null) {
                            dragListener.onOpened();
                        }
                    } else {
                        if (dragListener != null) {
                            dragListener.onClosed();
                        }
                    }
                }
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return getHeight();
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                super.onViewCaptured(capturedChild, activePointerId);
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (dragListener != null) {
                    // Gives the distance from rest as a fraction of the height, so with height
                    // 1000 a top of -300 or 300 both give 0.3.
                    dragListener.onPositionChange(1f * Math.abs(top) / getHeight());
                }
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Slide fully out (up or down) once past the distance or velocity threshold, otherwise snap back
                int top = releasedChild.getTop();
                // With height 1000 the threshold is 200. Top 250 settles at 1000, and so does top
                // 100 with yvel 6000; top -50 with yvel -100 returns to 0. The downward test runs
                // first, so it wins when both directions match.
                int threshold = (int) (getHeight() * distanceThreshold);
                int finalTop = 0;
                if (top > threshold || yvel > velocityThreshold) {
                    finalTop = getHeight();
                } else if (top < -threshold || yvel < -velocityThreshold) {
                    finalTop = -getHeight();
                }
                dragHelper.settleCapturedViewAt(releasedChild.getLeft(), finalTop);
                // Invalidating makes `computeScroll` run, which keeps the settle going.
                invalidate();
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Limits the child to one height above or below rest, the same range as the settle
                // targets.
                return clamp(top, -getHeight(), getHeight());
            }

        });
    }

    public void setDistanceThreshold(float distanceThreshold) {
        this.distanceThreshold = distanceThreshold;
    }

    public void setVelocityThreshold(float velocityThreshold) {
        this.velocityThreshold = velocityThreshold;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The helper sees every event first so its state stays current; interception needs exactly
        // one pointer.
        return dragHelper.shouldInterceptTouchEvent(ev) && ev.getPointerCount() == 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Consuming every event keeps the whole gesture flowing to the helper.
        return true;
    }

    @Override
    public void computeScroll() {
        // Steps the settle once per frame and redraws until it finishes.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    /**
     * Every callback has an empty default, and `capture` returns false, so nothing drags unless a
     * subclass overrides `capture`.
     */
    public static abstract class DragListener {

        public void onStateChanged(int state) {

        }

        public boolean capture(View child) {
            return false;
        }

        public void onOpened() {

        }

        public void onClosed() {

        }

        public void onPositionChange(float offset) {

        }
    }
}
