/*
 * Backend stand-in, wallet pay (counter) area: an order string from the paying app becomes a
 * trade with its amount and title, offered the user's balance and bound cards; paying it is
 * billing, declined unless test code has set the server to paid. A pay that carries the pay
 * password of a user who has set one is checked as api/password/check checks it; a card pay
 * also needs a credit card's CVV2, and an SMS code when no password confirmed it.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.map;
import static backend.Backend.walletOk;
import static backend.Backend.walletFail;

public final class PayApi {
    static final int BAD_ORDER = 2070001;
    static final int SMS_NEEDED = 3000002;
    static final int CVV_NEEDED = 3000003;

    private PayApi() {
    }

    static void register() {
        Backend.on("POST", "api/v4/trade/create", PayApi::createTrade);
        Backend.on("POST", "api/trade/pay", PayApi::pay);
        Backend.on("POST", "api/trade/pay/query", PayApi::query);
        Backend.on("GET", "api/trade/charge/query", PayApi::chargeQuery);
        Backend.on("POST", "api/trade/queryRetainInfo", PayApi::retainInfo);
    }

    /** The fields of an order string, given as JSON or as key=value pairs joined by "&". */
    static Map<String, Object> parseOrder(String order) {
        if (order == null || order.trim().isEmpty()) {
            return null;
        }
        if (order.trim().startsWith("{")) {
            return Backend.toMap(order);
        }
        Map<String, Object> fields = map();
        for (String pair : order.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    static String field(Map<String, Object> order, String... names) {
        for (String name : names) {
            Object value = order.get(name);
            if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
                return String.valueOf(((Double) value).longValue());
            }
            if (value != null && !String.valueOf(value).isEmpty()) {
                return String.valueOf(value);
            }
        }
        return null;
    }

    /** The trade that an order becomes, kept with its process for api/trade/pay to charge. */
    static Map<String, Object> trade(Map<String, Object> order, String tradeId, long price) {
        String orderId = field(order, "orderId", "partnerOrderId");
        return map("tradeId", tradeId, "price", price,
                "title", field(order, "subject", "title", "body") == null ? "Order " + orderId : field(order, "subject", "title", "body"),
                "orderId", orderId == null ? tradeId : orderId, "partnerId", field(order, "partnerId") == null ? "" : field(order, "partnerId"),
                "returnUrl", field(order, "returnUrl") == null ? "" : field(order, "returnUrl"));
    }

    private static Object createTrade(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        Map<String, Object> order = parseOrder(request.param("order"));
        String fee = order == null ? null : field(order, "totalFee", "price", "amount");
        if (fee == null || !fee.matches("\\d+") || Long.parseLong(fee) <= 0) {
            return walletFail(BAD_ORDER, "the order has no valid amount");
        }
        long price = Long.parseLong(fee);
        String user = request.user();
        process.put("trade", trade(order, Backend.newId("T"), price));
        List<Object> payTypes = new ArrayList<>();
        long balance = MoneyApi.balance(user);
        payTypes.add(map("payTypeId", "balance", "payType", "BANLANCE", "isAvailable", balance >= price, "balance", balance));
        for (Map<String, Object> card : CardsApi.cards(user)) {
            Map<String, Object> payType = CardsApi.shown(card);
            payType.put("payTypeId", card.get("bindId"));
            payType.put("isAvailable", true);
            payTypes.add(payType);
        }
        payTypes.add(map("payTypeId", "bindcard", "payType", "BINDCARD", "isAvailable", true));
        @SuppressWarnings("unchecked")
        Map<String, Object> trade = (Map<String, Object>) process.get("trade");
        Map<String, Object> answer = walletOk();
        answer.putAll(trade);
        answer.put("payTypeList", payTypes);
        return answer;
    }

    /** What the cashier shows a user who leaves the trade unpaid: no offer here, as trades carry no coupons. */
    private static Object retainInfo(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        return walletOk("needRetain", false, "retainActId", "", "actDesc", "", "actImgUrl", "");
    }

    @SuppressWarnings("unchecked")
    private static Object pay(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        Map<String, Object> trade = process == null ? null : (Map<String, Object>) process.get("trade");
        if (trade == null || !trade.get("tradeId").equals(request.param("tradeId"))) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        String user = request.user();
        long price = (Long) trade.get("price");
        // A pay with the balance (as the cashier's wallet line for it asks) charges no card; one
        // that only confirms (CVV2, SMS code) goes on with the card that it confirms.
        String bindId = "BANLANCE".equals(request.param("payType")) ? "" : request.param("bindId", (String) process.getOrDefault("payBindId", ""));
        Map<String, Object> card = bindId.isEmpty() ? null : CardsApi.card(user, bindId);
        if (!bindId.isEmpty() && card == null) {
            return walletFail(CardsApi.CARD_INFO_ERROR, "no such card");
        }
        Object refused = request.param("payPass") == null || Backend.user(user).get("payPassword") == null ? null
                : PasswordApi.refusal(request, process);
        if (refused != null) {
            return refused;
        }
        Object confirm = card == null ? null : cardConfirmation(request, process, card);
        if (confirm != null) {
            return confirm;
        }
        if (!Backend.paid()) {
            return MoneyApi.declined(user, "trade " + trade.get("tradeId"), price);
        }
        if (card == null) {
            synchronized (MoneyApi.class) {
                if (price > MoneyApi.balance(user)) {
                    return walletFail(MoneyApi.INSUFFICIENT_BALANCE, "insufficient balance");
                }
                MoneyApi.addBalance(user, -price);
            }
        }
        MoneyApi.trade(user, "PAY", "Payment", price, "OUT", (String) trade.get("title"), MoneyApi.FINISHED, "Succeeded");
        trade.put("status", "TRADE_SUCCESS");
        trade.put("paidWith", card == null ? "BANLANCE" : card.get("bindId"));
        Backend.record(user, "pay", "tradeId", trade.get("tradeId"), "orderId", trade.get("orderId"), "amount", price,
                "paidWith", trade.get("paidWith"), "term", trade.get("term"));
        if (trade.get("unified") != null) {
            CashierApi.walletPaid((Map<String, Object>) trade.get("unified"), price);
        }
        return walletOk();
    }

    /**
     * What a card pay still lacks, or null: a credit card's CVV2 and expiry (3000003), and, for a
     * pay the pay password did not confirm in this process, the SMS code sent to the card's mobile
     * (3000002 with its tail number; a wrong code is refused). The card is kept for the confirmation.
     */
    private static Object cardConfirmation(Backend.Request request, Map<String, Object> process, Map<String, Object> card) {
        process.put("payBindId", card.get("bindId"));
        if (Integer.valueOf(CardsApi.CREDIT).equals(card.get("cardType")) && request.param("cvv2", "").isEmpty()) {
            return walletFail(CVV_NEEDED, "the card's CVV2 and expiry are needed");
        }
        if (Boolean.TRUE.equals(process.get("passwordChecked"))) {
            return null;
        }
        String code = request.param("smsCaptcha");
        if (code == null) {
            String mobile = (String) card.getOrDefault("mobile", "");
            process.put("mobile", mobile);
            CardsApi.sendCode(request.user(), process);
            Map<String, Object> answer = walletFail(SMS_NEEDED, "confirm the pay with the SMS code");
            answer.put("tailNo", mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : mobile);
            return answer;
        }
        return code.equals(process.get("smsCode")) ? null : walletFail(CardsApi.SMS_CAPTCHA_ERROR, "wrong SMS code");
    }

    @SuppressWarnings("unchecked")
    private static Object query(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        Map<String, Object> trade = process == null ? null : (Map<String, Object>) process.get("trade");
        if (trade == null || !trade.get("tradeId").equals(request.param("tradeId"))) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        boolean paid = "TRADE_SUCCESS".equals(trade.get("status"));
        return walletOk("tradeStatus", paid ? "TRADE_SUCCESS" : "WAIT_PAY", "tradeStatusDesc", paid ? "Paid" : "Waiting for payment",
                "result", paid ? "Paid" : "", "actualPayAmount", trade.get("price"), "returnUrl", trade.get("returnUrl"));
    }

    /** The charge status of the process's trade, as the cashier SDK's counter polls it. */
    @SuppressWarnings("unchecked")
    private static Object chargeQuery(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        Map<String, Object> trade = process == null ? null : (Map<String, Object>) process.get("trade");
        if (trade == null || !trade.get("tradeId").equals(request.param("tradeId"))) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        boolean paid = "TRADE_SUCCESS".equals(trade.get("status"));
        return walletOk("tradeId", trade.get("tradeId"), "chargeStatus", paid ? "SUCCESS" : "WAIT_PAY",
                "chargeStatusDesc", paid ? "Paid" : "Waiting for payment");
    }
}
