/*
 * Pairs an SMS-code view, which handles the countdown, error marking and expiry dialog, with a
 * presenter that confirms the code, resends the SMS and supplies a help URL.
 */
package com.dorvoro.counter.presenter

interface CheckSmsContract {

    interface View : IPayView {
        fun initView(tailNum: String, countDown: Int)
        fun updateInputStatus(msg: String?)
        fun doMarkError(code: Int, desc: String?)
        fun doMarkNormal()

        fun startCountDown(time: Int)
        fun showProcessExpiredDialog()
    }

    interface Presenter {
        fun getHelpUrl(): String
        fun confirmCheck(captcha: String)
        fun resendSms()
    }
}
