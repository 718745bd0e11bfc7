/*
 * Shows an alert dialog built from a DialogInfo and forwards its button and dismiss events to an
 * optional listener. The confirm button first enters the info's positiveEntry through EntryManager
 * with the stored request code, then notifies the listener. The cancel button only notifies.
 * navigate returns true once the dialog is shown and accepts any Fragment, not only StepFragment.
 */
package com.dorvoro.navigator

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.dorvoro.common.component.XmpAlertDialog
import com.dorvoro.common.utils.Client
import com.dorvoro.common.utils.XmpLog
import com.dorvoro.entry.EntryManager

class DialogNavigator(var info: DialogInfo, var requestCode: Int = 0, var cancelable: Boolean = false) : Navigator {
    interface IDialogListener : DialogInterface.OnDismissListener {
        fun onPositiveBtnClicked()

        fun onNegativeBtnClicked()
    }

    val TAG = "DialogNavigator"

    private var listener: IDialogListener? = null

    override fun navigate(fragment: Fragment): Boolean {
        // This overwrites any gravity already on the info: tablets get GRAVITY_CENTER and other
        // devices GRAVITY_BOTTOM. The dialog type follows from it, 2 for center and 1 for bottom.
        info.gravity = if (Client.isTablet()) DialogInfo.GRAVITY_CENTER else DialogInfo.GRAVITY_BOTTOM
        val dialog = XmpAlertDialog.Builder(fragment.requireContext())
                .setAlertDialogType(if (info.isCenter) 2 else 1)
                .setCancelable(cancelable)
                .setTitle(info.title)
                .setMessage(info.desc)
                .setNegativeButton(info.negative ?: "") { _, _ -> dispatchCancel() }
                .setPositiveButton(info.positive ?: "") { _, _ -> dispatchConfirm(fragment) }
                .create()
        // The dismiss listener is attached after create and is reported separately from the button
        // callbacks.
        dialog.setOnDismissListener { dispatchDismiss(it) }
        dialog.show()
        XmpLog.d(TAG, "Dialog: show")
        return true
    }

    fun setListener(listener: IDialogListener?) {
        this.listener = listener
    }

    private fun dispatchDismiss(di: DialogInterface?) {
        listener?.onDismiss(di)
    }

    private fun dispatchCancel() {
        XmpLog.d(TAG, "Dialog: cancel")
        listener?.onNegativeBtnClicked()
    }

    private fun dispatchConfirm(context: Fragment) {
        XmpLog.d(TAG, "Dialog: confirm")
        EntryManager.enter(context, info.positiveEntry, null, requestCode)
        listener?.onPositiveBtnClicked()
    }
}
