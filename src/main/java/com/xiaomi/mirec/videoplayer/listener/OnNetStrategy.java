package com.xiaomi.mirec.videoplayer.listener;

/**
 * Decides whether playback starts at once on a non-Wi-Fi network.
 */
public interface OnNetStrategy {

    /**
     * 非wifi下是否立即播放
     *
     * @return true播放 false非播放
     */
    boolean isMobileNetPlay();
}
