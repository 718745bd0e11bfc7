/*
 * Describes one payment option and how it is read from JSON. parseCommon fills the shared fields
 * and returns the same object cast to the caller's type, so subclasses such as InstallmentPayType
 * create an instance, call it, then read their own keys. The is* properties compare mPayName
 * exactly, case-sensitively, against the companion constants. isChecked is a view over
 * mCheckStatus, and activities joins mActivityList into one string.
 */
package com.dorvoro.ucashier.data

import com.selrerio.apm.trace.core.AppMethodBeat

import java.io.Serializable

import org.json.JSONObject

/**
 * 支付方式相关的信息
 */
open class PayType : Serializable{

    /**
     * Filled from the key discountAmount, which is spelled with a different case from the
     * property; it is 0 when the key is absent.
     */
    open var disCountAmount: Long = 0
    /**
     * 支付类型，例如 [PAYTYPE_NORLATIX]
     */
    var mPayType: Int = 0
    /**
     * Set from the required payName key. Every is* property compares against it, so a null name
     * makes them all false.
     */
    var mPayName: String? = null
    var mPayTitle: String? = null
    var mPayIconUrl: String? = null
    var mPayTip: String? = null
    var mPayTipExt: String? = null

    /**
     * Only the value CHECKED (1) reads as checked; any other value, such as 2, reads as unchecked.
     */
    var mCheckStatus: Int = 0
    var mChargeType: Int = 0

    /**
     * 是否对支付方式进行推荐
     */
    var isRecommend = false

    /**
     * Filled from suffixIconUrl; it is an empty string when that key is absent.
     */
    var mUnionLogoUrl: String? = null
    /**
     * parseCommon assigns a new list unconditionally, so after it runs this is non-null, though
     * possibly empty. activityList returns this same list object.
     */
    var mActivityList: MutableList<String>? = null

    /**
     * 活动列表
     */
    val activityList: List<String>?
        get() = mActivityList

    /**
     * 是否更多支付方式的按钮
     */
    var isMorePayTypeButton = false

    /**
     * 以空格拼接的活动列表，没有活动时为空字符串
     */
    val activities: String
        get() {
            AppMethodBeat.x(31721)

            if (mActivityList != null && !mActivityList!!.isEmpty()) {
                val sb = StringBuilder()
                for (s in mActivityList!!) {
                    sb.append("$s ")
                }

                // Each item is appended with a trailing space, and the trim removes the last one.
                // For example, ["A", "B"] builds "A B " and returns "A B". Leading spaces of the
                // first item are trimmed as well.
                val result = sb.toString().trim { it <= ' ' }

                AppMethodBeat.B(31721)
                return result
            }

            AppMethodBeat.B(31721)
            return ""

        }

    /**
     * 支付方式位置。
     */
    var position: Int = 0

    /**
     * 收银台的勾选状态
     *
     * true 收银台选中的样式；false 收银台未选中的样式
     */
    var isChecked: Boolean
        get() = mCheckStatus == CHECKED
        set(isChecked) {
            // Setting false writes 0, so any other earlier status value is lost.
            mCheckStatus = if (isChecked) CHECKED else 0
        }

    /**
     * 信用卡分期支付方式
     * @return true 信用卡分期，false 不是信用卡分期
     */
    val isCreditCardInstallment: Boolean
        get() {
            AppMethodBeat.x(31781)
            val flag = PAY_NAME_CREDITCARD_INSTALLMENT == mPayName
            AppMethodBeat.B(31781)
            return flag
        }

    /**
     * UNION_PAY_EBANK
     */
    val isEBankPay: Boolean
        get() {
            AppMethodBeat.x(31797)
            val flag = PAY_NAME_UNION_PAY_EBANK == mPayName
            AppMethodBeat.B(31797)
            return flag
        }

    /**
     * ALIPAY_FQ 花呗
     * @return true 支付方式为花呗分期，false 不为花呗分期
     */
    val isHuabeiInstallment: Boolean
        get() {
            AppMethodBeat.x(31786)
            val flag = PAY_NAME_HUABEI_INSTALLMENT == mPayName
            AppMethodBeat.B(31786)
            return flag
        }

    /**
     * 是否是 [PAY_NAME_NORLATIX] 支付方式
     */
    val isNorlatix: Boolean
        get() {
            AppMethodBeat.x(31772)
            val flag = PAY_NAME_NORLATIX == mPayName
            AppMethodBeat.B(31772)
            return flag
        }

