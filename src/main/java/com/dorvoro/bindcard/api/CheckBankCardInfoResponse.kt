/*
 * Parses the reply to a bank card info check: on success it keeps the notice text, and on failure
 * it looks for an entry object in one of two places and converts it with EntryData.parseEntryData.
 * doParse relies on isSuccess and errCode already holding the reply's status when it runs.
 */
package com.dorvoro.bindcard.api

import com.norlatix.network.exception.ResultException
import com.norlatix.network.internal.BaseResponse
import com.norlatix.network.internal.IParsable
import com.dorvoro.entry.EntryData
import org.json.JSONException
import org.json.JSONObject

class CheckBankCardInfoResponse : BaseResponse(), IParsable {

    var mNotifyContent: String? = null
    var mEntryData: EntryData? = null

    override fun doParse(json: JSONObject) {
        try {
            if (isSuccess) {
                mNotifyContent = json.optString("notify")
            } else {
                // this error code carries the entry at the top level, others may carry it in "buttonEntry"
                val entryData = if (errCode == 3000006) {
                    json.getJSONObject("entry")
                } else {
                    // A missing buttonEntry yields null and no entry is parsed, but a missing
                    // top-level "entry" throws, and that becomes a ResultException.
                    val buttonEntry = json.optJSONObject("buttonEntry")
                    buttonEntry?.getJSONObject("entry")
                }
                if (entryData != null) {
                    mEntryData = EntryData.parseEntryData(entryData)
                }
            }
        } catch (e: JSONException) {
            throw ResultException(e)
        }
    }
}
