package com.dalmedor.smartcard.handler;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;

import com.dalmedor.smartcard.util.PendingIntentUtils;

/**
 * A TagReader bound to the screen in front: while it polls, a card held to the phone is
 * delivered to that activity (as a new intent carrying NfcAdapter.EXTRA_TAG), which hands the
 * tag to handleTag.
 */
public class SmartCardReader extends TagReader {
    private final Activity activity;

    public SmartCardReader(Activity activity) {
        this.activity = activity;
    }

    public void startPoll() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        if (adapter == null) {
            return;
        }
        Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent,
                PendingIntentUtils.getMutablePendingIntentFlag());
        adapter.enableForegroundDispatch(activity, pendingIntent, null, null);
    }

    public void stopPoll() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        if (adapter != null) {
            adapter.disableForegroundDispatch(activity);
        }
    }
}
