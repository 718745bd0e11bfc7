/*
 * Defines the contract between the password-entry screen and its presenter. The presenter
 * configures and updates the view, and the view passes finished input back through
 * onPasswordInputFinished.
 */
package com.dorvoro.platform.presenter

import com.dorvoro.mvp.IPresenter
import com.dorvoro.mvp.IView
import com.dorvoro.mvp.IViewProgress
import com.dorvoro.mvp.IViewResult
import com.dorvoro.navigator.INavigatorView

interface InputPasswordContact {
    interface View : IView, IViewProgress, IViewResult, INavigatorView {
        fun initView(encryptPriority: String, serverRandom: String)
        fun showForgetPasswordView(show: Boolean)
        fun showPasswordErrorDialog(title: String?, msg: String?, canInput: Boolean)
        fun cleanInput()
        fun updateTitle(title: String?)
    }

    interface Presenter : IPresenter {
        fun onPasswordInputFinished(encodePass: String)
    }
}
