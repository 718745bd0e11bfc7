/*
 * Response types that the converter builds by reflection and fills from a JSONObject; doParse does
 * nothing unless an implementer overrides it.
 */
package com.norlatix.network.internal

import com.selrerio.apm.trace.core.AppMethodBeat
import com.norlatix.network.exception.PaymentException
import org.json.JSONException
import org.json.JSONObject

interface IParsable {
    @Throws(PaymentException::class, InterruptedException::class, JSONException::class)
    fun doParse(json: JSONObject) {
        AppMethodBeat.x(24124)
        AppMethodBeat.B(24124)
    }
}
