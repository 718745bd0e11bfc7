/*
 * Reacts to a failed pay records query by logging the code and description. It then finishes the
 * controllable when type is 1 or toasts the description otherwise. Unlike FetchKeyErrorHandler, it
 * leaves the progress indicator untouched.
 */
package com.dorvoro.ucashier.presenter

import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog

private class QueryPayRecordsErrorHandler(
    private val type: Int,
    private val callback: UCashierPresenter
) : (Int, String, Throwable?) -> Unit {
    override fun invoke(code: Int, errDesc: String, throwable: Throwable?) {
        AppMethodBeat.i(33382)
        XmpLog.d(
            "UCashier_UCashierPresenter",
            "query failed code : $code, desc : $errDesc", throwable
        )
        if (type == 1) {
            callback.getControllable().doFinish()
        } else {
            Utils.showToast(callback.getContext(), errDesc)
        }
        AppMethodBeat.o(33382)
    }
}
