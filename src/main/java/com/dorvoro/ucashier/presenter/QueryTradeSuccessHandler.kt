/*
 * Callback for a successful trade-result query that logs isTradeSuccess and passes -1 with errDesc
 * to handlePayResult only when the trade succeeded.
 */
package com.dorvoro.ucashier.presenter

import com.dorvoro.common.utils.XmpLog
import com.dorvoro.ucashier.data.QueryTradeResponse

internal class QueryTradeSuccessHandler(private val presenter: UCashierPresenter) :
    Function1<QueryTradeResponse, Unit> {

    override fun invoke(result: QueryTradeResponse) {
        val isTradeSuccess = result.isTradeSuccess
        XmpLog.d("UCashier_UCashierPresenter", "query success, is trade success : $isTradeSuccess")
        // A false flag ends the callback with only the log line and no handlePayResult call.
        if (isTradeSuccess) {
            presenter.handlePayResult(
                -1,
                "",
                result.errDesc
            )
        }
    }

}
