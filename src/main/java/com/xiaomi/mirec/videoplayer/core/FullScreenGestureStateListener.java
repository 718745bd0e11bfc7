/*
 * Callbacks for when a full-screen gesture starts and when it finishes.
 */
package com.xiaomi.mirec.videoplayer.core;

public interface FullScreenGestureStateListener {
    void onFullScreenGestureStart();

    void onFullScreenGestureFinish();
}
