/*
 * Runnable that shows the fragment's network error dialog, creating it only when the fragment has
 * none. Of the four strings it keeps, only message reaches the dialog body; the title comes from
 * the SDK texts, and all four stay on the task for RetryListener's quit path. Before creating the
 * dialog it dismisses and clears any prompt or notice dialog.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.fragment;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.tencent.cloud.huiyansdkface.facelivesdk.R;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.ErrorDialog;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

class ShowErrorDialogTask implements Runnable {
    final String code;
    final String detail;
    final FlashFragment fragment;
    final String message;
    final String title;

    /**
     * Parameters arrive as message, title, code, detail; callers must follow this order, not the
     * field order.
     */
    ShowErrorDialogTask(FlashFragment flashFragment, String message, String title, String code, String detail) {
        this.fragment = flashFragment;
        this.message = message;
        this.title = title;
        this.code = code;
        this.detail = detail;
        AppMethodBeat.enter(56049);
        AppMethodBeat.exit(56049);
    }

    @Override
    public void run() {
        AppMethodBeat.enter(56074);
        // Without an activity there is no context to build the dialog, so nothing is created or
        // shown.
        if (this.fragment.getActivity() == null) {
            AppMethodBeat.exit(56074);
            return;
        }
        // While errorDialog is set, later runs reshow the existing dialog and this task's message
        // is not applied.
        if (this.fragment.errorDialog == null) {
            if (this.fragment.promptDialog != null) {
                this.fragment.promptDialog.dismiss();
                this.fragment.promptDialog = null;
            }
            if (this.fragment.noticeDialog != null) {
                this.fragment.noticeDialog.dismiss();
                this.fragment.noticeDialog = null;
            }
            this.fragment.errorDialog = new ErrorDialog(this.fragment.getActivity()).setTitleText(this.fragment.sdkManager.getTexts().kyc_internet_error).setMessageText(this.message).setRetryText(this.fragment.sdkManager.getTexts().kyc_try_again).setQuitText(this.fragment.sdkManager.getTexts().kyc_no_more);
            this.fragment.errorDialog.getWindow().setBackgroundDrawableResource(R.color.wbcf_translucent_background);
            // The listener is tied to this task, so quit reports the strings of the task that
            // created the dialog.
            this.fragment.errorDialog.setActionListener(new RetryListener(this));
        }
        // Checked again because show on a finishing activity can fail when the window is attached.
        if (!(this.fragment.getActivity() == null || this.fragment.getActivity().isFinishing())) {
            WLogger.d(FlashFragment.TAG, "mDialog.show()");
            this.fragment.errorDialog.show();
        }
        AppMethodBeat.exit(56074);
    }
}
