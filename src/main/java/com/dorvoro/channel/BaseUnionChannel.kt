/*
 * Maps the UnionPay page's answer to a cashier result code. Being an IResult, each subclass gets
 * activity results through the PayContracts set in IChannel.setPayContracts, and handleResult
 * filters on the request code before it reports through setResult.
 */
package com.dorvoro.channel

import android.app.Activity
import android.content.Intent
import com.dorvoro.channel.base.ChannelManager
import com.dorvoro.channel.union.UnionConstants

/**
 * Channels that pay through the UnionPay control (UnionPayActivity, request code 1000). The
 * control answers "pay_result": success, cancel or fail, with "result_data".
 */
abstract class BaseUnionChannel : IChannel(), IResult {

    protected fun startUnionPayActivity(tradeInfo: String, seType: String?, type: Int) {
        payContracts?.startUI(BaseUnionChannelStartUnionPayActivityAction(tradeInfo, seType, type))
    }

    protected fun setResult(code: Int, message: String, data: String) {
        payContracts?.onPayResult(code, message, data)
    }

    override fun handleResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode != REQUEST_CODE_UNION_PAY) {
            return
        }
        val payResult = intent?.getStringExtra(UnionConstants.KEY_UPPAY_EXTRAS_PAY_RESULT)
        // A missing intent or extra becomes an empty string, so each outcome reports non-null
        // data.
        val resultData = intent?.getStringExtra(UnionConstants.KEY_UPPAY_EXTRAS_RESULT_DATA) ?: ""
        when {
            "success".equals(payResult, true) -> setResult(ChannelManager.ERROR_CODE_OK, "success", resultData)
            "fail".equals(payResult, true) -> setResult(ChannelManager.ERROR_CODE_EXCEPTION, "pay failed", resultData)
            // Reached only when pay_result is neither success nor fail. A RESULT_OK with no
            // pay_result is unknown, while a null intent with any other result code falls through
            // to canceled.
            resultCode == Activity.RESULT_OK && payResult == null -> setResult(ChannelManager.ERROR_CODE_UNKNOWN, "no result", resultData)
            else -> setResult(ChannelManager.ERROR_CODE_CANCELED, "user canceled", resultData)
        }
    }

    companion object {
        const val REQUEST_CODE_UNION_PAY = 1000
    }
}
