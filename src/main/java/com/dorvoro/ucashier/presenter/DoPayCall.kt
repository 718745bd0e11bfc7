/*
 * Sends the pay request with the fixed version string "v2", choosing pay or payNa according to
 * whether userId is empty.
 */
package com.dorvoro.ucashier.presenter

import com.dorvoro.ucashier.data.PayResponse
import com.dorvoro.ucashier.network.UCashierApi

/**
 * 支付 API，未登录时走 payNa
 */
internal suspend fun doPayCall(
        api: UCashierApi, userId: String, chargeType: Int, tradeId: String,
        payType: Int, deviceId: String, bindId: String, ebankEnAbbr: String,
        payFee: Long, aliFqNum: String, xmFqNum: String, couponId: String,
        creditCardFqNum: String, creditCardFqBank: String, isAutoSplit: String
): PayResponse {
    return if (userId.isEmpty()) {
        // payNa takes neither userId nor isAutoSplit, so isAutoSplit is dropped on this path. All
        // other arguments pass through in the same order.
        api.payNa(chargeType, "v2", tradeId, payType, deviceId,
                bindId, ebankEnAbbr, payFee, aliFqNum, xmFqNum, couponId, creditCardFqNum,
                creditCardFqBank)
    } else {
        api.pay(userId, chargeType, "v2", tradeId, payType, deviceId,
                bindId, ebankEnAbbr, payFee, aliFqNum, xmFqNum, couponId, creditCardFqNum,
                creditCardFqBank, isAutoSplit)
    }
}
