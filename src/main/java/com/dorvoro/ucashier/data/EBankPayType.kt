package com.dorvoro.ucashier.data

import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.common.utils.Client
import com.dorvoro.register.RegisterManager
import org.json.JSONObject

class EBankPayType : PayType() {

    val mEBankList: MutableList<EBankInfo> = mutableListOf()

    var isServerBanksEmpty: Boolean = false
    var isLocalBanksEmpty: Boolean = false
    var faqUrl: String? = null

    companion object {

        /**
         * Returns null when the server's banks are listed but none matches a direct app. If the
         * direct-app list is null or empty, the instance is returned with an empty mEBankList and
         * isLocalBanksEmpty set; with no server banks, with isServerBanksEmpty set.
         */
        fun fromJson(json: JSONObject): EBankPayType? {
            AppMethodBeat.x(30943)
            val payType = EBankPayType()
            payType.parseCommon<EBankPayType>(json)
            // getString throws JSONException when ebankHelpUrl is absent, failing the whole parse.
            payType.faqUrl = json.getString("ebankHelpUrl")

            val ebankList = json.optJSONArray("ebankList")
            // A missing ebankList counts as length 0.
            if (ebankList?.length() ?: 0 > 0) {
                val registerUtils = RegisterManager.get().getUPayUtil()
                val directBanks: List<String>? = registerUtils?.getDirectApps(Client.getApplicationContext())
                if (directBanks.isNullOrEmpty()) {
                    payType.isLocalBanksEmpty = true
                    AppMethodBeat.B(30943)
                    return payType
                } else {
                    // The non-null assertion holds because this branch needs length > 0.
                    for (i in 0 until ebankList!!.length()) {
                        val ebankInfo = EBankInfo.fromJson(ebankList.getJSONObject(i))
                        if (ebankInfo != null && directBanks.contains(ebankInfo.enBankAbbr)) {
                            payType.mEBankList.add(ebankInfo)
                        }
                    }
                }
            } else {
                payType.isServerBanksEmpty = true
                AppMethodBeat.B(30943)
                return payType
            }
            val result = if (payType.mEBankList.isEmpty()) null else payType
            AppMethodBeat.B(30943)
            return result
        }
    }
}
