package com.dorvoro.account

import java.util.concurrent.TimeUnit

/**
 * A service token that is being fetched.
 */
interface IServiceTokenFuture {
    fun get(): IServiceTokenResult

    operator fun get(timeout: Long, unit: TimeUnit): IServiceTokenResult

    fun isCancelled(): Boolean

    val isDone: Boolean
}
