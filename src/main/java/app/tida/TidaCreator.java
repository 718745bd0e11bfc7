/*
 * Picks one ITida implementation by probing them in order, and records the chosen name in
 * currentName.
 */
package app.tida;

import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.fingerprint.keystore.tida.ITida;
import com.norlatix.fingerprint.sdk.common.ContextHolder;

public class TidaCreator {
    /**
     * -1 means not yet read; a property that reads as 0 leaves the value non-positive, so it is
     * read again on the next call.
     */
    private static int firstApiLevel = -1;
    private static int hidlMaxApiLevel = 33;
    public static String currentName;

    // Devices first shipped above the HIDL limit use the AIDL service, others HIDL;
    // the native and MIUI implementations serve as fallbacks.
    public static com.norlatix.fingerprint.keystore.tida.ITida createTida() {
        AppMethodBeat.x(74505);
        if (firstApiLevel <= 0) {
            firstApiLevel = app.util2.SystemPropertyReader.getInt("ro.board.first_api_level", 0);
        }
        com.norlatix.fingerprint.keystore.tida.ITida t;
        // For example, a first API level of 34 exceeds 33 and takes the AIDL path, while 33 or an
        // unread 0 takes the HIDL path.
        if (firstApiLevel > hidlMaxApiLevel) {
            t = TidaServiceBinder.create();
            currentName = "AidlTida";
        } else {
            t = HidlTida.create();
            currentName = "HidlTida";
        }
        if (t == null) {
            t = NativeTida.createFromContext(ContextHolder.getContext());
            currentName = "NativeTida";
        }
        if (t == null) {
            t = MiuiTida.getInstance();
            currentName = "MiuiTida";
        }
        // Every probe failed, so null is returned under the name NullTida.
        if (t == null) {
            currentName = "NullTida";
        }
        Log.d("Norlatix_Fingerprint", "TidaCreator getInstance: " + currentName);
        AppMethodBeat.B(74505);
        return t;
    }
}
