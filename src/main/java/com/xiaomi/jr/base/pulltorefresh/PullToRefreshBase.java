/*
 * Places one content view inside a SwipeRefreshLayout so that it fills the layout, and passes each
 * pull-down refresh on to the listener its owner sets.
 */
package com.xiaomi.jr.base.pulltorefresh;

import android.content.Context;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Wraps a view that the user pulls down to refresh; the owner ends the refresh with
 * onPullDownRefreshComplete.
 */
public class PullToRefreshBase<T extends View> extends SwipeRefreshLayout {
    public interface OnPullToRefreshListener {
        void onRefresh(PullToRefreshBase refreshView);
    }

    private final T refreshableView;
    private OnPullToRefreshListener listener;

    public PullToRefreshBase(Context context, T refreshableView) {
        super(context);
        this.refreshableView = refreshableView;
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // With no listener the indicator is stopped at once, so a pull never leaves it spinning
        // with nobody to end it.
        setOnRefreshListener(() -> {
            if (listener != null) {
                listener.onRefresh(this);
            } else {
                setRefreshing(false);
            }
        });
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnPullToRefreshListener(OnPullToRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * The owner calls this when the work its listener started is done; until then the indicator
     * keeps spinning.
     */
    public void onPullDownRefreshComplete() {
        setRefreshing(false);
    }
}
