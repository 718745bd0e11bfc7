/*
 * Callback for a failed trade-result query: logs the code, description and throwable, then calls
 * handlePayResult with 1, the localized query-error tips and errDesc.
 */
package com.dorvoro.ucashier.presenter

import com.dorvoro.common.utils.XmpLog
import com.dorvoro.ucashier.R

internal class QueryTradeFailureHandler(private val presenter: UCashierPresenter) :
    Function3<Int, String, Throwable?, Unit> {

    override fun invoke(code: Int, errDesc: String, t: Throwable?) {
        XmpLog.d("UCashier_UCashierPresenter", "query trade result failed $code $errDesc", t)
        presenter.handlePayResult(
            1,
            presenter.context.getString(R.string.xmp_cashier_query_trade_result_error_tips),
            errDesc
        )
    }

}
