/*
 * Runs calendar reminder jobs one at a time behind a calendar permission check. Scheduling and
 * deletion jobs go through enqueue, which puts a PermissionCheckTask ahead of them whenever the
 * queue was empty and starts it. On grant, each job does its work and then polls the next; on
 * denial, the pending jobs are discarded. Syncing runs straight on the shared executor, and
 * cancelling runs on the caller's thread.
 */
package com.xiaomi.jr.reminder;

import android.Manifest;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.xiaomi.jr.permission.GrantState;
import com.xiaomi.jr.permission.NeedPermission;
import com.xiaomi.jr.permission.PermissionManager;
import com.xiaomi.jr.permission.Request;

import app.reminder.model.CalendarEvent;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ReminderUtil {
    private static ThreadPoolExecutor executor;
    /**
     * Pending jobs in run order, guarded by the class lock because every method touching it is
     * static synchronized.
     */
    private static Queue<QueuedTask> taskQueue;

    public interface TaskListener {
        void onTaskDone();
    }

    // Each queued task starts the next one in the queue once its own work is done.
    private static abstract class QueuedTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Polling here keeps the chain going, which is why subclasses call
            // super.doInBackground() after their own work.
            runNextTask();

            return null;
        }

        public void execute() {
            // All jobs share the one-thread executor, so no two jobs run at once.
            executeOnExecutor(executor, new Void[0]);
        }
    }

    // Heads the queue: lets the queued tasks run only if calendar access is granted, otherwise drops them.
    static class PermissionCheckTask extends QueuedTask {
        Context context;

        public PermissionCheckTask(Context context) {
            this.context = context;
        }
        @Override
        protected Void doInBackground(Void... params) {
            // performJobInBackground runs as its @NeedPermission advice runs it: after the request,
            // with the outcome as its GrantState.
            PermissionManager.requestPermissions(context, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR}, new Request.Callback() {
                @Override
                public void onGranted() {
                    performJobInBackground(grantState(GrantState.GRANTED));
                }

                @Override
                public void onDenied(String[] deniedPermissions) {
                    performJobInBackground(grantState(GrantState.DENIED));
                }
            });

            return null;
        }

        /**
         * Wraps a GRANTED or DENIED status so performJobInBackground receives it as its
         * GrantState.
         */
        private static GrantState grantState(int status) {
            GrantState state = new GrantState();
            state.status = status;
            return state;
        }

        @NeedPermission({Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR})
        private void performJobInBackground(GrantState... weavingResult) {
            // On grant, the first queued job starts and chains through the rest; on denial, the
            // queue empties, so the next enqueue gets a fresh check.
            if (GrantState.isGranted(weavingResult)) {
                runNextTask();
            } else {
                clearQueue();
            }
        }
    }

    static {
        taskQueue = new LinkedList<>();
        // Core size 0, at most one thread and an unbounded work queue make submitted tasks run one
        // after another in submission order.
        executor = new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }

    private static synchronized void enqueue(Context context, QueuedTask task) {
        // An empty queue means no job is waiting, so a check must lead: enqueue on [] gives
        // [check, A] and starts check, while enqueue on [A] gives [A, B] and starts nothing.
        if (taskQueue.isEmpty()) {
            taskQueue.add(new PermissionCheckTask(context));
        }

        taskQueue.add(task);

        runPermissionCheckIfQueued();
    }

    private static synchronized void clearQueue() {
        taskQueue.clear();
    }

    private static synchronized void runNextTask() {
        // The job is removed before it runs, so each runs at most once, and an empty queue ends
        // the chain.
        QueuedTask task = taskQueue.poll();
        if (task != null) {
            task.execute();
        }
    }

    private static synchronized void runPermissionCheckIfQueued() {
        QueuedTask task = taskQueue.peek();
        if (task instanceof PermissionCheckTask) {
            task = taskQueue.poll();
            task.execute();
        }
    }

    public static void scheduleReminder(final Context context, final CalendarEvent event) {
        // Events without an organizer are ignored and nothing is queued.
        if (event == null || TextUtils.isEmpty(event.getOrganizer())) return;

        enqueue(context, new QueuedTask() {
            @Override
            protected Void doInBackground(Void... params) {
                SessionTracker sessionTracker = new SessionTracker(context);
                sessionTracker.scheduleEvent(event.getOrganizer(), event.getReminders(), event.getPriorMinutes());

                return super.doInBackground();
            }
        });
    }

    public static void startWithListener(Context context, final TaskListener listener) {
        if (TextUtils.isEmpty(SessionTracker.getCurrentEventId())) {
            // nothing to sync: the listener is told at once
            if (listener != null) {
                listener.onTaskDone();
            }
            return;
        }

        // This job bypasses taskQueue and the permission check, and returning null without
        // super.doInBackground keeps it from polling queued jobs.
        new QueuedTask(){
            @Override
            protected Void doInBackground(Void... params){
                SessionTracker tracker = new SessionTracker(context);
                tracker.syncAll();

                return null;
            }

            protected void notifyDone(Void result) {
                if (listener != null) {
                    listener.onTaskDone();
                }
            }

            @Override
            protected void onPostExecute(Void result) {
                // onPostExecute runs on the main thread after syncAll returns.
                notifyDone(result);
            }
        }.execute();
    }

    public static void deleteReminder(final Context context, final String eventId) {
        if (TextUtils.isEmpty(eventId)) return;

        enqueue(context, new QueuedTask() {
            @Override
            protected Void doInBackground(Void... params) {
                SessionTracker sessionTracker = new SessionTracker(context);
                sessionTracker.deleteEvent(eventId);

                return super.doInBackground();
            }
        });
    }

    public static void removeReminder(String eventId) {
        // Runs synchronously on the caller's thread, outside the queue and the permission check.
        SessionTracker.cancelEvent(eventId);
    }
}
