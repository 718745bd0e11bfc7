/*
 * Parses the cashier's pre-order reply. doParse lets the inherited IParsable doParse run first,
 * then branches on isSuccess. On success it stamps the parse time and fills the pay name, pay info
 * and the optional offline POS details. On failure it only derives two flags from errCode. A
 * missing required key surfaces as a ResultException wrapping the JSONException.
 */
package com.dorvoro.ucashier.data

import com.selrerio.apm.trace.core.AppMethodBeat
import com.norlatix.network.exception.ResultException
import com.norlatix.network.internal.BaseResponse
import com.norlatix.network.internal.IParsable

import org.json.JSONException
import org.json.JSONObject

/**
 * 请求预下单收银台时返回的信息，根据payName不同提供了不同的业务信息
 * 比如，POS离线支付会提供 posOfflinePayDetail 中的信息
 */
class PayResponse : BaseResponse(), IParsable{
    /**
     * 具体的支付方式
     */
    var mPayName: String = ""

    /**
     * 具体的支付信息
     */
    var mPayInfo: String = ""


    /**
     * faq指引地址
     */
    var mFaqUrl: String? = null

    /**
     * 订单是否是预下单。true 是预下单；false 否。
     */
    var mIsPreOrder: Boolean = false

    /**
     * 交易查询地址
     */
    var mTradeQueryUrl: String? = null

    /**
     * 用于主动查询支付结果的接口地址
     */
    var mChargeQueryUrl: String = ""

    /**
     * 成功响应被解析的时间
     */
    var mCreateTime: Long = 0

    /**
     * 收银台展示内容
     */
    var mGuideContent: String = ""

    /**
     * 支付过程页面的说明
     */
    var mInstruction: String = ""

    /**
     * 支付的商品名称
     */
    var mProductName: String = ""

    /**
     * 待支付总时间
     */
    var mRemainingTime: Long = 0

    /**
     * 订单的支付总费用
     */
    var mPayFee: Long = 0

    /**
     * 是否需要刷新收银台
     */
    var mNeedRefresh: Boolean = false

    /**
     * 订单是否已经支付
     */
    var mIsOrderPaid: Boolean = false


    override fun doParse(json: JSONObject) {
        AppMethodBeat.x(31609)
        super<IParsable>.doParse(json)
        // faqUrl is read whether or not the call succeeded; a missing key gives an empty string,
        // not null.
        mFaqUrl = json.optString("faqUrl")

        if (isSuccess) {
            try {
                // This is taken before any required key is read, so it is already set even when a
                // later get throws.
                mCreateTime = System.currentTimeMillis()

                // payName and payInfo are required. The opt calls below fall back to an empty
                // string, false or null instead of throwing.
                mPayName = json.getString("payName")
                mPayInfo = json.getString("payInfo")

                mTradeQueryUrl = json.optString("tradeQueryUrl")

                mIsPreOrder = json.optBoolean("isPreOrder")

                val offlinePayObj = json.optJSONObject("posOfflinePayDetail")
                // Without posOfflinePayDetail, the six offline fields keep their defaults (empty
                // strings and 0). When it is present, all six keys are required.
                if (offlinePayObj != null) {
                    mChargeQueryUrl = offlinePayObj.getString("chargeQueryUrl")
                    mGuideContent = offlinePayObj.getString("guideContent")
                    mInstruction = offlinePayObj.getString("operatingInstruction")
                    mProductName = offlinePayObj.getString("productName")
                    mRemainingTime = offlinePayObj.getLong("remainingTime")
                    mPayFee = offlinePayObj.getLong("payFee")
                }

            } catch (e: JSONException) {
                AppMethodBeat.B(31609)
                throw ResultException(e)
            }

        } else {
            // On failure both flags are computed fresh. For example, errCode 6010004 sets only
            // mIsOrderPaid, and any unlisted code leaves both false.
            mNeedRefresh = errCode == 5260000 || errCode == 5260001
            mIsOrderPaid = errCode == 6010004
        }

        AppMethodBeat.B(31609)
    }
}
