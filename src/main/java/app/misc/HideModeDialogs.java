/*
 * Shows an alert about the hide mode with two outcomes. Cancelling reports the requested
 * permissions as denied to the caller's callback on the main thread. The positive button opens a
 * settings screen in a fixed package and never touches the callback. Both click handlers pass the
 * dialog and button index to the analytics tracker after doing their work.
 */
package app.misc;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.app.AlertDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.dialog.DialogManager;
import com.xiaomi.jr.permission.Request;
import com.xiaomi.jr.scaffold.R;

public class HideModeDialogs {
    private static String invisibleSettingAction = "com.miui.securitycenter.action.INVISIBLE_SETTING";

    @SensorsDataInstrumented
    private static void onCancelClicked(final Request.Callback callback, final String[] permissions, DialogInterface dialog, int which) {
        AppMethodBeat.x(5807);
        // A null callback skips the denial notice, but the click is still tracked.
        if (callback != null) {
            ThreadUtils.postToMain(new Runnable() {
                @Override
                public void run() {
                    notifyDenied(callback, permissions);
                }
            });
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.B(5807);
    }

    private static void notifyDenied(Request.Callback callback, String[] permissions) {
        AppMethodBeat.x(5811);
        callback.onDenied(permissions);
        AppMethodBeat.B(5811);
    }

    @SensorsDataInstrumented
    private static void onOpenSecurityCenterClicked(Context context, DialogInterface dialog, int which) {
        AppMethodBeat.x(5803);
        Intent intent = new Intent(invisibleSettingAction);
        intent.setPackage("com.miui.securitycenter");
        // The new-task flag lets the start succeed when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // 启动失败时忽略
        try {
            context.startActivity(intent);
        } catch (Exception e) {
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.B(5803);
    }

    public static void showHideModeAlert(Context context, final Request.Callback callback, final String[] permissions) {
        AppMethodBeat.x(5787);
        // The dialog goes to DialogManager with a fixed tag instead of being shown directly.
        DialogManager.showDialog(new AlertDialog.Builder(context)
                .setTitle(R.string.hide_mode_title)
                .setMessage(R.string.hide_mode_message)
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> onCancelClicked(callback, permissions, dialog, which))
                .setPositiveButton(R.string.hide_mode_button_close, (dialog, which) -> onOpenSecurityCenterClicked(context, dialog, which))
                .create(), context, "hide_mode_alert");
        AppMethodBeat.B(5787);
    }
}
