/*
 * Reads the card type name, bank name and bank logo URL from the data object of a successful
 * card-bin response.
 */
package com.dorvoro.bindcard.api

import com.selrerio.apm.trace.core.AppMethodBeat
import com.norlatix.network.exception.PaymentException
import com.norlatix.network.internal.BaseResponse
import com.norlatix.network.internal.IParsable
import org.json.JSONObject

class CardTypeResponse : BaseResponse(), IParsable {
	var type: String? = null
	var name: String? = null
	var bankIconUrl: String? = null

	@Throws(PaymentException::class)
	override fun doParse(json: JSONObject) {
		AppMethodBeat.x(5866)
		super<IParsable>.doParse(json)

		if (isSuccess) {
			val json = json.optJSONObject("data")
			if (json != null) {
				// optString returns an empty string for a missing key, so these fields become
				// null-free once data exists. They stay null only when the call failed or data is
				// absent.
				type = json.optString("cardTypeName")
				name = json.optString("bankName")
				bankIconUrl = json.optString("bankLogo")
			}
		}
		AppMethodBeat.B(5866)
	}
}
