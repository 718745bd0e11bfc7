/*
 * Turns a JSON trade response into a mutable model of one cashier order: header fields,
 * split-payment amounts, display flags and three lists of payment options. doParse lets the base
 * class parse first and fills fields only when isSuccess is true afterwards, so a failed response
 * leaves every default in place. Each payment entry goes through parsePayType, which picks a
 * concrete PayType parser by its payName and may return null to drop the entry. isPaid and
 * getPayTypesSize read the parsed state, so they only mean anything after doParse has run.
 */
package com.dorvoro.ucashier.data

import android.text.TextUtils
import com.norlatix.network.internal.BaseResponse
import com.norlatix.network.internal.IParsable
import com.dorvoro.common.data.XmpFontInfo
import com.dorvoro.common.data.XmpThemeInfo
import com.dorvoro.ucashier.data.UCashierConstants.KEY_BOTTOM_PAY_TYPES
import com.dorvoro.ucashier.data.UCashierConstants.KEY_HELP_URL
import com.dorvoro.ucashier.data.UCashierConstants.KEY_MERCHANT_NAME
import com.dorvoro.ucashier.data.UCashierConstants.KEY_MORE_PAY_TYPES
import com.dorvoro.ucashier.data.UCashierConstants.KEY_NOTICE_MESSAGE
import com.dorvoro.ucashier.data.UCashierConstants.KEY_PAY_NAME
import com.dorvoro.ucashier.data.UCashierConstants.KEY_PAY_TYPES
import com.dorvoro.ucashier.data.UCashierConstants.KEY_PRODUCT_NAME
import com.dorvoro.ucashier.data.UCashierConstants.KEY_REMAINING_TIME
import com.dorvoro.ucashier.data.UCashierConstants.KEY_SHOW_COUNTDOWN
import com.dorvoro.ucashier.data.UCashierConstants.KEY_SHOW_EXIT_TIP
import com.dorvoro.ucashier.data.UCashierConstants.KEY_SHOW_RESULT_PAGE
import com.dorvoro.ucashier.data.UCashierConstants.KEY_SPLIT_PAY_FEE
import com.dorvoro.ucashier.data.UCashierConstants.KEY_SPLIT_PAY_FEE_LIMIT
import com.dorvoro.ucashier.data.UCashierConstants.KEY_SPLIT_PAY_SUPPORTED
import com.dorvoro.ucashier.data.UCashierConstants.KEY_TIMEOUT_FAQ_URL
import com.dorvoro.ucashier.data.UCashierConstants.KEY_TIMEOUT_TIP
import com.dorvoro.ucashier.data.UCashierConstants.KEY_TIPS_WHEN_EXIT
import com.dorvoro.ucashier.data.UCashierConstants.KEY_TOTAL_FEE
import com.dorvoro.ucashier.data.UCashierConstants.KEY_TRADE_ID
import org.json.JSONObject

class TradeInfo : BaseResponse(), IParsable {
    /**
     * 当前时间ms。创建订单时为0
     */
    var createTime: Long = 0


    var tradeId: String = ""
    var merchantName = ""
    var productName = ""

    var totalFee: Long = 0

    var deviceId: String = ""
    var noticeMessage = ""

    /**
     * Holds Long.MIN_VALUE rather than 0 after a parse where the key is absent or not numeric, so
     * a caller can tell a missing value from a countdown that has reached zero.
     */
    var remainingTime: Long = 0

    /**
     * 是否显示退出提示
     */
    var needShowRetainDialog = false

    /**
     * 退出时提示
     */
    var exitTips = ""

    /**
     * 是否支持分单
     */
    var isSplitPaySupported = false

    /**
     * 已分单成功金额
     */
    var paidFee: Long = 0

    /**
     * 可分单金额
     */
    var splitPayFee: Long = 0

    /**
     * 分单金额上限
     */
    var splitPayFeeLimit = 0L

    /**
     * 支持的支付方式
     */
    val payTypes: MutableList<PayType> = arrayListOf()
    val morePayTypes: MutableList<PayType> = arrayListOf()
    val bottomPayTypes: MutableList<PayType> = arrayListOf()

    var timeoutTip = ""
    var timeoutFaqUrl = ""

    /**
     * doParse also falls back to true, so the countdown shows unless the response explicitly sets
     * the flag to false.
     */
    var showCountdown = true

    var themeInfo: XmpThemeInfo? = null

    var fontInfoList: List<XmpFontInfo>? = null

    var showResultPage = false

    var helpUrl = ""

