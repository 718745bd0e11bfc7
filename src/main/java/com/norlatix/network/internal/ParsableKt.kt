/*
 * Fills the BaseResponse code and description from the JSON, then runs the type's own doParse. A
 * PaymentException is rethrown as ApiException, so it leaves the converter as an IOException.
 */
package com.norlatix.network.internal

import com.selrerio.apm.trace.core.AppMethodBeat
import com.norlatix.network.exception.PaymentException
import com.dorvoro.common.utils.XmpLog
import org.json.JSONObject

/**
 * [IParsable] 扩展。
 */


internal fun IParsable.parse(json: JSONObject) {
    AppMethodBeat.x(24160)
    try {
        if (this is BaseResponse) {
            // "errcode" takes precedence over "errCode"; if neither key exists the code is -1, so
            // isSuccess is false.
            errCode = if (json.has("errcode")) json.getInt("errcode") else if (json.has("errCode")) json.getInt("errCode") else -1
            errDesc = json.optString("errDesc")
        }
        doParse(json)
    } catch (e: PaymentException) {
        XmpLog.d("IParsable", "parse response failed", e)
        AppMethodBeat.B(24160)
        throw ApiException(e)
    }
    AppMethodBeat.B(24160)
}
