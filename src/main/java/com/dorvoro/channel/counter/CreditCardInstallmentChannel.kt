/*
 * Provides the credit card installment channel. pay runs inside payContracts.startUI, so nothing
 * happens when payContracts is null.
 */
package com.dorvoro.channel.counter

import android.os.Bundle
import com.dorvoro.channel.base.CHANNEL
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.web.sdk.NorlatixFactory

class CreditCardInstallmentChannel : BaseNorlatixChannel() {

    override fun pay(tradeInfo: String, extra: Bundle) {
        XmpLog.d(TAG, "start pay, installment")
        payContracts?.startUI { fragment ->
            val args = getPayArgs(extra)
            // This flag selects the H5 variant of the installment instance.
            val useH5 = extra.getBoolean(KEY_USE_NORLATIX_H5, false)
            NorlatixFactory.getInstallment(fragment.activity, useH5)
                .pay(fragment, tradeInfo, args)
        }
    }

    override fun getChannel() = CHANNEL.NORLATIX_CREDIT_CARD_FQ
}
