/*
 * Static factory that wraps a feedback model in its view object, passing the context and both
 * factories through unchanged.
 */
package com.xiaomi.mirec.list_componets.news_feedback_view;

import android.content.Context;

import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateFactory;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectFactory;
import com.xiaomi.mirec.model.NewsFeedBackModel;

/**
 * The like and share bar under an article.
 */
public class NewsFeedbackVoCreator {
    /**
     * Each call builds a new view object whose data is the given model; nothing is cached or
     * reused.
     */
    public static NewsFeedbackViewObject createViewObject(NewsFeedBackModel model, Context context,
                                                          ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        return new NewsFeedbackViewObject(context, model, actionDelegateFactory, viewObjectFactory);
    }
}