    override fun doParse(json: JSONObject) {
        super.doParse(json)
        if (isSuccess) {
            // Stamped from the device clock at parse time; the JSON carries no creation time.
            this.createTime = System.currentTimeMillis()
            // tradeId, merchantName, productName, totalFee and deviceId use throwing getters: a
            // missing key aborts the parse with a JSONException partway through, keeping whatever
            // fields were already set.
            this.tradeId = json.getString(KEY_TRADE_ID)
            this.merchantName = json.getString(KEY_MERCHANT_NAME)
            this.productName = json.getString(KEY_PRODUCT_NAME)
            this.totalFee = json.getLong(KEY_TOTAL_FEE)
            this.deviceId = json.getString("deviceId")
            // The opt getters from here on return an empty string, false or 0 for absent keys, so
            // these fields are optional in the response.
            this.helpUrl = json.optString(KEY_HELP_URL)
            this.noticeMessage = json.optString(KEY_NOTICE_MESSAGE)
            this.remainingTime = json.optLong(KEY_REMAINING_TIME, Long.MIN_VALUE)
            this.needShowRetainDialog = json.optBoolean(KEY_SHOW_EXIT_TIP)
            this.exitTips = json.optString(KEY_TIPS_WHEN_EXIT)
            // Receives the whole response object, not a nested one.
            this.themeInfo = XmpThemeInfo.parse(json)
            this.isSplitPaySupported = json.optBoolean(KEY_SPLIT_PAY_SUPPORTED)
            // Read by a literal key that has no constant in UCashierConstants.
            this.paidFee = json.optLong("splitPaymentPaidFee")
            this.splitPayFee = json.optLong(KEY_SPLIT_PAY_FEE)
            this.splitPayFeeLimit = json.optLong(KEY_SPLIT_PAY_FEE_LIMIT)
            this.timeoutTip = json.optString(KEY_TIMEOUT_TIP)
            this.timeoutFaqUrl = json.optString(KEY_TIMEOUT_FAQ_URL)
            this.showCountdown = json.optBoolean(KEY_SHOW_COUNTDOWN, true)
            this.showResultPage = json.optBoolean(KEY_SHOW_RESULT_PAGE)

            // The fonts field is handed over as raw text, not as a parsed array.
            this.fontInfoList = XmpFontInfo.parseArray(json.optString("fontsInfo"))

            // The three lists are parsed the same way and only appended to, never cleared;
            // getJSONObject throws if an element is not an object, while entries for which
            // parsePayType returns null are skipped.
            val jArrayPayTypes = json.optJSONArray(KEY_PAY_TYPES)
            if (jArrayPayTypes != null && jArrayPayTypes.length() > 0) {
                for (i in 0 until jArrayPayTypes.length()) {
                    val jPayType = jArrayPayTypes.getJSONObject(i)
                    parsePayType(jPayType)?.let {
                        payTypes.add(it)
                    }
                }
            }

            val jArrayMorePayTypes = json.optJSONArray(KEY_MORE_PAY_TYPES)
            if (jArrayMorePayTypes != null && jArrayMorePayTypes.length() > 0) {
                for (i in 0 until jArrayMorePayTypes.length()) {
                    val jPayType = jArrayMorePayTypes.getJSONObject(i)
                    parsePayType(jPayType)?.let {
                        morePayTypes.add(it)
                    }
                }
            }
            val jArrayBottomPayTypes = json.optJSONArray(KEY_BOTTOM_PAY_TYPES)
            if (jArrayBottomPayTypes != null && jArrayBottomPayTypes.length() > 0) {
                for (i in 0 until jArrayBottomPayTypes.length()) {
                    val jPayType = jArrayBottomPayTypes.getJSONObject(i)
                    parsePayType(jPayType)?.let {
                        bottomPayTypes.add(it)
                    }
                }
            }
        }
    }

    /**
     * Counts main and more options only, not bottomPayTypes: 3 main, 2 more and 1 bottom entry
     * give 5.
     */
    fun getPayTypesSize() = payTypes.size + morePayTypes.size

    /**
     * Dispatches on payName: one wallet name goes to WalletPayType, three installment names to
     * InstallmentPayType, the e-bank name to EBankPayType and anything else to the generic
     * PayType.parse. getString throws when payName is missing. TextUtils.equals is case-sensitive,
     * so a name differing only in case falls through to the generic parser.
     */
    fun parsePayType(json: JSONObject): PayType? {
        val payName = json.getString(KEY_PAY_NAME)
        return if (TextUtils.equals("NORLATIX", payName)) {
            WalletPayType.parseJson(json)
        } else if (TextUtils.equals(
                "NORLATIX_CREDIT_CARD_FQ",
                payName
            ) || TextUtils.equals("XIAOMI_FQ", payName) || TextUtils.equals(
                "ALIPAY_FQ",
                payName
            )
        ) {
            InstallmentPayType.parse(json)
        } else if (TextUtils.equals("UNION_PAY_EBANK", payName)) {
            EBankPayType.fromJson(json)
        } else {
            PayType.parse(json)
        }
    }

    /**
     * True when the server reported CODE_ORDER_PAID or split payments already cover the order:
     * totalFee 5000 with paidFee 5000 counts as paid, with paidFee 3000 it does not unless errCode
     * matches.
     */
    val isPaid: Boolean
        get() = errCode == UCashierConstants.CODE_ORDER_PAID || totalFee == paidFee
}
