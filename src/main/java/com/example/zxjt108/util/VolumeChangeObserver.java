package com.example.zxjt108.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

/**
 * The media volume during a video session, and a listener told whenever the user changes it.
 */
public class VolumeChangeObserver {
    public static final String ACTION_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION";

    public interface Listener {
        void onVolumeChanged(int volume);
    }

    public Listener listener;
    private final Context mContext;
    private final AudioManager mAudioManager;
    private BroadcastReceiver mReceiver;

    public VolumeChangeObserver(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public int getCurrentVolume() {
        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume() {
        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void setVolumeLevel(int level) {
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, level, 0);
    }

    public void raiseVolume() {
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
    }

    public void lowerVolume() {
        mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
    }

    public void registerVolumeReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (listener != null) {
                    listener.onVolumeChanged(getCurrentVolume());
                }
            }
        };
        mContext.registerReceiver(mReceiver, new IntentFilter(ACTION_VOLUME_CHANGED));
    }

    public void unregisterVolumeReceiver() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }
}
