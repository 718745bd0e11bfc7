/*
 * Carries a POS charge result: status code and description, fee and FAQ link.
 */
package com.dorvoro.channel.pos

import com.norlatix.network.internal.BaseResponse

data class PosPayResponse(val faqUrl: String = "", val chargeStatusDesc: String = "",
        val chargeStatus: String = "", val chargeFee: Double) : BaseResponse()
