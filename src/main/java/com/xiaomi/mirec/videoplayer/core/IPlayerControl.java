/*
 * Playback operations a video view offers its controls, plus queries for position, duration,
 * state, video size, buffering and URL.
 */
package com.xiaomi.mirec.videoplayer.core;

/**
 * What the controls ask of the video view.
 */
public interface IPlayerControl {
    boolean isPlaying();

    void playOrPause();

    void seekTo(int position);

    long getCurrentPosition();

    long getDuration();

    int getPlayerState();

    void setVideoSilence(boolean silence);

    void play();

    void playNext();

    void restart();

    void onPause();

    void onResume();

    int getVideoWidth();

    int getVideoHeight();

    int getBufferPercentage();

    String getVideoUrl();
}
