/*
 * Declares the single method that ViewObjectProvider calls for a matched model, passing itself as
 * the factory argument.
 */
package com.xiaomi.mirec.view.common_recycler_layout.view_object_factory;

import android.content.Context;

import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateFactory;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;

/**
 * Builds the view object of a model.
 */
public interface ViewObjectCreator<T> {
    ViewObject createViewObject(T model, Context context, ActionDelegateFactory actionDelegateFactory, ViewObjectFactory viewObjectFactory);
}
