/*
 * Main-thread and layout checks: runOnLayout runs a task at once on the main thread when the
 * view's width is positive, and otherwise posts it to the view.
 */
package view.clip;

import android.os.Looper;
import android.view.View;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class ViewUtils2 {

    public static boolean isOnMainThread() {
        AppMethodBeat.x(83682);
        boolean returnValue = Thread.currentThread() == Looper.getMainLooper().getThread();
        AppMethodBeat.B(83682);
        return returnValue;
    }

    public static boolean isViewLaidOut(View view) {
        AppMethodBeat.x(83686);
        // Any call off the main thread counts as not laid out, so runOnLayout posts instead.
        boolean returnValue = isOnMainThread() && view.getWidth() > 0;
        AppMethodBeat.B(83686);
        return returnValue;
    }

    public static void runOnLayout(View view, Runnable runnable) {
        AppMethodBeat.x(83691);
        if (isViewLaidOut(view)) {
            runnable.run();
        } else {
            view.post(runnable);
        }
        AppMethodBeat.B(83691);
    }

}
