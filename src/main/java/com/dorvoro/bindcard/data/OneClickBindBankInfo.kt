/*
 * Describes a bank that supports one-click binding, built by parseList from each element of
 * "supportBanks" and read through getters. Each bank carries its own certificate types, parsed
 * from the same element, plus coupon text, coupon id and agreements. The "more" flag is never read
 * from JSON; only setMore changes it, marking a list item that stands for further banks. A JSON
 * failure on any element discards the whole list as a ResultException.
 */
package com.dorvoro.bindcard.data

import com.norlatix.network.exception.ResultException
import com.dorvoro.common.data.Agreement
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

/**
 * 支持一键绑卡的银行信息
 */
class OneClickBindBankInfo : Serializable {
    val bankId: String?
        get() = mBankId

    /**
     * This is the only getter that turns null into "", so instances never filled by parseList
     * still return a non-null value.
     */
    val cardTypes: String
        get() {
            return mCardTypes ?: ""
        }

    /**
     * Null only on instances not built by parseList; parsed banks always get a list, possibly
     * empty.
     */
    val certTypeList: ArrayList<IDCardInfo>?
        get() = mCertTypeList

    val bankName: String?
        get() = mBankName

    val shortBankName: String?
        get() = mShortBankName

    val bankLogo: String?
        get() = mBankLogo

    /**
     * 是否是"更多银行"项
     */
    private var mIsMore: Boolean = false

    private var mBankId: String? = null
    private var mCardTypes: String? = null
    private var mBankName: String? = null
    private var mShortBankName: String? = null
    private var mBankLogo: String? = null
    /**
     * 优惠券描述
     */
    private var mCouponDesc: String? = null
    /**
     * 优惠券id
     */
    private var mCouponId: String? = null
    /**
     * 协议列表
     */
    private var mAgreements: ArrayList<Agreement>? = null
    private var mCertTypeList: ArrayList<IDCardInfo>? = null

    fun getCouponDesc(): String? {
        return mCouponDesc
    }

    fun getCouponId(): String? {
        return mCouponId
    }

    fun getAgreements(): ArrayList<Agreement>? {
        return mAgreements
    }

    fun isMore(): Boolean {
        return mIsMore
    }

    fun setMore(mIsMore: Boolean) {
        this.mIsMore = mIsMore
    }

    companion object {
        fun parseList(jsonObject: JSONObject): ArrayList<OneClickBindBankInfo> {
            val bankInfoList = ArrayList<OneClickBindBankInfo>()
            try {
                val supportBanks = jsonObject.optJSONArray("supportBanks")
                // A missing or empty "supportBanks" gives an empty list.
                if (supportBanks != null && supportBanks.length() > 0) {
                    val size = supportBanks.length()
                    for (i in 0 until size) {
                        val bankJson = supportBanks.getJSONObject(i)
                        val bankInfo = OneClickBindBankInfo()
                        // Required fields use getString, so a missing one throws JSONException and
                        // fails the whole parse. The coupon fields use optString and default to
                        // "".
                        bankInfo.mBankId = bankJson.getString("bankId")
                        bankInfo.mCardTypes = bankJson.getString("cardTypes")
                        // Reads this bank element's own "certTypeList"; a bank without one gets an
                        // empty list.
                        bankInfo.mCertTypeList = IDCardInfo.parseList(bankJson)
                        bankInfo.mBankName = bankJson.getString("bankName")
                        bankInfo.mShortBankName = bankJson.getString("shortBankName")
                        bankInfo.mBankLogo = bankJson.getString("bankLogo")
                        bankInfo.mCouponDesc = bankJson.optString("couponDesc")
                        bankInfo.mCouponId = bankJson.optString("couponId")
                        bankInfo.mAgreements = Agreement.parseFromJson(bankJson)
                        bankInfoList.add(bankInfo)
                    }
                }
            } catch (e: JSONException) {
                throw ResultException(e)
            }

            return bankInfoList
        }
    }
}
