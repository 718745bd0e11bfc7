/*
 * Adapts EventBus's Logger interface to Android logcat. Each call converts a java.util.logging
 * Level to an Android priority and writes the message under the tag given at construction. The
 * three-argument form appends the throwable's stack trace after a newline. A static probe records
 * once whether android.util.Log can be loaded.
 */
package app.log.android;

import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.util.logging.Level;

import org.greenrobot.eventbus.Logger;

public class AndroidEventLogger implements Logger {
    private static final boolean androidLogAvailable;
    private final String tag;

    static {
        // Class.forName throws ClassNotFoundException when the Android framework class is absent,
        // for example on a plain JVM, so the flag ends up false there.
        boolean available;
        AppMethodBeat.x(7617);
        try {
            Class.forName("android.util.Log");
            available = true;
        } catch (ClassNotFoundException e) {
            available = false;
        }
        androidLogAvailable = available;
        AppMethodBeat.B(7617);
    }

    public AndroidEventLogger(String tag) {
        this.tag = tag;
    }

    /**
     * Maps by numeric level: below 500 (FINER, FINEST) gives 2 (VERBOSE), 500 to 799 (FINE,
     * CONFIG) gives 3 (DEBUG), 800 to 899 (INFO) gives 4, 900 to 999 (WARNING) gives 5, and 1000
     * or more (SEVERE) gives 6 (ERROR).
     */
    private int toAndroidPriority(Level level) {
        AppMethodBeat.x(7614);
        int intValue = level.intValue();
        if (intValue < 800) {
            if (intValue < 500) {
                AppMethodBeat.B(7614);
                return 2;
            }
            AppMethodBeat.B(7614);
            return 3;
        } else if (intValue < 900) {
            AppMethodBeat.B(7614);
            return 4;
        } else if (intValue < 1000) {
            AppMethodBeat.B(7614);
            return 5;
        } else {
            AppMethodBeat.B(7614);
            return 6;
        }
    }

    @Override
    public void log(Level level, String str) {
        AppMethodBeat.x(7610);
        // OFF carries Integer.MAX_VALUE and would map to ERROR priority, so it is filtered out
        // before conversion.
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), this.tag, str);
        }
        AppMethodBeat.B(7610);
    }

    @Override
    public void log(Level level, String str, Throwable th) {
        AppMethodBeat.x(7612);
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), this.tag, str + "\n" + Log.getStackTraceString(th));
        }
        AppMethodBeat.B(7612);
    }

    public static boolean isAndroidLogAvailable() {
        return androidLogAvailable;
    }
}
