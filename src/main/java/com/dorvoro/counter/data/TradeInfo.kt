/*
 * Holds the state of one trade as strings that start empty, plus a term number and a password
 * flag. It can turn that state into a request parameter map.
 */
package com.dorvoro.counter.data

import java.io.Serializable

/**
 * 交易信息
 */
class TradeInfo : Serializable {

    lateinit var processId: String
    lateinit var processType: String
    lateinit var tradeId: String
    lateinit var bindId: String
    var selectedTerm: Int = -1
    lateinit var couponId: String
    lateinit var payType: String
    lateinit var pubKey: String
    lateinit var encryptPriority: String
    lateinit var serverRandom: String
    lateinit var chargeQueryUrl: String
    lateinit var faqUrl: String
    var isPassSet: Boolean = false

    /**
     * Giving each lateinit string a value here means reading it before assignment returns "" and
     * does not throw.
     */
    init {
        processId = ""
        processType = ""
        tradeId = ""
        bindId = ""
        selectedTerm = -1
        couponId = ""
        payType = ""
        pubKey = ""
        encryptPriority = ""
        serverRandom = ""
        chargeQueryUrl = ""
        faqUrl = ""
    }

    /**
     * processId, tradeId and couponId are always included, even when empty, while payType and
     * bindId are added only when non-empty.
     */
    fun asMap() : MutableMap<String, Any> {
        val map = mutableMapOf<String, Any>()
        map["processId"] = processId
        map["tradeId"] = tradeId
        if (payType.isNotEmpty()) {
            map["payType"] = payType
        }
        if (bindId.isNotEmpty()) {
            map["bindId"] = bindId
        }
        // The default -1 and a value of 0 are both left out, while a selectedTerm of 3 adds "term"
        // = 3.
        if (selectedTerm > 0) {
            map["term"] = selectedTerm
        }
        map["couponId"] = couponId

        return map
    }
}
