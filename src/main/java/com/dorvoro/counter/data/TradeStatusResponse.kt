/*
 * Holds a trade status response and sorts chargeStatus into success, failure or waiting by exact
 * string match.
 */
package com.dorvoro.counter.data

import com.norlatix.network.internal.BaseResponse

class TradeStatusResponse : BaseResponse()  {
    var tradeId: String? = null
    var chargeStatus: String? = null
    var chargeStatusDesc: String? = null

    companion object {
        const val TRADE_SUCCESS = "SUCCESS"
        const val TRADE_FAILED = "FAILED"
        const val WAIT_PAY = "WAIT_PAY"
        const val TRADE_CLOSED = "CLOSED"
    }

    fun isSuccessStatus() : Boolean {
        return TRADE_SUCCESS == chargeStatus
    }

    fun isFailedStatus() : Boolean {
        // CLOSED counts as a failure alongside FAILED, and a null or unknown status makes every
        // check false.
        return TRADE_FAILED == chargeStatus || TRADE_CLOSED == chargeStatus
    }

    fun isWaitPayStatus() : Boolean {
        return WAIT_PAY == chargeStatus
    }
}
