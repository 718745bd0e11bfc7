/*
 * Parses one bank's installment offer from JSON into a Serializable data record: the bank's name
 * fields, an optional list of activity strings, the offered term counts, and per-term details
 * built by InstallmentInfo.fromJson. Required keys are read with the throwing org.json getters, so
 * a missing key ends parsing with a JSONException rather than a partial object. On entry and on
 * each return path, AppMethodBeat calls are made in matching pairs with the same number.
 */
package com.dorvoro.ucashier.data

import com.selrerio.apm.trace.core.AppMethodBeat
import org.json.JSONObject
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class InstallmentBankInfo(
        val payBank: String,
        val bankName: String,
        val bankIconUrl: String,
        val installmentNumList: List<Int>,
        val installmentList: List<InstallmentInfo>,
        val activityList: MutableList<String>
) : Serializable {

    companion object {
        /**
         * Returns null only when json is null; otherwise every required key must be present or a
         * JSONException propagates.
         */
        fun fromJson(json: JSONObject?): InstallmentBankInfo? {
            AppMethodBeat.x(31050)
            if (json == null) {
                AppMethodBeat.B(31050)
                return null
            }
            val payBank = json.getString("payBank")
            val bankName = json.getString("bankName")
            val bankIconUrl = json.getString("bankIconUrl")

            //Activity
            val activityList = mutableListOf<String>()
            // Activities are optional: a missing or non-array value leaves activityList empty, and
            // each entry is read as a string in array order.
            json.optJSONArray("installmentActivityList")?.run {
                if (this.length() > 0) {
                    for (i in 0 until this.length()) {
                        activityList.add(this.getString(i))
                    }
                }
            }
            // Term counts and term details come from two separate arrays, and nothing here checks
            // that their lengths or values agree.
            val installmentNumListArray = json.getJSONArray("termNumList")
            val installmentNumList = mutableListOf<Int>()
            for (i in 0 until installmentNumListArray.length()) {
                installmentNumList.add(installmentNumListArray.getInt(i))
            }
            val installmentListArray = json.getJSONArray("termInfoList")
            val installmentList = mutableListOf<InstallmentInfo>()
            for (i in 0 until installmentListArray.length()) {
                // Entries for which fromJson returns null are skipped, so installmentList can be
                // shorter than termInfoList.
                val info = InstallmentInfo.fromJson(installmentListArray.getJSONObject(i))
                info?.apply {
                    installmentList.add(this)
                }
            }
            val bankInfo = InstallmentBankInfo(payBank, bankName, bankIconUrl, installmentNumList, installmentList, activityList)
            AppMethodBeat.B(31050)
            return bankInfo
        }

        /**
         * Lets Java callers call this statically on the class; it only delegates to fromJson and
         * adds its own trace pair.
         */
        @JvmStatic
        fun parse(json: JSONObject?): InstallmentBankInfo? {
            AppMethodBeat.x(31095)
            val bankInfo = fromJson(json)
            AppMethodBeat.B(31095)
            return bankInfo
        }
    }
}
