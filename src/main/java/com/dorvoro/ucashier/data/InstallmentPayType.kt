/*
 * Builds an installment payment option from JSON. parseCommon fills the shared fields, then
 * payName picks the extra data: a bank list for credit-card installments, or one detail object for
 * the other two installment names. Any other name leaves both fields null.
 */
package com.dorvoro.ucashier.data

import com.selrerio.apm.trace.core.AppMethodBeat

import org.json.JSONObject

/**
 * 分期信息
 */
class InstallmentPayType: PayType() {
    /**
     * 银行列表
     * for [PayType.PAY_NAME_CREDITCARD_INSTALLMENT]
     */
    var mBanks: MutableList<InstallmentBankInfo>? = null

    /**
     * 花呗分期和白条分期详情
     * for [PayType.PAY_NAME_HUABEI_INSTALLMENT] or [PayType.PAY_NAME_XIAOMI_INSTALLMENT]
     */
    var mInstallmentDetail: InstallmentDetail? = null

    companion object {

        fun parse(json: JSONObject): InstallmentPayType {
            AppMethodBeat.x(31455)
            val payType = InstallmentPayType()
            payType.parseCommon<InstallmentPayType>(json)
            if (payType.isCreditCardInstallment) {
                payType.mBanks = ArrayList()

                // installmentList is required here; when it is missing, getJSONArray throws
                // JSONException out of parse.
                val array = json.getJSONArray("installmentList")

                for (i in 0 until array.length()) {
                    val subObj = array.getJSONObject(i)
                    // Null results from InstallmentBankInfo.parse are skipped, so mBanks can be
                    // shorter than installmentList.
                    InstallmentBankInfo.parse(subObj)?.also { payType.mBanks!!.add(it) }
                }
            } else if (payType.isHuabeiInstallment || payType.isXiaomiInstallment) {
                val array = json.getJSONArray("installmentList")
                // Only the first element is read; an empty array makes getJSONObject(0) throw
                // JSONException.
                payType.mInstallmentDetail = InstallmentDetail.parse(array.getJSONObject(0))
            }

            AppMethodBeat.B(31455)
            return payType
        }
    }


}
