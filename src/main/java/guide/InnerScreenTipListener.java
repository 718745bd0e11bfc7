/*
 * Shows a full-window guide image that matches the current screen each time the window gets its
 * first size or changes size. The old tip is always removed first; registered activity classes on
 * a window that is not small get the inner-screen image, and failing that any activity on a small,
 * non-fullscreen window gets the outer-screen image. Registration is a static list shared by every
 * instance, so classes should be added before their windows are sized. isInnerScreenEnabled is a
 * separate static check that this listener's refresh does not call.
 */
package guide;

import android.app.Activity;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.R;
import com.miui.supportlite.window.WindowChangeAspect;
import com.miui.supportlite.window.WindowChangeListener;
import com.xiaomi.jr.common.utils.MiuiUtil;

import java.util.ArrayList;
import java.util.List;

public class InnerScreenTipListener implements WindowChangeListener {
    /**
     * Matched by exact class, so subclasses of a registered activity are not included; adding a
     * class twice changes nothing.
     */
    private static List<Class<? extends Activity>> innerScreenActivities;

    static {
        AppMethodBeat.i(53352);
        innerScreenActivities = new ArrayList<>();
        AppMethodBeat.o(53352);
    }

    public static void addInnerScreenActivity(Class<? extends Activity> clazz) {
        AppMethodBeat.i(53293);
        innerScreenActivities.add(clazz);
        AppMethodBeat.o(53293);
    }

    public static boolean isInnerScreenEnabled(Activity activity) {
        AppMethodBeat.i(53301);
        // True only on a multi-display device whose current window is not small.
        boolean isEnabled = MiuiUtil.isMultiDisplay() && !MiuiUtil.isSmallScreen(activity);
        AppMethodBeat.o(53301);
        return isEnabled;
    }

    private boolean showInnerScreenTip(Activity activity) {
        AppMethodBeat.i(53333);
        boolean result = innerScreenActivities.contains(activity.getClass()) && !MiuiUtil.isSmallScreen(activity);
        WindowChangeAspect.debug("showInnerScreenTip=" + result);
        if (result) {
            TipViewHelper.showTipView(activity, R.drawable.user_guide_inner_tip);
            AppMethodBeat.o(53333);
            return true;
        }
        AppMethodBeat.o(53333);
        return false;
    }

    private void showOuterScreenTip(Activity activity) {
        AppMethodBeat.i(53348);
        // Unlike the inner tip, this applies to any activity, registered or not.
        boolean result = MiuiUtil.isSmallScreen(activity) && !MiuiUtil.isFullscreenWindow(activity);
        WindowChangeAspect.debug("showOuterScreenTip=" + result);
        if (result) {
            TipViewHelper.showTipView(activity, R.drawable.user_guide_outer_tip);
        }
        AppMethodBeat.o(53348);
    }

    private void refreshTip(Activity activity) {
        AppMethodBeat.i(53317);
        // Removing first keeps repeated size changes from stacking overlays, because showTipView
        // tracks only the latest one.
        TipViewHelper.removeTipView(activity);
        // The inner tip takes precedence; the outer check runs only when it was not shown.
        if (!showInnerScreenTip(activity)) {
            showOuterScreenTip(activity);
        }
        AppMethodBeat.o(53317);
    }

    @Override
    public void onInitialSize(Activity activity) {
        AppMethodBeat.i(53305);
        refreshTip(activity);
        AppMethodBeat.o(53305);
    }

    @Override
    public void onSizeChanged(Activity activity) {
        AppMethodBeat.i(53307);
        refreshTip(activity);
        AppMethodBeat.o(53307);
    }
}
