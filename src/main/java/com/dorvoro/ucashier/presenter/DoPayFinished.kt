/*
 * Calls handleProgress(false) on the view when a pay request finishes, ignoring the response and
 * error it is given.
 */
package com.dorvoro.ucashier.presenter

import com.norlatix.network.internal.ErrorInfo
import com.dorvoro.ucashier.data.PayResponse

/**
 * 支付完成回调
 */
internal class DoPayFinished(private val presenter: UCashierPresenter) :
        (PayResponse?, ErrorInfo?) -> Unit {

    override fun invoke(data: PayResponse?, error: ErrorInfo?) {
        presenter.view.handleProgress(false)
    }
}
