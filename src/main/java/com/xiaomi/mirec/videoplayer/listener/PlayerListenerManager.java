/*
 * Process-wide singleton that broadcasts every PlayerListener callback to all registered listeners
 * in registration order. The presenter calls it instead of individual observers. Each loop walks a
 * CopyOnWriteArrayList snapshot, so listeners may add or remove themselves during a callback, and
 * the change applies to the next broadcast. Beyond dispatch it clamps progress values to zero and
 * calls onRemove when a listener is removed. Each broadcast runs on the caller's thread, and an
 * exception from one listener skips those after it.
 */
package com.xiaomi.mirec.videoplayer.listener;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerListenerManager implements PlayerListener {

    private static final String TAG = PlayerListenerManager.class.getSimpleName();
    private static final PlayerListenerManager INSTANCE = new PlayerListenerManager();
    private CopyOnWriteArrayList<PlayerListener> mPlayerListeners = new CopyOnWriteArrayList<>();;

    public static PlayerListenerManager getInstance() {
        return INSTANCE;
    }

    private PlayerListenerManager() { }

    /**
     * Nulls are ignored; duplicates are kept, and each copy is called once per broadcast.
     */
    public void register(PlayerListener listener) {
        if (listener != null) {
            mPlayerListeners.add(listener);
        }
    }

    /**
     * The listener gets onRemove while still registered, so it would see a broadcast sent from
     * inside that callback. Then one occurrence is removed. A listener that was never registered
     * gets no onRemove.
     */
    public void unRegister(PlayerListener listener) {
        if (mPlayerListeners.contains(listener)) {
            listener.onRemove();
            mPlayerListeners.remove(listener);
        }
    }

    @Override
    public void onStart() {
        for (PlayerListener listener : mPlayerListeners) {
            listener.onStart();
        }
    }

    @Override
    public void onResume() {
        for (PlayerListener listener : mPlayerListeners) {
            listener.onResume();
        }
    }

    @Override
    public void onPause() {
        for (PlayerListener listener : mPlayerListeners) {
            listener.onPause();
        }
    }

    @Override
    public void onError() {
        for (PlayerListener listener : mPlayerListeners) {
            listener.onError();
        }
    }

    @Override
    public void onBuffering() {
        for (PlayerListener listener : mPlayerListeners) {
            listener.onBuffering();
        }
    }

    @Override
    public void onComplete() {
        for (PlayerListener listener : mPlayerListeners) {
            listener.onComplete();
        }
    }

    @Override
    public void onProgress(long currentProgress, long playDuration, int progress, int bufferProgress) {
        for (PlayerListener listener : mPlayerListeners) {
            listener.onProgress(Math.max(0,currentProgress), Math.max(0,playDuration), Math.max(0, progress), Math.max(0,bufferProgress));
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        for (PlayerListener listener : mPlayerListeners) {
            listener.onVideoSizeChanged(width, height , unappliedRotationDegrees, pixelWidthHeightRatio);
        }
    }

    @Override
    public void onFirstLoading(String filename, Bitmap bitmap) {
        for (PlayerListener listener : mPlayerListeners) {
            listener.onFirstLoading(filename, bitmap);
        }
    }

    @Override
    public void onPlayerState(boolean playWhenReady, int playbackState) {
        for (PlayerListener listener : mPlayerListeners) {
            listener.onPlayerState(playWhenReady, playbackState);
        }
    }

    @Override
    public void onMobileNet() {
        for (PlayerListener listener : mPlayerListeners) {
            listener.onMobileNet();
        }
    }

    @Override
    public void onSeekBarChanged(SeekBar seekBar, int seekTo, boolean isByUser) {
        for (PlayerListener listener : mPlayerListeners) {
            listener.onSeekBarChanged(seekBar, seekTo, isByUser);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        for (PlayerListener listener : mPlayerListeners) {
            listener.onStopTrackingTouch(seekBar);
        }
    }

    @Override
    public void onCoverViewVisibilityChanged(boolean visible) {
        for (PlayerListener listener : mPlayerListeners) {
            listener.onCoverViewVisibilityChanged(visible);
        }
    }

    @Override
    public void onRestart() {
        for (PlayerListener listener : mPlayerListeners) {
            listener.onRestart();
        }
    }

    @Override
    public void onRemove() {
        // NOTE: nothing to action here
    }
}
