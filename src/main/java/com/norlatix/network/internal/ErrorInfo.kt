/*
 * Classifies a Throwable once, at construction, into an error code and message that stay fixed
 * afterwards. The checks run in order, so UnknownHostException and SocketTimeoutException are
 * matched before the general IOException branch, and Retrofit's HttpException, which is not an
 * IOException, gets a branch of its own.
 */
package com.norlatix.network.internal

import com.selrerio.apm.trace.core.AppMethodBeat
import com.norlatix.network.exception.PaymentException
import retrofit2.HttpException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ErrorInfo(e: Throwable) {
    val cause: Throwable

    var errorCode = -1
        private set
    var errorMessage: String = ""
        private set

    init {
        AppMethodBeat.x(23511)
        cause = e
        classify(cause)
        AppMethodBeat.B(23511)
    }

    private fun classify(e: Throwable) {
        AppMethodBeat.x(23578)
        if (e is HttpException) {
            errorCode = ERROR_HTTP_FAILED
            // For a 404 whose message is "HTTP 404 Not Found", the result is "404,HTTP 404 Not
            // Found".
            errorMessage = "" + e.code() + "," + e.message
        } else if (e is UnknownHostException) {
            errorCode = ERROR_UNKNOWN_HOST
            errorMessage = e.message ?: "unknown host"
        } else if (e is SocketTimeoutException) {
            errorCode = ERROR_SOCKET_TIME_OUT
            errorMessage = e.message ?: "socket timeout"
        } else if (e is IOException) {
            // An IOException that wraps a PaymentException, as parse() throws through
            // ApiException, reports the payment error code and message instead of 21003.
            val ce = e.cause
            if (ce is PaymentException) {
                errorCode = ce.errorCode
                errorMessage = ce.errorMsg
            } else {
                errorCode = ERROR_CONNECT_FAILED
                errorMessage = e.message ?: "connect failed"
            }
        } else if (e is PaymentException) {
            errorCode = e.errorCode
            errorMessage = e.errorMsg
        } else {
            errorCode = ERROR_UNKNOWN_EXCEPTION
            errorMessage = e.message ?: "unknown exception"
        }
        AppMethodBeat.B(23578)

    }

    companion object {
        /**
         * These transport codes are private, so callers can only compare errorCode against the
         * literal values.
         */
        private const val ERROR_HTTP_FAILED = 21000
        private const val ERROR_UNKNOWN_HOST = 21001
        private const val ERROR_SOCKET_TIME_OUT = 21002
        private const val ERROR_CONNECT_FAILED = 21003
        private const val ERROR_UNKNOWN_EXCEPTION = 21004
    }
}
