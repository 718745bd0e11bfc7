package com.xiaomi.jr.hybrid;

/**
 * Base of every feature class; its public {@link com.xiaomi.jr.hybrid.annotation.Action} methods
 * take a HybridContext and return a HybridResponse.
 */
public abstract class BaseFeature {
    /**
     * Drops what the feature keeps for a page (callbacks, listeners) when the page goes away.
     */
    public void cleanup() {
    }
}
