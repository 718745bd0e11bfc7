/*
 * Handles a created order by storing the TradeInfo on the presenter and applying its config before
 * choosing an outcome, so both steps happen even when the order is already paid or has no pay
 * types.
 */
package com.dorvoro.ucashier.presenter

import com.dorvoro.common.utils.XmpLog
import com.dorvoro.ucashier.data.TradeInfo

/**
 * 创建订单成功回调
 */
internal class CreateTradeSuccess(private val presenter: UCashierPresenter) : (TradeInfo) -> Unit {

    override fun invoke(tradeInfo: TradeInfo) {
        XmpLog.d("UCashier_UCashierPresenter", "create/trial success")
        presenter.tradeInfo = tradeInfo
        presenter.invokeApplyTradeConfig(tradeInfo)
        val payCount = tradeInfo.payTypes.size
        XmpLog.d("UCashier_UCashierPresenter", "pay type count is : $payCount")

        // 已支付，返回成功
        if (tradeInfo.isPaid) {
            XmpLog.d("UCashier_UCashierPresenter", "order already paid")
            presenter.invokeReturnResult(-1, "success", "")
        } else if (payCount == 0) {
            // 没有可以支付的方式
            presenter.invokeReturnResult(1, "no valid pay method", "")
        } else {
            // 更新支付列表
            presenter.view.update(tradeInfo)
        }
    }
}
