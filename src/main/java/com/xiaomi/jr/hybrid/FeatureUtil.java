package com.xiaomi.jr.hybrid;

public class FeatureUtil {
    /**
     * SYNC actions answer as the return value of the call; ASYNC actions run off the calling
     * thread and answer through the page's callback.
     */
    public enum Mode {
        SYNC,
        ASYNC
    }
}
