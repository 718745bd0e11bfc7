/*
 * A registry with two levels: action id, then data class, then delegate. Dispatch looks up the
 * action id and then walks the data's class up the superclass chain; the first class with a
 * delegate wins. Interfaces are not checked.
 */
package com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory;

import android.content.Context;
import android.util.SparseArray;

import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Action delegates registered per action id and data class.
 */
public class ActionDelegateProvider implements ActionDelegateFactory {

    private final SparseArray<Map<Class<?>, ActionDelegate<?>>> delegates = new SparseArray<>();

    public <T> void registerActionDelegate(int actionId, Class<T> dataClass, ActionDelegate<T> delegate) {
        Map<Class<?>, ActionDelegate<?>> byClass = delegates.get(actionId);
        if (byClass == null) {
            byClass = new HashMap<>();
            delegates.put(actionId, byClass);
        }
        // Registering again for the same action id and class replaces the earlier delegate.
        byClass.put(dataClass, delegate);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean dispatchAction(Context context, int actionId, Object data, ViewObject<?> viewObject) {
        Map<Class<?>, ActionDelegate<?>> byClass = delegates.get(actionId);
        if (byClass == null) {
            return false;
        }
        // Null data matches only a delegate registered for Object, which then receives null.
        // Example: with a delegate for Number only, Integer data tries Integer and then finds
        // Number.
        Class<?> clazz = data == null ? Object.class : data.getClass();
        // The loop ends after Object, whose superclass is null.
        while (clazz != null) {
            // The cast holds because each key class is its delegate's T, and the data is an
            // instance of that class or a subclass.
            ActionDelegate<Object> delegate = (ActionDelegate<Object>) byClass.get(clazz);
            if (delegate != null) {
                delegate.onAction(context, actionId, data, viewObject);
                return true;
            }
            clazz = clazz.getSuperclass();
        }
        return false;
    }
}
