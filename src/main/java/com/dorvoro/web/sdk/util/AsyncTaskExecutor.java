/*
 * Runs submitted tasks off the caller's thread on one cached thread pool that is created once,
 * when the class loads.
 */
package com.dorvoro.web.sdk.util;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AsyncTaskExecutor {

    private static Executor sExecutor;

    static {
        AppMethodBeat.x(6532);
        // A cached pool reuses idle threads and starts new ones on demand, so each task starts
        // without waiting for earlier ones.
        sExecutor = Executors.newCachedThreadPool();
        AppMethodBeat.B(6532);
    }

    public static void execute(Runnable runnable) {
        AppMethodBeat.x(6528);
        sExecutor.execute(runnable);
        AppMethodBeat.B(6528);
    }
}
