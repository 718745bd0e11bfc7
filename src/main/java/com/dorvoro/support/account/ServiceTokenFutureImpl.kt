/*
 * Adapts the library ServiceTokenFuture to IServiceTokenFuture, delegating status checks and
 * wrapping each fetched result in ServiceTokenResultImpl.
 */
package com.dorvoro.support.account

import com.xiaomi.passport.servicetoken.ServiceTokenFuture
import com.dorvoro.account.IServiceTokenFuture
import com.dorvoro.account.IServiceTokenResult

import java.util.concurrent.TimeUnit

/**
 * Class: ServiceTokenFutureImpl
 */
internal class ServiceTokenFutureImpl(private val mServiceTokenFuture: ServiceTokenFuture) :
    IServiceTokenFuture {
    override fun get(): IServiceTokenResult {
        // Forwards a timeout of zero minutes; what zero means is up to ServiceTokenFuture.
        return get(0, TimeUnit.MINUTES)
    }

    override fun isCancelled(): Boolean {
        return mServiceTokenFuture.isCancelled
    }

    override val isDone: Boolean
        get() = mServiceTokenFuture.isDone

    override fun get(timeout: Long, unit: TimeUnit): IServiceTokenResult {
        // Exceptions from the underlying get propagate unchanged, and each call builds a new
        // wrapper.
        val result = mServiceTokenFuture[timeout, unit]
        return ServiceTokenResultImpl(result)
    }
}
