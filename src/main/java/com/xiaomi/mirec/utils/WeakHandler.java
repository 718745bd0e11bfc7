/*
 * Wraps a Handler bound to the main looper, so posted runnables run on the main thread;
 * removeCallbacksAndMessages(null) clears everything it has posted.
 */
package com.xiaomi.mirec.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler；不持有外部对象
 */
public class WeakHandler {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    public void removeCallbacksAndMessages(Object token) {
        handler.removeCallbacksAndMessages(token);
    }
}
