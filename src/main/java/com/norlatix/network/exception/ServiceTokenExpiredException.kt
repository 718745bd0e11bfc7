/*
 * Signals an expired process, reporting USER_PROCESS_EXPIRED as its code and the server's text
 * when there is any.
 */
package com.norlatix.network.exception

import com.selrerio.apm.trace.core.AppMethodBeat
import com.norlatix.network.data.HttpConstants

/**
 * 错误码 2000004
 */
class ServiceTokenExpiredException(
    private val serverMsg: String? = null
) : PaymentException() {
    override val errorCode: Int
        get() = HttpConstants.Mgc.USER_PROCESS_EXPIRED

    override val errorMsg: String
        get() {
            AppMethodBeat.i(22801)
            // Null and empty server text both fall back to the fixed "process expired"; only
            // non-empty text is passed through.
            val msg = if (serverMsg.isNullOrEmpty()) "process expired" else serverMsg
            AppMethodBeat.o(22801)
            return msg
        }
}
