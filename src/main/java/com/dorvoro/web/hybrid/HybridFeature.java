package com.dorvoro.web.hybrid;

/**
 * A feature that pages call through the bridge. getInvocationMode says how an action runs (null:
 * not supported): SYNC answers at once, ASYNC answers through the page's callback when it is done,
 * CALLBACK hands the request a Callback that the feature calls, possibly many times.
 */
public interface HybridFeature {
    enum Mode {
        SYNC, ASYNC, CALLBACK
    }

    Mode getInvocationMode(Request request);

    Response invoke(Request request);
}
