/*
 * Backend stand-in, unified cashier area (api.payments.example, api/v5/trade/*): an order string
 * becomes a trade with its amount and product, offered the pay channels that both the client
 * supports and this server knows; paying it is billing, declined unless test code has set the
 * server to paid, and a paid trade is then handed to its channel and reported paid when queried.
 * The wallet channel (NORLATIX) lists what the wallet pays with (balance, bound cards, a new card) and
 * gets a pre-order that the wallet's counter pays (PayApi) with the one the user picked: with the
 * pay password (also asked before binding a card) once the user has set one, else without it.
 */
package backend;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static backend.Backend.map;
import static backend.Backend.nx;
import static backend.Backend.nxFail;

public final class CashierApi {
    static final int NO_TRADE = 3001;
    static final int NOT_PAID = 3002;
    /** The channels this server can hand a payment to: payName, payType id, title. */
    private static final String[][] CHANNELS = {
        {"WEIXINPAY", "1", "WeChat Pay"},
        {"UMS_WEIXIN_MINIPRO", "2", "WeChat mini-program"},
        {"UMS_ALIPAY_MINIPRO", "3", "Alipay mini-program"},
        {"NORLATIX_WEIXIN_MINIPRO", "4", "WeChat mini-program (JF)"},
        {"NORLATIX", "5", "Wallet"},
    };
    private static final Map<String, Map<String, Object>> TRADES = new ConcurrentHashMap<>();

    private CashierApi() {
    }

    static void register() {
        Backend.on("POST", "api/v5/trade/create", CashierApi::create);
        Backend.on("POST", "api/v5/trade/trial", CashierApi::create);
        Backend.on("POST", "api/v5/trade/pay", CashierApi::pay);
        Backend.on("GET", "api/v5/trade/query", CashierApi::query);
    }

    static void clear() {
        TRADES.clear();
    }

    /** Create (or, for trial, look up again) the trade of the order string. */
    private static Object create(Backend.Request request) {
        Map<String, Object> order = PayApi.parseOrder(request.param("order"));
        String fee = order == null ? null : PayApi.field(order, "totalFee", "price", "amount");
        if (fee == null || !fee.matches("\\d+") || Long.parseLong(fee) <= 0) {
            return nxFail(PayApi.BAD_ORDER, "the order has no valid amount");
        }
        String orderId = PayApi.field(order, "orderId", "partnerOrderId");
        String key = orderId == null ? request.param("order") : orderId;
        Map<String, Object> trade = TRADES.computeIfAbsent(key, k -> map("tradeId", Backend.newId("UT"),
                "totalFee", Long.parseLong(fee), "paidFee", 0L, "status", "WAIT_BUYER_PAY",
                "productName", PayApi.field(order, "subject", "title", "body") == null ? "Order " + key
                        : PayApi.field(order, "subject", "title", "body"),
                "merchantName", PayApi.field(order, "merchantName") == null ? "Merchant" : PayApi.field(order, "merchantName")));
        List<Object> payTypes = new ArrayList<>();
        List<String> supported = List.of(request.param("supportPayTypes", "").split(","));
        for (String[] channel : CHANNELS) {
            if (supported.contains(channel[0])) {
                Map<String, Object> payType = map("payName", channel[0], "payType", Integer.parseInt(channel[1]),
                        "chargeType", 0, "payTitle", channel[2], "payIconUrl", "", "activityList", new ArrayList<>());
                if ("NORLATIX".equals(channel[0]) && request.signedIn()) {
                    payType.put("cardList", walletPayTypes(request.user()));
                }
                payTypes.add(payType);
            }
        }
        Map<String, Object> answer = nx("deviceId", request.param("deviceId", "device-" + trade.get("tradeId")),
                "payTypes", payTypes, "splitPaymentPaidFee", trade.get("paidFee"));
        answer.putAll(trade);
        return answer;
    }

    /**
     * What the wallet can pay with: its balance (bindId "1"), then each bound card by its bindId,
     * then binding a new card (bindId "0").
     */
    private static List<Object> walletPayTypes(String user) {
        List<Object> list = new ArrayList<>();
        long balance = MoneyApi.balance(user);
        list.add(map("bindId", "1", "cardType", "Balance", "amount", balance, "availableAmount", balance,
                "available", balance > 0, "reason", balance > 0 ? "" : "No balance", "cardItemType", 2,
                "norlatixPayType", "BANLANCE"));
        for (Map<String, Object> card : CardsApi.cards(user)) {
            list.add(map("bindId", card.get("bindId"), "cardType", card.get("bankName") + " " + card.get("cardTypeName")
                    + " (" + card.get("tailNo") + ")", "cardItemType", 1, "norlatixPayType", "BANKCARD",
                    "bankId", card.get("bankId"), "norlatixCardType", String.valueOf(card.get("cardType"))));
        }
        list.add(map("bindId", "0", "cardType", "Add a bank card", "cardItemType", 3, "norlatixPayType", "BINDCARD"));
        return list;
    }

