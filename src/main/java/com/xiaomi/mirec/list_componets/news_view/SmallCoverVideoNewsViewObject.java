/*
 * An inline video row with a small-cover layout. It keeps the behaviour of InlineVideoViewObject
 * and sets a default poster background.
 */
package com.xiaomi.mirec.list_componets.news_view;

import android.content.Context;

import com.xiaomi.mirec.R;
import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateFactory;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectFactory;

/**
 * A video row with a small cover beside the title (lists of history, favourites, related).
 */
public class SmallCoverVideoNewsViewObject extends InlineVideoViewObject {

    public SmallCoverVideoNewsViewObject(Context context, Object data, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        super(context, data, actionDelegateFactory, viewObjectFactory);
        // Assigned after super returns, so this value holds for every bind of the row.
        posterBgResId = R.drawable.news_cover_default;
    }

    @Override
    public int getLayoutId() {
        return R.layout.vo_news_small_video;
    }
}
