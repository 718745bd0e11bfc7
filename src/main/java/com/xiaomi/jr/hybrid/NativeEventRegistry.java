/*
 * Hands out increasing int ids for native events and keeps each event findable by id until
 * dispatch drops it. Every method locks the class, so concurrent registrations never share an id.
 */
package com.xiaomi.jr.hybrid;

import android.util.SparseArray;

/**
 * Gives each native event an id (used as request code) until it is dispatched once.
 */
public class NativeEventRegistry {
    private static final SparseArray<NativeInterface.NativeEvent> sEvents = new SparseArray<>();
    private static int sNextId = 1;

    public static synchronized int register(NativeInterface.NativeEvent event) {
        // An event that is already held gets its old id back, not a new one.
        int index = sEvents.indexOfValue(event);
        if (index >= 0) {
            return sEvents.keyAt(index);
        }
        int id = sNextId++;
        sEvents.put(id, event);
        return id;
    }

    public static synchronized NativeInterface.NativeEvent getEvent(int id) {
        return sEvents.get(id);
    }

    public static synchronized void dispatch(NativeInterface.NativeEvent event) {
        int index = sEvents.indexOfValue(event);
        if (index >= 0) {
            sEvents.removeAt(index);
        }
    }
}
