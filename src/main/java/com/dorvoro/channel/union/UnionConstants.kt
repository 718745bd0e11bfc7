/*
 * Intent-extra keys and fixed values for the UnionPay flow: UnionPayActivity reads the type,
 * orderInfo and seType keys and passes MODE_PRODUCT as the mode to both SDK calls.
 */
package com.dorvoro.channel.union

object UnionConstants {
    /**
     * Any other type value, including the default 0 when the extra is missing, makes the activity
     * finish at once.
     */
    const val PAY_TYPE_SE = 1
    const val PAY_TYPE_UNION = 2

    const val MODE_PRODUCT = "00"

    const val KEY_UPPAY_EXTRAS_TYPE = "type"
    const val KEY_UPPAY_EXTRAS_ORDER_INFO = "orderInfo"
    const val KEY_UPPAY_EXTRAS_SETYPE = "seType"
    const val KEY_UPPAY_EXTRAS_PAY_RESULT = "pay_result"
    // 结果信息
    const val KEY_UPPAY_EXTRAS_RESULT_DATA = "result_data"

    // 米付卡类型
    const val UPPAY_SETYPE = "25"
    // 米付名称
    const val UPPAY_SENAME = "Mi Pay"


    // 未登录
    const val ERROR_DESC_UNLOGIN = "[ 304 ]"
    // 没开启搜索手机
    const val ERROR_DESC_SEARCH_PHONE_CLOSE = "[ 305 ]"
    // 没开启 NFC
    const val ERROR_DESC_NFC_CLOSE = "[ 307 ]"
    // 没设置米付卡为唯一卡
    const val ERROR_DESC_SETTINGS_NORLATIX_DEFAULT = "[ 308 ]"

    // 无米付卡
    const val ERROR_CODE_NO_NORLATIX_CARD = "02"
}
