/*
 * Runs a one-shot task after the next change in a view's laid-out size or display mode. The
 * constructor registers a global layout listener, and that listener keeps the last width, height
 * and mode it saw. When any of them differs, it runs the task set through setPendingTask and then
 * clears it. Call detach to unregister the listener; once it is detached, a pending task never
 * runs.
 */
package com.xiaomi.jr.common.utils;

import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class ExecutorOnLayoutChanged {
    private final View view;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private Runnable pendingTask;

    public ExecutorOnLayoutChanged(@NonNull View view, final String tag) {
        AppMethodBeat.x(13535);
        this.view = view;
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            // The fields start at 0, 0 and null, so the first layout of a view that has a non-zero
            // size counts as a change. A view that is still 0x0 and has no display does not count
            // as one.
            private int lastWidth;
            private int lastHeight;
            private Object lastMode;
            @Override
            public void onGlobalLayout() {
                AppMethodBeat.x(13463);
                final int width = view.getWidth();
                final int height = view.getHeight();
                // getDisplay returns null while the view is not attached, and the mode is then
                // recorded as null.
                final Display.Mode mode = view.getDisplay() != null ? view.getDisplay().getMode() : null;
                MifiLog.d("[TestLayout] layout-" + tag + ": width=" + width + ", mW=" + lastWidth + ". height=" + height + ", mH=" + lastHeight
                        + ", display=" + (mode != null ? mode.hashCode() : 0) + ", mDisplay=" + (lastMode != null ? lastMode.hashCode() : 0));
                // The mode is compared by reference, so a new Mode object counts as a change even
                // when its values are the same.
                if (width == lastWidth && height == lastHeight && mode == lastMode) {
                    AppMethodBeat.B(13463);
                    return;
                }
                lastWidth = width;
                lastHeight = height;
                lastMode = mode;

                // the pending task runs once, on the first layout change after it was set
                if (pendingTask != null) {
                    MifiLog.d("[TestLayout] layout-" + tag + " run task");
                    pendingTask.run();
                    pendingTask = null;
                }
                AppMethodBeat.B(13463);
            }
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        AppMethodBeat.B(13535);
    }

    public void detach() {
        AppMethodBeat.x(13542);
        view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        AppMethodBeat.B(13542);
    }

    public void setPendingTask(Runnable runnable) {
        // A later call replaces a task that has not yet run; passing null cancels it.
        pendingTask = runnable;
    }
}
