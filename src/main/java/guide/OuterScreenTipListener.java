/*
 * Shows the outer-screen guide image over registered activities whenever their window gets its
 * first size or is resized, as long as the window is not fullscreen. Each refresh removes any
 * existing tip before deciding again, so a window that becomes fullscreen loses its tip.
 * Registration uses a static list shared by all instances. isOuterScreenEnabled is a separate
 * static check that the refresh does not call.
 */
package guide;

import android.app.Activity;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.R;
import com.miui.supportlite.window.WindowChangeListener;
import com.xiaomi.jr.common.utils.CommonConfig;
import com.xiaomi.jr.common.utils.MiuiUtil;

import java.util.ArrayList;
import java.util.List;

public class OuterScreenTipListener implements WindowChangeListener {
    /**
     * Matched by exact class; subclasses of a registered activity are not covered.
     */
    private static List<Class<? extends Activity>> outerScreenActivities;

    static {
        AppMethodBeat.i(53393);
        outerScreenActivities = new ArrayList<>();
        AppMethodBeat.o(53393);
    }

    public static void addOuterScreenActivity(Class<? extends Activity> clazz) {
        AppMethodBeat.i(53364);
        outerScreenActivities.add(clazz);
        AppMethodBeat.o(53364);
    }

    public static boolean isOuterScreenEnabled(Activity activity) {
        AppMethodBeat.i(53371);
        // Requires both CommonConfig.isTablet and a window that is not fullscreen.
        boolean isEnabled = CommonConfig.isTablet && !MiuiUtil.isFullscreenWindow(activity);
        AppMethodBeat.o(53371);
        return isEnabled;
    }

    private void showOuterTipIfNeeded(Activity activity) {
        AppMethodBeat.i(53389);
        if (outerScreenActivities.contains(activity.getClass()) && !MiuiUtil.isFullscreenWindow(activity)) {
            TipViewHelper.showTipView(activity, R.drawable.user_guide_outer_tip);
        }
        AppMethodBeat.o(53389);
    }

    private void refreshTip(Activity activity) {
        AppMethodBeat.i(53380);
        // Must come first, since showTipView records only the newest overlay and an earlier one
        // would otherwise be left on screen.
        TipViewHelper.removeTipView(activity);
        showOuterTipIfNeeded(activity);
        AppMethodBeat.o(53380);
    }

    @Override
    public void onInitialSize(Activity activity) {
        AppMethodBeat.i(53376);
        refreshTip(activity);
        AppMethodBeat.o(53376);
    }

    @Override
    public void onSizeChanged(Activity activity) {
        AppMethodBeat.i(53379);
        refreshTip(activity);
        AppMethodBeat.o(53379);
    }
}
