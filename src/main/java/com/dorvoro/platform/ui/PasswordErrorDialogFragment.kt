/*
 * Shows a password-error dialog whose buttons depend on one flag. The builder sets title, message
 * and cancelability, then takes the base builder's argument bundle, adds the canInputPass flag and
 * attaches it to a new fragment. handleArguments reads that flag back, and onCreate uses it to
 * pick the buttons: find-password and re-input when it is true, cancel and find-password when it
 * is false. Each handler dismisses the dialog before telling the optional callback, and cancelling
 * the dialog counts as a cancel click.
 */
package com.dorvoro.platform.ui

import android.os.Bundle
import com.dorvoro.common.component.SimpleDialogFragment
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.platform.R

class PasswordErrorDialogFragment : SimpleDialogFragment() {

    private var mPasswordErrorDialogCallback: PasswordErrorDialogCallback? = null

    /**
     * Defaults to false, which gives the cancel and find-password buttons.
     */
    private var mCanInputPass = false

    companion object

    interface PasswordErrorDialogCallback {

        fun onFindPassClick()

        /**
         * The cancel button only exists when the flag is false, so true can arrive here only when
         * the dialog itself is cancelled.
         */
        fun onCancelClick(canInput: Boolean)

        /**
         * 仅限 canInputPass 为true，Dialog上显示了重新输入按键的时候，触发的回调
         */
        fun onReInputClick()
    }

    class PasswordErrorDialogFragmentBuilder(title: String, msg: String): SimpleDialogFragment.Builder(1) {


        init {
            setTitle(title)
            setMessage(msg)
            setCancelable(true)
        }

        private var mCanInputPass = false

        override fun create(): PasswordErrorDialogFragment {
            return createPasswordErrorDialogFragment()
        }

        /**
         * 输入密码错误对话框
         */
        fun createPasswordErrorDialogFragment() : PasswordErrorDialogFragment {
            // Reuses the bundle the base builder produced, and falls back to an empty one so the
            // flag can still be added.
            val arguments: Bundle = super.create().getArguments() ?: Bundle()

            arguments.putBoolean("canInputPass", mCanInputPass)

            val d = PasswordErrorDialogFragment()
            d.setArguments(arguments)
            return d
        }

        fun setCanInputPassword(canInput: Boolean): PasswordErrorDialogFragmentBuilder {
            mCanInputPass = canInput
            return this
        }

    }

    private fun handleFindPass() {
        dismiss()
        mPasswordErrorDialogCallback?.onFindPassClick()
    }

    private fun handleCancel() {
        dismiss()
        mPasswordErrorDialogCallback?.onCancelClick(mCanInputPass)
    }

    private fun handleReInput() {
        dismiss()
        mPasswordErrorDialogCallback?.onReInputClick()
    }

    override fun handleArguments(arguments: Bundle?): Boolean {
        val b = super.handleArguments(arguments)

        // A missing bundle or key yields false.
        mCanInputPass = arguments?.getBoolean("canInputPass", false) ?: false

        return b
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        XmpLog.v("PasswordErrorDialogFragment", "onCreate, mCanInputPass=" + mCanInputPass)

        if (mCanInputPass) {
            setNegativeButton(getString(R.string.xmp_pass_err_dialog_find)
            ) { di, _ ->
                handleFindPass()
            }
            setPositiveButton(getString(R.string.xmp_pass_err_dialog_reinput)
            ) { _, _ ->
                handleReInput()
            }
        } else {
            setNegativeButton(getString(com.dorvoro.common.R.string.xmp_button_cancel)
            ) { _, _ ->
                handleCancel()
            }
            setPositiveButton(getString(R.string.xmp_pass_err_dialog_find)
            ) { di, _ ->
                handleFindPass()
            }
        }

        // Routes cancelling to the same handler as the cancel button, with the current flag.
        setOnCancelListener { dialog ->
            handleCancel()
        }
    }

    fun setPasswordErrorDialogListener(passwordErrorDialogListener: PasswordErrorDialogCallback?) {
        mPasswordErrorDialogCallback = passwordErrorDialogListener
    }

}
