/*
 * Keeps a process-wide list of activities in arrival order, with the last entry as the top. track
 * ignores activities until one qualifies, then records each later one once; finishAll finishes
 * them all from the top down, clears the list and turns tracking off again.
 */
package com.xiaomi.jr.scaffold;

import android.app.Activity;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.Filter;
import com.xiaomi.jr.common.utils.GlobalFlags;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    /**
     * Set by the static initializer, so getInstance returns this one shared stack.
     */
    private static ActivityStack instance;
    private final ArrayList<Activity> activities;
    /**
     * Stays false until a qualifying activity is tracked, and only finishAll resets it.
     */
    private boolean trackingEnabled;

    public ActivityStack() {
        AppMethodBeat.methodIn(1873);
        activities = new ArrayList<>();
        AppMethodBeat.methodOut(1873);
    }

    public void track(Activity activity) {
        AppMethodBeat.methodIn(1893);
        if (!trackingEnabled) {
            String className = activity.getClass().getName();
            // Tracking starts when the global flag is off, the activity extends BaseActivity, or
            // its class name has either listed prefix; with the flag on, a first foreign activity
            // is skipped and tracking stays off.
            if (!GlobalFlags.enabled || (activity instanceof BaseActivity)
                    || className.startsWith("com.xiaomi.jr")
                    || className.startsWith("com.xiaomi.loan")) {
                trackingEnabled = true;
            }
        }

        // The contains check keeps duplicates out, so repeated calls for one activity leave a
        // single entry.
        if (trackingEnabled && !activities.contains(activity)) {
            activities.add(activity);
        }
        AppMethodBeat.methodOut(1893);
    }

    public boolean isTracked(Activity activity) {
        AppMethodBeat.methodIn(1930);
        boolean contains = activities.contains(activity);
        AppMethodBeat.methodOut(1930);
        return contains;
    }

    public void finishAll() {
        AppMethodBeat.methodIn(1940);
        if (activities.size() > 0) {
            // Walks from the top, so the most recent activity is finished first.
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i);
                activity.finish();
            }
            activities.clear();
        }
        trackingEnabled = false;
        AppMethodBeat.methodOut(1940);
    }

    public Activity peekTop() {
        AppMethodBeat.methodIn(1904);
        Activity activity = activities.size() > 0 ? activities.get(activities.size() - 1) : null;
        AppMethodBeat.methodOut(1904);
        return activity;
    }

    public Activity findTop(Filter<Activity> filter) {
        AppMethodBeat.methodIn(1922);
        // A null filter matches anything, so the top is returned; otherwise the first match found
        // from the top wins, or null if none passes.
        if (filter == null) {
            Activity activity = peekTop();
            AppMethodBeat.methodOut(1922);
            return activity;
        }
        if (activities.size() > 0) {
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i);
                if (filter.pass(activity)) {
                    AppMethodBeat.methodOut(1922);
                    return activity;
                }
            }
        }
        AppMethodBeat.methodOut(1922);
        return null;
    }

    public void untrack(Activity activity) {
        AppMethodBeat.methodIn(1899);
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
        AppMethodBeat.methodOut(1899);
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    /**
     * Returns the live backing list, so changes made by callers alter the stack itself.
     */
    public List<Activity> getActivities() {
        return activities;
    }

    static {
        AppMethodBeat.methodIn(1942);
        instance = new ActivityStack();
        AppMethodBeat.methodOut(1942);
    }
}
