/*
 * Shows the general permission rationale dialog once, guarded by a boolean flag in user_settings.
 * It is never shown while PermissionUtil reports rationales as suppressed.
 */
package com.xiaomi.jr.scaffold;

import android.content.Context;
import android.content.DialogInterface;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;
import com.xiaomi.jr.dialog.ConfirmDialogHelper;
import com.xiaomi.jr.permission.PermissionUtil;

public class RationaleDialogs {

    public static boolean shouldShowRationale(Context context) {
        AppMethodBeat.methodIn(2094);
        boolean shown = SharedPrefsUtils.getBoolean(context, "user_settings", "permission_rationale_shown");
        boolean showRationale = !PermissionUtil.isRationaleSuppressed() && !shown;
        AppMethodBeat.methodOut(2094);
        return showRationale;
    }

    public static void showRationaleDialog(Context context, DialogInterface.OnClickListener cl) {
        AppMethodBeat.methodIn(2124);
        if (shouldShowRationale(context)) {
            StringBuilder builder = new StringBuilder();
            builder.append(context.getString(R.string.general_permission_rational_header));
            builder.append("<txt color='#FF666C79' size='13'>\n");
            // Each entry's int pair is read as two string resource ids, label then description,
            // giving a "label: description" line; lines follow the map's iteration order, which a
            // HashMap does not fix.
            for (String title : SidebarConfig.permissionRationales.keySet()) {
                int[] info = SidebarConfig.permissionRationales.get(title);
                builder.append("\n").append(context.getString(info[0])).
                        append(": ").append(context.getString(info[1]));
            }
            builder.append("\n</txt>\n");
            // The tail string is formatted with the package name.
            builder.append(context.getString(R.string.general_permission_rational_tail, context.getPackageName()));

            ConfirmDialogHelper.showConfirmDialog(context, context.getString(R.string.general_permission_rational_title),
                    builder.toString(), true, null, null, cl, null, "general_permission_rationales");
            // The flag is saved right after the show call, not when the user responds, so a
            // dismissed dialog is still not shown again.
            SharedPrefsUtils.putBoolean(context, "user_settings", "permission_rationale_shown", true);
        }
        AppMethodBeat.methodOut(2124);
    }

}
