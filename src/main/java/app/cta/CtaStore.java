/*
 * Keeps whether the user has passed the agreement dialog in a static flag backed by shared
 * preferences. loadPassState copies the stored value in, markPassed sets the flag and hands the
 * save to ThreadUtils.execute, and isPassed reads it. A second static flag, sessionFlag, is only
 * stored and returned here.
 */
package app.cta;

import android.content.Context;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.CustomizedSnippets;
import com.xiaomi.jr.common.utils.SharedPrefsUtils;
import com.xiaomi.jr.common.utils.ThreadUtils;

public class CtaStore {
    /**
     * Stays false until loadPassState or markPassed runs.
     */
    private static boolean passed = false;
    private static boolean sessionFlag = false;

    public static void loadPassState(Context context) {
        AppMethodBeat.x(4722);
        // A null context leaves the in-memory flag unchanged, so it keeps its previous value.
        if (context != null) {
            passed = SharedPrefsUtils.getBoolean(context, "user_settings", "pass_cta_v2");
        }
        AppMethodBeat.B(4722);
    }

    /**
     * Writes only true; nothing in this class clears the stored flag. The snippet call runs even
     * when context is null.
     */
    private static void savePassState(Context context) {
        AppMethodBeat.x(4744);
        if (context != null) {
            SharedPrefsUtils.putBoolean(context, "user_settings", "pass_cta_v2", true);
        }
        CustomizedSnippets.execSnippet(113, context);
        AppMethodBeat.B(4744);
    }

    public static void markPassed(final Context context) {
        AppMethodBeat.x(4728);
        // Set before the save is handed to ThreadUtils.execute, so isPassed() is true right away.
        passed = true;
        ThreadUtils.execute(() -> savePassState(context));
        AppMethodBeat.B(4728);
    }

    public static boolean isPassed() {
        return passed;
    }

    public static boolean getSessionFlag() {
        return sessionFlag;
    }

    public static void setSessionFlag(boolean flag) {
        sessionFlag = flag;
    }
}
