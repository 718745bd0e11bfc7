/*
 * Writes Android debug log lines only while the static enabled flag is true; the flag starts
 * false, so nothing is logged until a caller sets it.
 */
package device;

import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class DebugLog {

    public static boolean enabled;

    public static void logDebug(String msgTag, String msgStr) {
        AppMethodBeat.enter(2860);
        if (enabled) {
            Log.d(msgTag, msgStr);
        }
        AppMethodBeat.exit(2860);
    }
}
