/*
 * Parses an identity-check reply: after the shared IParsable parse, it reads supportBankUrl
 * whatever the code, then fills fields according to errCode. Code 200 yields the holder's name, ID
 * card, cert type and mobile number. Codes 2010021 and 2010023 yield a title and summary, and
 * 2010021 also maps canCancel onto canSkip.
 */
package com.dorvoro.platform.api

import com.norlatix.network.exception.ResultException
import com.norlatix.network.internal.BaseResponse
import com.norlatix.network.internal.IParsable
import com.dorvoro.common.utils.Utils
import org.json.JSONObject

class CheckIdentityResponse : BaseResponse(), IParsable {
    var mobileNo: String? = null

    var realName: String? = null

    var idCard: String? = null

    var certType: String? = null

    var supportBankUrl: String? = null

    var canSkip = false

    var title: String = ""

    var summary: String = ""

    override fun doParse(json: JSONObject) {
        super<IParsable>.doParse(json)
        supportBankUrl = json.optString("supportBankUrl")
        // Any other code leaves the defaults: null strings, empty title and summary, and canSkip
        // false.
        when (errCode) {
            200 -> {
                realName = json.optString("realName")
                idCard = json.optString("idCard")
                certType = json.optString("certType")
                mobileNo = json.optString("mobileNo")
            }
            2010021 -> {
                canSkip = json.optBoolean("canCancel", false)
                // getString throws JSONException when a key is absent, unlike the optString reads
                // above.
                title = json.getString("title")
                summary = json.getString("summary")
            }
            2010023 -> {
                title = json.getString("title")
                summary = json.getString("summary")
                // For 2010023 the parse fails with ResultException unless Utils.checkStrings
                // accepts both strings.
                if (!Utils.checkStrings(title, summary)) {
                    throw ResultException("title or summary is empty")
                }
            }
        }
    }
}
