/*
 * Picks one of four UCashierApi order-creation calls from two switches: isTrial chooses a trial
 * call over a normal one, and an empty userId chooses the Na variant.
 */
package com.dorvoro.ucashier.presenter

import com.dorvoro.ucashier.data.TradeInfo
import com.dorvoro.ucashier.network.UCashierApi

/**
 * 创建订单 API
 */
internal suspend fun createTradeCall(
        api: UCashierApi, isTrial: Boolean, userId: String,
        orderInfo: String, channels: String, payType: Int, chargeType: Int,
        payFee: Long
): TradeInfo {
    // Only the trial calls send payType, chargeType and payFee; the normal calls ignore these
    // arguments.
    return if (isTrial) {
        if (userId.isEmpty()) {
            api.trialTradeNa(orderInfo, channels, payType, chargeType,
                    payFee)
        } else {
            api.trialTrade(userId, orderInfo, channels, payType, chargeType,
                    payFee)
        }
    } else if (userId.isEmpty()) {
        api.createTradeNa(orderInfo, channels)
    } else {
        api.createTrade(userId, orderInfo, channels)
    }
}
