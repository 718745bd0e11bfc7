// Stand-in for the Passport SDK's XiaomiAccountManagerFuture: account work run off the main thread;
// when it is done the callback runs on the given handler (or the main thread).
package com.xiaomi.passport.accountmanager;

import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.passport.utils.XiaomiPassportExecutor;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class XiaomiAccountManagerFuture<V> implements AccountManagerFuture<V> {
    private final FutureTask<V> mTask;

    public XiaomiAccountManagerFuture(final XiaomiAccountManagerCallback<V> callback, final Handler handler) {
        mTask = new FutureTask<V>(this::doWork) {
            @Override
            protected void done() {
                if (callback != null) {
                    Handler target = handler != null ? handler : new Handler(Looper.getMainLooper());
                    target.post(() -> callback.run(XiaomiAccountManagerFuture.this));
                }
            }
        };
    }

    public abstract V doWork() throws Exception;

    public XiaomiAccountManagerFuture<V> start() {
        XiaomiPassportExecutor.getSingleton().execute(mTask);
        return this;
    }

    private static <V> V unwrap(ExecutionException e) throws IOException, AuthenticatorException {
        Throwable cause = e.getCause();
        if (cause instanceof IOException) {
            throw (IOException) cause;
        }
        throw new AuthenticatorException(cause);
    }

    @Override
    public V getResult() throws OperationCanceledException, IOException, AuthenticatorException {
        try {
            return mTask.get();
        } catch (InterruptedException | CancellationException e) {
            throw new OperationCanceledException(e);
        } catch (ExecutionException e) {
            return unwrap(e);
        }
    }

    @Override
    public V getResult(long timeout, TimeUnit unit) throws OperationCanceledException, IOException, AuthenticatorException {
        try {
            return mTask.get(timeout, unit);
        } catch (InterruptedException | CancellationException | TimeoutException e) {
            throw new OperationCanceledException(e);
        } catch (ExecutionException e) {
            return unwrap(e);
        }
    }

    /** The result, with any failure as an exception; for callers that treat all failures alike. */
    public V get() throws Exception {
        return getResult();
    }

    /** The result within the timeout, with any failure as an exception. */
    public V get(long timeout, TimeUnit unit) throws Exception {
        return getResult(timeout, unit);
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return mTask.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return mTask.isCancelled();
    }

    @Override
    public boolean isDone() {
        return mTask.isDone();
    }
}
