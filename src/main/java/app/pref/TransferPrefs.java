package app.pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the transfer pages remember per user: the time of the latest transfer they have seen and
 * whether the user has made a successful transfer.
 */
public final class TransferPrefs {
    private static final String NAME = "norlatix_transfer";

    private TransferPrefs() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveLastTransferTime(Context context, String userId, long time) {
        prefs(context).edit().putLong("lastTransferTime_" + userId, time).apply();
    }

    public static long getLastTransferTime(Context context, String userId) {
        return prefs(context).getLong("lastTransferTime_" + userId, 0L);
    }

    public static void saveHasTransferSuccessRecord(Context context, String userId, boolean hasRecord) {
        prefs(context).edit().putBoolean("hasTransferSuccessRecord_" + userId, hasRecord).apply();
    }
}
