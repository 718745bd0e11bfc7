package com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory;

import android.content.Context;

import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;

/**
 * Handles one action raised by a view object with data of type T.
 */
public interface ActionDelegate<T> {
    void onAction(Context context, int actionId, T data, ViewObject<?> viewObject);
}
