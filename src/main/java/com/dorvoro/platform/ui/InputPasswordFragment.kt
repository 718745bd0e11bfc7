/*
 * Password-entry step that shows a PasswordView and leaves decisions to an InputPasswordPresenter.
 * The presenter calls initView to pass in the encryption inputs and attach the listeners, then
 * drives the screen through error dialogs, input clearing, title changes and the forgot-password
 * link. Finished input goes from the view's listener to the presenter. The back, cancel and
 * forgot-password paths either report a cancelled result and finish, or open the password recovery
 * entry.
 */
package com.dorvoro.platform.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorvoro.base.BaseFragment
import com.dorvoro.base.StepFragment
import com.dorvoro.common.utils.AccessibilityUtils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.entry.EntryManager
import com.dorvoro.mvp.IPresenter
import com.dorvoro.platform.R
import com.dorvoro.platform.component.PasswordInputView
import com.dorvoro.platform.component.PasswordView
import com.dorvoro.platform.presenter.InputPasswordContact
import com.dorvoro.platform.presenter.InputPasswordPresenter

class InputPasswordFragment : BaseFragment(), InputPasswordContact.View {
    /**
     * Assigned in doInflateView, so initView, doViewCreate and every other use must run after
     * inflation or they throw.
     */
    private lateinit var mPasswordView: PasswordView

    override  fun onCreatePresenter(): IPresenter {
        return InputPasswordPresenter()
    }


    private val inputListener = object : PasswordInputView.InputListener {
        override fun onPassInputFinish(encodedPassword: String) {
            XmpLog.d(TAG, "onPasswordInputFinish")
            (presenter as? InputPasswordContact.Presenter)?.onPasswordInputFinished(encodedPassword)
        }

        override fun onPasswordChanged(length: Int) {
            XmpLog.d(TAG, "onPasswordChanged")
            // Hides the error message once the user edits. For example, typing the first digit
            // after a clear gives length 1, which is below 6, so the message is hidden. At 6 or
            // more the status is left as it is.
            if (length < 6) {
                setPasswordViewStatus(true)
            }
        }
    }

    override fun showPasswordErrorDialog(errTitle: String?, errDesc: String?, canInputPass: Boolean) {
        // A null title or description becomes an empty string. The dialog is built as not
        // cancelable, and every callback below clears the entered password first.
        val builder = PasswordErrorDialogFragment.PasswordErrorDialogFragmentBuilder(errTitle ?: "", errDesc ?: "")
        builder.setCancelable(false)
        builder.setCanInputPassword(canInputPass)
        val fragment = builder.create().apply {
                setPasswordErrorDialogListener(object : PasswordErrorDialogFragment.PasswordErrorDialogCallback {
                    override fun onReInputClick() {
                        mPasswordView.clearPassword()
                    }

                    override fun onFindPassClick() {
                        mPasswordView.clearPassword()
                        gotoForgetPassword()
                    }

                    override fun onCancelClick(keepInput: Boolean) {
                        mPasswordView.clearPassword()
                        if (!keepInput) {
                            // The qualified this points to the fragment, not the dialog the apply
                            // block runs on. Cancelling without keeping the input ends the step
                            // with a cancelled result.
                            this@InputPasswordFragment.doBackPressed()
                        }
                    }
                })
            }

        fragment.show(childFragmentManager, "passErr")
    }

    override fun cleanInput() {
        mPasswordView.clearPassword()
    }

    private fun setPasswordViewStatus(normal: Boolean) {
        XmpLog.d(TAG, "setPasswordViewStatus $normal")
        if (normal) {
            mPasswordView.showErrorMsg(false)
        } else {
            mPasswordView.showErrorMsg(true)
            mPasswordView.clearPassword()
        }
    }

    private fun gotoForgetPassword() {
        XmpLog.d(TAG, "forget password clicked")
        EntryManager.enterLocal("norlatix.findPassword", this, Bundle(), 1003)
    }

    override fun doBackPressed() {
        XmpLog.d(TAG, "back pressed")
        // The view is notified first, then the step reports RESULT_CANCELED and closes. The back
        // button and the dialog's cancel path both end here.
        mPasswordView.onBackPressed()
        setResult(BasePaymentFragment.RESULT_CANCELED)
        finish()
    }

    override fun doViewCreate(contentView: View, savedInstanceState: Bundle?) {
        super.doViewCreate(contentView, savedInstanceState)
        // Turns off the step transition animation and has accessibility services read out the
        // title.
        setAnimatorFactory(StepFragment.NoneAnimatorFactory())
        AccessibilityUtils.speak(mPasswordView.getTitleView())
    }

    override fun doInflateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.xmp_check_password, container, false).apply {
        mPasswordView = findViewById<PasswordView>(R.id.pv_input_pwd)
    }

    override fun initView(encryptPriority: String, serverRandom: String) {
        // The listeners are attached here rather than at inflation, so input and back clicks are
        // handled only after the presenter has called initView.
        mPasswordView.setEncryptPriority(encryptPriority, serverRandom)
        mPasswordView.setTitle(R.string.xmp_check_password_title)
        mPasswordView.setErrorMsg(R.string.xmp_password_incorrect)
        mPasswordView.setPasswordInputListener(inputListener)
        mPasswordView.setOnBackClickListener(object : PasswordView.OnBackClickListener {
            override fun onClick(v: View?) {
                XmpLog.d(TAG, "back clicked")
                doBackPressed()
            }
        })
        mPasswordView.setOnForgetPasswordClickListener { gotoForgetPassword() }
    }

    override fun showForgetPasswordView(show: Boolean) {
        mPasswordView.showForgetPasswordView(show)
    }

    override fun updateTitle(title: String?) {
        if (title != null) {
            mPasswordView.setTitle(title)
        }
    }

    override fun handleProgress(progressId: Int, isStart: Boolean) {
        if (isStart) {
            // progressId is ignored. Every start shows the shared loading text, and every stop
            // dismisses it.
            showProgress(resources.getString(com.dorvoro.common.R.string.xmp_loading))
        } else {
            dismissProgress()
        }
    }
}
