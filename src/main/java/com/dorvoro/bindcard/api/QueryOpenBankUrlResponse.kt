/*
 * Reads the bank-opening URL and its type from the nested "data" object of a successful reply. Any
 * missing or mistyped key is rethrown as a ResultException that wraps the JSONException. An
 * unsuccessful reply leaves mUrl as "" and mUrlType as 0.
 */
package com.dorvoro.bindcard.api

import com.selrerio.apm.trace.core.AppMethodBeat
import com.norlatix.network.exception.ResultException
import com.norlatix.network.internal.BaseResponse
import com.norlatix.network.internal.IParsable
import org.json.JSONException
import org.json.JSONObject

class QueryOpenBankUrlResponse : BaseResponse(), IParsable {
    companion object {
        /**
         * doParse does not check mUrlType against these values, so a urlType of 3 is stored as it
         * is.
         */
        const val URL_TYPE_HTTP = 1
        const val URL_TYPE_APP = 2
    }

    var mUrl : String = ""
    var mUrlType: Int = 0

    override fun doParse(json: JSONObject) {
        AppMethodBeat.x(6466)
        if (isSuccess) {
            try {
                val dataJson = json.getJSONObject("data")
                mUrl = dataJson.getString("callBankUrl")
                mUrlType = dataJson.getInt("urlType")
            } catch (e: JSONException) {
                AppMethodBeat.B(6466)
                throw ResultException(e)
            }
        }
        AppMethodBeat.B(6466)
    }
}
