package com.xiaomi.jr.reminder;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import java.util.List;
import java.util.TimeZone;

import app.reminder.model.NotificationInfo;

/**
 * The app's reminders in the system calendar. The events of one schedule share its organizer,
 * which is also the id a page removes them by; the organizer scheduled last is the current one.
 */
public class SessionTracker {
    private static volatile String currentEventId;

    private final ContentResolver resolver;

    public SessionTracker(Context context) {
        resolver = context.getContentResolver();
    }

    public static String getCurrentEventId() {
        return currentEventId;
    }

    public static void cancelEvent(String eventId) {
        if (TextUtils.equals(eventId, currentEventId)) {
            currentEventId = null;
        }
    }

    /** Adds one calendar event for each reminder, with an alert priorMinutes before its start. */
    public void scheduleEvent(String organizer, List<NotificationInfo> reminders, long priorMinutes) {
        long calendarId = findCalendarId();
        if (calendarId < 0 || reminders == null) {
            return;
        }
        for (NotificationInfo info : reminders) {
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
            event.put(CalendarContract.Events.ORGANIZER, organizer);
            event.put(CalendarContract.Events.TITLE, info.getTitle());
            event.put(CalendarContract.Events.DESCRIPTION, info.getDescription());
            event.put(CalendarContract.Events.DTSTART, info.getStartTime());
            event.put(CalendarContract.Events.DTEND, info.getStartTime());
            event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            Uri uri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
            if (uri == null) {
                continue;
            }
            ContentValues reminder = new ContentValues();
            reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(uri.getLastPathSegment()));
            reminder.put(CalendarContract.Reminders.MINUTES, priorMinutes);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
        }
        currentEventId = organizer;
    }

    /** Removes the events of one organizer. */
    public void deleteEvent(String eventId) {
        resolver.delete(CalendarContract.Events.CONTENT_URI, CalendarContract.Events.ORGANIZER + "=?",
                new String[]{eventId});
        cancelEvent(eventId);
    }

    /** Brings the calendar in line with a cleared app: the current organizer's events go. */
    public void syncAll() {
        String eventId = currentEventId;
        if (!TextUtils.isEmpty(eventId)) {
            deleteEvent(eventId);
        }
    }

    private long findCalendarId() {
        try (Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(0) : -1;
        }
    }
}
