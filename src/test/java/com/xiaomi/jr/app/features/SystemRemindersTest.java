/*
 * Replaces the calendar content provider with CalendarProvider, opens a page in LinkableActivity,
 * and calls the page's JavaScript bridge, FeatureInvoker, directly to add and remove reminders.
 * The provider records inserted rows in two static lists that the tests read, and openPage clears
 * them because the lists outlive each test. The first test polls those lists with waitFor until
 * the bridge's effects appear. The second test only sleeps before checking that nothing arrived.
 */
package com.xiaomi.jr.app.features;

import static backend.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import backend.TestContentProvider;

import com.xiaomi.jr.hybrid.FeatureInvoker;
import com.xiaomi.jr.scaffold.LinkableActivity;
import com.xiaomi.jr.scaffold.app.MiFiAppLifecycleImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: a page puts its reminders in the user's calendar (System.addAllReminders) once the calendar
 * permissions are granted, and takes them out again by their organizer (removeAllReminders).
 */
@RunWith(RobolectricTestRunner.class)
public class SystemRemindersTest {
    /** The device's calendar: one calendar, and the events and reminders added to it. */
    public static class CalendarProvider extends TestContentProvider {
        /**
         * Event rows in insert order; they are static so the test can read what the provider
         * instance received.
         */
        static final List<ContentValues> events = new ArrayList<>();
        static final List<ContentValues> reminders = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Every query, whatever its uri or selection, answers one row with _ID 7, so the app
            // sees exactly one calendar, with id 7.
            MatrixCursor cursor = new MatrixCursor(new String[]{CalendarContract.Calendars._ID});
            cursor.addRow(new Object[]{7L});
            return cursor;
        }

        @Override
        public synchronized Uri insert(Uri uri, ContentValues values) {
            // Rows whose uri path contains "reminders" go to reminders; all other rows go to
            // events.
            List<ContentValues> table = uri.getPath().contains("reminders") ? reminders : events;
            table.add(values);
            // The new id is the list's size after adding, so the first event and the first
            // reminder each get id 1.
            return ContentUris.withAppendedId(uri, table.size());
        }

        @Override
        public synchronized int delete(Uri uri, String selection, String[] args) {
            int before = events.size();
            // Only events are deleted, matched by organizer against args[0], while the selection
            // text is ignored and reminders stay. The return value is the removed count, for
            // example 1 after one event for "loan".
            events.removeIf(event -> args[0].equals(event.getAsString(CalendarContract.Events.ORGANIZER)));
            return before - events.size();
        }
    }

    private FeatureInvoker bridge;

    @Before
    public void openPage() {
        CalendarProvider.events.clear();
        CalendarProvider.reminders.clear();
        // Registers the provider under the calendar authority, so the app's calendar calls through
        // the content resolver reach it.
        Robolectric.setupContentProvider(CalendarProvider.class, CalendarContract.AUTHORITY);
        new MiFiAppLifecycleImpl(RuntimeEnvironment.getApplication()).onCreate();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LinkableActivity.class)
                .putExtra("url", "https://m.portal.example/loan/repay.html");
        LinkableActivity activity = Robolectric.buildActivity(LinkableActivity.class, intent).setup().get();
        // The object the page's script would call, fetched from the WebView under its JavaScript
        // name.
        bridge = (FeatureInvoker) shadowOf(activity.getWebFragment().getWebView()).getJavascriptInterface(FeatureInvoker.JS_NAME);
    }

    @Test
    public void remindersGoIntoTheCalendarAndOutByOrganizer() throws InterruptedException {
        // Both calendar permissions are granted before the call; the second test leaves this step
        // out.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR);
        // The argument is JSON holding the organizer, the minutes before start, and the reminder
        // list; priorMinutes 30 is expected to come back as the reminder's MINUTES.
        bridge.invoke("System", "addAllReminders", "{\"organizer\":\"loan\",\"priorMinutes\":30,\"reminders\":["
                + "{\"title\":\"Repay\",\"description\":\"Bill due\",\"startTime\":1800000000000}]}", null);
        // Waits until a reminder row has arrived, then reads the recorded event.
        waitFor(() -> CalendarProvider.reminders.size() == 1);
        ContentValues event = CalendarProvider.events.get(0);
        assertEquals("Repay", event.getAsString(CalendarContract.Events.TITLE));
        // 7 is the calendar id that the stub query returns.
        assertEquals(7L, (long) event.getAsLong(CalendarContract.Events.CALENDAR_ID));
        assertEquals(1800000000000L, (long) event.getAsLong(CalendarContract.Events.DTSTART));
        assertEquals(30L, (long) CalendarProvider.reminders.get(0).getAsLong(CalendarContract.Reminders.MINUTES));

        // The argument is a JSON string naming the organizer whose events are removed.
        bridge.invoke("System", "removeAllReminders", "\"loan\"", null);
        waitFor(CalendarProvider.events::isEmpty);
        assertEquals(0, CalendarProvider.events.size());
    }

    @Test
    public void withoutCalendarPermissionNothingIsAdded() throws InterruptedException {
        bridge.invoke("System", "addAllReminders", "{\"organizer\":\"loan\",\"priorMinutes\":30,\"reminders\":["
                + "{\"title\":\"Repay\",\"startTime\":1800000000000}]}", null);
        // There is no condition to wait for when nothing should happen, so a fixed pause gives the
        // bridge time to act.
        Thread.sleep(300);
        assertEquals(0, CalendarProvider.events.size());
    }
}
