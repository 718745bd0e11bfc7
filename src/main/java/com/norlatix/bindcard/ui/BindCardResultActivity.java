/*
 * Trampoline activity that logs its caller, posts the Intent it was started with on the event bus
 * as an ActivityResult, and finishes at once.
 */
package com.norlatix.bindcard.ui;

import android.os.Bundle;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.pub.BaseActivity;

import app.result.ActivityResult;
import app.eventbus.EventBusUtils;
import app.util.WalletLog;

public class BindCardResultActivity extends BaseActivity {

    @Override
    protected void handleCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(69112);
        super.handleCreate(savedInstanceState);

        WalletLog.debugWithTag("BindCardResultActivity", "handle create");
        // The try block keeps a failure in the caller lookup from stopping the forwarding below; a
        // null caller is logged as "null".
        try {
            String caller = "caller package : " + getCallingPackage() + " ; act : " + getCallingActivity();
            WalletLog.debugWithTag("BindCardResultActivity", "caller : " + caller);
        } catch (Exception e) {
            WalletLog.debugWithTag("BindCardResultActivity", "get caller failed");
        }

        // 通过事件总线转发本次启动的 Intent
        ActivityResult activityResult = new ActivityResult(18, -1,
                1, getIntent());
        // Request code 18 and result code -1 (Activity.RESULT_OK) are fixed, so subscribers see
        // every launch as a success.
        EventBusUtils.post(activityResult);
        // Finishing inside handleCreate closes the activity right after the Intent is forwarded.
        finish();
        AppMethodBeat.B(69112);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this, hasFocus);
    }
}
