/*
 * Performs the pay records request for the presenter's current trade with the key id and encrypted
 * key supplied by the caller.
 */
package com.dorvoro.ucashier.presenter

import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.platform.cashier.data.PayRecordsResponse
import com.dorvoro.platform.cashier.network.UCashierCommonApi

private suspend fun queryPayRecordsApiCall(
    api: Any,
    keyId: String,
    enKey: String,
    callback: UCashierPresenter
): PayRecordsResponse {
    AppMethodBeat.i(33463)
    // The api argument must be a UCashierCommonApi or this cast throws.
    val it = api as UCashierCommonApi
    val userId = callback.mUserId
    // An empty mUserId selects queryPayRecordsNa, and any other value selects queryPayRecords.
    // mPayResponse must already be set, or !! throws.
    val records: PayRecordsResponse = if (userId.isEmpty()) {
        it.queryPayRecordsNa("0", keyId, enKey, callback.mPayResponse!!.tradeId)
    } else {
        it.queryPayRecords("0", keyId, enKey, callback.mPayResponse!!.tradeId)
    }
    AppMethodBeat.o(33463)
    return records
}
