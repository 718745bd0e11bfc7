package com.dorvoro.channel.alipay

import android.os.Bundle
import com.dorvoro.channel.IChannel
import com.dorvoro.channel.base.CHANNEL
import com.dorvoro.channel.base.ChannelManager
import com.dorvoro.common.utils.XmpLog

/**
 * Alipay app pay: the order string goes to the Alipay SDK's PayTask from the cashier's page and
 * its result string is reported back (success, user canceled, or failed).
 */
open class BaseAlipayChannel : IChannel() {

    override fun getChannel(): CHANNEL = CHANNEL.ALIPAY

    override fun pay(tradeInfo: String, extra: Bundle) {
        payContracts?.startUI(PayFragmentLambda(tradeInfo, this))
    }

    fun handlePayResult(result: String) {
        val alipayResult = AlipayResult(result)
        val status = alipayResult.getTradeStatus()
        XmpLog.d(PayFragmentLambda.TAG, "alipay result status : $status")
        when {
            alipayResult.isSuccess() -> payContracts?.onPayResult(ChannelManager.ERROR_CODE_OK, "success", result)
            status == "{6001}" -> payContracts?.onPayResult(ChannelManager.ERROR_CODE_CANCELED, "user canceled", result)
            else -> payContracts?.onPayResult(ChannelManager.ERROR_CODE_EXCEPTION, status, result)
        }
    }
}
