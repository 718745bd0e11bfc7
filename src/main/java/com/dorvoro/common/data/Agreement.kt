/*
 * Holds one agreement entry (a title, a URL and an optional bank type) and builds lists of them
 * from JSON. parseFromJson walks the "agreement" array and hands each object to parseAgreement,
 * keeping only the entries that come back non-null.
 */
package com.dorvoro.common.data

import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

data class Agreement(val title: String,
                     val url: String,
                     val bankType: String? = "") : Serializable {

    companion object {
        private const val TAG = "Agreement"
        private const val KEY_AGREEMENT = "agreement"
        private const val KEY_BANK_TYPE = "bankType"

        /**
         * getString throws JSONException when title or url is missing, and that exception passes
         * to the caller; null is returned when Utils.checkStrings rejects the two values.
         */
        fun parseAgreement(agreementJson: JSONObject): Agreement? {
            AppMethodBeat.x(76569)
            val title: String? = agreementJson.getString("title")
            val url: String? = agreementJson.getString("url")
            // optString yields an empty string rather than null when bankType is absent.
            val bankType: String? = agreementJson.optString("bankType")
            if (!Utils.checkStrings(title, url)) {
                XmpLog.d(TAG, "parseAgreement error, title or url is null")
                AppMethodBeat.B(76569)
                return null
            }
            AppMethodBeat.B(76569)
            return Agreement(title!!, url!!, bankType)
        }

        fun parseFromJson(typeJson: JSONObject): ArrayList<Agreement> {
            AppMethodBeat.x(76547)
            val agreements = ArrayList<Agreement>()
            try {
                // A missing key, or a value that is not an array, gives an empty list rather than
                // an error.
                val agreementsObject = typeJson.optJSONArray(KEY_AGREEMENT)
                if (agreementsObject != null) {
                    // A JSONException from any entry, such as a missing title, ends the loop, but
                    // entries added before it are still returned: three objects with a bad second
                    // one give a list of one.
                    for (j in 0 until agreementsObject.length()) {
                        val agreementJson: JSONObject? = agreementsObject.getJSONObject(j)
                        if (agreementJson == null) {
                            continue
                        }
                        val agreement: Agreement? = parseAgreement(agreementJson)
                        if (agreement != null) {
                            agreements.add(agreement)
                        }
                    }
                }
            } catch (e: JSONException) {
                XmpLog.d(TAG, "parseFromJson error: " + e)
            }
            AppMethodBeat.B(76547)
            return agreements
        }
    }
}
