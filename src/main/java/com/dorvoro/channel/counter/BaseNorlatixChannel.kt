/*
 * Serves as the base for channels that pay through the Norlatix SDK; subclasses supply pay and
 * getChannel. getPayArgs adds the configured UI mode to the caller's extras, and isAvailable
 * always reports true. For request codes 424, 1224 and 118, handleResult reads the code, message
 * and tradeId from the result intent. On failure it shows the message as a toast, then calls
 * payContracts.onPayResult with a ChannelManager code.
 */
package com.dorvoro.channel.counter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.norlatix.sdk.NorlatixSdkConfig
import com.dorvoro.channel.IChannel
import com.dorvoro.channel.IResult
import com.dorvoro.channel.base.ChannelManager
import com.dorvoro.common.data.XmpConfig
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog

abstract class BaseNorlatixChannel : IChannel(), IResult {

    val TAG = javaClass.simpleName

    val KEY_USE_NORLATIX_H5 = "useNorlatixH5"

    fun getPayArgs(extra: Bundle): Bundle {
        // DARK and LIGHT map directly; any other mode becomes AUTO.
        val uiMode: String = when (XmpConfig.getUiMode()) {
            XmpConfig.UI_MODE.DARK -> NorlatixSdkConfig.UI_MODE.DARK.name
            XmpConfig.UI_MODE.LIGHT -> NorlatixSdkConfig.UI_MODE.LIGHT.name
            else -> {
                // auto
                NorlatixSdkConfig.UI_MODE.AUTO.name
            }
        }
        // The copy leaves the caller's extra untouched, and "uimode" overrides any value with the
        // same key in it.
        val args = Bundle(extra)
        args.putString("uimode", uiMode)
        return args
    }

    override fun isAvailable(context: Context): Boolean {
        return true
    }

    override fun handleResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        XmpLog.d(TAG, "handle activity result req : $requestCode; res: $resultCode")
        // Any other request code is ignored, and no result callback is made.
        if (424 == requestCode || 1224 == requestCode || 118 == requestCode) {
            // With a null intent, these defaults stand, so the result is reported as canceled with
            // empty message and tradeId.
            var code = 2
            var msg: String? = ""
            var info: String? = ""
            intent?.let {
                code = it.getIntExtra("code", 2)
                msg = it.getStringExtra("message")
                info = it.getStringExtra("tradeId")
                // Only codes other than 0 and 2 count as failures, and the toast appears only when
                // a message is present.
                if (code != 0 && code != 2) {
                    XmpLog.e(TAG, "handle activity result failed code: $code; msg: $msg")
                    msg?.let { m ->
                        payContracts?.startUI { fragment ->
                            fragment.activity?.also { activity ->
                                Utils.showToast(activity, m)
                            }
                        }
                    }
                }
            }
            // 绑卡成功且支付成功时返回重建码
            val isAddCardSuccess = intent?.getBooleanExtra("isBindCard", false)
                ?: false

            // Code 0 with isBindCard true reports 4. Code 0 alone reports -1, 2 reports 0, and any
            // other code, such as 5, reports 1.
            payContracts?.onPayResult(
                if (isAddCardSuccess && code == 0) ChannelManager.ERROR_CODE_RECREATE else toUCashierCode(
                    code
                ), msg ?: "unknown msg", info ?: "unknown result"
            )
        }
    }

    private fun toUCashierCode(norlatixCode: Int) = when (norlatixCode) {
        0 -> {
            ChannelManager.ERROR_CODE_OK
        }
        2 -> {
            ChannelManager.ERROR_CODE_CANCELED
        }
        // norlatix 失败
        else -> ChannelManager.ERROR_CODE_EXCEPTION
    }
}
