/*
 * Holds the seven fields of a WeChat payment order, built from the order's JSON text by parse.
 */
package com.dorvoro.channel.wxpay

import com.selrerio.apm.trace.core.AppMethodBeat

import org.json.JSONObject

data class WXPayInfo(
    val appId: String,
    val partnerId: String,
    val prepayId: String,
    val pkgValue: String,
    val nonceStr: String,
    val sign: String,
    val timeStamp: String
) {
    companion object {
        /**
         * Every key is required. A missing key, text that is not JSON, or any other exception
         * makes parse return null instead of throwing.
         */
        fun parse(orderInfo: String): WXPayInfo? {
            AppMethodBeat.x(89327)
            val payInfo: WXPayInfo? = try {
                val orderObj = JSONObject(orderInfo)
                // getString also accepts non-string values, so a numeric timestamp such as
                // 1234567890 is stored as "1234567890".
                val appId = orderObj.getString("appid")
                val partnerId = orderObj.getString("partnerid")
                val prepayId = orderObj.getString("prepayid")
                val pkgValue = orderObj.getString("package")
                val nonceStr = orderObj.getString("noncestr")
                val sign = orderObj.getString("sign")
                val timeStamp = orderObj.getString("timestamp")
                WXPayInfo(appId, partnerId, prepayId, pkgValue, nonceStr, sign, timeStamp)
            } catch (exception: Exception) {
                null
            }
            AppMethodBeat.B(89327)
            return payInfo
        }
    }
}
