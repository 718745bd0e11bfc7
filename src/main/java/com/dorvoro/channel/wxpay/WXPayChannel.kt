/*
 * Pays through the WeChat app. pay() parses the trade info into WXPayInfo and registers
 * mPayCallback, then opens UI where it creates the WeChat API, checks that WeChat is installed,
 * stores the app id and sends a PayReq. The prepay id of the last request becomes the result-cache
 * key, and the callback caches each pay response under the prepay id it carries. Failures before
 * sending report RESULT_CANCELED through payContracts. release() unregisters the pay callback.
 */
package com.dorvoro.channel.wxpay

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager

import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dorvoro.channel.IChannel
import com.dorvoro.channel.PayResultCache
import com.dorvoro.channel.base.CHANNEL
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.wxentry.WXEntryCallback
import com.dorvoro.register.WxEntryRegister

/**
 * 微信支付渠道
 */
class WXPayChannel : IChannel() {

    private var mWXApi: IWXAPI? = null
    private var mPrepayId = ""

    override fun getChannel(): CHANNEL = CHANNEL.WEIXINPAY

    /**
     * Ignores tradeId and returns the prepay id set by sendPayRequest, which stays an empty string
     * until a request is sent.
     */
    override fun getResultCacheKey(tradeId: String): String {
        return mPrepayId
    }

    private fun returnResult(prepayId: String, errorCode: Int, errStr: String?) {
        XmpLog.d(TAG, "return result code : $errorCode; msg : $errStr")
        // Maps WeChat codes to cache entries: 0 to RESULT_OK, -2 to RESULT_CANCELED and -1 to 1.
        // Any other code caches nothing.
        when (errorCode) {
            WXPayConstants.WX_ERROR_CODE_SUCCESS -> PayResultCache.cacheResult(prepayId, Activity.RESULT_OK, "success", errStr)
            WXPayConstants.WX_ERROR_CODE_CANCELED -> PayResultCache.cacheResult(prepayId, Activity.RESULT_CANCELED, "user canceled", errStr)
            WXPayConstants.WX_ERROR_CODE_EXCEPTION -> PayResultCache.cacheResult(prepayId, 1, "error", errStr)
        }
    }

    // 请求支付结果的回调
    private val mPayCallback = object : WXEntryCallback {
        override fun onRequest(type: Int, data: Bundle) {
            XmpLog.d(TAG, "callback onRequest $type")
        }

        override fun onResponse(type: Int, data: Bundle) {
            XmpLog.d(TAG, "callback onResponse $type")
            // Only pay responses are handled; other WeChat commands leave the cache untouched.
            if (type != ConstantsAPI.COMMAND_PAY_BY_WX) return
            val resp = PayResp()
            resp.fromBundle(data)
            // A missing prepay id becomes an empty string, matching mPrepayId's initial value.
            returnResult(resp.prepayId ?: "", resp.errCode, resp.errStr ?: "")
        }
    }

    private fun saveAppId(context: Context, appId: String) {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
        sharedPreferences.edit().putString(WXPayConstants.KEY_WEIXIN_APPID, appId).apply()
    }

    /**
     * 向微信侧发送支付请求
     */
    private fun sendPayRequest(payInfo: WXPayInfo) {
        XmpLog.d(TAG, "send pay request")
        // Set before sending so that getResultCacheKey returns the same key the callback caches
        // under.
        mPrepayId = payInfo.prepayId
        // 将该app注册到微信
        mWXApi!!.registerApp(payInfo.appId)
        val request = PayReq()
        request.appId = payInfo.appId
        request.partnerId = payInfo.partnerId
        request.prepayId = payInfo.prepayId
        request.packageValue = payInfo.pkgValue
        request.nonceStr = payInfo.nonceStr
        request.timeStamp = payInfo.timeStamp
        request.sign = payInfo.sign
        mWXApi!!.sendReq(request)
        XmpLog.d(TAG, "WXAPI.sendReq executed")
    }

    override fun pay(tradeInfo: String, extra: Bundle) {
        XmpLog.d(TAG, "pay")
        val payInfo = WXPayInfo.parse(tradeInfo)
        if (payInfo == null) {
            XmpLog.d(TAG, "invalid order info for wechat")
            payContracts?.onPayResult(Activity.RESULT_CANCELED, "invalid order info for wechat", null)
            return
        }
        // Registered before the UI opens, so the callback is already in place when WeChat replies.
        WxEntryRegister.registerWxPayCallback(mPayCallback)
        // 弹出界面支付
        payContracts?.startUI { fragment ->
            val context = fragment.requireContext().applicationContext
            mWXApi = WXAPIFactory.createWXAPI(context, null)
            if (mWXApi == null) {
                XmpLog.d(TAG, "createWXAPI failed")
                payContracts?.onPayResult(Activity.RESULT_CANCELED, "createWXAPI failed", null)
                return@startUI
            }
            if (!mWXApi!!.isWXAppInstalled) {
                XmpLog.d(TAG, "wechat not installed")
                payContracts?.onPayResult(Activity.RESULT_CANCELED, "wechat not installed", null)
                Utils.showToast(context, R.string.xmp_cashier_wx_not_installed)
                return@startUI
            }
            // Saved under KEY_WEIXIN_APPID in the default shared preferences before the request is
            // sent.
            saveAppId(context, payInfo.appId)
            sendPayRequest(payInfo)
        }
    }

    override fun isAvailable(context: Context): Boolean {
        return true
    }

    override fun release() {
        super.release()
        WxEntryRegister.unregisterWxPayCallback()
    }

    companion object {
        const val TAG = "WXPayChannel"
    }

}
