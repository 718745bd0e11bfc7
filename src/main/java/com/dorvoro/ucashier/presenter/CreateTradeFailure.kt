/*
 * Handles a failed order creation or trial call by logging the error, showing errDesc as a toast,
 * and then possibly reporting a result to the presenter.
 */
package com.dorvoro.ucashier.presenter

import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.ucashier.data.TradeInfo

/**
 * 创建订单失败回调
 */
internal class CreateTradeFailure(private val presenter: UCashierPresenter) :
        (Int, String, Throwable?, TradeInfo?) -> Unit {

    override fun invoke(errorCode: Int, errDesc: String, e: Throwable?, data: TradeInfo?) {
        XmpLog.d("UCashier_UCashierPresenter",
                "create/trial failed $errorCode $errDesc", e)
        Utils.showToast(presenter.context, errDesc)
        // 订单已支付
        if (data != null && data.isPaid) {
            XmpLog.d("UCashier_UCashierPresenter", "order already paid")
            presenter.invokeReturnResult(-1, "success", "")
        } else if (!presenter.isRecreateRequired) {
            presenter.invokeReturnResult(1, errDesc, "")
        }
    }
}
