/*
 * Tracks the media (music) stream volume for the whole process and pushes changes to registered
 * listeners. When the class loads, staticInitialize runs once: it reads the current and maximum
 * music volume and registers a receiver for the system volume-changed broadcast. For broadcasts
 * about the music stream, a new thread re-reads the volume into the single shared VolumeInfo and
 * passes it to every listener. Listeners therefore run off the main thread and all receive the
 * same mutable object.
 */
package com.xiaomi.mirec.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import java.util.concurrent.CopyOnWriteArrayList;

public class VolumeUtil {

    /**
     * Stays null if no application context existed when the class loaded; nothing retries
     * initialization later.
     */
    private static AudioManager audioManager;

    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    /**
     * Copy-on-write lets notifyListener iterate while other threads register or unregister
     * listeners.
     */
    private static CopyOnWriteArrayList<VolumeChangeListener> volumeChangeListeners = new CopyOnWriteArrayList<>();

    /**
     * The defaults, -1 for volume and 15 for max, stay until an AudioManager read replaces them.
     */
    private static VolumeInfo volumeInfo = new VolumeInfo();

    static {
        staticInitialize();
    }

    private static void staticInitialize() {
        Context context = ApplicationStatus.getApplicationContext();
        // Without a context nothing is read and no receiver is registered, so no change is ever
        // reported.
        if (context == null) {
            return;
        }
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            volumeInfo.volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            volumeInfo.maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }

        //连接系统广播，监听音量改变
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(VOLUME_CHANGED_ACTION);

        // Registered once, on the application context; this class never unregisters it.
        context.registerReceiver(new BroadcastReceiver() {
                                     @Override
                                     public void onReceive(Context context, Intent intent) {
                                         // A null context still notifies listeners, with the last
                                         // cached values.
                                         if (context == null) {
                                             notifyListener(volumeInfo);
                                             return;
                                         }
                                         if (VOLUME_CHANGED_ACTION.equals(intent.getAction())) {
                                             //媒体音量变化时在子线程读取新音量并通知监听者
                                             int c_type = intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1);
                                             if (c_type == AudioManager.STREAM_MUSIC) {
                                                 if (audioManager != null) {
                                                     // volumeRunnable is declared after the static block,
                                                     // so it is still null while staticInitialize runs;
                                                     // it is only read here in onReceive, after class
                                                     // initialization has finished.
                                                     new Thread(volumeRunnable).start();
                                                 }
                                             }
                                         }

                                     }
                                 }
                , intentFilter);
    }

    private static Runnable volumeRunnable = () -> {
        // Any exception from the read or from a listener is swallowed, and listeners after a
        // throwing one are not called for that change.
        try {
            volumeInfo.volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            notifyListener(volumeInfo);
        } catch (Exception e) {

        }
    };

    public static void registerVolumeChangeListener(VolumeChangeListener listener) {
        // Duplicates are rejected by equals, so registering the same listener twice still gives
        // one callback per change.
        if (!volumeChangeListeners.contains(listener)) {
            volumeChangeListeners.add(listener);
        }
    }

    public static void unregisterVolumeChangeListener(VolumeChangeListener listener) {
        volumeChangeListeners.remove(listener);
    }

    private static void notifyListener(VolumeInfo info) {
        for (VolumeChangeListener listener : volumeChangeListeners) {
            listener.onVolumeChanged(info);
        }
    }

    /**
     * 获取当前音量
     *
     * @return
     */
    public static int getCurrentVolume() {
        return volumeInfo.volume;
    }

    /**
     * An instance method, unlike the other accessors; it returns the maximum read once during
     * initialization.
     */
    public int getMaxMusicVolume() {
        return volumeInfo.maxVolume;
    }

    public static class VolumeInfo {
        private int volume = -1;
        private int maxVolume = 15;

        public int getVolume() {
            return volume;
        }

        public void setVolume(int volume) {
            this.volume = volume;
        }

        public int getMaxVolume() {
            return maxVolume;
        }

        public void setMaxVolume(int maxVolume) {
            this.maxVolume = maxVolume;
        }
    }

    public interface VolumeChangeListener {
        void onVolumeChanged(VolumeInfo volumeInfo);
    }
}
