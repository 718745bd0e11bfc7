/*
 * Decodes a pay records response with the AES key, then checks it and opens the page that matches
 * the request type. An invalid or empty result is handled the same way as a failure.
 */
package com.dorvoro.ucashier.presenter

import android.os.Bundle
import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.common.R
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.platform.cashier.data.PayRecordsResponse

private class QueryPayRecordsSuccessHandler(
    private val aesKey: String,
    private val type: Int,
    private val callback: UCashierPresenter
) : (PayRecordsResponse) -> Unit {
    override fun invoke(result: PayRecordsResponse) {
        AppMethodBeat.i(33345)
        result.decode(aesKey)
        // Failure covers an invalid result and a valid one with no records. Type 1 finishes the
        // controllable, and any other type shows the generic network error toast.
        if (!result.mIsValid || result.mRecords.isEmpty()) {
            XmpLog.d("UCashier_UCashierPresenter", "invalid result")
            if (type == 1) {
                callback.getControllable().doFinish()
            } else {
                Utils.showToast(callback.getContext(), R.string.xmp_network_error)
            }
        } else {
            val bundle = Bundle()
            bundle.putSerializable("payRecords", result.mRecords)
            // Type 1 opens the result page with the records, product name and total fee. Type 2
            // opens the records page with the records only. Any other type builds the bundle but
            // opens nothing.
            when (type) {
                1 -> {
                    bundle.putString("productName", result.mProductName)
                    bundle.putLong("totalFee", result.mTotalFee)
                    callback.getControllable().openResultPage(bundle)
                }

                2 -> {
                    callback.getControllable().openPayRecordsPage(bundle)
                }

                else -> {
                }
            }
        }
        AppMethodBeat.o(33345)
    }
}
