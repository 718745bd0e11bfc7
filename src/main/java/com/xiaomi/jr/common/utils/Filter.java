package com.xiaomi.jr.common.utils;

/**
 * Decides whether an element is kept.
 */
public interface Filter<T> {
    boolean pass(T t);
}
