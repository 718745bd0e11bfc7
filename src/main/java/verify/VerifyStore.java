/*
 * Keeps a verification flag and the time it was saved in the session's preferences. saveVerified
 * writes both together, so isResultStale measures the age of the last save and reports stale after
 * 86,400,000 ms (24 hours). It is also stale when nothing was ever saved, since the time then
 * defaults to 0.
 */
package verify;

import android.content.SharedPreferences;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.Session;

public class VerifyStore {
    public static boolean isVerified(Session session) {
        AppMethodBeat.i(40277);
        boolean isVerified = session.getPreferences().getBoolean("isVerified", false);
        AppMethodBeat.o(40277);
        return isVerified;
    }

    public static boolean isResultStale(Session session) {
        AppMethodBeat.i(40266);
        SharedPreferences preferences = session.getPreferences();
        boolean isStale = System.currentTimeMillis() - preferences.getLong("lastGetResultSystemTime", 0) > 86400000;
        AppMethodBeat.o(40266);
        return isStale;
    }

    public static void saveVerified(Session session, boolean isVerified) {
        AppMethodBeat.i(40273);
        SharedPreferences.Editor editor = session.getPreferences().edit();
        editor.putLong("lastGetResultSystemTime", System.currentTimeMillis());
        editor.putBoolean("isVerified", isVerified);
        // apply writes asynchronously, but reads through the same preferences see the new values
        // right away.
        editor.apply();
        AppMethodBeat.o(40273);
    }
}
