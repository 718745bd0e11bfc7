package com.xiaomi.jr.web.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.xiaomi.jr.base.pulltorefresh.PullToRefreshBase;
import com.xiaomi.jr.web.ObservableWebView;

/**
 * A web view that the user pulls down to reload, as a layout declares it.
 */
public class PullToRefreshWebView extends PullToRefreshBase<ObservableWebView> {
    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, new ObservableWebView(context));
    }

    public void setPullRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }
}
