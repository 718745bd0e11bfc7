package usersetting;

import com.xiaomi.jr.app.settings.benefits.BenefitsNotificationApi;

import app.http2.GlobalHolder;

/**
 * Holds the service of the user's server-side settings, created once through the app's HTTP
 * client.
 */
public class SettingsApiManager {
    private static final SettingsApiManager INSTANCE = new SettingsApiManager();

    private volatile BenefitsNotificationApi api;

    public static SettingsApiManager getInstance() {
        return INSTANCE;
    }

    public BenefitsNotificationApi getApi() {
        if (api == null) {
            synchronized (this) {
                if (api == null) {
                    api = GlobalHolder.getInstance().create(BenefitsNotificationApi.class);
                }
            }
        }
        return api;
    }
}
