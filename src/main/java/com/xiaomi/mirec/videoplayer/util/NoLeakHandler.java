package com.xiaomi.mirec.videoplayer.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that holds its owner weakly; messages are dropped once the owner is gone.
 */
public class NoLeakHandler<T> extends Handler {

    private final WeakReference<T> owner;

    public NoLeakHandler(T owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    @Override
    public final void handleMessage(Message msg) {
        T t = owner.get();
        if (t != null) {
            handleNoLeakMessage(msg, t);
        }
    }

    protected void handleNoLeakMessage(Message msg, T owner) {
    }
}
