/*
 * Receives the result and error of order creation, ignores both, and clears the presenter's
 * isRecreateRequired flag.
 */
package com.dorvoro.ucashier.presenter

import com.norlatix.network.internal.ErrorInfo
import com.dorvoro.ucashier.data.TradeInfo

/**
 * 创建订单完成回调
 */
internal class CreateTradeFinished(private val presenter: UCashierPresenter) : (TradeInfo?, ErrorInfo?) -> Unit {

    override fun invoke(data: TradeInfo?, error: ErrorInfo?) {
        presenter.isRecreateRequired = false
    }
}
