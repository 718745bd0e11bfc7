/*
 * Static factory that builds the title row from a pair, copying the title and the divider flag
 * onto the new view object.
 */
package com.xiaomi.mirec.list_componets.releated_title_view;

import androidx.core.util.Pair;

import android.content.Context;

import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateFactory;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;
import com.xiaomi.mirec.view.common_recycler_layout.view_object_factory.ViewObjectFactory;

/**
 * The title row over related news: the pair holds the title and whether to show the divider.
 */
public class RelatedTitleVoCreator {
    public static ViewObject createViewObject(Pair<String, Boolean> model, Context context,
                                              ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory) {
        RelatedTitleViewObject viewObject = new RelatedTitleViewObject(context, model, actionDelegateFactory, viewObjectFactory);
        viewObject.setTitle(model.first);
        // Boolean.TRUE.equals makes a null second value mean no divider, instead of failing on
        // unboxing.
        viewObject.setShowDiv(Boolean.TRUE.equals(model.second));
        return viewObject;
    }
}
