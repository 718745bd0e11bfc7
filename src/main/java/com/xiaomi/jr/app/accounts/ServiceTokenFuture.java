/*
 * Wraps an account manager future and passes every call straight to it, so a caller such as the
 * token fetch sees the same result, cancellation state and exceptions as the wrapped request would
 * give.
 */
package com.xiaomi.jr.app.accounts;

import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.os.Bundle;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The provider's answer to a service token request: the account manager's pending answer.
 */
class ServiceTokenFuture implements AccountManagerFuture<Bundle> {
    /**
     * The wrapped request; it holds the result and does all the waiting, since this class keeps no
     * state of its own.
     */
    private final AccountManagerFuture<Bundle> future;

    ServiceTokenFuture(AccountManagerFuture<Bundle> future) {
        this.future = future;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return future.cancel(mayInterruptIfRunning);
    }

    @Override
    public boolean isCancelled() {
        return future.isCancelled();
    }

    @Override
    public boolean isDone() {
        return future.isDone();
    }

    @Override
    public Bundle getResult() throws OperationCanceledException, IOException, AuthenticatorException {
        return future.getResult();
    }

    @Override
    public Bundle getResult(long timeout, TimeUnit unit) throws OperationCanceledException, IOException, AuthenticatorException {
        return future.getResult(timeout, unit);
    }
}
