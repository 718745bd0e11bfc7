package com.xiaomi.mirec.view.common_recycler_layout.view_object_factory;

import android.content.Context;

import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateFactory;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;

/**
 * Turns a model into its view object.
 */
public interface ViewObjectFactory {
    /**
     * Null when no creator matches the model.
     */
    ViewObject Model2ViewObject(Object model, Context context, ActionDelegateFactory actionDelegateFactory);
}
