/*
 * Parses a set-password reply after the base IParsable parse: an "entry" object, when present,
 * becomes mEntry through EntryData.parseEntryData, otherwise mEntry stays null.
 */
package com.dorvoro.platform.api

import com.norlatix.network.exception.PaymentException
import com.norlatix.network.internal.BaseResponse
import com.norlatix.network.internal.IParsable
import com.dorvoro.entry.EntryData
import org.json.JSONObject

class SetPwdResponse : BaseResponse(), IParsable {
    var mEntry: EntryData? = null

    @Throws(PaymentException::class)
    override fun doParse(json: JSONObject) {
        super<IParsable>.doParse(json)
        val entry = json.optJSONObject("entry")
        if (entry != null) {
            mEntry = EntryData.parseEntryData(entry)
        }
    }
}
