/*
 * Result codes and field names for WeChat pay. WXPayChannel maps the three error codes to cached
 * results and stores the app id under KEY_WEIXIN_APPID.
 */
package com.dorvoro.channel.wxpay

/**
 * 微信支付相关的一些常量
 */
object WXPayConstants {

    const val WX_ERROR_CODE_SUCCESS = 0
    const val WX_ERROR_CODE_CANCELED = -2
    const val WX_ERROR_CODE_EXCEPTION = -1

    const val KEY_APPID = "appid"
    const val KEY_NONCESTR = "noncestr"
    const val KEY_PACKAGEVALUE = "package"
    const val KEY_PARTNERID = "partnerid"
    const val KEY_PREPAYID = "prepayid"
    const val KEY_SIGN = "sign"
    const val KEY_TIMESTAMP = "timestamp"

    /**
     * 缓存appid
     */
    const val KEY_WEIXIN_APPID = "weixin_appid"

}
