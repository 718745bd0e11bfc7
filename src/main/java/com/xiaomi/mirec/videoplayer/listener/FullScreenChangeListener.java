/*
 * One callback, told whether full screen was entered or left.
 */
package com.xiaomi.mirec.videoplayer.listener;

public interface FullScreenChangeListener {
    void fullScreenChange(boolean isEnterFullScreen);
}
