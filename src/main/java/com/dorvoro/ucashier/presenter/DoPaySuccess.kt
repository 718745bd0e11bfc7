/*
 * Passes a successful PayResponse unchanged to the presenter's invokeHandlePaySuccess for
 * handling.
 */
package com.dorvoro.ucashier.presenter

import com.dorvoro.ucashier.data.PayResponse

/**
 * 支付响应处理
 */
internal class DoPaySuccess(private val presenter: UCashierPresenter) : (PayResponse) -> Unit {

    override fun invoke(payResponse: PayResponse) {
        presenter.invokeHandlePaySuccess(payResponse)
    }
}
