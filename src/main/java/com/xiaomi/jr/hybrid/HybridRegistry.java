package com.xiaomi.jr.hybrid;

import android.util.SparseArray;

/**
 * Live feature hosts by id. A host created again with the same id replaces the older one.
 */
public class HybridRegistry {
    private static final SparseArray<FeatureHost> sHosts = new SparseArray<>();

    public static synchronized void register(FeatureHost host) {
        sHosts.put(host.originalId, host);
    }

    public static synchronized void unregister(FeatureHost host) {
        if (sHosts.get(host.originalId) == host) {
            sHosts.remove(host.originalId);
        }
    }

    public static synchronized FeatureHost getHost(int id) {
        return sHosts.get(id);
    }
}
