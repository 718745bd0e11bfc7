/*
 * Launches a WeChat mini program described by JSON trade info and reports its outcome as a pay
 * result. pay reads userName, path, appId and envVersion and builds a WXLaunchMiniProgram request
 * inside startUI. Before sendReq it sets the registry's appId and registers payCallback under
 * JFMiniProWxEntryKey, so the response routed through WxEntryCallbackRegistry reaches onResponse,
 * which maps the SDK error code in handleResult. release unregisters that key before the base
 * release.
 */
package com.dorvoro.channel.jfminipro

import android.content.Context
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dorvoro.channel.IChannel
import com.dorvoro.channel.base.CHANNEL
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.wxentry.WXEntryCallback
import com.dorvoro.wxentry.WxEntryCallbackRegistry
import org.json.JSONObject

/**
 * JF 微信小程序支付渠道
 */
internal class JFMiniproChannel : IChannel() {
    /**
     * Always true; WeChat availability is not checked here.
     */
    override fun isAvailable(context: Context): Boolean {
        return true
    }

    /**
     * If tradeInfo is not valid JSON, the failure is only logged and payContracts receives no pay
     * result.
     */
    override fun pay(tradeInfo: String, extra: Bundle) {
        try {
            val jsonObject = JSONObject(tradeInfo)
            val userName = jsonObject.optString("userName")
            val path = jsonObject.optString("path")
            val appId = jsonObject.optString("appId")
            val runEnv = jsonObject.optString("envVersion")
            XmpLog.d(TAG, "start jf minipro env: $runEnv")
            payContracts?.startUI { fragment ->
                val iwxapi = WXAPIFactory.createWXAPI(fragment.context, appId)
                val req = WXLaunchMiniProgram.Req()
                req.userName = userName
                req.path = path
                // "develop" maps to TEST and "trial" to PREVIEW; "release", any other value and a
                // missing key all map to RELEASE.
                req.miniprogramType = when (runEnv) {
                    "develop" -> WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST
                    "trial" -> WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW
                    "release" -> WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                    else -> WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                }
                // Set before sendReq so that the registry already holds the callback and appId
                // when WeChat answers.
                WxEntryCallbackRegistry.appId = appId
                WxEntryCallbackRegistry.registerCallback(JFMiniProWxEntryKey, payCallback)
                iwxapi.sendReq(req)
            }
        } catch (e: Exception) {
            XmpLog.d(TAG, "load jf minipro failed", e)
        }
    }

    override fun release() {
        WxEntryCallbackRegistry.unregisterCallback(JFMiniProWxEntryKey)
        super.release()
    }

    /**
     * Only responses of type COMMAND_LAUNCH_WX_MINIPROGRAM are turned into a result; every other
     * response and every request is ignored.
     */
    private val payCallback = object : WXEntryCallback {
        override fun onResponse(type: Int, data: Bundle) {
            XmpLog.d(TAG, "onResponse type : $type")
            if (type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
                val resp = WXLaunchMiniProgram.Resp()
                resp.fromBundle(data)
                handleResult(resp.errCode, resp.errStr)
            }
        }

        override fun onRequest(type: Int, data: Bundle) {}
    }

    private fun handleResult(code: Int, msg: String?) {
        XmpLog.d(TAG, "handleResult code : $code, msg : $msg")
        // ERR_OK maps to -1, ERR_USER_CANCEL to 0 and any other errCode to 1; a null msg is sent
        // as "".
        val status = when (code) {
            BaseResp.ErrCode.ERR_OK -> -1
            BaseResp.ErrCode.ERR_USER_CANCEL -> 0
            else -> 1
        }
        payContracts?.onPayResult(status, msg ?: "", "")
    }

    override fun getChannel(): CHANNEL {
        return CHANNEL.NORLATIX_WEIXIN_MINIPRO
    }

    companion object {
        private const val TAG = "JFMiniproChannel"
    }
}
