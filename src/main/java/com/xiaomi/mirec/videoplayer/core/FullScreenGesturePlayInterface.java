package com.xiaomi.mirec.videoplayer.core;

/**
 * What the full-screen seek gesture asks of the player.
 */
public interface FullScreenGesturePlayInterface {
    long getCurrentPosition();

    void seekTo(int position);
}
