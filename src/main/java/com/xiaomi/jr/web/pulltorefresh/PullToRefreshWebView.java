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
        // The layout's id, which the base constructor does not take from attrs.
        android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.id});
        setId(a.getResourceId(0, NO_ID));
        a.recycle();
    }

    public void setPullRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }
}
