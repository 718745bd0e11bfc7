/*
 * Static logging front end that forwards error messages to a replaceable LogSink, starting with
 * the logcat sink. Both log methods ask the sink whether ERROR is loggable before they format or
 * write anything.
 */
package com.lorvatix.mobile.utils.logger;

import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class Logger2 {
    private static LogSink sink;

    static {
        AppMethodBeat.x(52674);
        sink = LogcatLogger.getInstance();
        AppMethodBeat.B(52674);
    }

    public static void logError(String tag, String msg) {
        AppMethodBeat.x(52665);

        if (sink.isLoggable(Log.ERROR)) {
            sink.write(tag, msg);
        }

        AppMethodBeat.B(52665);
    }

    /**
     * A null argument is ignored, so the sink is never null.
     */
    public static void setSink(LogSink sink) {
        if (sink != null) {
            Logger2.sink = sink;
        }
    }

    public static void logFormatted(Class<?> cls, String format, Object... args) {
        AppMethodBeat.x(52673);
        if (sink.isLoggable(Log.ERROR)) {
            // A null locale makes String.format apply no localization; the tag is the simple class
            // name, e.g. "DelayTask".
            sink.write(cls.getSimpleName(), String.format(null, format, args));
        }
        AppMethodBeat.B(52673);
    }
}
