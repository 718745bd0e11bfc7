/*
 * Builds the term choices for an installment payment from JSON: a list of term counts and a list
 * of per-term details, each detail parsed by InstallmentInfo.fromJson. parse is the static entry
 * point for Java and forwards to fromJson.
 */
package com.dorvoro.ucashier.data

import com.selrerio.apm.trace.core.AppMethodBeat
import org.json.JSONObject
import java.io.Serializable
import kotlin.jvm.JvmStatic

data class InstallmentDetail(
        val installmentNumList: List<Int>,
        val installmentList: List<InstallmentInfo>
) : Serializable {

    companion object {
        /**
         * Null input yields null; a missing termNumList or termInfoList key throws JSONException.
         */
        fun fromJson(json: JSONObject?): InstallmentDetail? {
            AppMethodBeat.x(31203)
            if (json == null) {
                AppMethodBeat.B(31203)
                return null
            }
            // The same two-array layout as InstallmentBankInfo, without the bank fields or
            // activities; the two lists are not cross-checked.
            val installmentNumListArray = json.getJSONArray("termNumList")
            val installmentNumList = mutableListOf<Int>()
            for (i in 0 until installmentNumListArray.length()) {
                installmentNumList.add(installmentNumListArray.getInt(i))
            }
            val installmentListArray = json.getJSONArray("termInfoList")
            val installmentList = mutableListOf<InstallmentInfo>()
            for (i in 0 until installmentListArray.length()) {
                // A null result from fromJson is dropped, so list order follows the array but gaps
                // close up.
                val info = InstallmentInfo.fromJson(installmentListArray.getJSONObject(i))
                info?.apply {
                    installmentList.add(this)
                }
            }
            val installmentDetail = InstallmentDetail(installmentNumList, installmentList)
            AppMethodBeat.B(31203)
            return installmentDetail

        }

        @JvmStatic
        fun parse(json: JSONObject?): InstallmentDetail? {
            AppMethodBeat.x(31229)
            val installmentDetail = fromJson(json)
            AppMethodBeat.B(31229)
            return installmentDetail
        }
    }
}
