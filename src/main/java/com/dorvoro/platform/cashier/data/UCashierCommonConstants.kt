/*
 * Holds the server base address and the request paths and JSON field names used by the cashier
 * data classes.
 */
package com.dorvoro.platform.cashier.data

import com.dorvoro.common.data.XmpSettings

internal object UCashierCommonConstants {
    private const val URL_BASE_ONLINE = "https://api.payments.example/"
    private const val URL_BASE_STAGING = "https://staging.api.payments.example/"

    /**
     * Re-read on every access, so changing XmpSettings.isStaging switches the host for the next
     * request. The paths below are appended to it.
     */
    val host : String
        get() {
            return if(XmpSettings.isStaging) URL_BASE_STAGING else URL_BASE_ONLINE
        }

    // 获取key
    const val URL_GET_KEY = "api/order/key"
    const val KEY_ASYM_KEY_ID = "asymKeyId"
    const val KEY_ENCODED_KEY = "encSymKey"
    const val KEY_CREATE_TIME = "createTime"
    /**
     * PayRecord.parse reads this with getLong, so every charge entry must carry it.
     */
    const val KEY_COUPON_AMOUNT = "couponAmount"

    // 分账查询
    const val URL_QUERY_PAY_RECORDS = "api/order/splitpayment/status"
    const val KEY_TRANSFER_DATA = "transferData"
    const val KEY_QUERY_TYPE = "queryType"
    const val KEY_TRADE_ID = "tradeId"
    const val KEY_REQUEST_CODE = "requestCode"

    const val KEY_GUIDE_CONTENT = "guideContent"
    const val KEY_INSTRUCTION = "operatingInstruction"
    const val KEY_PAY_NAME = "payName"
    const val KEY_PAY_ICON_URL = "payIconUrl"
    const val KEY_PAY_TIME = "payTime"
    const val KEY_PAY_DESC = "payDesc"

    const val KEY_TOTAL_FEE = "totalFee"
    /**
     * Not the key that decode reads for the paid fee; decode uses KEY_SPLIT_PAID_FEE.
     */
    const val KEY_PAID_FEE = "splitPaymentPaidFee"
    const val KEY_PAY_FEE = "payFee"
    const val KEY_PRODUCT_NAME = "productName"
    const val KEY_REMAINING_TIME = "remainingTime"
    const val KEY_PAY_TITLE = "payTitle"
    const val KEY_PAY_AMOUNT = "payAmount"
    const val KEY_FAQ_URL = "faqUrl"
    const val KEY_CHARGE_QUERY_URL = "chargeQueryUrl"
    const val KEY_SPLIT_PAID_FEE = "paidFee"
    const val KEY_PAY_RECORDS = "payRecords"
    const val KEY_CHARGE_INFO = "chargeInfo"
    const val KEY_PAY_INFO = "payInfo"
    const val KEY_WAIT_PAY_TIP = "defaultWaitPayTip"
    const val KEY_PAY_TYPE = "payType"
}
