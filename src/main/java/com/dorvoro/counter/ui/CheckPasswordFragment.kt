/*
 * Shows a password entry screen, hands the finished encoded password to its presenter, and reacts
 * to the presenter's callbacks by marking the input wrong, showing an error dialog, or toggling a
 * loading indicator. The presenter comes from onCreatePresenter and is read back by casting, so
 * presenter calls are skipped when the cast fails. The view's back button and the dialog's leave
 * choice both run doBackPressed, which asks the presenter whether to finish plainly or through
 * jumpBack. Forget-password actions from the view and from the dialog open the same local entry.
 */
package com.dorvoro.counter.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorvoro.base.BaseFragment
import com.dorvoro.base.StepFragment
import com.dorvoro.common.utils.AccessibilityUtils
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.counter.presenter.CheckPasswordContract
import com.dorvoro.counter.presenter.CheckPasswordPresenter
import com.dorvoro.entry.EntryManager
import com.dorvoro.mvp.IPresenter
import com.dorvoro.platform.R
import com.dorvoro.platform.component.PasswordInputView
import com.dorvoro.platform.component.PasswordView
import com.dorvoro.platform.ui.PasswordErrorDialogFragment

class CheckPasswordFragment : BaseFragment(), CheckPasswordContract.View {
    private lateinit var mPasswordView: PasswordView

    override fun doInflateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root: View = inflater.inflate(R.layout.xmp_check_password, container, false)
        // Every other method uses mPasswordView, so they depend on this assignment having run
        // first.
        mPasswordView = root.findViewById<PasswordView>(R.id.pv_input_pwd)
        return root
    }

    override fun doViewCreate(view: View, savedInstanceState: Bundle?) {
        super.doViewCreate(view, savedInstanceState)
        animatorFactory = StepFragment.NoneAnimatorFactory()
        AccessibilityUtils.speak(mPasswordView.getTitleView())
    }

    override fun initView(processId: String) {
        // Both arguments become null when the presenter is not a CheckPasswordPresenter.
        mPasswordView.setEncryptPriority(
            (this.presenter as? CheckPasswordPresenter)?.encryptPriority,
            (this.presenter as? CheckPasswordPresenter)?.cfcaServerRandom
        )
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

    private val inputListener = object : PasswordInputView.InputListener {
        override fun onPasswordChanged(len: Int) {
            XmpLog.d(TAG, "onPasswordChanged")
            // After an error the password is cleared, so typing the first new character (len 1)
            // hides the old error message again.
            if (len < 6) {
                // reset password error hint
                setPasswordViewStatus(true)
            }
        }

        // The encoded password is forwarded unchanged; the result comes back through showError or
        // showPasswordErrorDialog.
        override fun onPassInputFinish(encodedPassword: String) {
            XmpLog.d(TAG, "onPasswordInputFinish")
            (this@CheckPasswordFragment.presenter as? CheckPasswordPresenter)?.onPasswordInputFinished(
                encodedPassword
            )
        }
    }

    override fun showPasswordErrorDialog(errTitle: String?, errDesc: String?, canInputPass: Boolean) {
        val dialogBuilder = PasswordErrorDialogFragment.PasswordErrorDialogFragmentBuilder(
            errTitle ?: "",
            errDesc ?: ""
        )
        dialogBuilder.setCancelable(false)
        dialogBuilder.setCanInputPassword(canInputPass)
        val dialog: PasswordErrorDialogFragment = dialogBuilder.create()
        dialog.setPasswordErrorDialogListener(object : PasswordErrorDialogFragment.PasswordErrorDialogCallback {
            override fun onFindPassClick() {
                // Each dialog choice clears the typed password first, so the next attempt starts
                // from an empty field.
                mPasswordView.clearPassword()
                gotoForgetPassword()
            }

            override fun onReInputClick() {
                mPasswordView.clearPassword()
            }

            override fun onCancelClick(stayOnPage: Boolean) {
                mPasswordView.clearPassword()
                // When stayOnPage is false, the same back path as the view's back button runs.
                if (!stayOnPage) {
                    doBackPressed()
                }
            }
        })
        dialog.show(childFragmentManager, "passErr")
    }

    override fun handleProgress(progressId: Int, show: Boolean) {
        // progressId is not used; only show decides between showing the loading text and
        // dismissing it.
        if (show) showProgress(
            resources.getString(com.dorvoro.common.R.string.xmp_loading)
        ) else dismissProgress()
    }

    private fun setPasswordViewStatus(normal: Boolean) {
        XmpLog.d(TAG, "setPasswordViewStatus $normal")
        // true only hides the message and keeps the typed characters; false shows it and also
        // clears the input so the user must type again.
        if (normal) {
            mPasswordView.showErrorMsg(false)
        } else {
            mPasswordView.showErrorMsg(true)
            mPasswordView.clearPassword()
        }
    }

    override fun showError() {
        setPasswordViewStatus(false)
    }

    private fun gotoForgetPassword() {
        XmpLog.d(TAG, "forget password clicked")
        // Request code 101 with an empty Bundle.
        EntryManager.enterLocal("norlatix.findPassword", this, Bundle(), 101)
    }

    override fun onCreatePresenter(): IPresenter {
        return CheckPasswordPresenter()
    }

    /**
     * Passes the result code and data through unchanged, then closes this screen.
     */
    override fun doJumpBackResult(resultCode: Int, data: Bundle?) {
        setResult(resultCode, data)
        finish()
    }

    override fun doBackPressed() {
        val mPresenter: CheckPasswordPresenter? = this.presenter as? CheckPasswordPresenter
        // Defaults to true, so without a CheckPasswordPresenter the screen simply finishes.
        var canBack = true
        if (mPresenter != null) {
            canBack = mPresenter.canBack()
        }
        XmpLog.d(TAG, "back pressed, canBack: $canBack")
        // The view is told about the back press before either finish path runs.
        mPasswordView.onBackPressed()
        if (canBack) {
            finish()
        } else {
            jumpBack()
        }
    }

    fun jumpBack() {
        XmpLog.d(TAG, "jump back")
        // Finishes with the "counterJumpBack" tag and false instead of the plain finish used when
        // canBack is true.
        finish("counterJumpBack", false)
    }
}
