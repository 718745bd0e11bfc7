package com.xiaomi.jr.common.utils;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches a view's layout: the pending task runs after the view's next layout pass, when its size
 * is known, and only once; a task set before that replaces the waiting one. detach stops watching.
 */
public class LayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View view;
    private final String name;
    private Runnable pendingTask;

    public LayoutWatcher(View view, String name) {
        this.view = view;
        this.name = name;
        view.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void setPendingTask(Runnable task) {
        pendingTask = task;
        view.requestLayout();
    }

    @Override
    public void onGlobalLayout() {
        Runnable task = pendingTask;
        pendingTask = null;
        if (task != null) {
            MifiLog.d("LayoutWatcher", name + " laid out: " + view.getWidth() + "x" + view.getHeight());
            task.run();
        }
    }

    public void detach() {
        pendingTask = null;
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
