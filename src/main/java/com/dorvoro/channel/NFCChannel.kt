/*
 * Implements the NFC payment channel on top of the UnionPay secure-element query in UPPayAssistEx.
 * getStatus runs the query once and reports readiness through the callback. pay runs inside the
 * host UI and repeats the query before acting. An available SE, or a no-card error, leads to
 * UnionPayActivity with type 1. Other outcomes end the payment through setResult, as unsupported
 * or as cancelled.
 */
package com.dorvoro.channel

import android.content.Context
import android.os.Bundle

import com.unionpay.UPPayAssistEx
import com.unionpay.UPQuerySEPayInfoCallback
import com.dorvoro.channel.base.CHANNEL
import com.dorvoro.channel.base.ChannelManager
import com.dorvoro.channel.union.R
import com.dorvoro.channel.union.UPPayUtils
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog

class NFCChannel : BaseUnionChannel(), IPrepareChannel {

    /**
     * Reports the channel as present unconditionally; actual readiness comes from getStatus.
     */
    override fun isAvailable(context: Context): Boolean {
        return true
    }

    override fun getChannel(): CHANNEL {
        return CHANNEL.NORLATIX_NFC
    }

    override fun getStatus(context: Context, callback: IPrepareChannel.Callback) {
        UPPayAssistEx.getSEPayInfo(context, object : UPQuerySEPayInfoCallback {

            override fun onError(seName: String?, seType: String?, errorCode: String?, errorDesc: String?) {
                // A no-card error, or an error description that UPPayUtils treats as ignorable,
                // still reports ready instead of failing the prepare step.
                val ready = UPPayUtils.isNoCardError(errorCode) || UPPayUtils.isIgnoreError(errorDesc)
                XmpLog.d(TAG, " prepare error, $ready ; errorCode : $errorCode ; errorDesc : $errorDesc")
                callback.onComplete(ready)
            }

            override fun onResult(seName: String?, seType: String?, cardNumbers: Int, reserved: Bundle) {
                val result = UPPayUtils.isNorlaTixStatusAvailable(seName, seType)
                XmpLog.d(TAG, "prepare result : $result")
                callback.onComplete(result)
            }
        })
    }

    override fun pay(tradeInfo: String, extra: Bundle) {
        // If payContracts is null nothing runs, and no result is set.
        payContracts?.startUI { fragment ->
            val ctx = fragment.activity
            if (ctx != null) {
                // When the activity is null, finishing or destroyed, the payment only logs and
                // reports no result, so the caller gets no callback from this path.
                if (!ctx.isFinishing && !ctx.isDestroyed) {
                    // The SE query and any later toast get the application context, not the
                    // activity itself.
                    startSEPay(ctx.applicationContext, tradeInfo)
                } else {
                    XmpLog.d(TAG, "start do pay but activity is finishing")
                }
            } else {
                XmpLog.d(TAG, "start do pay but context is null")
            }
        }
    }

    /**
     * Queries the SE state again at pay time and picks the outcome. An available SE, or a no-card
     * error that UPPayUtils accepts, opens UnionPayActivity with the returned seType and type 1.
     * Any other accepted error toasts and cancels. Everything else is unsupported.
     */
    private fun startSEPay(context: Context, tradeInfo: String) {
        UPPayAssistEx.getSEPayInfo(context, object : UPQuerySEPayInfoCallback {
            override fun onError(seName: String, seType: String, errorCode: String, errorDesc: String) {
                // A rejected error means the SE cannot serve this payment at all, so it ends as
                // unsupported rather than cancelled.
                if (UPPayUtils.isNorlaTixAvailableOnError(seName, seType, errorCode, errorDesc)) {
                    if (UPPayUtils.isNoCardError(errorCode)) {
                        // 没有绑卡的情况，需要走云闪付，选择绑卡支付。
                        XmpLog.d(TAG, "no se card")
                        startUnionPayActivity(tradeInfo, seType, 1)
                    } else {
                        XmpLog.d(TAG, "union pay error : $errorDesc")
                        // A toast appears only for the four descriptions known to toastError, but
                        // the cancel result always carries the raw errorDesc.
                        toastError(context, errorDesc)
                        returnCancel(errorDesc)
                    }
                } else {
                    returnUnSupport()
                }
            }

            override fun onResult(seName: String, seType: String, cardNumbers: Int, reserved: Bundle) {
                if (UPPayUtils.isNorlaTixStatusAvailable(seName, seType)) {
                    XmpLog.e(TAG, "start union pay")
                    startUnionPayActivity(tradeInfo, seType, 1)
                } else {
                    XmpLog.d(TAG, "union pay unsupported")
                    returnUnSupport()
                }
            }
        })
    }

    /**
     * Ends the payment with ERROR_CODE_EXCEPTION, message "unsupport" and empty data.
     */
    private fun returnUnSupport() {
        setResult(ChannelManager.ERROR_CODE_EXCEPTION, "unsupport", "")
    }

    /**
     * Ends the payment with ERROR_CODE_CANCELED, passing the SDK error text as the message.
     */
    private fun returnCancel(errorMsg: String) {
        setResult(ChannelManager.ERROR_CODE_CANCELED, errorMsg, "")
    }

    private fun toastError(context: Context, errorDesc: String) {
        // Maps the bracketed SDK error descriptions to localized text. For example, "[ 307 ]"
        // gives the NFC-off string, while any unlisted description yields null and shows no toast.
        val errMsg: String? = when (errorDesc) {
            "[ 308 ]" -> context.getString(R.string.xmp_uppay_error_norlatix_undefault)// 使用默认应用
            "[ 304 ]" -> context.getString(R.string.xmp_uppay_error_unlogin)// 当前mi账号未登入
            "[ 305 ]" -> context.getString(R.string.xmp_uppay_error_search_phone_close)// 查找手机未开启
            "[ 307 ]" -> context.getString(R.string.xmp_uppay_error_nfc_close)// NFC开关未打开
            else -> null
        }

        if (errMsg != null) {
            Utils.showToast(context, errMsg)
        }
    }

    companion object {

        const val TAG = "NFCChannel"
    }
}
