/*
 * Backend stand-in, bank card scan of the identity-verification API: a page's
 * BankCard.scanBankCard asks bankcard/getPermissionSDK for a scan process of its partner, and the
 * scan screen uploads the card photo to bankcard/scan under that process. The photo comes
 * encrypted under a key wrapped for the real server's key pair, whose private half this stand-in
 * does not hold: it keeps the upload under its process and answers it, signed, as the scan's result.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class BankCardScanApi {
    /** The scan processes handed out, by process id: the partner, the user, the upload. */
    private static final Map<String, Map<String, Object>> PROCESSES = new ConcurrentHashMap<>();

    private BankCardScanApi() {
    }

    static void register() {
        clear();
        Backend.on("POST", "bankcard/getPermissionSDK", BankCardScanApi::permission);
        Backend.on("POST", "bankcard/scan", BankCardScanApi::scan);
    }

    static void clear() {
        PROCESSES.clear();
    }

    private static Object permission(Backend.Request request) {
        String partnerId = request.param("partnerId", "");
        if (partnerId.isEmpty() || request.param("data", "").isEmpty()) {
            return result(400, "partnerId and data are required");
        }
        String processId = Backend.newId("SCAN");
        PROCESSES.put(processId, new ConcurrentHashMap<>(Backend.map("partnerId", partnerId, "user", request.user())));
        Map<String, Object> result = result(200, "");
        result.put("partnerId", partnerId);
        result.put("processId", processId);
        return result;
    }

    private static Object scan(Backend.Request request) {
        String processId = request.param("processId", "");
        Map<String, Object> process = PROCESSES.get(processId);
        if (process == null || !process.get("partnerId").equals(request.param("partnerId", ""))) {
            return result(404, "unknown scan process");
        }
        String data = request.param("data", "");
        String pass = request.param("pass", "");
        if (data.isEmpty() || pass.isEmpty()) {
            return result(400, "no card photo");
        }
        process.put("data", data);
        process.put("pass", pass);
        Backend.record((String) process.get("user"), "bankcard_scan", "processId", processId, "data", data);
        Map<String, Object> result = result(200, "");
        result.put("partnerId", process.get("partnerId"));
        result.put("processId", processId);
        result.put("data", data);
        result.put("pass", pass);
        result.put("sign", sha256(processId + data + pass));
        return result;
    }

    private static Map<String, Object> result(int code, String desc) {
        return Backend.map("errCode", code, "errDesc", desc);
    }

    private static String sha256(String text) {
        return Backend.sha256(text.getBytes(StandardCharsets.UTF_8));
    }
}
