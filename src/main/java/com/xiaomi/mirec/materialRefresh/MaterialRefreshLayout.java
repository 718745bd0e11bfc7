package com.xiaomi.mirec.materialRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh container that also reports when a pull begins and when it is released.
 */
public class MaterialRefreshLayout extends SwipeRefreshLayout {

    private MaterialHeadListener.OnReleaseStateChangeListener releaseStateChangeListener;
    // Set once the gesture pulls the refresh header, so that only a pull reports its release.
    private boolean pulled;

    public MaterialRefreshLayout(Context context) {
        super(context);
    }

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnReleaseStateChangeListener(MaterialHeadListener.OnReleaseStateChangeListener listener) {
        this.releaseStateChangeListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (releaseStateChangeListener != null && isEnabled()) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                pulled = false;
                releaseStateChangeListener.onReleaseStateChange(false);
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && pulled) {
                releaseStateChangeListener.onReleaseStateChange(true);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without nested scrolling the layout takes the gesture itself only once it pulls the header.
        pulled = true;
        return super.onTouchEvent(ev);
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        // The list at its top hands on the rest of a downward drag, which pulls the header.
        pulled |= dyUnconsumed < 0;
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
    }
}
