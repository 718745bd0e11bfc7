/*
 * Backend stand-in, wallet area: device registration, the processes that every wallet flow
 * (bind card, recharge, withdraw, transfer, pay) starts and then names by processId, the pay
 * types of a process and the identity check.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import static backend.Backend.map;
import static backend.Backend.walletOk;
import static backend.Backend.walletFail;

public final class WalletApi {
    /** errcode of a request naming a process that does not exist or has ended. */
    static final int PROCESS_EXPIRED = 2000001;
    static final int IDENTITY_NOT_VERIFIED = 2000002;

    private WalletApi() {
    }

    static void register() {
        Backend.on("POST", "api/device", WalletApi::device);
        Backend.on("POST", "api/process/start", WalletApi::startProcess);
        Backend.on("POST", "api/process/payType/list", WalletApi::payTypes);
        Backend.on("POST", "api/identity/check", WalletApi::checkIdentity);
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
        return walletOk("deviceId", id.toString());
    }

    private static Object startProcess(Backend.Request request) {
        String type = request.param("processType");
        if (type == null || type.isEmpty()) {
            return walletFail(400, "processType is required");
        }
        Map<String, Object> process = newProcess(request.user(), type);
        process.put("bindsCard", "BINDCARD".equals(type));
        Map<String, Object> answer = walletOk("processId", process.get("processId"), "processType", type,
                "isPassSet", Backend.user(request.user()).containsKey("payPassword"));
        answer.putAll(PasswordApi.encryption());
        return answer;
    }

    /**
     * What the process may pay with: the balance (not for a recharge, which fills it, nor a
     * withdraw, which pays out of it to a card), each bound card, and a new card; a recharge also
     * gets its limit of one top-up.
     */
    private static Object payTypes(Backend.Request request) {
        Map<String, Object> process = process(request);
        if (process == null) {
            return walletFail(PROCESS_EXPIRED, "process expired");
        }
        String user = request.user();
        boolean recharge = "RECHARGE".equals(process.get("processType"));
        List<Object> payTypes = new ArrayList<>();
        if (!recharge && !"WITHDRAW".equals(process.get("processType"))) {
            long balance = MoneyApi.balance(user);
            payTypes.add(map("payTypeId", "balance", "payType", "BANLANCE", "isAvailable", balance > 0, "balance", balance));
        }
        for (Map<String, Object> card : CardsApi.cards(user)) {
            Map<String, Object> payType = CardsApi.shown(card);
            payType.put("payTypeId", card.get("bindId"));
            payType.put("isAvailable", true);
            payTypes.add(payType);
        }
        payTypes.add(map("payTypeId", "bindcard", "payType", "BINDCARD", "isAvailable", true));
        Backend.record(user, "pay_types", "processId", process.get("processId"), "count", payTypes.size());
        Map<String, Object> answer = walletOk("payTypeList", payTypes);
        if (recharge) {
            answer.put("rechargeOnceLimit", MoneyApi.RECHARGE_ONCE_LIMIT);
            answer.put("rechargeLimitHint", "At most " + MoneyApi.RECHARGE_ONCE_LIMIT / 100 + " CNY a top-up");
        }
        return answer;
    }

    /** The user's verified identity, covered; a user who has none must verify first. */
    @SuppressWarnings("unchecked")
    private static Object checkIdentity(Backend.Request request) {
        Map<String, Object> process = process(request);
        if (process == null) {
            return walletFail(PROCESS_EXPIRED, "process expired");
        }
        Map<String, Object> identity = (Map<String, Object>) Backend.user(request.user()).get("identity");
        if (identity == null && Boolean.TRUE.equals(process.get("bindsCard"))) {
            // The user gives name and ID number while binding the card that the process may bind.
            return walletOk("realName", "", "idCard", "");
        }
        if (identity == null) {
            return walletFail(IDENTITY_NOT_VERIFIED, "identity not verified");
        }
        return walletOk("realName", CardsApi.mask((String) identity.get("realName"), 1),
                "idCard", CardsApi.mask((String) identity.get("idCard"), 4));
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
