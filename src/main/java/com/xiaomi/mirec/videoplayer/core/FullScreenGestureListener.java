package com.xiaomi.mirec.videoplayer.core;

import android.view.MotionEvent;

/**
 * Receives the touches of the full-screen player, for the seek gesture.
 */
public interface FullScreenGestureListener {
    void onTouch(MotionEvent event, FullScreenGestureStateListener gestureStateListener, long duration, int videoState);
}
