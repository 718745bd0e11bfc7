/*
 * Serializable payment entry, built from a JSON object by parse or as a fixed sample by create.
 * Names, amounts and payTime come from the JSON. createTime is always the device clock in whole
 * seconds at the moment the record is built.
 */
package com.dorvoro.platform.cashier.data

import com.norlatix.network.exception.ResultException
import com.dorvoro.platform.cashier.data.UCashierCommonConstants.KEY_COUPON_AMOUNT
import com.dorvoro.platform.cashier.data.UCashierCommonConstants.KEY_PAY_AMOUNT
import com.dorvoro.platform.cashier.data.UCashierCommonConstants.KEY_PAY_DESC
import com.dorvoro.platform.cashier.data.UCashierCommonConstants.KEY_PAY_ICON_URL
import com.dorvoro.platform.cashier.data.UCashierCommonConstants.KEY_PAY_NAME
import com.dorvoro.platform.cashier.data.UCashierCommonConstants.KEY_PAY_TIME
import com.dorvoro.platform.cashier.data.UCashierCommonConstants.KEY_PAY_TITLE
import java.io.Serializable
import org.json.JSONObject

data class PayRecord(val payName:String, val payTitle:String, val payIconUrl:String,
                              val payAmount:Long, val payTime:Long, val createTime:Long,
                              val payDesc:String, val couponAmount:Long) : Serializable {
    companion object{
        /**
         * Returns null only for null input. Any missing or mistyped field makes the whole parse
         * fail rather than yield a partial record.
         */
        fun parse(json : JSONObject?) : PayRecord? {
            if (json == null) return null
            try {
                // createTime is not read from the JSON: it is the local time in milliseconds
                // divided by 1000, so 5999 ms gives 5.
                return PayRecord(json.getString(KEY_PAY_NAME),
                        json.getString(KEY_PAY_TITLE),
                        json.getString(KEY_PAY_ICON_URL),
                        json.getLong(KEY_PAY_AMOUNT),
                        json.getLong(KEY_PAY_TIME),
                        System.currentTimeMillis() / 1000,
                        json.getString(KEY_PAY_DESC),
                        json.getLong(KEY_COUPON_AMOUNT))
            } catch (e : Exception) {
                // Wraps any JSON error so callers only see a ResultException.
                throw ResultException(e)
            }
        }

        /**
         * Builds a fixed sample record whose payTime and createTime are both the current time in
         * seconds.
         */
        fun create() : PayRecord {
            return PayRecord("中国建设银行北京西二旗支行",
                    "AlexMorgan",
                    "",
                    199999,
                    System.currentTimeMillis() / 1000,
                    System.currentTimeMillis() / 1000,
                    "测试测试",
                    111)
        }
    }
}
