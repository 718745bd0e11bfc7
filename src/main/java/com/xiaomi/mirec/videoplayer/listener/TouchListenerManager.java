/*
 * Singleton that forwards each MotionEvent given to dispatchTouchEvent to every registered
 * TouchListener, in registration order, on the caller's thread. The copy-on-write list lets
 * listeners unregister during a dispatch.
 */
package com.xiaomi.mirec.videoplayer.listener;

import android.view.MotionEvent;

import java.util.concurrent.CopyOnWriteArrayList;

public class TouchListenerManager {
    public interface TouchListener {
        void onEvent(MotionEvent event);
    }

    private static final TouchListenerManager mInstances = new TouchListenerManager();

    private CopyOnWriteArrayList<TouchListener> mTouchListeners;

    private TouchListenerManager() {
        mTouchListeners = new CopyOnWriteArrayList<>();
    }

    public static TouchListenerManager getInstance() {
        return mInstances;
    }

    /**
     * Nulls are ignored; a listener registered twice gets each event twice.
     */
    public void registerTouchListener(TouchListener listener) {
        if (listener != null) {
            mTouchListeners.add(listener);
        }
    }

    public void unRegisterTouchListener(TouchListener listener) {
        if (mTouchListeners.contains(listener)) {
            mTouchListeners.remove(listener);
        }
    }

    public void dispatchTouchEvent(MotionEvent event) {
        for (TouchListener listener : mTouchListeners) {
            listener.onEvent(event);
        }
    }
}
