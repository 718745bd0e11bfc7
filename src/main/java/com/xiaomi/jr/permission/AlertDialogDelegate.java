/*
 * Implements the permission UI delegate with platform AlertDialogs: showAlert builds and shows a
 * two-button dialog, and showTips builds and shows a one-button dialog, both on the given
 * Activity.
 */
package com.xiaomi.jr.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class AlertDialogDelegate implements PermissionUIDelegate {
    @Override
    public void showAlert(Activity outerActivity, int gravity, String title, String message, String okTitle, DialogInterface.OnClickListener okListener, String cancelTitle, DialogInterface.OnClickListener cancelListener) {
        AppMethodBeat.x(83862);
        // setCancelable(false) stops back presses and outside taps from dismissing the dialog, so
        // it closes only through one of its buttons and that button's listener.
        new AlertDialog.Builder(outerActivity)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okTitle, okListener)
                .setNegativeButton(cancelTitle, cancelListener)
                .create()
                .show();
        AppMethodBeat.B(83862);
    }

    @Override
    public void showTips(Activity outerActivity, String title, String message, String okTitle, DialogInterface.OnClickListener okListener) {
        AppMethodBeat.x(83871);
        // This is the same non-cancelable dialog without a negative button, so okListener is the
        // only way out.
        new AlertDialog.Builder(outerActivity)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okTitle, okListener)
                .create()
                .show();
        AppMethodBeat.B(83871);
    }
}
