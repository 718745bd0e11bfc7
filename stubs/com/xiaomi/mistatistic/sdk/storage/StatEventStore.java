// Stand-in for the MiStat SDK's StatEventStore: the events the statistics service holds until
// they are sent, kept in memory for the life of the service's process (nothing is sent here).
package com.xiaomi.mistatistic.sdk.storage;

import com.xiaomi.mistatistic.sdk.data.StatEventPojo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StatEventStore {
    private static final List<StatEventPojo> sEvents = new ArrayList<>();

    public static void initialize() {
    }

    public StatEventPojo getEvent(String key, String category) {
        synchronized (sEvents) {
            for (StatEventPojo event : sEvents) {
                if (event.key.equals(key) && event.category.equals(category)) {
                    return event;
                }
            }
        }
        return null;
    }

    /** Events recorded at or after the time stamp, oldest first. */
    public List<StatEventPojo> getEvents(long timeStamp) {
        List<StatEventPojo> result = new ArrayList<>();
        synchronized (sEvents) {
            for (StatEventPojo event : sEvents) {
                if (event.timeStamp >= timeStamp) {
                    result.add(event);
                }
            }
        }
        return result;
    }

    public int getCount() {
        synchronized (sEvents) {
            return sEvents.size();
        }
    }

    public void insertEvent(StatEventPojo event) {
        if (event == null) {
            return;
        }
        synchronized (sEvents) {
            int i = 0;
            while (i < sEvents.size() && sEvents.get(i).timeStamp <= event.timeStamp) {
                i++;
            }
            sEvents.add(i, event);
        }
    }

    public void updateEventValue(String key, String category, String newValue) {
        StatEventPojo event = getEvent(key, category);
        if (event != null) {
            event.value = newValue;
        }
    }

    public void clearEvents() {
        synchronized (sEvents) {
            sEvents.clear();
        }
    }

    public void deleteEventsBefore(long timeStamp) {
        deleteEventsBetween(Long.MIN_VALUE, timeStamp - 1);
    }

    /** Deletes the events from startTime to endTime, both included. */
    public void deleteEventsBetween(long startTime, long endTime) {
        synchronized (sEvents) {
            for (Iterator<StatEventPojo> it = sEvents.iterator(); it.hasNext(); ) {
                long t = it.next().timeStamp;
                if (t >= startTime && t <= endTime) {
                    it.remove();
                }
            }
        }
    }
}
