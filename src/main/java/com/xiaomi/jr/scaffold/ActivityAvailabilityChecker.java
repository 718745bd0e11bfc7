/*
 * Reports an activity as usable only when it is non-null, not finishing and not destroyed; any of
 * those three conditions returns false, and the trace call is closed on every return path.
 */
package com.xiaomi.jr.scaffold;

import android.app.Activity;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.app.ActivityChecker;

public class ActivityAvailabilityChecker implements ActivityChecker.Checker {

    @Override
    public boolean isActivityAvailable(Activity activity) {
        AppMethodBeat.methodIn(1858);
        if (activity == null || activity.isFinishing()) {
            AppMethodBeat.methodOut(1858);
            return false;
        }
        if (activity.isDestroyed()) {
            AppMethodBeat.methodOut(1858);
            return false;
        }
        AppMethodBeat.methodOut(1858);
        return true;
    }
}
