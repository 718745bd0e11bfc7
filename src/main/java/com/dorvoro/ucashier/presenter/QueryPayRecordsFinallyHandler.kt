/*
 * Hides the presenter's progress indicator after a pay records query. It ignores both the response
 * and the error info, so it applies whether the query succeeded or failed.
 */
package com.dorvoro.ucashier.presenter

import com.selrerio.apm.trace.core.AppMethodBeat
import com.norlatix.network.internal.ErrorInfo
import com.dorvoro.platform.cashier.data.PayRecordsResponse

private class QueryPayRecordsFinallyHandler(
    private val callback: UCashierPresenter
) : (PayRecordsResponse?, ErrorInfo?) -> Unit {
    override fun invoke(response: PayRecordsResponse?, errorInfo: ErrorInfo?) {
        AppMethodBeat.i(33406)
        callback.getControllable().handleProgress(false)
        AppMethodBeat.o(33406)
    }
}