    private static Object pay(Backend.Request request) {
        Map<String, Object> trade = trade(request.param("tradeId"));
        if (trade == null) {
            return nxFail(NO_TRADE, "no such trade");
        }
        String[] channel = null;
        for (String[] known : CHANNELS) {
            if (known[1].equals(request.param("payType"))) {
                channel = known;
            }
        }
        if (channel == null) {
            return nxFail(NO_TRADE, "pay type not offered");
        }
        String user = request.user();
        long fee = request.number("payFee", (Long) trade.get("totalFee"));
        if ("NORLATIX".equals(channel[0])) {
            return walletOrder(request, trade, fee);
        }
        if (!Backend.paid()) {
            return MoneyApi.declined(user, "trade " + trade.get("tradeId"), fee);
        }
        trade.put("status", "TRADE_SUCCESS");
        trade.put("paidFee", (Long) trade.get("paidFee") + fee);
        Backend.record(user, "pay", "tradeId", trade.get("tradeId"), "amount", fee, "channel", channel[0]);
        String payInfo = "WEIXINPAY".equals(channel[0])
                ? new Gson().toJson(map("appid", "wx-cashier", "partnerid", "cashier", "prepayid", "prepay-" + trade.get("tradeId"),
                        "package", "Sign=WXPay", "noncestr", Backend.newId("N"), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                        "sign", "signed"))
                : channel[0] + ":" + trade.get("tradeId") + ":" + fee;
        return nx("payName", channel[0], "payInfo", payInfo,
                "tradeQueryUrl", "api/v5/trade/query?tradeId=" + trade.get("tradeId"));
    }

    /**
     * The wallet channel pays in the wallet's counter: a pre-order, a wallet pay process holding
     * the trade (its password sealed as the process says), which api/trade/pay then charges.
     */
    private static Object walletOrder(Backend.Request request, Map<String, Object> trade, long fee) {
        if (!request.signedIn()) {
            return nxFail(NO_TRADE, "the wallet needs a signed-in user");
        }
        String user = request.user();
        Map<String, Object> process = WalletApi.newProcess(user, "PAY");
        process.put("bindsCard", true);
        process.put("trade", map("tradeId", trade.get("tradeId"), "price", fee, "title", trade.get("productName"),
                "orderId", trade.get("tradeId"), "partnerId", "", "returnUrl", "", "unified", trade));
        boolean passSet = Backend.user(user).get("payPassword") != null;
        Map<String, Object> order = map("processId", process.get("processId"), "processType", "PAY",
                "tradeId", trade.get("tradeId"), "isPassSet", passSet, "needPayPass", passSet, "needBindPass", passSet,
                "chargeQueryUrl", "api/trade/charge/query?processId=" + process.get("processId")
                        + "&tradeId=" + trade.get("tradeId"));
        order.putAll(PasswordApi.encryption());
        return nx("payName", "NORLATIX", "payInfo", new Gson().toJson(order), "isPreOrder", true,
                "tradeQueryUrl", "api/v5/trade/query?tradeId=" + trade.get("tradeId"));
    }

    /** The wallet charged the unified trade that its pre-order carried. */
    static void walletPaid(Map<String, Object> trade, long fee) {
        trade.put("status", "TRADE_SUCCESS");
        trade.put("paidFee", (Long) trade.get("paidFee") + fee);
    }

    private static Object query(Backend.Request request) {
        Map<String, Object> trade = trade(request.param("tradeId"));
        if (trade == null) {
            return nxFail(NO_TRADE, "no such trade");
        }
        if (!"TRADE_SUCCESS".equals(trade.get("status"))) {
            return nxFail(NOT_PAID, "trade not paid");
        }
        return nx("tradeStatus", trade.get("status"));
    }

    private static Map<String, Object> trade(String tradeId) {
        for (Map<String, Object> trade : TRADES.values()) {
            if (trade.get("tradeId").equals(tradeId)) {
                return trade;
            }
        }
        return null;
    }
}
