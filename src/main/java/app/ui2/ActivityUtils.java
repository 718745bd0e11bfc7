/*
 * Finds the Activity that hosts a view by reading the context of the first child of the view's
 * root.
 */
package app.ui2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class ActivityUtils {
    public static Activity findActivity(View view) {
        AppMethodBeat.x(55416);
        // The root must be a ViewGroup with at least one child, or this throws; a first-child
        // context that is not itself an Activity gives null.
        ViewGroup group = (ViewGroup) view.getRootView();
        Context context = group.getChildAt(0).getContext();
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        AppMethodBeat.B(55416);
        return activity;
    }
}
