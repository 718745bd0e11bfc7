/*
 * Polls heap usage on a dedicated HandlerThread and asks for a heap dump when usage stays high.
 * start() creates the thread and posts a MemoryCheckTask. Each run computes used heap over max
 * heap and counts readings above the configured ratio threshold. When the count reaches the
 * configured maximum, or usage exceeds the memory threshold, it notifies the DumpNotifier and
 * calls stop(). Otherwise it posts a fresh task after the configured delay. triggerCount is static
 * and only ever incremented here, so it accumulates across instances and across start/stop cycles.
 */
package app.memory.monitor;

import android.os.Handler;
import android.os.HandlerThread;

import app.oom2.HprofFileManager;
import app.oom2.OomMonitorConfig;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.monitor.oom.dump.DumpNotifier;
import com.xiaomi.monitor.oom.dump.DumpReason;

import java.lang.ref.WeakReference;

import device.DebugLog;

public class MemoryMonitor {
    /**
     * Shared by every MemoryMonitor and touched only from monitor threads.
     */
    private static int triggerCount;
    private Handler handler;
    private HandlerThread monitorThread;
    private DumpNotifier notifier;
    /**
     * Written by start() and stop() on the caller's thread and read by the task on the monitor
     * thread, hence volatile.
     */
    private volatile boolean running;

    public static class MemoryCheckTask implements Runnable {
        /**
         * Held weakly so a queued task does not keep a discarded monitor alive; every use re-reads
         * it and tolerates null.
         */
        private WeakReference<MemoryMonitor> monitorRef;

        public MemoryCheckTask(MemoryMonitor monitor) {
            AppMethodBeat.x(2421);
            this.monitorRef = new WeakReference<>(monitor);
            AppMethodBeat.B(2421);
        }

        /**
         * The DUMP_BY_HEAP_OVER_THRESHOLD reason is sent only if a notifier was supplied. The
         * monitor is stopped either way, so polling ends after one dump request.
         */
        private void dumpAndStop() {
            AppMethodBeat.x(2429);
            if (this.monitorRef.get() == null) {
                AppMethodBeat.B(2429);
                return;
            }
            if (MemoryMonitor.getNotifier(this.monitorRef.get()) != null) {
                MemoryMonitor.getNotifier(this.monitorRef.get()).notifyDump(DumpReason.DUMP_BY_HEAP_OVER_THRESHOLD);
            }
            this.monitorRef.get().stop();
            AppMethodBeat.B(2429);
        }

        @Override
        public void run() {
            float freeMemorySize;
            AppMethodBeat.x(2451);
            DebugLog.logDebug("Monitor", "monitor run ...");
            // Exits without rescheduling when the monitor was collected or stopped, which is how
            // the polling chain ends.
            if (this.monitorRef.get() == null || !MemoryMonitor.isRunning(this.monitorRef.get())) {
                AppMethodBeat.B(2451);
                return;
            }
            float maxMemorySize = (float) Runtime.getRuntime().maxMemory();
            // Despite the name, this is used heap (total minus free). Example: total 300 MB and
            // free 44 MB give 256 MB; with a 512 MB max the ratio is 0.5.
            freeMemorySize = ((float) (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())) * 1.0f;
            DebugLog.logDebug("Monitor", "当前使用的内存占最大可用内存的百分比 :" + (freeMemorySize / maxMemorySize));
            OomMonitorConfig config = HprofFileManager.getInstance().getConfig();
            float ratio = freeMemorySize / maxMemorySize;
            if (ratio > config.getRatioThreshold()) {
                MemoryMonitor.incrementTriggerCount();
            }
            // A single reading above the memory threshold dumps at once. Readings above the ratio
            // threshold only dump once they add up to the max count.
            if (MemoryMonitor.getTriggerCount() >= config.getMaxCount() || ratio > config.getMemoryThreshold()) {
                dumpAndStop();
            } else {
                Handler handler = MemoryMonitor.getHandler(this.monitorRef.get());
                if (handler != null) {
                    // Each pass schedules its own successor. After stop() the handler is null, so
                    // nothing more is posted.
                    handler.postDelayed(new MemoryCheckTask(this.monitorRef.get()), MemoryMonitor.getCheckIntervalMillis());
                }
            }
            AppMethodBeat.B(2451);
        }
    }

    public MemoryMonitor(DumpNotifier notifier) {
        AppMethodBeat.x(2459);
        this.running = false;
        this.notifier = notifier;
        AppMethodBeat.B(2459);
    }

    public static boolean isRunning(MemoryMonitor monitor) {
        return monitor.running;
    }

    public static int getTriggerCount() {
        return triggerCount;
    }

    /**
     * Post-increment that returns the previous value; it is not synchronized, and the shown
     * callers run on the monitor thread.
     */
    public static int incrementTriggerCount() {
        int i = triggerCount;
        triggerCount = i + 1;
        return i;
    }

    public static Handler getHandler(MemoryMonitor monitor) {
        return monitor.handler;
    }

    public static DumpNotifier getNotifier(MemoryMonitor monitor) {
        return monitor.notifier;
    }

    public static long getCheckIntervalMillis() {
        AppMethodBeat.x(2463);
        long delayMillis = HprofFileManager.getInstance().getConfig().getDelayMillis();
        AppMethodBeat.B(2463);
        return delayMillis;
    }

    public void start() {
        AppMethodBeat.x(2482);
        DebugLog.logDebug("Monitor", "start monitor.");
        // A second start() while running is a no-op, so only one thread and one polling chain
        // exist at a time.
        if (this.running) {
            AppMethodBeat.B(2482);
            return;
        }
        this.monitorThread = new HandlerThread("memory-monitor");
        this.monitorThread.start();
        this.handler = new Handler(this.monitorThread.getLooper());
        // The running flag must be set before the first post, or the first run would see false and
        // return immediately.
        this.running = true;
        this.handler.post(new MemoryCheckTask(this));
        AppMethodBeat.B(2482);
    }

    public void stop() {
        AppMethodBeat.x(2499);
        DebugLog.logDebug("Monitor", "stop monitor");
        this.running = false;
        if (this.handler != null) {
            // A null token removes every pending callback and message, including a delayed
            // MemoryCheckTask.
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        if (this.monitorThread != null && this.monitorThread.isAlive()) {
            // quit() stops the looper and drops any messages still queued; the isAlive check skips
            // a thread that already ended.
            this.monitorThread.quit();
            this.monitorThread = null;
        }
        AppMethodBeat.B(2499);
    }
}
