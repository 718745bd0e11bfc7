/*
 * Base fragment for payment steps. It keeps one reusable progress dialog and one error dialog,
 * records error or cancel results for the caller, and passes errors from child steps upward. Error
 * dialogs are not shown while the fragment is paused and are dismissed when it pauses, and their
 * OK button ends the step through the shared finish listener.
 */
package com.dorvoro.platform.ui

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.dorvoro.base.BaseFragment
import com.dorvoro.common.component.SimpleDialogFragment
import com.dorvoro.common.component.SimpleProgressDialog
import com.dorvoro.common.utils.Utils
import com.dorvoro.platform.R

open class BasePaymentFragment : BaseFragment() {
    private var progressDialog: SimpleProgressDialog? = null
    private var errorDialog: SimpleDialogFragment? = null

    /**
     * Shared by both error dialogs: OK calls finish with "counterJumpBack" and false.
     */
    private val finishListener = DialogInterface.OnClickListener { dialog, which ->
        finish("counterJumpBack", false)
    }

    override fun doFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.doFragmentResult(requestCode, resultCode, data)
        // Only errors are passed on: the child's error bundle becomes this fragment's result, so
        // an error raised several steps deep reaches the first caller.
        if (resultCode == RESULT_ERROR) {
            setResult(RESULT_ERROR, data)
        }
    }

    override fun doPause() {
        super.doPause()
        if (errorDialog != null) {
            errorDialog!!.dismiss()
        }
        // Clearing the reference means the next show call builds a new dialog.
        if (errorDialog != null) {
            errorDialog = null
        }
    }

    protected fun markError(errorDesc: String?) {
        markError(RESULT_ERROR, errorDesc)
    }

    protected fun markError(errorCode: Int, errorDesc: String?) {
        // Callers read the code under "errcode" and the text under "errDesc". The result code
        // itself is always RESULT_ERROR, whatever errorCode holds.
        val b = Bundle()
        b.putInt("errcode", errorCode)
        b.putString("errDesc", errorDesc)
        setResult(RESULT_ERROR, b)
    }

    protected fun markNormal() {
        setResult(RESULT_CANCELED, null)
    }

    protected fun showProgressDialog(titleId: Int) {
        showProgressDialog(getString(titleId))
    }

    protected fun showToast(descRes: Int) {
        val context: FragmentActivity? = activity
        if (context != null) {
            Utils.showToast(context, descRes)
        }
    }

    protected fun showToast(descDes: String) {
        val context: FragmentActivity? = activity
        if (context != null) {
            Utils.showToast(context, descDes)
        }
    }

    fun showProgressDialog(title: String) {
        // One dialog is reused, so a second call while it exists only changes the message.
        // requireContext throws if the fragment is detached.
        if (progressDialog == null) {
            progressDialog = SimpleProgressDialog(requireContext(), 1).apply {
                setMessage(title)
                setCancelable(false)
            }
        } else {
            progressDialog!!.setMessage(title)
        }
        progressDialog?.show()
    }

    protected fun dismissProgressDialog() {
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
            // The reference is cleared even when the dialog is not showing, so the next show
            // builds a new dialog.
            progressDialog = null
        }
    }

    fun showProcessErrorDialog() {
        // Nothing is shown while paused. Dialogs shown before the pause are dismissed by doPause.
        if (isPaused) return
        errorDialog = SimpleDialogFragment.Builder(1)
            .setMessage(getString(R.string.xmp_counter_process_expired))
            .setCancelable(false)
            .create()
            .apply {
                setPositiveButton(android.R.string.ok, finishListener)
                show(parentFragmentManager, "process error")
            }
    }

    protected fun showProcessCancelDialog(message: String) {
        if (isPaused) return
        errorDialog = SimpleDialogFragment.Builder(1)
            .setMessage(message)
            .setCancelable(true)
            .create()
            .apply {
                setPositiveButton(android.R.string.ok, finishListener)
                // Unlike the process error dialog, this one can be cancelled, and Cancel only
                // closes it without finishing the step.
                setNegativeButton(android.R.string.cancel, null)
                show(parentFragmentManager, "process error")
            }
    }

    companion object {
        const val RESULT_CANCELED = Activity.RESULT_CANCELED
        const val RESULT_OK = Activity.RESULT_OK
        const val RESULT_ERROR = Activity.RESULT_FIRST_USER // 1
        const val RESULT_THROTTING = Activity.RESULT_FIRST_USER + 1 // 2
    }
}
