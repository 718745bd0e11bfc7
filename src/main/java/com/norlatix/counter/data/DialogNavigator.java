/*
 * Shows a bottom-aligned dialog built from a DialogInfo and routes its button clicks. The positive
 * button notifies the optional listener and then opens the dialog's positive entry from the
 * fragment with the stored request code. The negative button and dismissal only reach the
 * listener. The listener is read at click time, so it can be set after navigate, and when it is
 * null those callbacks are skipped.
 */
package com.norlatix.counter.data;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.norlatix.common.entry.EntryManager;
import com.norlatix.wallet.data.DialogInfo;
import com.norlatix.wallet.data.DialogUtils;

public class DialogNavigator implements Navigator {
    private DialogInfo dialogInfo;
    private int requestCode;
    private IDialogListener listener;
    private boolean cancelable;

    /**
     * Defaults to a non-cancelable dialog.
     */
    DialogNavigator(DialogInfo dialogInfo, int requestCode) {
        this(dialogInfo, requestCode, false);
    }

    DialogNavigator(DialogInfo dialogInfo, int requestCode, boolean cancelable) {
        this.dialogInfo = dialogInfo;
        this.requestCode = requestCode;
        this.cancelable = cancelable;
    }

    public void setListener(IDialogListener listener) {
        this.listener = listener;
    }

    private void onNegativeButton(DialogInterface dialogInterface, int which) {
        if (listener != null) {
            listener.onNegativeBtnClicked();
        }
    }

    /**
     * The listener runs before the positive entry is opened.
     */
    private void onPositiveButton(Fragment fragment, DialogInterface dialogInterface, int which) {
        if (listener != null) {
            listener.onPositiveBtnClicked();
        }
        EntryManager.getInstance()
                .enterFromFragment(fragment, dialogInfo.getPositiveEntry(), null, requestCode);
    }

    private void onDialogDismiss(DialogInterface dialogInterface) {
        if (listener != null) {
            listener.onDismiss(dialogInterface);
        }
    }

    @Override
    public boolean navigate(Fragment fragment) {
        // Forces bottom gravity on the shared DialogInfo object, replacing any value it held.
        dialogInfo.setGravity(DialogInfo.GRAVITY_BOTTOM);
        DialogUtils.showEntryDataDialog(fragment.getActivity(), dialogInfo, this::onNegativeButton,
                (dialogInterface, which) -> onPositiveButton(fragment, dialogInterface, which),
                this::onDialogDismiss);
        // Always reports the navigation as handled.
        return true;
    }

    public interface IDialogListener extends DialogInterface.OnDismissListener {

        void onNegativeBtnClicked();

        void onPositiveBtnClicked();
    }
}
