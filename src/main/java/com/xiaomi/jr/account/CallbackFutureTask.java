/*
 * A FutureTask that, once its callable returns or throws, posts the registered callback to the
 * main Looper, so onResult runs on the UI thread. Cancelled tasks and tasks built with a null
 * callback post nothing.
 */
package com.xiaomi.jr.account;

import android.os.Handler;
import android.os.Looper;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class CallbackFutureTask<T> extends FutureTask<T> {
    private ResultCallback<T> callback;

    /**
     * onResult receives the finished task itself; the value or exception is read through get().
     */
    public static abstract class ResultCallback<T2> {
        public abstract void onResult(CallbackFutureTask<T2> callbackFutureTask);
    }

    public CallbackFutureTask(Callable<T> callable, ResultCallback<T> resultCallback) {
        super(callable);
        this.callback = resultCallback;
    }

    private void notifyResult() {
        AppMethodBeat.x(4180);
        this.callback.onResult(this);
        AppMethodBeat.B(4180);
    }

    @Override
    protected void done() {
        AppMethodBeat.x(4175);
        // done runs on whichever thread completed the task, hence the post to the main thread.
        if (!isCancelled() && this.callback != null) {
            CallbackFutureTask<T> future = this;
            new Handler(Looper.getMainLooper()).post(() -> {
                future.notifyResult();
            });
        }
        super.done();
        AppMethodBeat.B(4175);
    }
}
