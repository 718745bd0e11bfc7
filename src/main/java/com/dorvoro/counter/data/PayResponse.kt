/*
 * Parses a payment response from JSON into mutable properties that callers read once doParse has
 * run.
 */
package com.dorvoro.counter.data

import com.norlatix.network.exception.PaymentException
import com.norlatix.network.internal.BaseResponse
import com.norlatix.network.internal.IParsable
import org.json.JSONObject

class PayResponse : BaseResponse(), IParsable {

    var tailNum: String? = null
    var canInputPass = true
    var passErrorTitle: String? = null
    var passErrorDesc: String? = null
    var extraValidEntryData: JSONObject? = null
    var extraDialogInfo: JSONObject? = null

    @Throws(PaymentException::class)
    override fun doParse(json: JSONObject) {
        // Runs IParsable's default doParse, not BaseResponse's, because the supertype is named
        // explicitly.
        super<IParsable>.doParse(json)
        // optString gives an empty string for an absent key, so these text fields end up non-null
        // after parsing.
        tailNum = json.optString("tailNo")
        // optBoolean falls back to the current value when "passCanInput" is absent, so the true
        // default survives an absent field.
        canInputPass = json.optBoolean("passCanInput", canInputPass)
        passErrorTitle = json.optString("passErrTitle")
        passErrorDesc = json.optString("passErrDesc")

        // optJSONObject gives null when the key is absent or not an object.
        extraValidEntryData = json.optJSONObject("entry")
        extraDialogInfo = json.optJSONObject("dialogInfo")
    }
}
