/*
 * Touch helpers: enlarging a child's touch area through its parent's TouchDelegate, finding a view
 * with a fallback to the content root, and debouncing clicks. isFastClick and isFastClickWithin
 * share the static lastClickTime, so a single throttle covers every caller in the process.
 */
package com.xiaomi.jr.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class ViewTouchUtils {

    /**
     * Time of the last accepted click in milliseconds; it starts at 0, so the first call is never
     * a fast click.
     */
    private static long lastClickTime;

    public static void expandClickArea(final View view, final int extendSize) {
        AppMethodBeat.x(17896);
        // Negative sizes are ignored, while zero still installs a delegate equal to the current
        // hit rect.
        if (extendSize < 0) {
            AppMethodBeat.B(17896);
            return;
        }

        // The parent must be a View or the cast throws. Posting the work lets the child be laid
        // out first, so getHitRect returns its real bounds.
        final View parent = (View) view.getParent();
        parent.post(() -> expandHitRect(view, extendSize, parent));
        AppMethodBeat.B(17896);
    }

    public static View findTargetView(Activity activity, int id) {
        AppMethodBeat.x(17887);
        if (null == activity) {
            AppMethodBeat.B(17887);
            return null;
        }

        View targetView = activity.findViewById(id);
        // Falls back to android.R.id.content when id is not found, so null comes back for a null
        // activity or when the content view is also absent.
        if (null == targetView) {
            targetView = activity.findViewById(android.R.id.content);
        }

        AppMethodBeat.B(17887);
        return targetView;
    }

    public static boolean isFastClick() {
        AppMethodBeat.x(17875);
        boolean isWithin = ViewTouchUtils.isFastClickWithin(300L);
        AppMethodBeat.B(17875);
        return isWithin;
    }

    public static boolean isFastClickWithin(long milliseconds) {
        AppMethodBeat.x(17882);
        // A window of zero or less makes every call report a fast click and leaves lastClickTime
        // unchanged.
        if (milliseconds <= 0) {
            AppMethodBeat.B(17882);
            return true;
        }

        boolean isFastClick = true;
        long currentTime = System.currentTimeMillis();
        // interval <= 0, as after the clock moves backwards, also accepts the click. With a 300 ms
        // window, clicks at 1000, 1200 and 1350 give not fast, fast (200), then not fast (350),
        // because 1200 did not reset the reference.
        long interval = currentTime - lastClickTime;
        // Only a click outside the interval becomes the new reference time
        if (interval <= 0 || interval >= milliseconds) {
            isFastClick = false;
            lastClickTime = currentTime;
        }
        AppMethodBeat.B(17882);
        return isFastClick;
    }

    private static void expandHitRect(View child, int extendSize, View parent) {
        AppMethodBeat.x(17904);
        Rect hitRect = new Rect();
        child.getHitRect(hitRect);

        // Only top and left are clamped at 0: a hit rect with top 10 and bottom 60 and extendSize
        // 24 becomes top 0 and bottom 84.
        hitRect.top -= extendSize;
        if (hitRect.top < 0) {
            hitRect.top = 0;
        }
        hitRect.bottom += extendSize;
        hitRect.left -= extendSize;
        if (hitRect.left < 0) {
            hitRect.left = 0;
        }
        hitRect.right += extendSize;

        // Replaces any delegate the parent already has, so only the last child expanded under a
        // parent keeps its larger area.
        parent.setTouchDelegate(new TouchDelegate(hitRect, child));
        AppMethodBeat.B(17904);
    }
}
