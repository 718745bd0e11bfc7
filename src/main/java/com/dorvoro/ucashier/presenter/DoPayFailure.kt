/*
 * Forwards a pay failure's code, description and response to the presenter's
 * invokeHandleCreatePayFailed; the Throwable is logged nowhere and not passed on.
 */
package com.dorvoro.ucashier.presenter

import com.dorvoro.ucashier.data.PayResponse

/**
 * 支付失败回调
 */
internal class DoPayFailure(private val presenter: UCashierPresenter) :
        (Int, String, Throwable?, PayResponse?) -> Unit {

    override fun invoke(
            errorCode: Int,
            errDesc: String,
            e: Throwable?,
            payResponse: PayResponse?
    ) {
        presenter.invokeHandleCreatePayFailed(errorCode, errDesc, payResponse)
    }
}
