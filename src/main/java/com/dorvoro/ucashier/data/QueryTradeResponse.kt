/*
 * Wraps the status string of a trade query. isTradeSuccess is true only for an exact,
 * case-sensitive match of TRADE_SUCCESS, so every other status counts as not successful.
 */
package com.dorvoro.ucashier.data

import com.selrerio.apm.trace.core.AppMethodBeat
import com.norlatix.network.internal.BaseResponse

/**
 * 交易查询返回结果
 * @param tradeStatus 交易状态
 */
data class QueryTradeResponse(val tradeStatus: String) : BaseResponse() {

    /**
     * 是否交易成功
     * @return true 交易成功，false 交易未成功
     */
    val isTradeSuccess: Boolean
        get() {
            AppMethodBeat.x(31821)
            val flag = "TRADE_SUCCESS" == tradeStatus
            AppMethodBeat.B(31821)
            return flag
        }
}
