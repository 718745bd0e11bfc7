/*
 * Runs work on one shared cached thread pool and hands results or runnables to the main thread
 * through one Handler bound to the main Looper. Both are created once in the static initializer.
 * executeWithCallback chains the two: callAndDeliver runs the task on a pool thread and then posts
 * deliverResult, so the callback runs on the main thread.
 */
package com.xiaomi.jr.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadUtils {
    private static Handler mainHandler;
    private static Executor executor;

    static {
        AppMethodBeat.x(16350);
        mainHandler = new Handler(Looper.getMainLooper());
        executor = Executors.newCachedThreadPool();
        AppMethodBeat.B(16350);
    }

    /**
     * Executes the given command at some time in the future.
     */
    public static void execute(Runnable command) {
        AppMethodBeat.x(16330);
        executor.execute(command);
        AppMethodBeat.B(16330);
    }

    /**
     * Executes the given command, and deliver its result to callback.
     */
    public static <R> void executeWithCallback(final Callable<R> task, final Callback<R> callback) {
        AppMethodBeat.x(16333);
        executor.execute(() -> callAndDeliver(task, callback));
        AppMethodBeat.B(16333);
    }

    /**
     * Remove any pending posts of the given runnable that are in the
     * main message queue.
     */
    public static void cancelMainTask(Runnable r) {
        AppMethodBeat.x(16328);
        // Matches by instance, so only pending posts of this exact runnable made through this
        // Handler are removed; a runnable that is already running is not stopped.
        mainHandler.removeCallbacks(r);
        AppMethodBeat.B(16328);
    }

    /**
     * A null callback simply drops the result.
     */
    private static void deliverResult(final Callback callback, final Object result) {
        AppMethodBeat.x(16347);
        if (callback != null) {
            callback.onResult(result);
        }
        AppMethodBeat.B(16347);
    }

    /**
     * A null task, or one that throws, still posts one delivery with null as the result, so the
     * callback fires once either way.
     */
    private static void callAndDeliver(final Callable task, final Callback callback) {
        AppMethodBeat.x(16341);
        Object result = null;
        if (task != null) {
            try {
                result = task.call();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Copied into an effectively final local so the lambda can capture it.
        final Object finalResult = result;
        mainHandler.post(() -> deliverResult(callback, finalResult));
        AppMethodBeat.B(16341);
    }

    public static void postToMain(Runnable runnable) {
        AppMethodBeat.x(16320);
        postToMainDelayed(runnable, 0);
        AppMethodBeat.B(16320);
    }

    /**
     * The delay is in milliseconds; postToMain passes 0.
     */
    public static void postToMainDelayed(Runnable runnable, long delay) {
        AppMethodBeat.x(16323);
        mainHandler.postDelayed(runnable, delay);
        AppMethodBeat.B(16323);
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }
}
