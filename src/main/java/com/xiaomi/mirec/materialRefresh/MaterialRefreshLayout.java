package com.xiaomi.mirec.materialRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh container that also reports when a pull begins and when it is released.
 */
public class MaterialRefreshLayout extends SwipeRefreshLayout {

    private MaterialHeadListener.OnReleaseStateChangeListener releaseStateChangeListener;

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
    public boolean onTouchEvent(MotionEvent ev) {
        if (releaseStateChangeListener != null && isEnabled()) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                releaseStateChangeListener.onReleaseStateChange(false);
            } else if (action == MotionEvent.ACTION_UP) {
                releaseStateChangeListener.onReleaseStateChange(true);
            }
        }
        return super.onTouchEvent(ev);
    }
}
