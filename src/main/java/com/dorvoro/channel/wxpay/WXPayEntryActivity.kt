/*
 * Receives the payment requests and responses that the WeChat SDK delivers to this activity and
 * forwards them to the callback registered in WxEntryRegister. onCreate reads the stored app id
 * and builds the API object with it. It then hands the launching intent to that object with this
 * activity as handler, which leads to onReq or onResp.
 */
package com.dorvoro.channel.wxpay

import android.os.Bundle
import android.preference.PreferenceManager

import androidx.appcompat.app.AppCompatActivity

import com.selrerio.apm.trace.core.AppMethodBeat
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.register.WxEntryRegister

/**
 * 微信支付回调
 */
class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    companion object {
        private const val TAG = "WXPayEntryActivity"
    }

    private fun readAppId(): String {
        AppMethodBeat.x(89264)
        val pre = PreferenceManager.getDefaultSharedPreferences(this)
        // A missing key gives the empty default, and orEmpty turns a stored null into an empty
        // string, so callers only check for emptiness.
        val appId = pre.getString("weixin_appid", "").orEmpty()
        AppMethodBeat.B(89264)
        return appId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.x(89276)
        super.onCreate(savedInstanceState)
        val appId = readAppId()
        // With no app id the intent is never handled; the activity closes at once.
        if (appId.isEmpty()) {
            XmpLog.d(TAG, "appId is empty, do return")
            finish()
            AppMethodBeat.B(89276)
            return
        }
        val wxapi = WXAPIFactory.createWXAPI(this, appId)
        wxapi.handleIntent(intent, this)
        AppMethodBeat.B(89276)
    }

    override fun onReq(baseReq: BaseReq) {
        AppMethodBeat.x(89282)
        XmpLog.d(TAG, "onReq")
        // If no callback is registered, the request is dropped.
        WxEntryRegister.getWxPayCallback()?.let {
            val bundle = Bundle()
            baseReq.toBundle(bundle)
            it.onRequest(baseReq.type, bundle)
        }
        AppMethodBeat.B(89282)
    }

    override fun onResp(resp: BaseResp) {
        AppMethodBeat.x(89297)
        XmpLog.d(TAG, "onResp ${resp.type}")
        WxEntryRegister.getWxPayCallback()?.let {
            val bundle = Bundle()
            resp.toBundle(bundle)
            it.onResponse(resp.type, bundle)
        }
        XmpLog.d(TAG, "onResp finish ${resp.type}")
        // The activity closes after every response, whether or not a callback took it; onReq
        // leaves it open.
        finish()
        AppMethodBeat.B(89297)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.n(this, hasFocus)
    }
}
