/*
 * Handles the two buttons of the error dialog that ShowErrorDialogTask builds. Retry dismisses the
 * dialog, records a tracking event, sets the fragment's retry flag, moves its state machine to
 * state 2 and calls FlashFragment.access$12900. Quit records its own event and passes the task's
 * saved strings to FlashFragment.access$16500.
 */
package com.tencent.cloud.huiyansdkface.facelight.ui.fragment;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.tencent.cloud.huiyansdkface.facelight.common.KycWaSDK;
import com.tencent.cloud.huiyansdkface.facelight.ui.widget.ErrorDialog;
import com.tencent.cloud.huiyansdkface.normal.tools.WLogger;

/**
 * Keeps a reference to the task that created the dialog, so both actions read that task's fragment
 * and strings.
 */
class RetryListener implements ErrorDialog.ActionListener {
    final ShowErrorDialogTask task;

    RetryListener(ShowErrorDialogTask showErrorDialogTask) {
        this.task = showErrorDialogTask;
        AppMethodBeat.enter(24539);
        AppMethodBeat.exit(24539);
    }

    @Override
    public void onRetry() {
        AppMethodBeat.enter(24556);
        WLogger.d(FlashFragment.TAG, "click try again");
        if (this.task.fragment.errorDialog != null) {
            this.task.fragment.errorDialog.dismiss();
        }
        KycWaSDK.getInstance().trackCustomKVEvent(this.task.fragment.getActivity(), "facepage_get_flash_res_retry", null, null);
        // Set before the state change and the accessor call, so anything they run already sees the
        // retry flag.
        this.task.fragment.retryClicked = true;
        this.task.fragment.stateMachine.setState(2);
        FlashFragment.access$12900(this.task.fragment);
        AppMethodBeat.exit(24556);
    }

    @Override
    public void onQuit() {
        AppMethodBeat.enter(24570);
        KycWaSDK.getInstance().trackCustomKVEvent(this.task.fragment.getActivity(), "facepage_get_flash_res_quit", null, null);
        // Arguments go in the order title, code, message, detail, which differs from the task
        // constructor's order.
        FlashFragment.access$16500(this.task.fragment, this.task.title, this.task.code, this.task.message, this.task.detail);
        AppMethodBeat.exit(24570);
    }
}
