/*
 * UnionPay app channel. pay runs inside the host fragment and opens UnionPayActivity with type 2
 * when the package com.unionpay is installed. Otherwise it shows a toast and ends with a cancel
 * result.
 */
package com.dorvoro.channel

import android.content.Context
import android.os.Bundle

import com.dorvoro.channel.base.CHANNEL
import com.dorvoro.channel.base.ChannelManager
import com.dorvoro.channel.union.R
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog

class UnionPayChannel : BaseUnionChannel() {
    /**
     * Always reports available; whether the app is installed is checked only at pay time.
     */
    override fun isAvailable(context: Context): Boolean {
        return true
    }

    override fun getChannel(): CHANNEL {
        return CHANNEL.UNION_PAY
    }

    private fun getToastMsg(context: Context): String {
        return context.getString(R.string.xmp_uppay_not_exist_toast)
    }

    private fun isAppInstalled(context: Context): Boolean {
        return Utils.isAppExists(context, "com.unionpay")
    }

    override fun pay(tradeInfo: String, extra: Bundle) {
        // If payContracts is null, or the fragment has no activity, nothing runs and no result is
        // set.
        payContracts?.startUI { fragment ->
            fragment.activity?.let { ctx ->
                if (isAppInstalled(ctx)) {
                    startUnionPayActivity(tradeInfo, null, 2)
                } else {
                    XmpLog.d(TAG, "app not installed, channel not available")
                    Utils.showToast(ctx, getToastMsg(ctx))
                    // The missing app is reported with the cancel code, not the exception code,
                    // with the message "app not installed" and empty data.
                    setResult(ChannelManager.ERROR_CODE_CANCELED, "app not installed", "")
                }
            }
        }
    }

    companion object {
        private const val TAG = "UPaySdk_UnionPay"

    }
}
