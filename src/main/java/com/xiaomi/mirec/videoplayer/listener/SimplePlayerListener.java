/*
 * No-op PlayerListener meant for subclassing. Each callback does nothing, so an observer
 * registered with PlayerListenerManager overrides only the events it needs, and a call to super is
 * harmless.
 */
package com.xiaomi.mirec.videoplayer.listener;

import android.graphics.Bitmap;
import android.widget.SeekBar;

public class SimplePlayerListener implements PlayerListener {
    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onBuffering() {

    }

    @Override
    public void onComplete() {

    }

    /**
     * Values dispatched by PlayerListenerManager arrive already clamped to 0 or more.
     */
    @Override
    public void onProgress(long currentProgress, long playDuration,int progress, int bufferProgress) {

    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

    }

    @Override
    public void onFirstLoading(String filename, Bitmap bitmap) {

    }

    @Override
    public void onPlayerState(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onMobileNet() {

    }

    @Override
    public void onSeekBarChanged(SeekBar seekBar, int seekTo, boolean isByUser) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onCoverViewVisibilityChanged(boolean visible) {

    }

    @Override
    public void onRestart() {

    }

    /**
     * Called by PlayerListenerManager.unRegister just before removal; override it to release
     * anything the listener holds.
     */
    @Override
    public void onRemove() {
        // NOTE: nothing to action here
    }
}
