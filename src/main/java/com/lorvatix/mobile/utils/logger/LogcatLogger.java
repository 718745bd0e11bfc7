/*
 * Logcat-backed sink, created eagerly as one instance, that writes every accepted line at error
 * priority under a tag prefixed with "unknown:".
 */
package com.lorvatix.mobile.utils.logger;

import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class LogcatLogger implements LogSink {

    private static final LogcatLogger instance;

    static {
        AppMethodBeat.x(52645);
        instance = new LogcatLogger();
        AppMethodBeat.B(52645);
    }

    public static LogcatLogger getInstance() {
        return instance;
    }

    @Override
    public boolean isLoggable(int priority) {
        // 5 is Log.WARN, so warnings and above pass, although write always emits them at ERROR.
        return priority >= 5;
    }

    @Override
    public void write(String tag, String s) {
        AppMethodBeat.x(52654);
        Log.println(Log.ERROR, "unknown:" + tag, s);
        AppMethodBeat.B(52654);
    }

    private LogcatLogger() {
    }
}
