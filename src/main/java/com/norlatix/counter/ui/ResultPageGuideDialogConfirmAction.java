/*
 * Rx action run when the dialog's 100 ms switch timer fires: it casts the Long tick, dismisses the
 * dialog, and then calls onConfirmClicked if a listener is set.
 */
package com.norlatix.counter.ui;

import rx.functions.Action1;

class ResultPageGuideDialogConfirmAction implements Action1 {
    final ResultPageGuideDialog dialog;

    ResultPageGuideDialogConfirmAction(ResultPageGuideDialog dialog) {
        this.dialog = dialog;
    }

    public void confirmOnTimeout(Long aLong) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onConfirmClicked();
        }
    }

    @Override
    public void call(Object object) {
        confirmOnTimeout((Long) object);
    }
}
