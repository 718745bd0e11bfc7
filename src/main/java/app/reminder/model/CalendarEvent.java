/*
 * Gson-mapped calendar event holding an organizer, a minute count and a list of NotificationInfo
 * reminders, each field bound to its JSON key by @SerializedName. Gson fills the fields
 * reflectively; keys missing from the JSON leave them null, or 0 for priorMinutes.
 */
package app.reminder.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalendarEvent {
    @SerializedName("organizer")
    private String organizer;
    @SerializedName("priorMinutes")
    private long priorMinutes;
    @SerializedName("reminders")
    private List<NotificationInfo> reminders;

    public String getOrganizer() {
        return this.organizer;
    }

    public long getPriorMinutes() {
        return this.priorMinutes;
    }

    public List<NotificationInfo> getReminders() {
        return this.reminders;
    }
}
