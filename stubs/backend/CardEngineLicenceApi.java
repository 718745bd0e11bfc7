/*
 * Backend stand-in, the card recognition engine's licence server (auth.example/bcr): the SDK's
 * app-key check posts its app id, device id and app key. The licence server always refuses: no
 * app key is licensed here, so it answers ERROR_APP_KEY (102), or ERROR_PACKAGENAME (101) for a
 * request without its app id, and never hands out a secret.
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CardEngineLicenceApi {
    private CardEngineLicenceApi() {
    }

    static void register() {
        Backend.on("POST", "bcr/BCRSDK_Update_Usage_2", CardEngineLicenceApi::licence);
    }

    private static Object licence(Backend.Request request) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String line : request.body.split("\n")) {
            int colon = line.indexOf(':');
            if (colon > 0) {
                fields.put(line.substring(0, colon), line.substring(colon + 1).trim());
            }
        }
        String appId = fields.getOrDefault("app_id", request.param("app_id", ""));
        String appKey = fields.getOrDefault("app_key", request.param("app_key", ""));
        int error = appId.isEmpty() ? 101 : 102;
        Backend.record(appId, "cardEngineLicence", "appKey", appKey, "deviceId", fields.get("device_id"), "error", error);
        return Backend.map("error", error, "secret", "", "deadLine", 0);
    }
}