    /**
     * 是否是 [PAY_NAME_NORLATIX_NFC] 支付方式
     */
    val isNorlatixNfc: Boolean
        get() {
            AppMethodBeat.x(31776)
            val flag = PAY_NAME_NORLATIX_NFC == mPayName
            AppMethodBeat.B(31776)
            return flag
        }

    /**
     * 是否是 [PAY_NAME_XIAOMI_INSTALLMENT] 分期支付方式
     */
    val isXiaomiInstallment: Boolean
        get() {
            AppMethodBeat.x(31791)
            val flag = PAY_NAME_XIAOMI_INSTALLMENT == mPayName
            AppMethodBeat.B(31791)
            return flag
        }

    /**
     * chargeType, payType, payName, payTitle and payIconUrl are required and throw JSONException
     * when missing; fields assigned before the failure stay set. The other keys default to an
     * empty string, 0 or false. The result is this object cast to T, so T has to match the
     * instance's real class at the call site.
     */
    fun <T: PayType> parseCommon(json: JSONObject): T {
        AppMethodBeat.x(31759)
        mChargeType = json.getInt("chargeType")
        mPayType = json.getInt("payType")
        mPayName = json.getString("payName")
        mPayTitle = json.getString("payTitle")
        mPayIconUrl = json.getString("payIconUrl")
        mPayTip = json.optString("payTip")
        mPayTipExt = json.optString("payTipExt")
        mCheckStatus = json.optInt("checkStatus", 0)
        disCountAmount = json.optLong("discountAmount")

        isRecommend = json.optBoolean("isRecommend")

        mUnionLogoUrl = json.optString("suffixIconUrl")

        // A new list is created on every call, so parsing into the same object twice does not
        // duplicate activities.
        mActivityList = ArrayList()
        val array = json.optJSONArray("activityList")

        // A missing activityList, or one that is not an array, leaves the list empty.
        if (array != null && array.length() > 0) {
            for (i in 0 until array.length()) {
                mActivityList?.add(array.getString(i))
            }
        }

        AppMethodBeat.B(31759)
        return this as T
    }

    companion object {

        /**
         * 收银台的勾选状态：已勾选
         */
        const val CHECKED = 1


        /**
         * 支付方式名称
         */
        const val PAY_NAME_NORLATIX = "NORLATIX"


        const val PAY_NAME_NORLATIX_NFC = "NORLATIX_NFC"

        /**
         * WECHAT 微信支付方式
         */
        const val PAY_NAME_WEIXINPAY = "WEIXINPAY"

        /**
         * QQ 财富通支付方式
         */
        const val PAY_NAME_TENPAY = "TENPAY"

        /**
         * 支付宝支付方式
         */
        const val PAY_NAME_ALIPAY = "ALIPAY"

        /**
         * 花呗分期支付方式
         */
        const val PAY_NAME_HUABEI_INSTALLMENT = "ALIPAY_FQ"

        /**
         * 白条分期支付方式
         */
        const val PAY_NAME_XIAOMI_INSTALLMENT = "XIAOMI_FQ"

        /**
         * 信用卡分期支付方式
         */
        const val PAY_NAME_CREDITCARD_INSTALLMENT = "NORLATIX_CREDIT_CARD_FQ"


        /**
         * UNION_PAY
         */
        const val PAY_NAME_UNION_PAY = "UNION_PAY"

        /**
         * UNION_PAY_EBANK
         */
        const val PAY_NAME_UNION_PAY_EBANK = "UNION_PAY_EBANK"


        /**
         * 指定要勾选位于列表首个支付方式。
         */
        const val PAYTYPE_POSITION_FIRST = 1
        /**
         * 指定要勾选位于列表最后的一个支付方式。
         */
        const val PAYTYPE_POSITION_LAST = 2

        /**
         * 付款方式类型。
         */
        const val PAYTYPE_NORLATIX = 1


        fun parse(json: JSONObject): PayType {
            AppMethodBeat.x(31623)
            // Produces a plain PayType with no installment data; banks or detail for installment
            // names come only from InstallmentPayType.parse.
            val payType: PayType = PayType().parseCommon(json)
            AppMethodBeat.B(31623)
            return payType
        }
    }


}
