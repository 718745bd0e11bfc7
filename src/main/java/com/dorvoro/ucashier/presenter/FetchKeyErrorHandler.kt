/*
 * Handles a failed key fetch by logging the code and description and clearing the presenter's
 * progress indicator. Then it either finishes the controllable when type is 1 or shows the error
 * description as a toast for any other type.
 */
package com.dorvoro.ucashier.presenter

import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.common.utils.Utils
import com.dorvoro.common.utils.XmpLog

private class FetchKeyErrorHandler(
    private val callback: UCashierPresenter,
    private val type: Int
) : (Int, String, Throwable?) -> Unit {
    override fun invoke(code: Int, errDesc: String, throwable: Throwable?) {
        AppMethodBeat.i(33754)
        XmpLog.d(
            "UCashier_UCashierPresenter",
            "fetch key failed code : $code, desc : $errDesc",
            throwable
        )
        callback.getControllable().handleProgress(false)
        if (type == 1) {
            callback.getControllable().doFinish()
        } else {
            Utils.showToast(callback.getContext(), errDesc)
        }
        AppMethodBeat.o(33754)
    }
}
