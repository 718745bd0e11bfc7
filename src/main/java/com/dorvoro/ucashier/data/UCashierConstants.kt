/*
 * Collects the JSON field names of cashier responses and requests, the trade endpoint paths,
 * payment-type indices and server result codes used across the module. Everything except host is a
 * compile-time constant, so a changed value reaches callers only when they recompile. host is a
 * computed property read from UCashierCommonConstants on each access. Several keys share one
 * string value, so renaming a field on the wire means updating every alias that carries it.
 */
package com.dorvoro.ucashier.data

import com.dorvoro.platform.cashier.data.UCashierCommonConstants

/**
 * <p>UCashier constants</p>
 *
 */
object UCashierConstants {

    /**
     * Ends in an underscore, so any text appended to it follows directly.
     */
    const val MODULE_TAG = "UCashier_"

    /**
     * Endpoint paths are relative, with no leading slash.
     */
    const val URL_TRADE_TRIAL = "api/v5/trade/trial"

    const val URL_TRADE_CREATE = "api/v5/trade/create"

    const val URL_PAY = "api/v5/trade/pay"

    /**
     * Holds a value rather than a field name, despite the KEY_ prefix.
     */
    const val KEY_ALIPAY_VERSION_NAME = "v2"

    /**
     * Consecutive values from 0 to 3, each distinct.
     */
    const val TYPE_BIND_CARD = 0
    const val TYPE_BALANCE = 1
    const val TYPE_FAST = 2
    const val TYPE_MORE_BT = 3

    const val KEY_DESC = "desc"
    const val KEY_HELP_URL = "helpUrl"
    const val KEY_INSTALLMENT_ACTIVITY_LIST = "installmentActivityList"
    const val KEY_INSTALLMENT_LIST = "installmentList"
    const val KEY_IS_RECOMMEND = "isRecommend"
    const val KEY_IS_PRE_ORDER = "isPreOrder"
    const val KEY_PAY_TITLE = "payTitle"
    const val KEY_PAY_TIP = "payTip"
    const val KEY_PAY_TIP_EXT = "payTipExt"
    const val KEY_PAY_TYPE = "payType"
    /**
     * E-bank entries use the wire name recommend, unlike KEY_IS_RECOMMEND, which maps to
     * isRecommend.
     */
    const val KEY_EBANK_IS_RECOMMEND = "recommend"
    /**
     * Same string as KEY_CHECKED; both must change together if the field is renamed.
     */
    const val KEY_EBANK_CHECKED = "checked"
    const val KEY_IS_BIND_CARD = "isBindCard"
    const val KEY_IS_AUTO_SPLIT = "isAutoSplit"

    const val KEY_PAY_FEE = "payFee"
    const val KEY_DISCOUNT_AMOUNT = "discountAmount"
    const val KEY_PAY_NAME = "payName"
    const val KEY_ORDER = "order"
    const val KEY_ACTIVITY_LIST = "activityList"
    const val KEY_ACTIVITY_DESC = "activityDesc"
    const val KEY_PRODUCT_NAME = "productName"
    /**
     * Same string as KEY_PAY_ICON_URL.
     */
    const val KEY_EBANK_ICON_URL = "payIconUrl"
    const val KEY_EBANK_NAME = "ebankName"
    const val KEY_EBANK_EN_ABBR = "ebankEnAbbr"
    const val KEY_EBANK_PRIORITY = "priority"
    const val KEY_EBANK_AVAILABLE = "available"
    const val KEY_EBANK_TIPS = "showMsg"
    /**
     * Same string as KEY_UNION_PAY_LOGO_URL.
     */
    const val KEY_EBANK_SUFFIX_ICON_URL = "suffixIconUrl"
    const val KEY_EBANK_FAQ_URL = "ebankHelpUrl"
    const val KEY_INDEX = "index"
    const val KEY_AMOUNT = "amount"
    const val KEY_COUPON_LIST = "couponList"
    const val KEY_COUPON_ID = "couponId"
    const val KEY_SHOW_EXIT_TIP = "showExitTip"
    const val KEY_TIPS_WHEN_EXIT = "tipsWhenExit"

