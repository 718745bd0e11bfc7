/*
 * Holds a summary of a bound bank card, filled from JSON by fromJson. Its identity is the bank
 * name, tail number, card type and bind id. fromJson never throws: a null object leaves every
 * default, and missing keys read as "" or 0 through optString and optInt. The card scheme fields
 * are private and reached through explicit accessors.
 */
package com.dorvoro.bindcard.data

import org.json.JSONObject
import java.io.Serializable

class BriefBankCard : Serializable {
    var mBankName: String = ""
    var mCardTypeName: String = ""
    /**
     * -1 marks a card built without JSON; with JSON but no "cardType", optInt gives 0 instead.
     */
    var mCardType: Int = -1
    var mCardTailNum: String = ""
    var mCertType: String = ""
    var mBindId: String = ""
    var mBankId: String = ""
    var mBankIcon: String = ""

    private var mCardScheme: String? = null
    private var mCardSchemeIcon: String? = null

    fun isDebitCard(): Boolean {
        return mCardType == DEBIT_CARD
    }

    companion object {
        const val DEBIT_CARD = 1
        const val CREDIT_CARD = 2

        /**
         * Accepts only 1 or 2, so both the -1 default and a 0 from a missing field return false.
         */
        fun isValidCardType(i: Int): Boolean {
            return i == DEBIT_CARD || i == CREDIT_CARD
        }

        fun fromJson(typeJson: JSONObject?): BriefBankCard {
            val bankCard = BriefBankCard()
            with(typeJson) {
                if (this != null) {
                    bankCard.mBankName = optString("bankName")
                    bankCard.mCardTypeName = optString("cardTypeName")
                    bankCard.mCardType = optInt("cardType")
                    bankCard.mCardTailNum = optString("tailNo")
                    bankCard.mCertType = optString("certType")
                    bankCard.mBankId = optString("bankId")
                    bankCard.mBindId = optString("bindId")
                    bankCard.mBankIcon = optString("imageUrl")
                    // optString yields "" rather than null for missing keys, so these stay null
                    // only when typeJson itself is null.
                    bankCard.mCardScheme = optString("cardScheme")
                    bankCard.mCardSchemeIcon = optString("cardSchemeLogo")
                }
            }

            return bankCard
        }
    }

    /**
     * Bank id, icon, cert type and scheme fields are ignored, so two cards matching on the four
     * compared fields are equal even if those differ.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other !is BriefBankCard -> false
            else -> mBankName == other.mBankName &&
                    mCardTailNum == other.mCardTailNum &&
                    mCardType == other.mCardType &&
                    mBindId == other.mBindId
        }

    }

    /**
     * Uses the same four fields as equals, folded with multiplier 31, so equal cards hash alike.
     */
    override fun hashCode(): Int {
        var result = mBankName.hashCode()
        result = 31 * result + mCardTailNum.hashCode()
        result = 31 * result + mCardType
        result = 31 * result + mBindId.hashCode()
        return result
    }

    fun getMCardScheme(): String? {
        return mCardScheme
    }

    fun getMCardSchemeIcon(): String? {
        return mCardSchemeIcon
    }

    fun setMCardScheme(mCardScheme: String?) {
        this.mCardScheme = mCardScheme
    }

    fun setMCardSchemeIcon(mCardSchemeIcon: String?) {
        this.mCardSchemeIcon = mCardSchemeIcon
    }
}
