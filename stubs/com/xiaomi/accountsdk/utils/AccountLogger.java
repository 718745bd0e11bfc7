// Stand-in for the account SDK's AccountLogger: the SDK's log, which the app may redirect with
// setInstance (MiFiAccountSdk does); by default it writes to logcat.
package com.xiaomi.accountsdk.utils;

import android.util.Log;

public class AccountLogger {
    private static Logger sLogger;

    public static void setInstance(Logger logger) {
        sLogger = logger;
    }

    public static void log(String tag, String message) {
        if (sLogger != null) {
            sLogger.log(tag, message);
        } else {
            Log.i(tag, message);
        }
    }

    public static void log(String tag, String message, Throwable throwable) {
        if (sLogger != null) {
            sLogger.log(tag, message, throwable);
        } else {
            Log.e(tag, message, throwable);
        }
    }

    public static void log(HttpRequestLog requestLog) {
        if (sLogger != null) {
            sLogger.log(requestLog);
        } else {
            Log.i("AccountRequest", requestLog.toString());
        }
    }

    public static class HttpRequestLog {
        public final String url;
        public final String result;

        public HttpRequestLog(String url, String result) {
            this.url = url;
            this.result = result;
        }

        @Override
        public String toString() {
            return url + " -> " + result;
        }
    }

    public interface Logger {
        void log(String tag, String message);

        void log(String tag, String message, Throwable throwable);

        void log(String tag, Throwable throwable);

        void log(HttpRequestLog httpRequestLog);
    }
}
