/*
 * Wraps android.util.Log at debug, info, warn and error levels so every log tag starts with
 * WALLET_LOG-. Variants without a tag use the bare prefix. Tagged variants append the caller's tag
 * through buildTag. The throwable variants hand the exception to Log so its stack trace is written
 * with the message.
 */
package app.util;

import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;

public final class WalletLog {
    public static void debug(String msg) {
        AppMethodBeat.x(27660);
        Log.d("WALLET_LOG-", msg);
        AppMethodBeat.B(27660);
    }

    public static void debugWithTag(String tag, String msg) {
        AppMethodBeat.x(27593);
        Log.d(buildTag(tag), msg);
        AppMethodBeat.B(27593);
    }

    public static void debugWithTagAndThrowable(String tag, String msg, Throwable t) {
        AppMethodBeat.x(27598);
        Log.d(buildTag(tag), msg, t);
        AppMethodBeat.B(27598);
    }

    public static void error(String msg) {
        AppMethodBeat.x(27679);
        Log.e("WALLET_LOG-", msg);
        AppMethodBeat.B(27679);
    }

    public static void errorWithTag(String tag, String msg) {
        AppMethodBeat.x(27646);
        Log.e(buildTag(tag), msg);
        AppMethodBeat.B(27646);
    }

    public static void errorWithTagAndThrowable(String tag, String msg, Throwable t) {
        AppMethodBeat.x(27652);
        Log.e(buildTag(tag), msg, t);
        AppMethodBeat.B(27652);
    }

    /**
     * Plain concatenation, so tag Pay gives WALLET_LOG-Pay and a null tag gives WALLET_LOG-null
     * rather than failing.
     */
    private static String buildTag(String tag) {
        AppMethodBeat.x(27586);
        String str = "WALLET_LOG-" + tag;
        AppMethodBeat.B(27586);
        return str;
    }

    public static void info(String msg) {
        AppMethodBeat.x(27672);
        Log.i("WALLET_LOG-", msg);
        AppMethodBeat.B(27672);
    }

    public static void infoWithTag(String tag, String msg) {
        AppMethodBeat.x(27633);
        Log.i(buildTag(tag), msg);
        AppMethodBeat.B(27633);
    }

    public static void warn(String msg) {
        AppMethodBeat.x(27676);
        Log.w("WALLET_LOG-", msg);
        AppMethodBeat.B(27676);
    }

    public static void warnWithTag(String tag, String msg) {
        AppMethodBeat.x(27638);
        Log.w(buildTag(tag), msg);
        AppMethodBeat.B(27638);
    }

    /**
     * Same tag rule as the other tagged warn method, with the throwable's stack trace appended by
     * Log.w.
     */
    public static void warnWithTagAndThrowable(String tag, String msg, Throwable t) {
        Log.w(buildTag(tag), msg, t);
    }
}
