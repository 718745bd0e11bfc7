package com.xiaomi.jr.ui.activity;

import android.app.Activity;
import android.content.Intent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs a task inside a new, invisible TransparentActivity started over host: for work that needs
 * an activity of its own, such as one that starts others for a result.
 */
public class TaskExecutorInActivity {
    static final String EXTRA_TASK_ID = "task_executor_task_id";

    public interface Task {
        void run(TransparentActivity activity);
    }

    static final class Pending {
        final Task task;
        final boolean finishOnReturn;

        Pending(Task task, boolean finishOnReturn) {
            this.task = task;
            this.finishOnReturn = finishOnReturn;
        }
    }

    private static final AtomicInteger ids = new AtomicInteger();
    private static final Map<Integer, Pending> pending = new ConcurrentHashMap<>();

    /**
     * With finishOnReturn the transparent activity finishes when the user comes back to it (after
     * the page the task opened); otherwise the task finishes it.
     */
    public static void execute(Activity host, Task task, boolean finishOnReturn) {
        int id = ids.incrementAndGet();
        pending.put(id, new Pending(task, finishOnReturn));
        host.startActivity(new Intent(host, TransparentActivity.class).putExtra(EXTRA_TASK_ID, id));
        host.overridePendingTransition(0, 0);
    }

    static Pending take(int id) {
        return pending.remove(id);
    }
}
