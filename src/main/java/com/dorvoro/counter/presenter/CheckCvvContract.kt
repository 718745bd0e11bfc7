/*
 * Pairs a CVV-check view with a presenter that takes the CVV and expiry values.
 */
package com.dorvoro.counter.presenter

interface CheckCvvContract {

    interface View : IPayView {
        fun initView()
    }

    interface Presenter {
        fun confirmCheck(cvv: String, validYear: String, validMonth: String)
    }
}
