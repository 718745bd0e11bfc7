/*
 * Keeps two tables keyed by a model's exact runtime class: keyed creators, which match on the
 * value of a key function, and one plain creator per class. Model2ViewObject looks up the model's
 * class, tries that class's keyed creators in registration order, and falls back to the plain
 * creator. Either kind of creator receives the provider itself as the factory argument.
 */
package com.xiaomi.mirec.view.common_recycler_layout.view_object_factory;

import android.content.Context;

import com.xiaomi.mirec.view.common_recycler_layout.action_delegate_factory.ActionDelegateFactory;
import com.xiaomi.mirec.view.common_recycler_layout.view_object.ViewObject;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * View object creators registered per model class, optionally only for models whose key (such
 * as the item style) equals a given value. Keyed creators are tried first, in registration order.
 */
public class ViewObjectProvider implements ViewObjectFactory {

    private static class KeyedCreator {
        final Function<Object, Object> keyFunction;
        final Object key;
        final ViewObjectCreator<Object> creator;

        KeyedCreator(Function<Object, Object> keyFunction, Object key, ViewObjectCreator<Object> creator) {
            this.keyFunction = keyFunction;
            this.key = key;
            this.creator = creator;
        }
    }

    /**
     * Each keyed registration appends to its class's list; if the same key is registered twice,
     * only the first entry can ever match.
     */
    private final Map<Class<?>, List<KeyedCreator>> keyedCreators = new HashMap<>();
    /**
     * Registering a class again replaces its earlier plain creator.
     */
    private final Map<Class<?>, ViewObjectCreator<Object>> creators = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> void registerViewObjectCreator(Class<T> modelClass, ViewObjectCreator<? super T> creator) {
        // The unchecked cast holds because lookups only hand this creator models whose exact class
        // is modelClass.
        creators.put(modelClass, (ViewObjectCreator<Object>) creator);
    }

    @SuppressWarnings("unchecked")
    public <T, K> void registerViewObjectCreator(Class<T> modelClass, Function<T, K> keyFunction, K key, ViewObjectCreator<? super T> creator) {
        List<KeyedCreator> list = keyedCreators.get(modelClass);
        if (list == null) {
            list = new ArrayList<>();
            keyedCreators.put(modelClass, list);
        }
        list.add(new KeyedCreator((Function<Object, Object>) keyFunction, key, (ViewObjectCreator<Object>) creator));
    }

    @Override
    public ViewObject Model2ViewObject(Object model, Context context, ActionDelegateFactory actionDelegateFactory) {
        if (model == null) {
            return null;
        }
        // Exact class lookup: a model of a subclass finds nothing registered for its superclass.
        Class<?> clazz = model.getClass();
        List<KeyedCreator> list = keyedCreators.get(clazz);
        if (list != null) {
            for (KeyedCreator keyed : list) {
                try {
                    // Objects.equals lets a null key match a key function that returns null; a
                    // creator registered with key 2 matches only models whose key function returns
                    // 2.
                    if (Objects.equals(keyed.keyFunction.apply(model), keyed.key)) {
                        return keyed.creator.createViewObject(model, context, actionDelegateFactory, this);
                    }
                } catch (Exception e) {
                    // Function.apply declares Exception, so any failure of the key function or the
                    // keyed creator is rethrown unchecked; the plain creator below is not wrapped.
                    throw new IllegalStateException(e);
                }
            }
        }
        ViewObjectCreator<Object> creator = creators.get(clazz);
        // Null when neither a keyed nor a plain creator matched.
        return creator == null ? null : creator.createViewObject(model, context, actionDelegateFactory, this);
    }
}
