/*
 * Starts a UMS payment through a WeChat mini program and turns WeChat's answer into a channel
 * result. pay() runs the base flow, then sets the registry's appId from WxAppInfo, or an empty
 * string when none is found, and registers mCallback under UmsWxEntryKey. release() unregisters
 * that key, so responses reach the callback only between these two calls. The callback keeps only
 * mini-program launch responses and passes their error code to handleResult.
 */
package com.dorvoro.channel.ums

import android.content.Context
import android.os.Bundle

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.dorvoro.channel.base.CHANNEL
import com.dorvoro.channel.base.ChannelManager
import com.dorvoro.common.utils.Client
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.wxentry.WXEntryCallback
import com.dorvoro.wxentry.WxEntryCallbackRegistry
import wxconfig.WxAppInfo

class WxMiniProChannel : BaseUmsChannel() {

    private val mCallback = object : WXEntryCallback {
        override fun onRequest(type: Int, data: Bundle) {}

        override fun onResponse(type: Int, data: Bundle) {
            XmpLog.d("BaseUmsChannel", "onResponse type : $type")
            if (type != ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) return
            val resp = WXLaunchMiniProgram.Resp()
            resp.fromBundle(data)
            handleResult(resp.errCode, resp.errStr)
        }
    }

    // WeChat error code -2 means canceled, 0 means success, anything else is an error
    private fun handleResult(code: Int, msg: String?) {
        // Starts at 1, so any code other than -2 or 0 reports an error. 0 maps to -1 and -2 maps
        // to 0, the values of Activity.RESULT_OK and RESULT_CANCELED; a code of -1 stays 1.
        var resultCode = 1
        when (code) {
            -2 -> resultCode = 0
            0 -> resultCode = -1
        }
        returnResult(resultCode, msg ?: "", "")
    }

    override fun getChannel(): CHANNEL = CHANNEL.UMS_WEIXIN_MINIPRO

    override fun isAppInstalled(context: Context): Boolean {
        return Utils.isAppExists(context, "com.tencent.mm")
    }

    override fun getUmsType(): String {
        return "01"
    }

    override fun getToastMsg(context: Context): String {
        return context.getString(R.string.xmp_cashier_ums_wx_not_exist_toast)
    }

    override fun isAvailable(context: Context): Boolean {
        return ChannelManager.get().isUmsPayEnabled() && isAppInstalled(context)
    }

    override fun pay(tradeInfo: String, extra: Bundle) {
        super.pay(tradeInfo, extra)
        WxEntryCallbackRegistry.appId = WxAppInfo.fromContext(Client.getApplicationContext())?.appId ?: ""
        WxEntryCallbackRegistry.registerCallback(UmsWxEntryKey, mCallback)
    }

    override fun release() {
        super.release()
        WxEntryCallbackRegistry.unregisterCallback(UmsWxEntryKey)
    }
}
