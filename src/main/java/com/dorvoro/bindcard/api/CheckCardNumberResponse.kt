/*
 * Parses the reply to a card number check into the card summary, agreements, masked identity
 * values, identity visibility and edit flags, CVV2 and validity-period needs, and the accepted ID
 * types. The card is validated before it is stored, and the ID-type step reads the masked name and
 * ID set earlier, so the steps in doParse must keep their order. On a failed reply nothing is read
 * and the defaults stay.
 */
package com.dorvoro.bindcard.api

import com.norlatix.network.exception.ResultException
import com.norlatix.network.internal.BaseResponse
import com.norlatix.network.internal.IParsable
import com.dorvoro.bindcard.data.BriefBankCard
import com.dorvoro.bindcard.data.IDCardInfo
import com.dorvoro.common.data.Agreement
import com.dorvoro.common.utils.Utils
import org.json.JSONException
import org.json.JSONObject

class CheckCardNumberResponse : BaseResponse(), IParsable {

    var mBankCard: BriefBankCard? = null
    var mAgreements: ArrayList<Agreement> = ArrayList()
    var mIdentityVisible = false
    var mIdentityEditable = false
    var mCoveredName = ""
    var mCoveredIdCard = ""
    var mMultiTypeIDCardSupported = false
    var mIDCardTypes: ArrayList<IDCardInfo>? = null
    var mNeedCvv2: Boolean? = null
    var mNeedValidPeriod: Boolean? = null

    /**
     * Throws when the bank name or tail number fails Utils.checkStrings or the card type fails
     * BriefBankCard.isValidCardType, so a card is stored only if it passes both.
     */
    private fun checkIsValidData(bankCard: BriefBankCard) {
        if (!Utils.checkStrings(bankCard.mBankName, bankCard.mCardTailNum)) {
            throw ResultException("CheckBankCardNumberTask Bank Card bankName or cardTailNum is null")
        }
        if (!BriefBankCard.isValidCardType(bankCard.mCardType)) {
            throw ResultException("CheckBankCardNumberTask Bank Card cardType is invalid")
        }
    }

    private fun parseIDTypeJson(json: JSONObject) {
        mIDCardTypes = IDCardInfo.parseList(json)
        // True only for a non-empty type list with no masked name and no masked ID from the
        // server; two types plus a non-empty realName gives false.
        mMultiTypeIDCardSupported = !mIDCardTypes.isNullOrEmpty() &&
                mCoveredIdCard.isEmpty() && mCoveredName.isEmpty()
    }

    override fun doParse(json: JSONObject) {
        if (isSuccess) {
            val bankCard = BriefBankCard.fromJson(json)
            mCoveredName = json.optString("realName")
            mCoveredIdCard = json.optString("idCard")
            // Runs before mBankCard is set, so a rejected card leaves mBankCard null while the
            // masked name and ID are already filled.
            checkIsValidData(bankCard)
            mBankCard = bankCard
            if (bankCard.mCardType == 2) {
                // only this card type reports whether CVV2 and validity period are needed
                try {
                    mNeedCvv2 = json.getBoolean("needCvv2")
                    mNeedValidPeriod = json.getBoolean("needValidPeriod")
                } catch (ignore: JSONException) {
                    mNeedCvv2 = null
                    mNeedValidPeriod = null
                }
            } else {
                mNeedCvv2 = false
                mNeedValidPeriod = false
            }
            mAgreements = Agreement.parseFromJson(json)
            val identityVisible: Boolean
            val identityEditable: Boolean
            // Unlike the CVV2 flags, both identity flags are required; if either is missing the
            // whole parse fails.
            try {
                identityVisible = json.getBoolean("identityVisible")
                identityEditable = json.getBoolean("identityEditable")
            } catch (e: JSONException) {
                throw ResultException(e)
            }
            mIdentityVisible = identityVisible
            mIdentityEditable = identityEditable
            // Must stay after mCoveredName and mCoveredIdCard are assigned, since it reads them.
            parseIDTypeJson(json)
        }
    }
}
