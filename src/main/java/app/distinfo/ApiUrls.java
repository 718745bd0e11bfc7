/*
 * Builds the app's endpoint URLs once, when the class is initialized, by appending fixed path
 * segments to base URLs inherited from AppConstants. SERVICE_URL appends the value of
 * AopSupportConfig.serviceUrl instead.
 */
package app.distinfo;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.app.AopSupportConfig;

import app.misc.AppConstants;

public class ApiUrls extends AppConstants {
    /**
     * Java initializes the superclass before these fields, so the inherited base URLs already hold
     * their values when this concatenation runs.
     */
    public static final String LOGIN_URL = (PASSPORT_BASE_URL + "login");
    public static final String PASSPORT_PROFILE_URL = (API_BASE_URL + "passportProfile");
    public static final String PROFILE_URL = (API_BASE_URL + "profile");
    public static final String SERVICE_URL = (SERVICE_BASE_URL + AopSupportConfig.serviceUrl);
    public static final String SPLASH_SCREEN_URL = (HOST_URL + "jr/api/splashScreen");

    static {
        AppMethodBeat.x(13266);
        AppMethodBeat.B(13266);
    }
}
