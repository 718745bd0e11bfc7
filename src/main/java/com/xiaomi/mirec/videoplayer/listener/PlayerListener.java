/*
 * Events a player reports to its observers: lifecycle, progress, video size, first loading, player
 * state, seek bar moves, mobile network, cover visibility, restart and removal.
 */
package com.xiaomi.mirec.videoplayer.listener;

import android.graphics.Bitmap;
import android.widget.SeekBar;

public interface PlayerListener {
    void onStart();
    void onResume();
    void onPause();
    void onError();
    void onBuffering();
    void onComplete();
    /**
     * From the presenter, position and duration come straight from the player, and both
     * percentages are in 0–100.
     */
    void onProgress(long currentProgress,long playDuration,int progress,int bufferProgress);
    void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    void onFirstLoading(String filename, Bitmap cover);
    void onPlayerState(boolean playWhenReady,int playbackState);

    // 切换到移动网络
    void onMobileNet();

    void onSeekBarChanged(SeekBar seekBar, int seekTo, boolean isByUser);
    void onStopTrackingTouch(SeekBar seekBar);

    // 封面图显隐
    void onCoverViewVisibilityChanged(boolean visible);

    // 重新播放
    void onRestart();

    // 移除当前监听
    void onRemove();
}
