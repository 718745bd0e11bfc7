/*
 * Unwinds the shared activity stack back to the page with the given tag. It finishes every
 * activity above the topmost match and leaves the match itself open. It must be called on the main
 * thread.
 */
package app.misc;

import android.app.Activity;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.base.IPageDelegate;
import com.xiaomi.jr.base.navigator.IPageNavigator;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.scaffold.ActivityStack;

import java.util.List;

public class ActivityStacks {
    /**
     * 返回到某 pageTag 的页面
     * @param pageTag 要返回到的 pageTag
     * @return 查找到对应 pageTag 的页面, 并返回成功, 返回 true
     */
    public static boolean finishActivitiesAbovePageTag(String pageTag) {
        AppMethodBeat.x(5851);
        Utils.ensureOnMainThread();

        List<Activity> activities = ActivityStack.getInstance().getActivities();
        if (activities == null) {
            AppMethodBeat.B(5851);
            return false;
        }

        int foundIndex = -1;
        // Scans from the end of the list, which is the top of the stack, so when tags repeat the
        // highest match wins. pageTag must be non-null because it is the receiver of equals.
        for (int i = activities.size() - 1; i >= 0; --i) {
            Activity activity = activities.get(i);
            if (activity instanceof IPageDelegate) {
                IPageNavigator navigator = ((IPageDelegate) activity).getPageNavigator();

                if (navigator != null && pageTag.equals(navigator.getPageTag())) {
                    foundIndex = i;
                    break;
                }
            }
        }

        if (foundIndex < 0) {
            // 如果找不到对应的 pageTag, 则直接返回
            AppMethodBeat.B(5851);
            return false;
        }

        // Example: with five activities and the match at index 2, only indices 4 and 3 are
        // finished.
        for (int i = activities.size() - 1; i > foundIndex; --i) {
            Activity activity = activities.get(i);
            if (activity != null) {
                activity.finish();
            }
        }
        AppMethodBeat.B(5851);
        return true;
    }
}