    /**
     * The wire names carry a defaultTradePay prefix that the constant names leave out.
     */
    const val KEY_TIMEOUT_TIP = "defaultTradePayTimeoutTip"
    const val KEY_TIMEOUT_FAQ_URL = "defaultTradePayTimeoutFaqUrl"

    const val KEY_RATE = "feeRate"
    const val KEY_TERM = "term"
    const val KEY_TERM_COST = "termCost"
    const val KEY_TERM_INFO_LIST = "termInfoList"
    const val KEY_TERM_NUM_LIST = "termNumList"
    const val KEY_TOTAL_COST = "totalCost"
    const val KEY_TRADE_INFO = "tradeInfo"
    const val KEY_TRADE_ID = "tradeId"
    const val KEY_MERCHANT_NAME = "merchantName"
    const val KEY_TOTAL_FEE = "totalFee"
    const val KEY_COUPON_INFO_MAP = "couponInfoMap"
    const val KEY_REMAINING_TIME = "remainingTime"

    const val KEY_TRADE_QUERY_URL = "tradeQueryUrl"
    const val KEY_NOTICE_MESSAGE = "noticeMessage"

    const val KEY_SUPPORT_PAY_TYPES = "supportPayTypes"

    const val KEY_PAY_TYPES = "payTypes"
    const val KEY_MORE_PAY_TYPES = "morePayTypes"
    const val KEY_BOTTOM_PAY_TYPES = "bottomPayTypes"
    const val KEY_SELECTED_POSITION = "selectedPosition"
    const val KEY_SELECTED_PAY_TYPE = "selectedPayType"
    const val KEY_ALIPAY_VERSION = "alipayVersion"
    const val KEY_BANK_NAME = "bankName"
    const val KEY_BANK_ICON_URL = "bankIconUrl"

    const val KEY_BIND_ID = "bindId"
    const val KEY_CARD_TYPE = "cardType"
    const val KEY_BANK_ID = "bankId"
    const val KEY_CHECKED = "checked"
    const val KEY_CHECK_STATUS = "checkStatus"
    const val KEY_PAY_BANK = "payBank"
    const val KEY_PAY_ICON_URL = "payIconUrl"
    const val KEY_EBANK_LIST = "ebankList"
    const val KEY_CARD_LIST = "cardList"

    const val KEY_CHARGE_TYPE = "chargeType"

    const val KEY_ALI_TERM_NUM = "alipayFqNum"

    const val KEY_PWD_FREE = "pwdFree"
    const val KEY_XM_TERM_NUM = "xiaomiFqNum"
    const val KEY_CREDIT_CARD_INSTALLMENT_BANK = "creditCardBank"

    const val KEY_CREDIT_CARD_INSTALLMENT_NUM = "creditCardFqNum"

    const val KEY_POS_OFFLINE_PAY_DETAIL = "posOfflinePayDetail"

    const val KEY_UNION_PAY_LOGO_URL = "suffixIconUrl"

    /**
     * Wire names use a splitPayment prefix; TradeInfo reads the already-paid amount under
     * splitPaymentPaidFee, which has no constant here.
     */
    const val KEY_SPLIT_PAY_SUPPORTED = "useSplitPayment"
    const val KEY_SPLIT_PAY_FEE = "splitPaymentPayFee"
    const val KEY_SPLIT_PAY_FEE_LIMIT = "splitPaymentPayFeeLimit"

    /**
     * JSON keys are case-sensitive, and this wire name has a capital D.
     */
    const val KEY_SHOW_COUNTDOWN = "showCountDown"
    const val KEY_SHOW_RESULT_PAGE = "showPayResultDetailPage"

    /**
     * Compared with the error code a response carries; TradeInfo.isPaid checks errCode against
     * CODE_ORDER_PAID.
     */
    const val CODE_CHARGE_FEE_GREATER_THAN_ORDER = 5260000 // 充值面额大于订单金额
    const val CODE_CHARGE_FEE_LESS_THAN_LIMIT = 5260001 // 充值面额小于最小金额
    const val CODE_ORDER_PAID = 6010004

    /**
     * A getter rather than a constant, so it returns the common module's current value each time
     * it is read.
     */
    val host: String
        get() = UCashierCommonConstants.host
}
