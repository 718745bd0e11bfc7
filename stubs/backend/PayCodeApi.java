/*
 * Backend stand-in, code pay area (api/payment/code/*): the user's pay code, one code for each way
 * to pay (balance, bound cards), and what became of it. A merchant's scan (scan, called as the
 * merchant's till would) makes a trade of the code; paying it is billing, declined unless test
 * code has set the server to paid, and either way the trade is kept in the user's records.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static backend.Backend.map;
import static backend.Backend.nx;
import static backend.Backend.nxFail;

public final class PayCodeApi {
    static final int CODE_EXPIRED = 2080001;
    /** Shown codes by auth code: user, codePayUuid, payTypeId, and the trade once scanned. */
    private static final Map<String, Map<String, Object>> CODES = new ConcurrentHashMap<>();

    private PayCodeApi() {
    }

    static void register() {
        Backend.on("POST", "api/payment/code/v3/create", PayCodeApi::create);
        Backend.on("POST", "api/payment/code/context/query", PayCodeApi::query);
    }

    static void clear() {
        CODES.clear();
    }

    /** New codes for the user's uuid (a new uuid when none is given); earlier codes expire. */
    private static Object create(Backend.Request request) {
        String user = request.user();
        if (!request.signedIn()) {
            return nxFail(WalletApi.PROCESS_EXPIRED, "not signed in");
        }
        String uuid = request.param("codePayUuid", "");
        if (uuid.isEmpty()) {
            uuid = Backend.newId("CP");
        }
        final String owner = uuid;
        CODES.values().removeIf(code -> owner.equals(code.get("codePayUuid")));
        List<Object> payTypes = new ArrayList<>();
        payTypes.add(code(user, uuid, 1, "Balance"));
        int id = 2;
        for (Map<String, Object> card : CardsApi.cards(user)) {
            payTypes.add(code(user, uuid, id++, card.get("bankName") + " (" + tail(card) + ")"));
        }
        return nx("codePayUuid", uuid, "defaultPayTypeId", 1, "payTypeList", payTypes, "needToBindCard", false);
    }

    private static String tail(Map<String, Object> card) {
        String number = String.valueOf(card.get("cardNo"));
        return number.length() > 4 ? number.substring(number.length() - 4) : number;
    }

    private static Map<String, Object> code(String user, String uuid, int payTypeId, String summary) {
        String authCode = "28" + String.format("%016d", Long.parseLong(Backend.newId("")));
        CODES.put(authCode, map("user", user, "codePayUuid", uuid, "payTypeId", payTypeId, "summary", summary));
        return map("payTypeId", payTypeId, "summary", summary, "authCode", authCode);
    }

    /** WAIT_SCAN until scanned, then the trade the scan made. */
    private static Object query(Backend.Request request) {
        Map<String, Object> code = CODES.get(request.param("authCode", ""));
        if (code == null || !code.get("codePayUuid").equals(request.param("codePayUuid"))
                || !code.get("user").equals(request.user())) {
            return nxFail(CODE_EXPIRED, "pay code expired");
        }
        Object tradeId = code.get("tradeId");
        return tradeId == null ? nx("payStatus", "WAIT_SCAN") : nx("payStatus", "PAY_FINISHED", "tradeId", tradeId);
    }

    /**
     * A merchant's till scans the code and charges amount (fen) for title: the code's pay type pays
     * it (billing) and the trade goes into the user's records. Returns the trade id, or null for an
     * unknown or already used code.
     */
    public static String scan(String authCode, long amount, String title) {
        Map<String, Object> code = CODES.get(authCode);
        if (code == null || code.containsKey("tradeId")) {
            return null;
        }
        String user = (String) code.get("user");
        boolean balance = Integer.valueOf(1).equals(code.get("payTypeId"));
        Map<String, Object> trade;
        if (!Backend.paid()) {
            MoneyApi.declined(user, "code pay " + authCode, amount);
            trade = MoneyApi.trade(user, "PAY", "Payment", amount, "OUT", title, MoneyApi.CLOSED, "Payment declined");
        } else if (balance && amount > MoneyApi.balance(user)) {
            trade = MoneyApi.trade(user, "PAY", "Payment", amount, "OUT", title, MoneyApi.CLOSED, "Insufficient balance");
        } else {
            if (balance) {
                MoneyApi.addBalance(user, -amount);
            }
            trade = MoneyApi.trade(user, "PAY", "Payment", amount, "OUT", title, MoneyApi.FINISHED, "Succeeded");
            Backend.record(user, "pay", "tradeId", trade.get("tradeId"), "amount", amount, "paidWith", code.get("summary"));
        }
        code.put("tradeId", trade.get("tradeId"));
        return (String) trade.get("tradeId");
    }
}
