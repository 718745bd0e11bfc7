/*
 * Implements the wire-transfer payment channel, which always reports itself available. Its pay
 * method reads the request code, FAQ link, pay info, trade id and title from the extras and parses
 * the pay info into bank-account data. If required data is missing, it logs and returns without
 * opening anything. Otherwise it packs the values into a new bundle and asks the pay contracts to
 * open the transfer fragment for a result.
 */
package com.dorvoro.channel.transfer

import android.content.Context
import android.os.Bundle
import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.base.StepFragment
import com.dorvoro.channel.IChannel
import com.dorvoro.channel.base.CHANNEL
import com.dorvoro.channel.transfer.data.TransferBankAccountInfo
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog

class TransferChannel : IChannel() {
    companion object {
        private const val TAG = "TransferChannel"
    }

    override fun isAvailable(context: Context): Boolean {
        AppMethodBeat.x(216)
        AppMethodBeat.B(216)
        return true
    }

    override fun getChannel(): CHANNEL {
        return CHANNEL.WIRE_TRANSFER
    }

    override fun pay(tradeInfo: String, extra: Bundle) {
        AppMethodBeat.x(237)

        XmpLog.d(TAG, "pay")
        // getInt returns 0 when the key is absent, which the check below rejects.
        var requestCode: Int = extra.getInt("requestCode")
        var faqUrl: String? = extra.getString("faqUrl")
        var payInfo: String? = extra.getString("payInfo")
        var tradeId: String? = extra.getString("tradeId")
        var title: String? = extra.getString("title")
        var transferData = TransferBankAccountInfo.parse(payInfo)

        if (transferData == null || !Utils.checkStrings(faqUrl, tradeId) || requestCode <= 0) {
            XmpLog.d(TAG, "invalid data")

            AppMethodBeat.B(237)
            return
        }

        var bundle = Bundle()
        bundle.putSerializable("transferData", transferData)
        bundle.putString("faqUrl", faqUrl)
        bundle.putString("tradeId", tradeId)
        bundle.putString("title", title)
        bundle.putString("userId", extra.getString("userId"))

        // Nothing opens when payContracts is null, and the cast throws if the fragment is not a
        // StepFragment.
        payContracts?.startUI { fragment ->
            (fragment as StepFragment).startFragmentForResult(TransferPayFragment::class.java, bundle, requestCode, null)
        }

        AppMethodBeat.B(237)
    }

}
