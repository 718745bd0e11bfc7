package com.xiaomi.mirec.view.common_recycler_layout.view_object;

/**
 * Where view objects register for lifecycle events (the adapter that holds them).
 */
public interface LifeCycleNotifySource {
    void registerLifeCycleNotify(ViewObject viewObject);

    void unregisterLifeCycleNotify(ViewObject viewObject);
}
