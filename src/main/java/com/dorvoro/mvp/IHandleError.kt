/*
 * Receives a failure as a code, a message and the throwable behind it, which may be null.
 */
package com.dorvoro.mvp

interface IHandleError {
    fun handleError(code: Int, message: String, e: Throwable?)
}
