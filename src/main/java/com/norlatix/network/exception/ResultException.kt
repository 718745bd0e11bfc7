/*
 * Wraps a message, a cause or both in a PaymentException whose errorCode is always 0 and whose
 * errorMsg is always empty, so any details must come from the message or cause.
 */
package com.norlatix.network.exception

import com.selrerio.apm.trace.core.AppMethodBeat

class ResultException : PaymentException {

    constructor(message: String) : super(message) {
        AppMethodBeat.i(22755)
        AppMethodBeat.o(22755)
    }

    constructor(cause: Throwable) : super(cause) {
        AppMethodBeat.i(22761)
        AppMethodBeat.o(22761)
    }

    constructor(message: String, cause: Throwable) : super(message, cause) {
        AppMethodBeat.i(22766)
        AppMethodBeat.o(22766)
    }

    override val errorCode: Int
        get() = 0

    override val errorMsg: String
        get() = ""
}
