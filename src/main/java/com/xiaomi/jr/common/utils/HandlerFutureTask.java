/*
 * Posts the Callable to the given Handler at construction, so get() blocks until that Handler's
 * thread has run it. The value returned, or the Exception thrown, is stored through set or
 * setException.
 */
package com.xiaomi.jr.common.utils;

import android.os.Handler;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Construct a real FutureTask, while running in the specified Handler.
 */
public class HandlerFutureTask<V> extends FutureTask<V> {

    public HandlerFutureTask(Handler handler, final Callable<V> r) {
        super(r);
        AppMethodBeat.x(12207);
        handler.post(() -> HandlerFutureTask.this.runCallable(r));
        AppMethodBeat.B(12207);
    }

    private void runCallable(Callable<V> r) {
        AppMethodBeat.x(12210);
        try {
            set(r.call());
        } catch (Exception e) {
            setException(e);
        }
        AppMethodBeat.B(12210);
    }

}
