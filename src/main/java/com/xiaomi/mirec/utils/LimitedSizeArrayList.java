/*
 * An ArrayList whose add keeps at most maxSize elements by dropping the oldest ones from the
 * front.
 */
package com.xiaomi.mirec.utils;

import java.util.ArrayList;

/**
 * 有容量上限的列表：超出上限时丢弃最早加入的元素
 */
public class LimitedSizeArrayList<T> extends ArrayList<T> {

    private static final int DEFAULT_MAX_SIZE = 500;

    private final int maxSize;

    public LimitedSizeArrayList() {
        this(DEFAULT_MAX_SIZE);
    }

    public LimitedSizeArrayList(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public boolean add(T t) {
        boolean added = super.add(t);
        // With maxSize 500, the 501st add leaves 500 items with the first one gone; a maxSize of 0
        // leaves the list empty after each add, while add still returns true.
        while (size() > maxSize) {
            remove(0);
        }
        return added;
    }
}
