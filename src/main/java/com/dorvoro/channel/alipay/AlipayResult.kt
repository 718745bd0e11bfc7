/*
 * Reads the semicolon-separated key=value text returned by an Alipay payment and judges success
 * from either a JSON response code or a "success" flag, both taken from the "result" entry. Each
 * parser catches its own exceptions, so malformed input yields null or a fallback instead of
 * throwing.
 */
package com.dorvoro.channel.alipay

import android.text.TextUtils
import android.util.Log

import com.dorvoro.common.utils.XmpLog

import org.json.JSONObject

class AlipayResult(private val resultStr: String) {
    private fun getSuccess(): String? {
        var result: String? = null
        return try {
            val resultJSON = string2JSON(resultStr, ";").getString("result")
            // Drops the first and last characters of the result value before splitting its inner
            // text on "&".
            val msg = resultJSON.substring(1, resultJSON.length - 1)
            val resultValue = string2JSON(msg, "&")
            result = resultValue.getString("success")
            result.replace("\"", "")
        } catch (e: Exception) {
            Log.d("BaseAlipayChannel", "get alipay success status failed", e)
            result
        }
    }

    fun getTradeStatus(): String {
        var result = resultStr
        // 13 is the length of "resultStatus=", so for "resultStatus=abc;memo=x" beg is 13 and end
        // is 16, giving "abc"; if either marker is missing, substring throws and the whole input
        // is returned.
        val beg = resultStr.indexOf("resultStatus=") + 13
        try {
            val end = resultStr.indexOf(";memo=")
            result = resultStr.substring(beg, end)
        } catch (e: Exception) {
            XmpLog.d("BaseAlipayChannel", "get alipay status failed", e)
        }
        return result
    }
    private fun getPayResponseCode(): String? {
        var result: String? = null
        try {
            val keyValues = resultStr.split(";".toRegex()).dropLastWhile { it.isEmpty() }
            for (keyValue in keyValues) {
                val kv = keyValue.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                if (TextUtils.equals(kv[0], "result")) {
                    // Takes everything after the first "=", so a value that itself contains "="
                    // survives; a later "result" entry overwrites an earlier one.
                    var appPayResponseString = keyValue.substring(kv[0].length + 1)

                    appPayResponseString =
                        appPayResponseString.replace("{{", "{").replace("}}", "}")

                    val appPayResponse = JSONObject(
                        appPayResponseString
                    ).getJSONObject("alipay_trade_app_pay_response")
                    result = appPayResponse.getString("code")
                }
            }
        } catch (e: Exception) {
            XmpLog.d("BaseAlipayChannel", "get alipay response code failed", e)
        }
        return result
    }
    fun isSuccess() : Boolean{
        return TextUtils.equals(getPayResponseCode(), "10000")
                || TextUtils.equals(getSuccess(), "true")
    }
    private fun string2JSON(src: String, split: String): JSONObject {
        val json = JSONObject()
        try {
            val substrings = src.split(split.toRegex()).dropLastWhile { it.isEmpty() }
            for (substring in substrings) {
                val keyValue = substring.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val key = keyValue[0]
                // A piece with no "=" makes this throw, which ends the loop and returns only the
                // pairs parsed so far.
                val value = substring.substring(key.length + 1)
                json.put(key, value)
            }
        } catch (e: Exception) {
            XmpLog.d("BaseAlipayChannel", "parse alipay result failed", e)
        }
        return json
    }
}
