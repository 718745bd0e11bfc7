/*
 * Parses a successful supported-banks reply from its "data" object into verification flags, the
 * two agreements, the card-type and one-click bank lists, and the help and disable texts. The keys
 * isVerify, helpUrl and payAgreement are required, and the other keys fall back to org.json opt
 * defaults. Any exception raised while parsing, including one from the parse helpers, is logged
 * and rethrown as a ResultException.
 */
package com.dorvoro.bindcard.api

import com.selrerio.apm.trace.core.AppMethodBeat
import com.norlatix.network.exception.ResultException
import com.norlatix.network.internal.BaseResponse
import com.norlatix.network.internal.IParsable
import com.dorvoro.bindcard.data.BankCardType
import com.dorvoro.bindcard.data.OneClickBindBankInfo
import com.dorvoro.common.data.Agreement
import com.dorvoro.common.utils.XmpLog
import org.json.JSONObject

class QuerySupportBanksResponse : BaseResponse(), IParsable {
    private val TAG: String = "QuerySupportBanksResult"
    /**
     * Stays null until a successful doParse assigns the result of BankCardType.parseList.
     */
    var mBankCardTypes: ArrayList<BankCardType>? = null
    var mSupportOneClickBindBanks : ArrayList<OneClickBindBankInfo>? = null
    var mIsVerify: Boolean = false
    var mNeedVerifyFace: Boolean = false
    var mPayAgreement: Agreement? = null
    var mPrivacyAgreement: Agreement? = null
    var mDisableReason : String? = null
    var mHelpUrl : String? = null
    var mSelectedCardType : String? = null

    override fun doParse(json: JSONObject) {
        AppMethodBeat.x(6577)
        if (isSuccess) {
            // Fields are assigned in order, so a failure partway through leaves earlier fields,
            // such as mIsVerify, already set when the ResultException propagates.
            try {
                val dataJson = json.getJSONObject("data")
                mIsVerify = dataJson.getBoolean("isVerify")
                mNeedVerifyFace = dataJson.optBoolean("needVerifyFace")
                // optString returns "" instead of null for an absent key, so mDisableReason and
                // mSelectedCardType are non-null after a successful parse.
                mDisableReason = dataJson.optString("disableReason")
                mHelpUrl = dataJson.getString("helpUrl")
                val payAgreementJsonObj = dataJson.getJSONObject("payAgreement")
                mPayAgreement = Agreement.parseAgreement(payAgreementJsonObj)
                // When privacyAgreement is absent, mPrivacyAgreement keeps its previous value,
                // which is null on a new instance.
                val privacyAgreementJsonObj = dataJson.optJSONObject("privacyAgreement")
                privacyAgreementJsonObj?.let{
                    mPrivacyAgreement = Agreement.parseAgreement(privacyAgreementJsonObj)
                }
                mBankCardTypes = BankCardType.parseList(dataJson)
                mSupportOneClickBindBanks = OneClickBindBankInfo.parseList(dataJson)
                mSelectedCardType = dataJson.optString("selectedCardType")
            } catch (e: Exception) {
                XmpLog.d(TAG, "parse data failed", e)
                AppMethodBeat.B(6577)
                throw ResultException(e)
            }
        }
        AppMethodBeat.B(6577)
    }

}
