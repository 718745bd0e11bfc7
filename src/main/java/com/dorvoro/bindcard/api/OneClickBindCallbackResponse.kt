/*
 * Parses a one-click bind callback from the reply's nested "data" object into a response code and
 * description, the bound card, and any "result" object kept as raw JSON text. A missing "data" is
 * logged and rethrown as ResultException, and nothing is read unless isSuccess is true.
 */
package com.dorvoro.bindcard.api

import com.norlatix.network.exception.ResultException
import com.norlatix.network.internal.BaseResponse
import com.norlatix.network.internal.IParsable
import com.dorvoro.bindcard.data.BriefBankCard
import com.dorvoro.common.utils.XmpLog
import org.json.JSONException
import org.json.JSONObject

class OneClickBindCallbackResponse : BaseResponse(), IParsable {

    var mRespCode: String? = null
    var mRespDesc: String? = null
    var mBriefBankCard: BriefBankCard? = null
    var mCreditInstallmentResult: String? = null

    companion object {
        private const val TAG = "OneClickBindCallbackResult"
    }

    override fun doParse(json: JSONObject) {
        if (isSuccess) {
            try {
                val data = json.getJSONObject("data")
                mRespCode = data.optString("respCode")
                mRespDesc = data.optString("respDesc")
                val cardInfo = data.optJSONObject("cardInfo")
                // optJSONObject returns null when cardInfo is absent, so fromJson may be called
                // with null here.
                mBriefBankCard = BriefBankCard.fromJson(cardInfo)
                val result = data.optJSONObject("result")
                // The result object is stored unparsed as its JSON text; mCreditInstallmentResult
                // stays null when it is absent.
                if (result != null) {
                    mCreditInstallmentResult = result.toString()
                }
            } catch (e: JSONException) {
                XmpLog.d(TAG, "invalid result : ${e.message}", e)
                throw ResultException(e)
            }
        }
    }
}
