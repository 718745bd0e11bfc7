/*
 * Entry activity for the WeChat open SDK. On creation and on every new intent, it hands its intent
 * to an IWXAPI built with WxEntryCallbackRegistry.appId, and the SDK then calls back onReq or
 * onResp. Requests are only logged. Responses are forwarded to the registry's callbacks, after
 * which the activity finishes.
 */
package com.dorvoro.wxentry

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.selrerio.apm.trace.core.AppMethodBeat
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dorvoro.common.utils.XmpLog

class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.x(89406)
        super.onCreate(savedInstanceState)

        XmpLog.d(TAG, "onCreate called, savedInstance is null: ${savedInstanceState == null}")
        // appId is read at this moment, so it must be set in the registry before this activity is
        // started.
        val wxApi = WXAPIFactory.createWXAPI(this, WxEntryCallbackRegistry.appId)
        wxApi.handleIntent(intent, this)
        // Kept so that onNewIntent can reuse the same API object; until onCreate has run, the
        // field is null and the safe call in onNewIntent does nothing.
        this.wxApi = wxApi
        AppMethodBeat.B(89406)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.n(this, hasFocus)
    }

    override fun onNewIntent(intent: Intent) {
        AppMethodBeat.x(89417)
        PushAutoTrackHelper.onNewIntent(this, intent)
        super.onNewIntent(intent)
        XmpLog.d(TAG, "WXEntryActivity --- onNewIntent")
        // Replaces the stored intent so that later getIntent() calls return this newest intent
        // rather than the one from onCreate.
        this.intent = intent
        wxApi?.handleIntent(intent, this)
        AppMethodBeat.B(89417)
    }

    override fun onReq(baseReq: BaseReq) {
        AppMethodBeat.x(89422)
        XmpLog.d(TAG, "onRequest called")
        AppMethodBeat.B(89422)
    }

    override fun onResp(baseResp: BaseResp) {
        AppMethodBeat.x(89429)
        XmpLog.d(TAG, "onResponse called")
        WxEntryCallbackRegistry.dispatchResponse(baseResp)
        // Runs only after dispatch has returned, so every callback has already seen the response
        // before the activity closes.
        finish()
        AppMethodBeat.B(89429)
    }

    companion object {
        private const val TAG = "WXEntryActivity"

        init {
            AppMethodBeat.x(89431)
            AppMethodBeat.B(89431)
        }
    }
}
