// Stand-in for AnyChat's business-centre DialogFactory: the call dialogs. Type 1 waits for the
// staff to answer (state 1); type 5 asks whether to hang up (state 5), which sends the finish
// control and lets the call end.
package com.bairuitech.bussinesscenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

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
        if (type == TYPE_HANG_UP) {
            final int userId = target instanceof Integer ? (Integer) target : 0;
            builder.setMessage("End the video session?")
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (d, w) -> CallCenter.sendRequest(4, userId, 0, 0, ""));
        } else {
            builder.setMessage("Waiting for the agent (" + target + ")…");
        }
        return builder.create();
    }
}
