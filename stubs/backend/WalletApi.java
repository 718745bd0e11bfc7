/*
 * Backend stand-in, wallet area: device registration and the processes that every wallet flow
 * (bind card, recharge, withdraw, transfer, pay) starts and then names by processId.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import static backend.Backend.map;
import static backend.Backend.nx;
import static backend.Backend.nxFail;

public final class WalletApi {
    /** errcode of a request naming a process that does not exist or has ended. */
    static final int PROCESS_EXPIRED = 2000001;

    private WalletApi() {
    }

    static void register() {
        Backend.on("POST", "api/device", WalletApi::device);
        Backend.on("POST", "api/process/start", WalletApi::startProcess);
    }

    /** The same device (model, brand, tokens...) always gets the same id. */
    private static Object device(Backend.Request request) throws NoSuchAlgorithmException {
        Map<String, String> fields = new TreeMap<>(request.params);
        fields.remove("userId");
        StringBuilder text = new StringBuilder();
        for (String key : new String[] {"model", "brand", "manufacturer", "device", "oaid", "xiaomiDeviceToken"}) {
            text.append(fields.getOrDefault(key, "")).append('|');
        }
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder id = new StringBuilder("D");
        for (int i = 0; i < 8; i++) {
            id.append(String.format("%02x", digest[i]));
        }
        Backend.record(request.user(), "device", "deviceId", id.toString(), "model", fields.get("model"));
        return nx("deviceId", id.toString());
    }

    private static Object startProcess(Backend.Request request) {
        String type = request.param("processType");
        if (type == null || type.isEmpty()) {
            return nxFail(400, "processType is required");
        }
        Map<String, Object> process = newProcess(request.user(), type);
        return nx("processId", process.get("processId"), "processType", type);
    }

    static Map<String, Object> newProcess(String user, String type) {
        String id = Backend.newId("P");
        Map<String, Object> process = new ConcurrentHashMap<>(map("processId", id, "processType", type));
        processes(user).put(id, process);
        return process;
    }

    /** The user's process of that id, or null when there is none. */
    static Map<String, Object> process(Backend.Request request) {
        String id = request.param("processId");
        return id == null ? null : processes(request.user()).get(id);
    }

    static void endProcess(String user, Map<String, Object> process) {
        processes(user).remove(process.get("processId"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Map<String, Object>> processes(String user) {
        return (Map<String, Map<String, Object>>) Backend.user(user).computeIfAbsent("processes", k -> new ConcurrentHashMap<>());
    }
}
