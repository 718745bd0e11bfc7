/*
 * Supplies the permission module's dialogs by passing its alert and tips requests to
 * ConfirmDialogHelper. Each call is tagged with a fixed string that names its call site.
 */
package com.xiaomi.jr.scaffold;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.dialog.ConfirmDialogHelper;
import com.xiaomi.jr.permission.PermissionUIDelegate;

public class PermissionAlertDelegate implements PermissionUIDelegate {
    @Override
    public void showAlert(Activity activity, final int gravity, String title, String prompt,
                          String positiveBtn, final DialogInterface.OnClickListener positiveListener,
                          String negativeBtn, final DialogInterface.OnClickListener negativeListener) {
        AppMethodBeat.methodIn(2060);
        // Only Gravity.BOTTOM selects the bottom confirm; every other gravity value falls back to
        // the standard confirm dialog, which gets the same texts, buttons and listeners.
        if (gravity == Gravity.BOTTOM) {
            ConfirmDialogHelper.showBottomConfirm(activity, title, prompt, false, positiveBtn, negativeBtn,
                    positiveListener, negativeListener, "MiFiPermission_showAlert");
        } else {
            ConfirmDialogHelper.showConfirmDialog(activity, title, prompt, false, positiveBtn, negativeBtn,
                    positiveListener, negativeListener, "MiFiPermission_showAlert");
        }
        AppMethodBeat.methodOut(2060);
    }

    @Override
    public void showTips(Activity activity, String title, String description, String btn,
                         DialogInterface.OnClickListener listener) {
        AppMethodBeat.methodIn(2069);
        // A tips dialog has one button, so the negative label and listener are passed as null.
        ConfirmDialogHelper.showConfirmDialog(activity, title, description,
                false, btn, null, listener, null, "MiFiPermission_showTips");
        AppMethodBeat.methodOut(2069);
    }

}
