/*
 * Holds one value that may be null; isEmpty is true only when that value is null, and get returns
 * it as is.
 */
package com.xiaomi.mirec.utils;

/**
 * 可为空的值，用在不能发送 null 的 Observable 里
 */
public class Optional<T> {

    private final T value;

    public Optional(T value) {
        this.value = value;
    }

    public boolean isEmpty() {
        return value == null;
    }

    public T get() {
        return value;
    }
}
