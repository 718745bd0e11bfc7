package com.xiaomi.jr.permission;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Shows the dialogs of a permission request (PermissionActivity): an alert with two buttons,
 * placed by gravity, and a tip with one.
 */
public interface PermissionUIDelegate {
    void showAlert(Activity activity, int gravity, String title, String message, String okTitle,
            DialogInterface.OnClickListener okListener, String cancelTitle,
            DialogInterface.OnClickListener cancelListener);

    void showTips(Activity activity, String title, String message, String okTitle,
            DialogInterface.OnClickListener okListener);
}
