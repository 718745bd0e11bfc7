/*
 * Holds one online-bank option parsed from JSON, and only isChecked can be changed afterwards.
 * parse is a Java-static alias that calls fromJson.
 */
package com.dorvoro.ucashier.data

import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

data class EBankInfo(val bankName: String, val enBankAbbr: String, val iconUrl: String,
                     val suffixIconUrl: String, val tips: String, var isChecked: Boolean,
                     val isAvailable: Boolean
                     ,val isRecommend:Boolean
, val priority: Int) :
    Serializable {

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        public fun parse(json: JSONObject?): EBankInfo? {
            return fromJson(json)
        }

        @Throws(JSONException::class)
        fun fromJson(json: JSONObject?): EBankInfo? {
            // A null input gives null. The required keys throw JSONException when missing or of
            // the wrong type, and only suffixIconUrl and showMsg are optional. JSON keys differ
            // from property names; for example, ebankEnAbbr fills enBankAbbr and showMsg fills
            // tips.
            json ?: return null
            return EBankInfo(
                json.getString("ebankName"),
                json.getString("ebankEnAbbr"),
                json.getString("payIconUrl"),
                json.optString("suffixIconUrl"),
                json.optString("showMsg"), json.getBoolean("checked"),
                json.getBoolean("available")
                ,json.getBoolean("recommend")
                ,json.getInt("priority")
            )
        }
    }

}
