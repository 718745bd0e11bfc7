/*
 * Parses the reply to a bind-card status query into a checked bank card, optional entry data, or a
 * UnionPay link title and URL. doParse branches on the inherited isSuccess flag and errCode. On
 * success it checks queryStatus against the four companion constants and stores it. Only for
 * QUERY_SUCCESS does it build a BriefBankCard, validate it and read the optional "entry" object.
 * For errCode 2020006 it instead requires both UnionPay fields.
 */
package com.dorvoro.bindcard.api

import com.selrerio.apm.trace.core.AppMethodBeat
import com.norlatix.network.exception.ResultException
import com.norlatix.network.internal.BaseResponse
import com.norlatix.network.internal.IParsable
import com.dorvoro.bindcard.data.BriefBankCard
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.entry.EntryData
import org.json.JSONException
import org.json.JSONObject

class QueryBindCardResponse : BaseResponse(), IParsable {
    /**
     * Set only when the status is QUERY_SUCCESS and the reply carries an "entry" object; otherwise
     * it stays null.
     */
    var mEntryData: EntryData? = null
    /**
     * Assigned only after checkIsValidBandCard passes, so a non-null value passed the string
     * checks and has a card type above 0.
     */
    var mBankCard: BriefBankCard? = null
    var mUnionPayLinkUrl: String? = null
    var mUnionPayLinkText: String? = null
    private var mQueryStatus: String? = null
    private var mQueryStatusDesc: String? = null

    /**
     * Only the four companion strings pass; any other value, such as "QUERY_FAILED", makes doParse
     * throw.
     */
    private fun isValidStatus(status: String): Boolean {
        AppMethodBeat.x(6310)
        val isValid = QUERY_SUCCESS == status || QUERY_WAIT == status || QUERY_CLOSED == status || QUERY_CANCELED == status
        AppMethodBeat.B(6310)
        return isValid
    }

    /**
     * Returns false until doParse stores a status, because mQueryStatus starts as null.
     */
    fun isQuerySuccess(): Boolean {
        AppMethodBeat.x(6359)
        val isSuccess = QUERY_SUCCESS == mQueryStatus
        AppMethodBeat.B(6359)
        return isSuccess
    }

    private fun isWait(): Boolean {
        AppMethodBeat.x(6319)
        val isWait = QUERY_WAIT == mQueryStatus
        AppMethodBeat.B(6319)
        return isWait
    }

    private fun isFailed(): Boolean {
        AppMethodBeat.x(6316)
        val isFailed = QUERY_CANCELED == mQueryStatus || QUERY_CLOSED == mQueryStatus
        AppMethodBeat.B(6316)
        return isFailed
    }

    /**
     * Reports failure by throwing ResultException instead of returning false; a card type of 0
     * fails the second check even when every string passes.
     */
    private fun checkIsValidBandCard(bankCard: BriefBankCard) {
        AppMethodBeat.x(6335)
        if (!Utils.checkStrings(bankCard.mBankName, bankCard.mCardTailNum, bankCard.mBindId)) {
            AppMethodBeat.B(6335)
            throw ResultException("BindBankCardTask Bank Card bankName cardTailNum bindId is null")
        }
        if (bankCard.mCardType <= 0) {
            AppMethodBeat.B(6335)
            throw ResultException("BindBankCardTask Bank Card type error cardType:${bankCard.mCardType}")
        }
        AppMethodBeat.B(6335)
    }

    override fun doParse(json: JSONObject) {
        AppMethodBeat.x(6403)
        if (isSuccess) {
            // The ResultException for a bad status or card is not a JSONException, so it leaves
            // this try. A JSONException, such as one for a missing queryStatus key, is only
            // logged, and the fields keep their previous values.
            try {
                val queryStatus: String? = json.getString("queryStatus")
                if (queryStatus == null || queryStatus.isEmpty() || !isValidStatus(queryStatus)) {
                    AppMethodBeat.B(6403)
                    throw ResultException("query status is invalid")
                }
                mQueryStatus = queryStatus
                mQueryStatusDesc = json.optString("queryStatusDesc")
                // QUERY_WAIT, QUERY_CLOSED and QUERY_CANCELED are stored but skip this block, so
                // mBankCard stays null for them.
                if (isQuerySuccess()) {
                    val bankCard = BriefBankCard.fromJson(json)
                    checkIsValidBandCard(bankCard)
                    this.mBankCard = bankCard
                    val jsonEntry: JSONObject? = json.optJSONObject("entry")
                    if (null != jsonEntry) {
                        mEntryData = EntryData.parseEntryData(jsonEntry)
                    }
                }
            } catch (e: JSONException) {
                XmpLog.e(TAG, "parse result failed", e)
            }

        } else if (errCode == 2020006) {
            // Both keys are read with getString, so either key missing becomes a ResultException;
            // the check below also rejects values that Utils.checkStrings refuses.
            val unionPayLinkUrl = try {
                mUnionPayLinkText = json.getString("chinaUnionPayTitle")
                mUnionPayLinkUrl = json.getString("chinaUnionPayUrl")
                mUnionPayLinkUrl
            } catch (e: JSONException) {
                AppMethodBeat.B(6403)
                throw ResultException("unionPayLinkUrl and unionPayLinkText can not be empty")
            }
            if (!Utils.checkStrings(mUnionPayLinkText, unionPayLinkUrl)) {
                AppMethodBeat.B(6403)
                throw ResultException("unionPayLinkUrl and unionPayLinkText can not be empty")
            }
        }
        AppMethodBeat.B(6403)
    }

    companion object {
        private const val TAG = "RxBindCardQueryTask"
        private const val QUERY_SUCCESS = "QUERY_SUCCESS"
        private const val QUERY_WAIT = "QUERY_WAIT"
        private const val QUERY_CLOSED = "QUERY_CLOSED"
        private const val QUERY_CANCELED = "QUERY_CANCELED"
    }
}
