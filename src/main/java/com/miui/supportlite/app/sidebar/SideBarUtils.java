/*
 * Static checks that decide whether the side bar applies. isSideBarEnabled needs a registered
 * provider that supports the side bar, the activity's class name in the provider's side-bar list,
 * and a decor view at least 600 dp wide per isLargeScreen. hasSideBarActivity asks the package
 * manager which activities an intent resolves to and looks for one of them in that same list.
 */
package com.miui.supportlite.app.sidebar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.DensityUtils;

import java.util.Iterator;

public class SideBarUtils {
    public static boolean hasSideBarActivity(Context context, Intent intent) {
        AppMethodBeat.x(55339);
        // Returns true at the first resolved activity whose class name is listed; an intent that
        // resolves to no activity yields false.
        Iterator<ResolveInfo> it = context.getPackageManager().queryIntentActivities(intent, 0).iterator();
        while (true) {
            if (it.hasNext()) {
                if (SideBarManager.getProvider().getSideBarActivityList().contains(it.next().activityInfo.name)) {
                    AppMethodBeat.B(55339);
                    return true;
                }
            } else {
                AppMethodBeat.B(55339);
                return false;
            }
        }
    }

    public static boolean isLargeScreen(Activity activity) {
        AppMethodBeat.x(55350);
        boolean largeScreen;
        // The width is the decor view's current laid-out width in pixels, converted to dp before
        // the comparison with 600.
        if (DensityUtils.pxToDp(activity, activity.getWindow().getDecorView().getWidth()) >= 600) {
            largeScreen = true;
        } else {
            largeScreen = false;
        }
        AppMethodBeat.B(55350);
        return largeScreen;
    }

    public static boolean isSideBarEnabled(Activity activity) {
        AppMethodBeat.x(55327);
        // Checked first, so the provider calls below never run when no provider is set.
        if (SideBarManager.getProvider() == null) {
            AppMethodBeat.B(55327);
            return false;
        }
        // The && chain short-circuits, so isLargeScreen runs only for listed activities of a
        // provider that supports the side bar.
        boolean enable = SideBarManager.getProvider().isSupportSideBar() && SideBarManager.getProvider().getSideBarActivityList().contains(activity.getClass().getName()) && isLargeScreen(activity);
        AppMethodBeat.B(55327);
        return enable;
    }
}
