/*
 * Gson-mapped reminder entry carrying display text, intent parts (action, two data strings,
 * package, text), the notification's package and type, and a start time. It has no setters or
 * constructor, so values arrive only through Gson reflection. Getters return fields as stored.
 */
package app.reminder.model;

import com.google.gson.annotations.SerializedName;

public class NotificationInfo {
    @SerializedName("description")
    private String description;
    @SerializedName("intentAction")
    private String intentAction;
    @SerializedName("intentData")
    private String intentData;
    @SerializedName("intentData2")
    private String intentData2;
    @SerializedName("intentPackageName")
    private String intentPackageName;
    @SerializedName("intentText")
    private String intentText;
    @SerializedName("notificationPackageName")
    private String notificationPackageName;
    @SerializedName("notificationType")
    private String notificationType;
    /**
     * The only numeric field. Every other field is a string, so a key missing from the JSON leaves
     * that string null, while a missing startTime stays 0.
     */
    @SerializedName("startTime")
    private long startTime;
    @SerializedName("title")
    private String title;

    public String getDescription() {
        return this.description;
    }

    public String getIntentAction() {
        return this.intentAction;
    }

    public String getIntentData() {
        return this.intentData;
    }

    public String getIntentData2() {
        return this.intentData2;
    }

    public String getIntentPackageName() {
        return this.intentPackageName;
    }

    public String getIntentText() {
        return this.intentText;
    }

    public String getNotificationPackageName() {
        return this.notificationPackageName;
    }

    public String getNotificationType() {
        return this.notificationType;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public String getTitle() {
        return this.title;
    }
}
