/*
 * Process-wide singleton that holds a random session id, created once on first use. It also has
 * thin helpers that turn NetworkState readings into labels. The id stays the same for the life of
 * the process because the holder builds the tracker only once.
 */
package app.session;

import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.youpin.httpdnscore.NetworkState;

import java.util.Random;

public class SessionTracker {
    private String sessionId;

    private SessionTracker() {
        AppMethodBeat.x(91967);
        try {
            Random random = new Random();
            char[] randomTags = new char[12];
            // Each of the 12 positions is drawn independently from these 62 letters and digits, so
            // characters can repeat and the id is always 12 characters long.
            String allTags = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
            for (int i = 0; i < 12; i++) {
                int tagIndex = random.nextInt(allTags.length());
                randomTags[i] = allTags.charAt(tagIndex);
            }
            sessionId = new String(randomTags);
        } catch (Exception e) {
            // If anything throws, sessionId stays null and getSessionId returns null.
            Log.d("SessionTrackMgr", e.getMessage(), e);
        }
        AppMethodBeat.B(91967);
    }

    private static final class Holder {
        private static final SessionTracker instance;

        static {
            AppMethodBeat.x(91961);
            instance = new SessionTracker();
            AppMethodBeat.B(91961);
        }
    }

    public static SessionTracker getInstance() {
        AppMethodBeat.x(91969);
        SessionTracker sessionTracker = Holder.instance;
        AppMethodBeat.B(91969);
        return sessionTracker;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getNetworkType() {
        AppMethodBeat.x(91974);
        String roughNetworkType;
        // Only codes 2 and 1 map to named labels; every other code reports "unknown".
        switch (NetworkState.getNetworkType()) {
            case 2:
                roughNetworkType = "4g";
                AppMethodBeat.B(91974);
                return roughNetworkType;
            case 1:
                roughNetworkType = "wifi";
                AppMethodBeat.B(91974);
                return roughNetworkType;
            default:
                roughNetworkType = "unknown";
                AppMethodBeat.B(91974);
                return roughNetworkType;
        }
    }

    public String getCarrierName() {
        AppMethodBeat.x(91975);
        // Passed through exactly as NetworkState supplies it, with no mapping or default.
        String carrierName = NetworkState.getCarrierName();
        AppMethodBeat.B(91975);
        return carrierName;
    }
}
