/*
 * Keeps a count of wrong fingerprint attempts under one key in the fingerprint preferences file,
 * with get, set and clear operations.
 */
package app.fingerprint4;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;

public class FingerprintAttemptStore {
    public static void clearWrongAttempts(Context context) {
        AppMethodBeat.x(40059);
        // Removing the key rather than writing zero still makes getWrongAttemptCount return 0,
        // through its default.
        SharedPrefsUtils.removeKey(context, "fingerprint", "fingerprint_wrong_attempt");
        AppMethodBeat.B(40059);
    }

    public static void setWrongAttemptCount(Context context, int i) {
        AppMethodBeat.x(40062);
        SharedPrefsUtils.putInt(context, "fingerprint", "fingerprint_wrong_attempt", i);
        AppMethodBeat.B(40062);
    }

    public static int getWrongAttemptCount(Context context) {
        AppMethodBeat.x(40067);
        // Returns 0 when the key is absent, that is, before any set call or after a clear.
        int i = SharedPrefsUtils.getInt(context, "fingerprint", "fingerprint_wrong_attempt", 0);
        AppMethodBeat.B(40067);
        return i;
    }
}
