/*
 * On a successful key fetch, passes the returned key id and public key to the presenter's
 * doQueryPayRecords with the same type.
 */
package com.dorvoro.ucashier.presenter

import com.selrerio.apm.trace.core.AppMethodBeat
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.platform.cashier.data.KeyResponse

private class FetchKeySuccessHandler(
    private val callback: UCashierPresenter,
    private val type: Int
) : (KeyResponse) -> Unit {
    override fun invoke(result: KeyResponse) {
        AppMethodBeat.i(33722)
        XmpLog.d("UCashier_UCashierPresenter", "fetch key success")
        callback.doQueryPayRecords(result.keyId, result.pubKey, type)
        AppMethodBeat.o(33722)
    }
}
