/*
 * Small NFC helpers. One sends a broadcast with a fixed action and no extras; the other reports
 * the device's NFC state as a short string code.
 */
package app.nfc;

import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;

import com.selrerio.apm.trace.core.AppMethodBeat;

import app.util.WalletLog;

public class NfcUtils {
    public static void sendCancelBroadcast(Context context) {
        AppMethodBeat.i(90590);
        // Goes to any receiver registered for this action. The log tag is the caller's class name.
        context.sendBroadcast(new Intent("android.net.conn.EID.AUTH"));
        WalletLog.debugWithTag(context.getClass().getSimpleName(), "sendCancelBroad==");
        AppMethodBeat.o(90590);
    }

    // "1": no NFC adapter, "0": NFC enabled, "2": NFC disabled.
    public static String getNfcState(Context context) {
        AppMethodBeat.i(90581);
        NfcAdapter defaultAdapter = ((NfcManager) context.getSystemService("nfc")).getDefaultAdapter();
        // getDefaultAdapter returns null on devices without NFC hardware, which is the "1" case.
        if (defaultAdapter == null) {
            AppMethodBeat.o(90581);
            return "1";
        } else if (defaultAdapter.isEnabled()) {
            AppMethodBeat.o(90581);
            return "0";
        } else {
            AppMethodBeat.o(90581);
            return "2";
        }
    }
}
