/*
 * Backend stand-in, code pay area (api/payment/code/*): the user's pay code, one code for each way
 * to pay (balance, bound cards), and what became of it. A merchant's scan (scan, called as the
 * merchant's till would) makes a trade of the code; paying it is billing, declined unless test
 * code has set the server to paid, and either way the trade is kept in the user's records. A trade
 * over CONFIRM_LIMIT waits for the user to confirm it (api/codePay/code/*): with the pay password,
 * and for a card also with an SMS code.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static backend.Backend.map;
import static backend.Backend.walletOk;
import static backend.Backend.walletFail;

public final class PayCodeApi {
    static final int CODE_EXPIRED = 2080001;
    static final int PASS_WRONG = 2010003;
    static final int SMS_NEEDED = 2010001;
    static final int SMS_WRONG = 2010002;
    /** Scans above this amount (fen) wait for the user's confirmation. */
    static final long CONFIRM_LIMIT = 20000;
    /** Shown codes by auth code: user, codePayUuid, payTypeId, and the trade once scanned. */
    private static final Map<String, Map<String, Object>> CODES = new ConcurrentHashMap<>();

    private PayCodeApi() {
    }

    static void register() {
        Backend.on("POST", "api/payment/code/v3/create", PayCodeApi::create);
        Backend.on("POST", "api/payment/code/context/query", PayCodeApi::query);
        Backend.on("POST", "api/codePay/code/doPay", PayCodeApi::doPay);
        Backend.on("POST", "api/codePay/code/query/result", PayCodeApi::result);
    }

    static void clear() {
        CODES.clear();
    }

    /** New codes for the user's uuid (a new uuid when none is given); earlier codes expire. */
    private static Object create(Backend.Request request) {
        String user = request.user();
        if (!request.signedIn()) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "not signed in");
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
        return walletOk("codePayUuid", uuid, "defaultPayTypeId", 1, "payTypeList", payTypes, "needToBindCard", false);
    }

    private static String tail(Map<String, Object> card) {
        String number = String.valueOf(card.get("cardNo"));
        return number.length() > 4 ? number.substring(number.length() - 4) : number;
    }

    private static Map<String, Object> code(String user, String uuid, int payTypeId, String summary) {
        String authCode = "28" + String.format("%016d", Long.parseLong(Backend.newId("")));
        CODES.put(authCode, map("user", user, "codePayUuid", uuid, "payTypeId", payTypeId, "summary", summary,
                "authCode", authCode));
        return map("payTypeId", payTypeId, "summary", summary, "authCode", authCode);
    }

    /** WAIT_SCAN until scanned, then the trade the scan made. */
    private static Object query(Backend.Request request) {
        Map<String, Object> code = CODES.get(request.param("authCode", ""));
        if (code == null || !code.get("codePayUuid").equals(request.param("codePayUuid"))
                || !code.get("user").equals(request.user())) {
            return walletFail(CODE_EXPIRED, "pay code expired");
        }
        Object tradeId = code.get("tradeId");
        Object pending = code.get("pending");
        if (tradeId == null && pending != null) {
            return walletOk("payStatus", "WAIT_CONFIRM", "confirmParams", pending);
        }
        return tradeId == null ? walletOk("payStatus", "WAIT_SCAN") : walletOk("payStatus", "PAY_FINISHED", "tradeId", tradeId);
    }

    /** The shown code of this user and codePayUuid whose scanned trade waits for confirmation. */
    private static Map<String, Object> waiting(Backend.Request request) {
        for (Map<String, Object> code : CODES.values()) {
            if (code.containsKey("pending") && !code.containsKey("tradeId")
                    && code.get("codePayUuid").equals(request.param("processId")) && code.get("user").equals(request.user())) {
                return code;
            }
        }
        return null;
    }

    /**
     * Confirms a waiting trade: with the pay password (sealed as the client seals it), then for a
     * card the SMS code sent to the card's phone; then pays it as a scan does.
     */
    @SuppressWarnings("unchecked")
    private static Object doPay(Backend.Request request) {
        Map<String, Object> code = waiting(request);
        if (code == null) {
            return walletFail(CODE_EXPIRED, "nothing to pay");
        }
        String user = request.user();
        Map<String, Object> pending = (Map<String, Object>) code.get("pending");
        String sms = request.param("smsCaptcha");
        if (sms != null) {
            if (!sms.equals(code.get("smsCode"))) {
                return walletFail(SMS_WRONG, "wrong SMS code");
            }
        } else {
            Object stored = Backend.user(user).get("payPassword");
            if (stored == null || !stored.equals(request.param("payPass"))) {
                Map<String, Object> answer = walletFail(PASS_WRONG, "wrong pay password");
                answer.put("passErrTitle", "Wrong pay password");
                answer.put("passErrDesc", "Type it again");
                answer.put("passCanInput", true);
                return answer;
            }
            int payTypeId = (int) request.number("payTypeId", 1);
            if (payTypeId != 1) {
                String smsCode = String.format("%06d", (int) (Math.random() * 1000000));
                // The trade is paid the way the user chose, with that way's summary.
                String summary = "";
                for (Map<String, Object> other : CODES.values()) {
                    if (other.get("codePayUuid").equals(code.get("codePayUuid")) && Integer.valueOf(payTypeId).equals(other.get("payTypeId"))) {
                        summary = String.valueOf(other.get("summary"));
                    }
                }
                code.put("smsCode", smsCode);
                code.put("payTypeId", payTypeId);
                code.put("summary", summary);
                Backend.record(user, "sms", "code", smsCode, "processId", code.get("codePayUuid"));
                Map<String, Object> answer = walletFail(SMS_NEEDED, "SMS check");
                answer.put("tailNo", summary.replaceAll(".*\\((\\d+)\\)$", "$1"));
                return answer;
            }
        }
        settle(code, ((Number) pending.get("amount")).longValue(), (String) pending.get("title"));
        return walletOk("tradeId", pending.get("tradeId"));
    }

    /** A confirmed trade's end: TRADE_SUCCESS, or TRADE_CLOSED with why. */
    private static Object result(Backend.Request request) {
        Map<String, Object> trade = MoneyApi.findTrade(request.user(), request.param("tradeId", ""));
        if (trade == null) {
            return walletOk("tradeStatus", "WAIT_PAY");
        }
        boolean done = Integer.valueOf(MoneyApi.FINISHED).equals(trade.get("tradeStatus"));
        return walletOk("tradeStatus", done ? "TRADE_SUCCESS" : "TRADE_CLOSED", "tradeStatusDesc", trade.get("tradeStatusDesc"));
    }

    /**
     * A merchant's till scans the code and charges amount (fen) for title: the code's pay type pays
     * it (billing) and the trade goes into the user's records. Returns the trade id, or null for an
     * unknown or already used code.
     */
    public static String scan(String authCode, long amount, String title) {
        Map<String, Object> code = CODES.get(authCode);
        if (code == null || code.containsKey("tradeId") || code.containsKey("pending")) {
            return null;
        }
        if (amount > CONFIRM_LIMIT) {
            String tradeId = Backend.newId("T");
            code.put("pending", map("title", title, "amount", amount, "payTypeId", code.get("payTypeId"), "tradeId", tradeId));
            return tradeId;
        }
        return settle(code, amount, title);
    }

    private static String settle(Map<String, Object> code, long amount, String title) {
        String user = (String) code.get("user");
        boolean balance = Integer.valueOf(1).equals(code.get("payTypeId"));
        Map<String, Object> trade;
        if (!Backend.paid()) {
            MoneyApi.declined(user, "code pay " + code.get("authCode"), amount);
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
        Object pending = code.get("pending");
        if (pending != null) {
            trade.put("tradeId", ((Map<?, ?>) pending).get("tradeId"));
        }
        code.put("tradeId", trade.get("tradeId"));
        return (String) trade.get("tradeId");
    }
}
