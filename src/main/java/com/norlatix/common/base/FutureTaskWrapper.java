/*
 * A FutureTask that is completed from outside. set and setException become public so a caller can
 * hand in the result or failure directly. The wrapped Callable only throws, in case the task is
 * run.
 */
package com.norlatix.common.base;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class FutureTaskWrapper<V> extends FutureTask<V> {
    public FutureTaskWrapper() {
        // If run() is called, this callable throws IllegalStateException and the future completes
        // with that exception. So results must come through set or setException.
        super(new Callable<V>() {
            @Override
            public V call() throws Exception {
                AppMethodBeat.x(8419);
                IllegalStateException illegalStateException = new IllegalStateException("FutureTaskWrapper, this should never be called");
                AppMethodBeat.B(8419);
                throw illegalStateException;
            }
        });
        AppMethodBeat.x(8426);
        AppMethodBeat.B(8426);
    }

    /**
     * Makes the protected FutureTask.set public. As with FutureTask, only the first completion by
     * set, setException or cancel takes effect.
     */
    public void set(V v) {
        AppMethodBeat.x(8431);
        super.set(v);
        AppMethodBeat.B(8431);
    }

    public void setException(Throwable throwable) {
        AppMethodBeat.x(8437);
        super.setException(throwable);
        AppMethodBeat.B(8437);
    }
}
