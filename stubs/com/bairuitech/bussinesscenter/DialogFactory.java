// Stand-in for AnyChat's business-centre DialogFactory: the call dialogs. Type 1 waits for the
// staff to answer (state 1), its cancel hangs up; type 5 asks whether to hang up (state 5). A hang-up
// tells the screen (ISelfEndVideoHelper) that its user ended the call and sends the finish control,
// which lets the call end.
package com.bairuitech.bussinesscenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.example.zxjt108.ui.activity.urlInterface.ISelfEndVideoHelper;

public class DialogFactory {
    public static final int TYPE_WAIT_ANSWER = 1;
    public static final int TYPE_HANG_UP = 5;
    private static int sState;

    public static void init() {
        sState = 0;
    }

    public static int getState() {
        return sState;
    }

    public static Dialog create(int type, Object target, Activity activity, boolean cancelable) {
        sState = type;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(cancelable);
        final int userId = Integer.parseInt(String.valueOf(target));
        if (type == TYPE_HANG_UP) {
            builder.setMessage("End the video session?")
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (d, w) -> hangUp(userId));
        } else {
            builder.setMessage("Waiting for the agent (" + target + ")…")
                    .setNegativeButton(android.R.string.cancel, (d, w) -> hangUp(userId));
        }
        return builder.create();
    }

    private static void hangUp(int userId) {
        if (ISelfEndVideoHelper.mSelfEndVideo != null) {
            ISelfEndVideoHelper.mSelfEndVideo.endVideoByself(true);
        }
        CallCenter.sendRequest(4, userId, 0, 0, "");
    }
}
