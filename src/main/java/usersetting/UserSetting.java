package usersetting;

import com.google.gson.Gson;

/**
 * The user's notification choices kept on the server: benefits by SMS and by system
 * notification. Sent back whole, as JSON, by toRequest().
 */
public class UserSetting {
    private boolean smsEnabled;
    private boolean systemEnabled;

    public boolean isSmsEnabled() {
        return smsEnabled;
    }

    public void setSmsEnabled(boolean smsEnabled) {
        this.smsEnabled = smsEnabled;
    }

    public boolean isSystemEnabled() {
        return systemEnabled;
    }

    public void setSystemEnabled(boolean systemEnabled) {
        this.systemEnabled = systemEnabled;
    }

    public String toRequest() {
        return new Gson().toJson(this);
    }
}
