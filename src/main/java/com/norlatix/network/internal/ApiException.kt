/*
 * Marks API-level failures as an IOException, so they can leave Retrofit converters and OkHttp
 * calls; ErrorInfo uses the cause of such an exception when that cause is a PaymentException.
 */
package com.norlatix.network.internal

import com.selrerio.apm.trace.core.AppMethodBeat
import java.io.IOException

class ApiException : IOException {
    constructor() : super()

    constructor(message: String) : super(message) {
        AppMethodBeat.x(23601)
        AppMethodBeat.B(23601)
    }

    constructor(cause: Throwable) : super(cause) {
        AppMethodBeat.x(23606)
        AppMethodBeat.B(23606)
    }

    constructor(message: String, cause: Throwable) : super(message, cause) {
        AppMethodBeat.x(23617)
        AppMethodBeat.B(23617)
    }
}
