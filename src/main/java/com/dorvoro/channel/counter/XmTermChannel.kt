package com.dorvoro.channel.counter

import android.os.Bundle
import com.dorvoro.channel.base.CHANNEL
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.web.sdk.NorlatixFactory

/**
 * XMTERM 类型的渠道，直接通过 NorlatixFactory 拉起支付
 */
internal class XmTermChannel : BaseNorlatixChannel() {
    /**
     * This channel has no pre-order path. tradeInfo goes to NorlatixFactory unchanged, and the H5
     * flag defaults to false.
     */
    override fun pay(tradeInfo: String, extra: Bundle) {
        XmpLog.d(TAG, "start pay, XmTermChannel")
        payContracts?.let { bridgeObject ->
            bridgeObject.startUI { fragment ->
                val useNorlatixH5 = extra.getBoolean(KEY_USE_NORLATIX_H5, false)
                val varArgs = getPayArgs(extra)
                NorlatixFactory.get(fragment.activity, useNorlatixH5).pay(fragment, tradeInfo, varArgs)
            }
        }
    }

    override fun getChannel(): CHANNEL {
        return CHANNEL.XIAOMI_FQ
    }
}
