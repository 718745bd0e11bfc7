/*
 * Process-wide singleton that passes each PlayerClickListener callback to every registered
 * listener in registration order. Because it implements the same interface, the click source can
 * call it like a single listener. Each loop walks a CopyOnWriteArrayList snapshot, so a listener
 * may register or unregister from inside a callback without breaking dispatch. Such a change takes
 * effect from the next click.
 */
package com.xiaomi.mirec.videoplayer.listener;

import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerClickListenerManager implements PlayerClickListener {
    private static final String TAG = PlayerClickListenerManager.class.getSimpleName();
    private static final PlayerClickListenerManager ourInstance = new PlayerClickListenerManager();

    public static PlayerClickListenerManager getInstance() {
        return ourInstance;
    }

    private PlayerClickListenerManager() {
    }

    private CopyOnWriteArrayList<PlayerClickListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Nulls are ignored but duplicates are kept, so a listener added twice is called twice per
     * click.
     */
    public void register(PlayerClickListener listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    /**
     * Removes one occurrence; an unregistered listener or null is ignored.
     */
    public void unRegister(PlayerClickListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    @Override
    public void onBackClick() {
        // Runs on the caller's thread, and a listener that throws stops the rest of this
        // broadcast.
        for (PlayerClickListener listener : listeners) {
            listener.onBackClick();
        }
    }

    @Override
    public void onErrorClick(int id) {
        for (PlayerClickListener listener : listeners) {
            listener.onErrorClick(id);
        }
    }

    @Override
    public void onCompleteClick(int id) {
        for (PlayerClickListener listener : listeners) {
            listener.onCompleteClick(id);
        }
    }

    @Override
    public void onNetTipClick(int id) {
        for (PlayerClickListener listener : listeners) {
            listener.onNetTipClick(id);
        }
    }

    @Override
    public void onChangeScreenClick() {
        for (PlayerClickListener listener : listeners) {
            listener.onChangeScreenClick();
        }
    }

    @Override
    public void onCollectClick() {
        for (PlayerClickListener listener : listeners) {
            listener.onCollectClick();
        }
    }

    @Override
    public void onCopyUrl() {
        for (PlayerClickListener listener : listeners) {
            listener.onCopyUrl();
        }
    }

    @Override
    public void onControllerViewClick() {
        for (PlayerClickListener listener : listeners) {
            listener.onControllerViewClick();
        }
    }
}
