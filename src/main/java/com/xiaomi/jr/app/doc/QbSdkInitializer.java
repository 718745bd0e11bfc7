/*
 * Starts the X5 environment and answers the caller exactly once: with the loaded flag when view
 * init finishes, or with false when timeoutMillis passes first on the main thread.
 */
package com.xiaomi.jr.app.doc;

import android.content.Context;

import com.tencent.smtt.sdk.QbSdk;
import com.xiaomi.jr.common.utils.Callback;
import com.xiaomi.jr.common.utils.ThreadUtils;

/**
 * Initializes the TBS document reader once; a caller hears whether it is ready, or false when it
 * did not get ready within the caller's time.
 */
public class QbSdkInitializer {
    /**
     * Set from the last finished init; isInited also checks that the core can be loaded right now.
     */
    private static volatile boolean sInited;

    public static boolean isInited(Context context) {
        return sInited && QbSdk.canLoadX5(context);
    }

    public static void init(Context context, long timeoutMillis, Callback<Object> callback) {
        // One flag per call, shared by the timeout task and the finish callback. Because answer
        // runs under the class lock, only the first of the two reaches callback; a finish that
        // arrives after the timeout is dropped, though sInited is still updated.
        boolean[] answered = {false};
        Runnable timeout = () -> answer(answered, callback, false);
        ThreadUtils.postToMainDelayed(timeout, timeoutMillis);
        QbSdk.initX5Environment(context, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            @Override
            public void onViewInitFinished(boolean loaded) {
                sInited = loaded;
                ThreadUtils.cancelMainTask(timeout);
                answer(answered, callback, loaded);
            }
        });
    }

    private static synchronized void answer(boolean[] answered, Callback<Object> callback, boolean result) {
        if (!answered[0]) {
            answered[0] = true;
            callback.onResult(result);
        }
    }
}
