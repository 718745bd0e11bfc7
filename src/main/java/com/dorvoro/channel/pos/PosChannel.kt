/*
 * Registers the POS offline-pay channel and launches its payment page. isAvailable always returns
 * true. pay copies the order fields from the extras Bundle into a PosPayInfo, packs it with userId
 * into a new Bundle, and asks payContracts to open PosPayFragment for a result under the caller's
 * requestCode.
 */
package com.dorvoro.channel.pos

import android.content.Context
import android.os.Bundle
import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.base.StepFragment
import com.dorvoro.channel.IChannel
import com.dorvoro.channel.base.CHANNEL
import com.dorvoro.common.utils.XmpLog

/**
 * (Quét mã trả sau thu ngân thanh toán kênh implement lớp)
 */
class PosChannel : IChannel() {

    override fun getChannel(): CHANNEL {
        return CHANNEL.POS_OFFLINE_PAY
    }

    /**
     * The context is never read, so the channel is offered in every case.
     */
    override fun isAvailable(context: Context): Boolean {
        AppMethodBeat.x(21736);
        AppMethodBeat.B(21736);
        return true
    }

    override fun pay(tradeInfo: String, extra: Bundle) {
        AppMethodBeat.x(21776);
        XmpLog.d(TAG, "pay")
        // Missing keys fall back to 0 for the numeric getters and to "" for strings, so PosPayInfo
        // always gets non-null text.
        val requestCode = extra.getInt("requestCode")
        val title = extra.getString("title", "")
        val productName = extra.getString("productName", "")
        val chargeQueryUrl = extra.getString("chargeQueryUrl", "")
        val faqUrl = extra.getString("faqUrl", "")
        val guideContent = extra.getString("guideContent", "")
        val operatingInstruction = extra.getString("operatingInstruction", "")
        val createTime = extra.getLong("createTime")
        val remainingTime = extra.getLong("remainingTime")
        val payFee = extra.getDouble("payFee")
        val userId = extra.getString("userId", "")

        val payInfo = PosPayInfo(
                title, productName, guideContent, operatingInstruction, tradeInfo,
                chargeQueryUrl, faqUrl, createTime, remainingTime, payFee
        )
        val extraData = Bundle()
        // Stored with putSerializable, so PosPayInfo must be Serializable for the page to receive
        // it.
        extraData.putSerializable("payInfo", payInfo)
        extraData.putString("userId", userId)

        // When payContracts is null the page is never opened. The fragment passed to startUI is
        // cast to StepFragment, so any other type throws ClassCastException.
        payContracts?.startUI { fragment ->
            AppMethodBeat.x(21718);
            (fragment as StepFragment).startFragmentForResult(
                    PosPayFragment::class.java, extraData, requestCode, null
            )
            AppMethodBeat.B(21718);
        }
        AppMethodBeat.B(21776);
    }

    companion object {
        private const val TAG = "PosChannel"
    }
}
