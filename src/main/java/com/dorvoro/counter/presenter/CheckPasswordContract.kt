/*
 * Pairs a password-check view that shows error dialogs with a presenter that takes the encoded
 * password and exposes encryption settings.
 */
package com.dorvoro.counter.presenter

interface CheckPasswordContract {

    interface View : IPayView {
        fun initView(processId: String)
        fun showPasswordErrorDialog(title: String?, msg: String?, canInput: Boolean)
        fun showError()
    }

    interface Presenter {
        val encryptPriority: String?
        val cfcaServerRandom : String?
        fun onPasswordInputFinished(encodePass: String)
        fun canBack() : Boolean
    }
}
