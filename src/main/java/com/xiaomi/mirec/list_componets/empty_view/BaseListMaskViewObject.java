/*
 * Shows one of three child views inside a list item's frame (empty, loading or error), picked by
 * an integer state, with subclasses supplying the empty layout. onBindViewHolder keeps the item's
 * root FrameLayout, wires a click action, applies any size set earlier, then draws the current
 * state. setState(int) redraws only when the value changes, and nothing is drawn until a holder
 * has been bound because there is no frame yet. Each state view is inflated once per object and
 * reused, and it is detached from any earlier parent before being added again.
 */
package com.xiaomi.mirec.list_componets.empty_view;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateFactory;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectFactory;

public abstract class BaseListMaskViewObject extends ViewObject<RecyclerView.ViewHolder> {
    private       View              loadingView;
    private       View              emptyView;
    private       Context           context;
    private       View              errorView;
    private       FrameLayout       rootView;
    /**
     * Starts as STATE_UNKNOW, which matches no switch case, so the frame stays empty until a real
     * state is set.
     */
    private       int               state;
    public static final int         STATE_EMPTY   = 0;
    public static final int         STATE_LOADING = 1;
    public static final int         STATE_ERROR   = 2;
    public static final int         STATE_UNKNOW  = -1;
    /**
     * Null means the item keeps the params from its own layout; it is set only through
     * setViewObjectSize.
     */
    private       ViewGroup.LayoutParams mLayoutParams;

    public BaseListMaskViewObject(Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        // The mask has no model of its own, so a plain Object is passed up as its data.
        this(context, new Object(), actionDelegateFactory, viewObjectFactory);
    }

    public BaseListMaskViewObject(Context context, Object o,
                                  ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, o, actionDelegateFactory, viewObjectFactory);
        this.context = context;
        state = STATE_UNKNOW;

    }

    @Override
    public int getLayoutId() {
        return R.layout.vo_list_mask_layout;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder) {
        // The cast needs the root of vo_list_mask_layout to be a FrameLayout; the frame is kept so
        // later setState calls can redraw it without a rebind.
        rootView = (FrameLayout) holder.itemView;
        holder.itemView.setOnClickListener(v -> {
            raiseAction(R.id.vo_action_id_click);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        if (mLayoutParams != null) {
            holder.itemView.setLayoutParams(mLayoutParams);
        }
        // Draws any state that was set before this holder existed.
        setState();
    }

    public void setState(int state) {
        // Repeating the same state returns early, so the frame is not cleared and rebuilt for
        // nothing.
        if (this.state == state) {
            return;
        }
        this.state = state;
        setState();
    }


    public void setState() {
        // Before binding, the new state is only stored; onBindViewHolder draws it later.
        if (rootView == null) {
            return;
        }
        // Clearing first keeps at most one state view in the frame; for STATE_UNKNOW the frame is
        // left empty.
        rootView.removeAllViews();
        View stateView = null;
        switch (state) {
            case STATE_EMPTY:
                stateView = getEmptyView();
                break;
            case STATE_LOADING:
                stateView = getLoadingView();
                break;
            case STATE_ERROR:
                stateView = getErrorView();
                break;
            default:
                break;
        }

        if (stateView == null) {
            return;
        }

        // A cached view may still sit in the frame of an earlier, recycled holder, and addView
        // throws if the child already has a parent.
        if(stateView.getParent() != null){
            ViewParent viewParent = stateView.getParent();
            if(viewParent instanceof ViewGroup){
                ((ViewGroup) viewParent).removeView(stateView);
            }
        }

        rootView.addView(stateView);
    }

    public void setViewObjectSize(int width,int height){
        // Stored as RecyclerView params and applied only on the next bind, not to a view that is
        // already shown.
        mLayoutParams = new RecyclerView.LayoutParams(width,height);
    }

    protected View getLoadingView() {
        if (loadingView == null) {
            // Inflating with a null parent drops the layout root's params, so centered
            // WRAP_CONTENT params are set here.
            loadingView = View.inflate(context, getLoadingViewResId(), null);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.gravity = Gravity.CENTER;
            loadingView.setLayoutParams(lp);
        }
        return loadingView;
    }

    protected View getEmptyView() {
        if (emptyView == null) {
            emptyView = View.inflate(context, getEmptyViewResId(), null);
        }
        return emptyView;
    }

    protected View getErrorView() {
        if (errorView == null) {
            errorView = View.inflate(context, getLoadErrorViewResId(), null);
            // The error layout must contain tvRefresh; a tap on it raises the refresh action,
            // which differs from the whole-item click action.
            errorView.findViewById(R.id.tvRefresh).setOnClickListener(v -> {
                raiseAction(R.id.vo_action_id_refresh);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }

        return errorView;
    }

    /**
     * Subclasses must provide the empty-state layout; the loading and error layouts below have
     * defaults that can be overridden.
     */
    protected abstract int getEmptyViewResId();

    protected int getLoadingViewResId() {
        return R.layout.vo_list_mask_loading;
    }

    protected int getLoadErrorViewResId() {
        return R.layout.vo_list_mask_error;
    }
}
