package com.norlatix.network.exception

/**
 * A failure of the payment service with its code and message; ErrorInfo reports both to callers.
 */
abstract class PaymentException : Exception {
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
    constructor(message: String, cause: Throwable) : super(message, cause)

    abstract val errorCode: Int

    abstract val errorMsg: String
}
