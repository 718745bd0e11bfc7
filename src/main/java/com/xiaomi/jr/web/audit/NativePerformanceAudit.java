package com.xiaomi.jr.web.audit;

import android.os.SystemClock;

import com.xiaomi.jr.common.utils.MifiLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Times the loading of one page: each event is kept with the milliseconds since the page began,
 * and the whole timeline is logged when the page ends.
 */
public class NativePerformanceAudit {
    private static final String TAG = "PerformanceAudit";

    public enum PageLoadingEvent {
        PAGE_START,
        REDIRECT,
        PAGE_FINISH,
        H5_LOADING_START,
        H5_LOADING_END
    }

    private final long startTime = SystemClock.elapsedRealtime();
    private final List<String> events = new ArrayList<>();

    /**
     * args are key, value pairs that describe the event.
     */
    public synchronized void recordEvent(PageLoadingEvent event, Object... args) {
        StringBuilder entry = new StringBuilder(event.name()).append('@').append(SystemClock.elapsedRealtime() - startTime);
        for (int i = 0; i + 1 < args.length; i += 2) {
            entry.append(' ').append(args[i]).append('=').append(args[i + 1]);
        }
        events.add(entry.toString());
    }

    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    public synchronized void endPage() {
        MifiLog.i(TAG, events.toString());
        events.clear();
    }
}
