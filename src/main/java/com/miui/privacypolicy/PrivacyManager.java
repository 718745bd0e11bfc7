/*
 * Sends a privacy-agreement request from a background thread and returns the request's integer
 * result. requestPrivacyAgree rejects main-thread calls, returns -4 at once when
 * NetUtils.requestDisabled is set, and otherwise stamps the current time and hands off to
 * PrivacyAgreeRequest.
 */
package com.miui.privacypolicy;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class PrivacyManager {
    private static final String TAG = "Privacy_PrivacyManager";

    /**
     * Logs and throws IllegalStateException on the main looper; B runs before the throw so each x
     * still has a matching B.
     */
    private static void checkNotMainThread(String message) {
        AppMethodBeat.x(71689);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.w(TAG, message);
            IllegalStateException illegalStateException = new IllegalStateException(message);
            AppMethodBeat.B(71689);
            throw illegalStateException;
        }
        AppMethodBeat.B(71689);
    }

    /**
     * Synchronized on the class, so concurrent callers send one request at a time.
     */
    public static synchronized int requestPrivacyAgree(Context context, String str, String str2, String str3, String str4) {
        AppMethodBeat.x(71624);
        checkNotMainThread("can not request privacy agree in main thread!");
        if (NetUtils.requestDisabled) {
            AppMethodBeat.B(71624);
            return -4;
        }
        // Epoch milliseconds as a decimal string, passed third, between str2 and str3.
        String timestamp = String.valueOf(System.currentTimeMillis());
        int result = PrivacyAgreeRequest.requestAgree(context.getApplicationContext(), str, str2, timestamp, str3, str4);
        AppMethodBeat.B(71624);
        return result;
    }
}
