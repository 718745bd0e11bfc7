package com.xiaomi.jr.common.utils;

import java.lang.ref.WeakReference;
import java.util.List;

import app.support.WeakReferences;

/**
 * Lists of weak references: adding skips an element already held, removing also drops cleared
 * references.
 */
public class ListUtils {

    public static <T> boolean add(List<WeakReference<T>> list, T elem) {
        return WeakReferences.addIfAbsent(list, elem);
    }

    public static <T> void remove(List<WeakReference<T>> list, T elem) {
        list.removeIf(ref -> ref.get() == null || ref.get() == elem);
    }
}
