/*
 * Stand-in for the secure-keyboard SDK's handler base (not served by any registry): a main-thread
 * Handler that holds its target weakly and hands each message on only while the target lives.
 */
package com.lorvatix.mobile.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public abstract class SafeHandler extends Handler {
    private final WeakReference<Object> target;

    protected SafeHandler(Object target) {
        this(target, Looper.getMainLooper());
    }

    protected SafeHandler(Object target, Looper looper) {
        super(looper);
        this.target = new WeakReference<>(target);
    }

    @Override
    public final void handleMessage(Message msg) {
        Object object = target.get();
        if (object != null) {
            handleSafely(msg, object);
        }
    }

    protected abstract void handleSafely(Message msg, @NonNull Object target);
}
