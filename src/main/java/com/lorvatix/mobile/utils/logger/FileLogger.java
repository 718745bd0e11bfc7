/*
 * Log sink that appends messages to a file in the app's files directory through FileLog, prefixing
 * each message with a tag marker. A single lazily created instance opens the file, and later
 * getInstance calls ignore the Context they are given.
 */
package com.lorvatix.mobile.utils.logger;

import android.content.Context;
import android.util.Log;

import com.lorvatix.mobile.log.FileLog;
import com.selrerio.apm.trace.core.AppMethodBeat;

public class FileLogger implements LogSink {

    private static FileLogger instance = null;

    public static FileLogger getInstance(Context context) {
        AppMethodBeat.x(52696);
        if (null == instance) {
            synchronized (FileLogger.class) {
                if (null == instance) {
                    instance = new FileLogger(context);
                }
            }
        }
        AppMethodBeat.B(52696);
        return instance;
    }

    private String formatTag(String tag) {
        AppMethodBeat.x(52701);
        // For tag "Net" this gives "[MessageCrypto:Net]", which write places directly before the
        // message with no space.
        String s = "[MessageCrypto:" + tag + "]";
        AppMethodBeat.B(52701);
        return s;
    }

    private FileLogger(Context context) {
        AppMethodBeat.x(52688);
        FileLog.reset();
        // Resets FileLog and then opens cfcalog.log with a size argument of 100 * 1024 = 102400.
        // This runs only once per process, because the constructor is reached only through the
        // singleton path.
        FileLog.open(context.getFilesDir() + "/cfcalog.log", 100 * 1024);
        AppMethodBeat.B(52688);
    }

    @Override
    public boolean isLoggable(int priority) {
        // Only ERROR (6) and ASSERT (7) pass this check.
        return priority >= Log.ERROR;
    }

    @Override
    public void write(String tag, String message) {
        AppMethodBeat.x(52710);
        FileLog.write(formatTag(tag) + message);
        AppMethodBeat.B(52710);
    }
}
