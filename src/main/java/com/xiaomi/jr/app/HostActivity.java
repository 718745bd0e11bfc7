/*
 * Shows a non-cancelable dialog with the text passed under NOTIFY_MSG, and finishes at once when
 * that extra is missing or empty. The dialog's single button asks the app controller to restart
 * and then kills the current process.
 */
package com.xiaomi.jr.app;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.app.AlertDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.xiaomi.jr.common.lifecycle.IPopupTransparentBgDialog;
import com.xiaomi.jr.dialog.DialogManager;
import com.xiaomi.jr.scaffold.BaseActivity;
import com.xiaomi.jr.scaffold.app.MiFiAppController;

public class HostActivity extends BaseActivity implements IPopupTransparentBgDialog {
    /**
     * Intent extra key whose string value becomes the dialog message.
     */
    public static final String NOTIFY_MSG = "com.xiaomi.jr.notify_msg";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.enter(3463);
        super.onCreate(savedInstanceState);
        String msg = getIntent().getStringExtra(NOTIFY_MSG);
        if (TextUtils.isEmpty(msg)) {
            finish();
            AppMethodBeat.exit(3463);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // With cancelable false the button is the only way out; restart is requested before
        // killProcess ends the current process.
        AlertDialog dialog = builder.setCancelable(false).setMessage(msg).setPositiveButton(R.string.kill_app_after_patch, (dialog1, which) -> {
            AppMethodBeat.enter(3466);
            MiFiAppController.get().restart();
            android.os.Process.killProcess(android.os.Process.myPid());
            SensorsDataAutoTrackHelper.trackDialog(dialog1, which);
            AppMethodBeat.exit(3466);
        }).create();

        // Shown through DialogManager under the tag host rather than by calling show directly.
        DialogManager.showDialog(dialog, this, "host");
        AppMethodBeat.exit(3463);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.onFocusChanged(this, hasFocus);
    }
}
