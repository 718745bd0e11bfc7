/*
 * Holds an encrypted split-payment status reply and unpacks it into fee, product, timing and
 * record fields. doParse must run first to keep the raw JSON. decode(key) then decrypts its result
 * field with AES, reads the inner JSON and fills the public fields. mIsValid turns true only after
 * a full decode, which is also when the raw JSON is dropped.
 */
package com.dorvoro.platform.cashier.data

import com.norlatix.network.exception.PaymentException
import com.norlatix.network.internal.BaseResponse
import com.norlatix.network.internal.IParsable
import com.dorvoro.common.data.CryptoUtils
import com.dorvoro.common.utils.XmpLog
import org.json.JSONObject

class PayRecordsResponse : BaseResponse(), IParsable {
    companion object {
        const val TAG = "UCashier_PayRecords"
    }

    private var mJson : JSONObject? = null

    var mTotalFee : Long = 0
    var mPaidFee : Long = 0
    var mProductName = ""
    var mRemainTime : Long = 0
    var mWaitPayTip = ""
    var mCreateTime : Long = 0
    var mIsValid : Boolean = false

    var mRecords = ArrayList<PayRecord>()

    fun decode(key : String) {
        if (!isSuccess) return
        try {
            // The same key is passed for both key arguments. If no JSON was stored, an empty
            // string is decrypted instead.
            val result = CryptoUtils.decodeAES(mJson?.getString("result") ?: "", key, key)
            val infoJson = JSONObject(result)
            mTotalFee = infoJson.getLong(UCashierCommonConstants.KEY_TOTAL_FEE)
            mPaidFee = infoJson.getLong(UCashierCommonConstants.KEY_SPLIT_PAID_FEE)
            mProductName = infoJson.getString(UCashierCommonConstants.KEY_PRODUCT_NAME)
            mRemainTime = infoJson.getLong(UCashierCommonConstants.KEY_REMAINING_TIME)
            mWaitPayTip = infoJson.optString(UCashierCommonConstants.KEY_WAIT_PAY_TIP)
            // Stamped in milliseconds, unlike PayRecord.createTime, which is in seconds.
            mCreateTime = System.currentTimeMillis()

            val array = infoJson.optJSONArray(UCashierCommonConstants.KEY_CHARGE_INFO)
            // The list is replaced only when chargeInfo has entries, so an absent or empty array
            // keeps whatever mRecords held before.
            if (array != null && array.length() > 0) {
                mRecords = ArrayList()
                val length = array.length()
                for (i in 0 until length) {
                    // A record that fails to parse throws, which ends the loop and the whole
                    // decode. Fields and records set before that point stay set.
                    val item = array.getJSONObject(i)?.let { PayRecord.parse(it) }
                    item?.let { mRecords.add(item) }
                }
            }
            mJson = null
            mIsValid = true
        } catch (e : Exception) {
            // Failures are only logged, so callers must check mIsValid before using the fields.
            XmpLog.d(TAG, "result invalid")
        }

    }

    @Throws(PaymentException::class)
    override fun doParse(json: JSONObject) {
        super<IParsable>.doParse(json)
        mJson = json
    }
}
