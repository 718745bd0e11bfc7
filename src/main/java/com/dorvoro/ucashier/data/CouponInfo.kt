/*
 * Holds one coupon's fields, filled from a JSON object by the companion's parse method.
 */
package com.dorvoro.ucashier.data

import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

class CouponInfo :Serializable{

    /**
     * 优惠券id
     */
    var couponId: String = ""

    /**
     * 优惠券title
     */
    var couponMsg: String = ""

    /**
     * 优惠券副标题
     */
    var couponMsgExt: String = ""

    /**
     * 优惠金额
     */
    var couponAmount: Long = 0

    /**
     * 勾选状态
     */
    var checkStatus: String = ""

    companion object {
        @Throws(JSONException::class)
        fun parse(jsonObject: JSONObject?): CouponInfo? {
            // A null input gives null. couponId and couponMsg are required, and getString throws
            // JSONException when either is missing, while the other three fields take the org.json
            // opt defaults.
            if (jsonObject != null) {
                val couponInfo = CouponInfo()
                couponInfo.couponId = jsonObject.getString("couponId")
                couponInfo.couponMsg = jsonObject.getString("couponMsg")
                couponInfo.couponMsgExt = jsonObject.optString("couponMsgExt")
                couponInfo.couponAmount = jsonObject.optLong("couponAmount")
                couponInfo.checkStatus = jsonObject.optString("checkStatus")

                return couponInfo
            } else {
                return null
            }
        }
    }
}
