package com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory;

import android.content.Context;

import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;

/**
 * Finds the handler of an action raised by a view object.
 */
public interface ActionDelegateFactory {
    /**
     * Runs the delegate registered for the action id and the data's class (or a superclass of
     * it); returns false when there is none.
     */
    boolean dispatchAction(Context context, int actionId, Object data, ViewObject<?> viewObject);
}
