/*
 * Union e-bank channel. pay opens UnionPayActivity directly with no seType and type 2, with no
 * install check or host-activity check first.
 */
package com.dorvoro.channel

import android.content.Context
import android.os.Bundle

import com.dorvoro.channel.base.CHANNEL
import com.dorvoro.channel.union.UPPayUtils
import com.dorvoro.register.RegisterManager
import com.dorvoro.register.function.IUPayUtil

class UnionEbankChannel : BaseUnionChannel() {

    /**
     * Every call registers a new IUPayUtil with RegisterManager as a side effect; that IUPayUtil
     * hands direct-app lookups to UPPayUtils. The call then reports the channel as available.
     */
    override fun isAvailable(context: Context): Boolean {
        RegisterManager.get()
                .registerUPayUtil(object : IUPayUtil {
                    @Throws(InterruptedException::class)
                    override fun getDirectApps(context: Context): List<String>? {
                        return UPPayUtils.getDirectApps(context)
                    }
                })
        return true
    }

    override fun getChannel(): CHANNEL {
        return CHANNEL.UNION_PAY_EBANK
    }

    override fun pay(tradeInfo: String, extra: Bundle) {
        startUnionPayActivity(tradeInfo, null, 2)
    }
}
