/*
 * A UMS channel that supplies its channel id, the type string used in BaseUmsChannel's pay
 * request, the toast for a missing app, and an installed-app check by package name.
 */
package com.dorvoro.channel.ums

import android.content.Context

import com.dorvoro.channel.base.CHANNEL
import com.dorvoro.channel.base.ChannelManager
import com.dorvoro.common.utils.Utils

class AliMiniProChannel : BaseUmsChannel() {
    override fun getChannel(): CHANNEL = CHANNEL.UMS_ALIPAY_MINIPRO

    override fun getUmsType(): String = "04"

    override fun getToastMsg(context: Context): String {
        return context.getString(R.string.xmp_cashier_ums_alipay_not_exist_toast)
    }

    override fun isAppInstalled(context: Context): Boolean {
        return Utils.isAppExists(context, "com.eg.android.AlipayGphone")
    }

    override fun isAvailable(context: Context): Boolean {
        // Both the manager flag and the installed app are required.
        return ChannelManager.get().isUmsPayEnabled() && isAppInstalled(context)
    }
}
