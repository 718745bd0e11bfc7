/*
 * Decides whether an Activity can still be used, through a replaceable static strategy. The static
 * initializer installs a default check that rejects null, finishing or destroyed activities.
 * setChecker swaps in an instance of a given Checker class, and isActivityAvailable hands every
 * call to whichever checker is current.
 */
package com.xiaomi.jr.common.app;

import android.app.Activity;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class ActivityChecker {
    private static Checker checker;

    static {
        AppMethodBeat.x(10833);
        checker = new DefaultChecker();
        AppMethodBeat.B(10833);
    }

    /**
     * Builds the checker reflectively through its no-argument constructor; if construction throws,
     * the exception is printed and the previous checker stays in place.
     */
    public static void setChecker(Class<? extends Checker> clazz) {
        AppMethodBeat.x(10822);
        try {
            checker = clazz.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.B(10822);
    }

    public static boolean isActivityAvailable(Activity activity) {
        AppMethodBeat.x(10828);
        if (checker == null) {
            IllegalStateException illegalStateException = new IllegalStateException("hasn't set checker yet");
            AppMethodBeat.B(10828);
            throw illegalStateException;
        }

        boolean isActivityAvailable = checker.isActivityAvailable(activity);
        AppMethodBeat.B(10828);
        return isActivityAvailable;
    }

    private static class DefaultChecker implements Checker {
        @Override
        public boolean isActivityAvailable(Activity activity) {
            AppMethodBeat.x(10804);
            if (activity == null || activity.isFinishing()) {
                AppMethodBeat.B(10804);
                return false;
            }

            // A destroyed activity is rejected even when it was never marked as finishing.
            if (activity.isDestroyed()) {
                AppMethodBeat.B(10804);
                return false;
            }

            AppMethodBeat.B(10804);
            return true;
        }
    }

    public interface Checker {
        boolean isActivityAvailable(Activity activity);
    }
}
