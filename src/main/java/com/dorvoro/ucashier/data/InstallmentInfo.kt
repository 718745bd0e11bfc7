/*
 * Converts one installment term from JSON into an immutable Serializable record of term count, fee
 * rate, per-term cost, total cost, description and selected flag. All six keys are required.
 */
package com.dorvoro.ucashier.data

import com.selrerio.apm.trace.core.AppMethodBeat
import org.json.JSONObject
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class InstallmentInfo(
        val termNum: Int,
        val rate: Double,
        val termCost: Double,
        val totalCost: Double,
        val desc: String,
        val isChecked: Boolean
) : Serializable {

    companion object {
        fun fromJson(json: JSONObject?): InstallmentInfo? {
            AppMethodBeat.x(31288)
            if (json == null) {
                AppMethodBeat.B(31288)
                return null
            }
            // Each getter throws JSONException when its key is missing or cannot be coerced, so no
            // partially filled InstallmentInfo is built.
            val termNum = json.getInt("term")
            val rate = json.getDouble("feeRate")
            val termCost = json.getDouble("termCost")
            val totalCost = json.getDouble("totalCost")
            val desc = json.getString("desc")
            // org.json's getBoolean also accepts the strings "true" and "false", ignoring case.
            val checked = json.getBoolean("checked")
            val info = InstallmentInfo(termNum, rate, termCost, totalCost, desc, checked)
            AppMethodBeat.B(31288)
            return info
        }

        /**
         * Static entry point for Java callers.
         */
        @JvmStatic
        fun parse(json: JSONObject?): InstallmentInfo? {
            AppMethodBeat.x(31327)
            val info = fromJson(json)
            AppMethodBeat.B(31327)
            return info
        }
    }
}
