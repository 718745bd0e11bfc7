/*
 * Builds the empty state of the shared list-mask row with its own layout and a tip text supplied
 * from outside. It extends BaseListMaskViewObject and overrides only the empty view's layout and
 * its text.
 */
package com.xiaomi.mirec.list_componets.empty_view;

import android.view.View;
import android.widget.TextView;

import com.xiaomi.mirec.R;
import android.content.Context;

import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateFactory;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectFactory;

/**
 * The state row of the favourites and history lists; its empty view shows the list's own tip.
 */
public class NewsListMastViewObject extends BaseListMaskViewObject {

    /**
     * Stays null until setEmptyTipText is called; the tip then shows as empty text.
     */
    private String emptyTipText;

    public NewsListMastViewObject(Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, actionDelegateFactory, viewObjectFactory);
    }

    /**
     * Must be called before the empty view is built, because getEmptyView reads the text only at
     * that point.
     */
    public void setEmptyTipText(String emptyTipText) {
        this.emptyTipText = emptyTipText;
    }

    @Override
    protected int getEmptyViewResId() {
        return R.layout.vo_list_mask_empty;
    }

    @Override
    protected View getEmptyView() {
        // The returned view must contain a TextView with the id tvTip; otherwise findViewById
        // returns null and setText throws.
        View view = super.getEmptyView();
        ((TextView) view.findViewById(R.id.tvTip)).setText(emptyTipText);
        return view;
    }
}
