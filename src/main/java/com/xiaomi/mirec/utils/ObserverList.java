/*
 * Keeps observers in a CopyOnWriteArrayList, whose iterator walks a snapshot, so a change made
 * during a loop shows up only in the next loop.
 */
package com.xiaomi.mirec.utils;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监听者列表：同一个对象只加一次；遍历时可以增删
 */
public class ObserverList<E> implements Iterable<E> {

    private final CopyOnWriteArrayList<E> observers = new CopyOnWriteArrayList<>();

    public boolean addObserver(E observer) {
        // Returns false for null or for an observer already present by equals.
        return observer != null && observers.addIfAbsent(observer);
    }

    public boolean removeObserver(E observer) {
        return observers.remove(observer);
    }

    @Override
    public Iterator<E> iterator() {
        return observers.iterator();
    }
}
