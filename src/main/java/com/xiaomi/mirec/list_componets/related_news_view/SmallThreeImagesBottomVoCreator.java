/*
 * Static factory for the related-news row with three pictures at the bottom. It passes the item
 * straight to NewsVoCreator's history-and-favourite builder.
 */
package com.xiaomi.mirec.list_componets.related_news_view;

import android.content.Context;

import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateFactory;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectFactory;
import com.xiaomi.mirec.list_componets.news_view.NewsVoCreator;
import com.xiaomi.mirec.model.NormalNewsItem;

/**
 * A related-news row with its three pictures under the title (the item's style picks the layout).
 */
public class SmallThreeImagesBottomVoCreator {
    /**
     * The builder, not this class, picks the view object type from the item, so the result is the
     * same as for that item in those lists.
     */
    public static ViewObject createViewObject(NormalNewsItem item, Context context,
                                              ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        return NewsVoCreator.createForHistoryAndFavoriteList(item, context, actionDelegateFactory, viewObjectFactory);
    }
}
