/*
 * Static factory for the tag row: it builds the view object around the model, then copies the
 * model's tag list into it.
 */
package com.xiaomi.mirec.list_componets.news_tags_view;

import android.content.Context;

import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateFactory;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectFactory;
import com.xiaomi.mirec.model.NewsTagModel;

/**
 * The tags of an article.
 */
public class NewsTagVoCreator {
    /**
     * model must be non-null, because its tag list is read here. The list is set on the new view
     * object before it is returned.
     */
    public static NewsTagViewObject createViewObject(NewsTagModel model, Context context,
                                                     ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        NewsTagViewObject viewObject = new NewsTagViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        viewObject.setTagList(model.getTagList());
        return viewObject;
    }
}
