/*
 * Parses the bind-card response. On success it reads whether the result must be queried
 * separately; if not, it builds and validates the bound card, and it also picks up an optional
 * entry object. On failure, two error codes require extra fields, and a missing or empty field is
 * raised as a ResultException.
 */
package com.dorvoro.bindcard.api

import com.selrerio.apm.trace.core.AppMethodBeat
import com.norlatix.network.exception.ResultException
import com.norlatix.network.internal.BaseResponse
import com.norlatix.network.internal.IParsable
import com.dorvoro.bindcard.data.BriefBankCard
import com.dorvoro.common.utils.Utils
import com.dorvoro.entry.EntryData
import org.json.JSONException
import org.json.JSONObject

class BindBankCardResponse : BaseResponse(), IParsable {
    var bankCard: BriefBankCard? = null
    var needQuery: Boolean = false
    /**
     * Set only for error code 3000002; it stays empty otherwise.
     */
    var tailNum: String = ""
    var unionPayLinkUrl: String? = null
    var unionPayLinkText: String? = null
    var entryData: EntryData? = null

    override fun doParse(json: JSONObject) {
        AppMethodBeat.x(5757)
        if (isSuccess) {
            needQuery = json.optBoolean("asynchronousQuery", false)
            // The card fields are read from the same top-level object. When asynchronousQuery is
            // true, bankCard stays null, and a card that fails validation throws before bankCard
            // is assigned.
            if (!needQuery) {
                val card = BriefBankCard.fromJson(json)
                checkIsValidData(card)
                bankCard = card
            }

            // This local shadows the parameter. A missing entry object leaves entryData null.
            val json = json.optJSONObject("entry")
            if (json != null) {
                entryData = EntryData.parseEntryData(json)
            }
        } else {
            when (errCode) {
                2020006 -> {
                    try {
                        // getString throws on a missing key, and that is rethrown as
                        // ResultException. Keys that are present must still pass
                        // Utils.checkStrings.
                        unionPayLinkText = json.getString("chinaUnionPayTitle")
                        unionPayLinkUrl = json.getString("chinaUnionPayUrl")
                    } catch (e: JSONException) {
                        AppMethodBeat.B(5757)
                        throw ResultException("unionPayLinkUrl and unionPayLinkText can not be empty")
                    }

                    if (!Utils.checkStrings(unionPayLinkText, unionPayLinkUrl)) {
                        AppMethodBeat.B(5757)
                        throw ResultException("unionPayLinkUrl and unionPayLinkText can not be empty")
                    }
                }

                3000002 -> {
                    // A missing tailNo becomes an empty string, so absence and an empty value
                    // reach the same throw.
                    tailNum = try {
                        json.getString("tailNo")
                    } catch (e: JSONException) {
                        ""
                    }

                    if (tailNum.isEmpty()) {
                        AppMethodBeat.B(5757)
                        throw ResultException("tail num is empty")
                    }
                }
            }
        }
        AppMethodBeat.B(5757)
    }

    private fun checkIsValidData(card: BriefBankCard) {
        AppMethodBeat.x(5691)
        if (!Utils.checkStrings(
                card.mBankName,
                card.mCardTailNum,
                card.mBindId
            )
        ) {
            AppMethodBeat.B(5691)
            throw ResultException("BindBankCardTask Bank Card bankName cardTailNum bindId is null")
        }

        // Zero and negative types are rejected. For example, cardType 0 throws with "cardType:0"
        // in the message.
        if (!(card.mCardType > 0)) {
            AppMethodBeat.B(5691)
            throw ResultException("BindBankCardTask Bank Card type error cardType:" + card.mCardType)
        }
        AppMethodBeat.B(5691)
    }
}
