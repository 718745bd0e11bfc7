package com.dorvoro.platform.api

import com.norlatix.network.exception.PaymentException
import com.norlatix.network.internal.BaseResponse
import com.norlatix.network.internal.IParsable
import org.json.JSONException
import org.json.JSONObject

class CheckPwdResponse : BaseResponse(), IParsable {
    var canInputPass = true
    var passErrTitle: String? = null
    var passErrDesc: String? = null

    @Throws(PaymentException::class)
    override fun doParse(json: JSONObject) {
        super<IParsable>.doParse(json)
        try {
            // optBoolean falls back to the current value for a missing key, so the initial true
            // survives an absent field.
            canInputPass = json.optBoolean("passCanInput", canInputPass)
            // optString gives "" rather than null when a key is missing.
            passErrTitle = json.optString("passErrTitle")
            passErrDesc = json.optString("passErrDesc")
        } catch (e: JSONException) {
            // parse errors are ignored
        }
    }
}
