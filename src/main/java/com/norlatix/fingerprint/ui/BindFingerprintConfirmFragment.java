/*
 * Asks the user to confirm using the device's enrolled fingerprints for payment, then hands off to
 * activation or binding and passes that child's result back to its own caller. showConfirmDialog
 * skips the dialog when no fingerprints are enrolled. Confirming navigates on, while the cancel
 * button or a back press dismisses the dialog and finishes. navigateToActivateOrBind chooses the
 * activation fragment when the user already has a binding and the bind fragment otherwise, copying
 * any non-empty miref from this fragment's arguments. doFragmentResult relays the child's result
 * code and data unchanged.
 */
package com.norlatix.fingerprint.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.pub.BaseFragment;
import com.norlatix.common.ui.pub.AlertDialog;
import com.norlatix.common.ui.pub.TranslucentActivity;
import com.norlatix.fingerprint.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import fingerprint.FingerprintHelper;
import app.util.WalletLog;

public class BindFingerprintConfirmFragment extends BaseFragment {
    /**
     * Kept so that doActivityCreated can check whether a dialog is already showing before it opens
     * another.
     */
    private AlertDialog confirmDialog;

    /**
     * Both callers pass a non-null bundle, which this method fills in place. The miref is copied
     * only when it is present and non-empty.
     */
    private void attachMiref(Bundle arguments) {
        AppMethodBeat.x(59817);
        if (null == arguments) {
            arguments = new Bundle();
        }
        if (getArguments() != null) {
            String miref = getArguments().getString("miref");
            if (!TextUtils.isEmpty(miref)) {
                arguments.putString("miref", miref);
            }
        }
        AppMethodBeat.B(59817);
    }

    private void showConfirmDialog() {
        AppMethodBeat.x(59791);
        // The count serves both as the zero check and as the number formatted into the message;
        // for example, two enrolled fingerprints put 2 into the dialog text.
        int count = FingerprintHelper.getFingerprints(getActivity()).length;
        // Without enrolled fingerprints there is nothing to confirm
        if (count == 0) {
            navigateToActivateOrBind();
            AppMethodBeat.B(59791);
            return;
        }
        confirmDialog = new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.norlatix_fingerprint_dialog_title))
                .setMessage(getString(R.string.norlatix_fingerprint_dialog_content, count))
                .setCancelable(true)
                .setPositiveButton(R.string.norlatix_button_confirm,
                        (dialog, which) -> BindFingerprintConfirmFragment.this.onConfirmClicked(dialog, which))
                .setNegativeButton(R.string.norlatix_button_cancel,
                        (dialog, which) -> BindFingerprintConfirmFragment.this.onCancelClicked(dialog, which))
                .create();
        confirmDialog.setOnCancelListener(dialog -> BindFingerprintConfirmFragment.this.onDialogCancelled(dialog));
        confirmDialog.show();
        AppMethodBeat.B(59791);
    }

    private void navigateToActivateOrBind() {
        AppMethodBeat.x(59807);
        // Both branches use request code 1 and a translucent host. Only the activation branch sets
        // a process type, because ActivateFingerprintFragment rejects any type other than
        // "ACTIVATE_FINGERPRINT".
        if (FingerprintHelper.isBound(getActivity(), getSession().getUserId())) {
            Bundle bundle = new Bundle();
            bundle.putString("processType", "ACTIVATE_FINGERPRINT");
            attachMiref(bundle);
            startFragmentForResult(ActivateFingerprintFragment.class, bundle, 1, null,
                    TranslucentActivity.class);
        } else {
            Bundle bundle = new Bundle();
            attachMiref(bundle);
            startFragmentForResult(BindFingerprintFragment.class, bundle, 1, null,
                    TranslucentActivity.class);
        }
        AppMethodBeat.B(59807);
    }

    @SensorsDataInstrumented
    private void onConfirmClicked(DialogInterface dialog, int which) {
        AppMethodBeat.x(59840);
        navigateToActivateOrBind();
        // The click is recorded after navigation has started.
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.B(59840);
    }

    @SensorsDataInstrumented
    private void onCancelClicked(DialogInterface dialog, int which) {
        AppMethodBeat.x(59837);
        dialog.dismiss();
        finish();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.B(59837);
    }

    /**
     * This runs on a back press, because the dialog was built cancelable. It ends the flow in the
     * same way as the cancel button, but records no click.
     */
    private void onDialogCancelled(DialogInterface dialog) {
        AppMethodBeat.x(59829);
        dialog.dismiss();
        finish();
        AppMethodBeat.B(59829);
    }

    @Override
    public void doActivityCreated(Bundle savedState) {
        AppMethodBeat.x(59766);
        super.doActivityCreated(savedState);
        WalletLog.debugWithTag("BindFingerConfirmFra", "savedState == null ? " + (null == savedState));
        // savedState is only logged here. The dialog is shown unless this instance already has one
        // on screen.
        if (null == confirmDialog || !confirmDialog.isShowing()) {
            showConfirmDialog();
        }
        AppMethodBeat.B(59766);
    }

    @Override
    public void doFragmentResult(int which, int retCode, Bundle data) {
        AppMethodBeat.x(59825);
        super.doFragmentResult(which, retCode, data);
        // Whatever the child returned, cancellation included, is handed to this fragment's caller,
        // and the confirm step then ends.
        setResult(retCode, data);
        finish();
        AppMethodBeat.B(59825);
    }
}
