/*
 * Parses the one-click binding data from a fetch: a flag, a password requirement, ID types,
 * prefilled identity, phone and card number, a certificate type, and a bind key with its
 * signature. It never throws; a failure is logged, and fields not yet reached keep their defaults.
 * Nothing is read unless isSuccess is true.
 */
package com.dorvoro.bindcard.api

import com.norlatix.network.internal.BaseResponse
import com.norlatix.network.internal.IParsable
import com.dorvoro.bindcard.data.IDCardInfo
import com.dorvoro.common.utils.XmpLog
import org.json.JSONObject

class FetchCardInfoResponse : BaseResponse(), IParsable {

    var mOneClickFlag: Int = 0
    var mNeedSetPass: Boolean = false
    var mIDCardTypes: ArrayList<IDCardInfo>? = null
    var mErrMsg: String? = null
    var mOneClickRealName: String? = null
    var mOneClickIdCard: String? = null
    var mOneClickMobileNo: String? = null
    var mOneClickBankCardNo: String? = null
    var mCertType: IDCardInfo? = null
    var mBindKey: String? = null
    var mSign: String? = null

    companion object {
        private const val TAG = "FetchCardInfoResponse"
    }

    /**
     * 解析网络请求回来的数据
     * [json] 响应的 Json 数据
     */
    override fun doParse(json: JSONObject) {
        if (isSuccess) {
            XmpLog.d(TAG, "fetch bank card info success")
            try {
                // The only required lookup; if oneClickFlag is missing, the outer catch logs it
                // and every later field stays at its default.
                mOneClickFlag = json.getInt("oneClickFlag")
                mNeedSetPass = json.optBoolean("needSetPass")
                mIDCardTypes = IDCardInfo.parseList(json)
                // optString gives an empty string, not null, for a missing key, so after this
                // point these nullable fields hold "" instead of null.
                mErrMsg = json.optString("errMsg")
                mOneClickIdCard = json.optString("oneClickIdCard")
                mOneClickRealName = json.optString("oneClickRealName")
                mOneClickMobileNo = json.optString("oneClickMobileNo")
                mOneClickBankCardNo = json.optString("oneClickBankCardNo")
                // This value is itself a JSON object encoded as a string and is parsed a second
                // time below.
                val certType = json.optString("oneClickCertType")
                if (certType.isNotEmpty()) {
                    try {
                        val certTypeJSON = JSONObject(certType)
                        val type = certTypeJSON.getString("type")
                        val name = certTypeJSON.getString("name")
                        mCertType = IDCardInfo.create(type, name)
                    } catch (e: Exception) {
                        XmpLog.d(TAG, "parse cert type failed", e)
                    }
                }
                mBindKey = json.optString("bindKey")
                mSign = json.optString("sign")
            } catch (e: Exception) {
                XmpLog.d(TAG, "parse failed", e)
            }
        }
    }
}
