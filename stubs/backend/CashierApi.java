/*
 * Backend stand-in, unified cashier area (api.payments.example, api/v5/trade/*): an order string
 * becomes a trade with its amount and product, offered the pay channels that both the client
 * supports and this server knows; paying it is billing, declined unless test code has set the
 * server to paid, and a paid trade is then handed to its channel and reported paid when queried.
 * The wallet channel (NORLATIX) lists what the wallet pays with (balance, bound cards, a new card) and
 * gets a pre-order that the wallet's counter pays (PayApi) with the one the user picked: with the
 * pay password (also asked before binding a card) once the user has set one, else without it.
 * POS offline pay and wire transfer stay unpaid until a till scans the shown code (posScan) or a
 * transfer reaches the trade's account (transferArrives), both called by tests as the till or the
 * bank would and paid as billing; the pages poll the charge (api/v5/trade/charge/query) and the
 * trade's pay records (api/order/key, then api/order/splitpayment/status, sealed with the one-time
 * AES key that the client sends RSA-sealed with the order key).
 */
package backend;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static backend.Backend.map;
import static backend.Backend.walletOk;
import static backend.Backend.walletFail;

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
        {"UNION_PAY", "6", "UnionPay"},
        {"UNION_PAY_EBANK", "7", "Online banking"},
        {"NORLATIX_NFC", "8", "NFC pay"},
        {"ALIPAY", "9", "Alipay"},
        {"POS_OFFLINE_PAY", "10", "Pay at the till"},
        {"WIRE_TRANSFER", "11", "Bank transfer"},
    };
    private static final KeyPair ORDER_KEYS;

    static {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            ORDER_KEYS = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
    private static final Map<String, Map<String, Object>> TRADES = new ConcurrentHashMap<>();

    private CashierApi() {
    }

    static void register() {
        Backend.on("POST", "api/v5/trade/create", CashierApi::create);
        Backend.on("POST", "api/v5/trade/trial", CashierApi::create);
        Backend.on("POST", "api/v5/trade/pay", CashierApi::pay);
        Backend.on("GET", "api/v5/trade/query", CashierApi::query);
        Backend.on("GET", "api/v5/trade/charge/query", CashierApi::chargeQuery);
        Backend.on("GET", "api/order/key", request -> walletOk("keyId", "order-key",
                "pubKey", Base64.getEncoder().encodeToString(ORDER_KEYS.getPublic().getEncoded())));
        Backend.on("POST", "api/order/splitpayment/status", CashierApi::payRecords);
    }

    static void clear() {
        TRADES.clear();
    }

    /** Create (or, for trial, look up again) the trade of the order string. */
    private static Object create(Backend.Request request) {
        Map<String, Object> order = PayApi.parseOrder(request.param("order"));
        String fee = order == null ? null : PayApi.field(order, "totalFee", "price", "amount");
        if (fee == null || !fee.matches("\\d+") || Long.parseLong(fee) <= 0) {
            return walletFail(PayApi.BAD_ORDER, "the order has no valid amount");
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
                if ("UNION_PAY_EBANK".equals(channel[0])) {
                    payType.put("ebankHelpUrl", "https://help.payments.example/ebank");
                    payType.put("ebankList", List.of(bank("Industrial Bank", "ICBC", true, 1), bank("Merchants Bank", "CMB", false, 2)));
                }
                payTypes.add(payType);
            }
        }
        Map<String, Object> answer = walletOk("deviceId", request.param("deviceId", "device-" + trade.get("tradeId")),
                "payTypes", payTypes, "splitPaymentPaidFee", trade.get("paidFee"));
        answer.putAll(trade);
        return answer;
    }

    /** A bank that the e-bank channel can pay through, by its abbreviation. */
    private static Map<String, Object> bank(String name, String abbr, boolean checked, int priority) {
        return map("ebankName", name, "ebankEnAbbr", abbr, "payIconUrl", "", "checked", checked, "available", true,
                "recommend", checked, "priority", priority);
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
            return walletFail(NO_TRADE, "no such trade");
        }
        String[] channel = null;
        for (String[] known : CHANNELS) {
            if (known[1].equals(request.param("payType"))) {
                channel = known;
            }
        }
        if (channel == null) {
            return walletFail(NO_TRADE, "pay type not offered");
        }
        String user = request.user();
        long fee = request.number("payFee", (Long) trade.get("totalFee"));
        if ("NORLATIX".equals(channel[0])) {
            return walletOrder(request, trade, fee);
        }
        String tradeId = (String) trade.get("tradeId");
        if ("POS_OFFLINE_PAY".equals(channel[0])) {
            trade.put("posCode", "POS-" + Backend.newId("Q") + "-" + tradeId);
            return walletOk("payName", channel[0], "payInfo", trade.get("posCode"), "tradeQueryUrl", "api/v5/trade/query?tradeId=" + tradeId,
                    "posOfflinePayDetail", map("chargeQueryUrl", "api/v5/trade/charge/query?tradeId=" + tradeId,
                            "guideContent", "Show this code at the till", "operatingInstruction", "The till scans it and charges the order",
                            "productName", trade.get("productName"), "remainingTime", 900L, "payFee", fee));
        }
        if ("WIRE_TRANSFER".equals(channel[0])) {
            trade.put("account", "6200" + tradeId.replaceAll("\\D", ""));
            return walletOk("payName", channel[0], "payInfo", new Gson().toJson(map("collAcctNo", trade.get("account"),
                    "collAcctName", trade.get("merchantName"), "collAcctBank", "Payments Bank")),
                    "faqUrl", "https://help.payments.example/transfer", "tradeQueryUrl", "api/v5/trade/query?tradeId=" + tradeId);
        }
        if (!Backend.paid()) {
            return MoneyApi.declined(user, "trade " + trade.get("tradeId"), fee);
        }
        trade.put("status", "TRADE_SUCCESS");
        trade.put("paidFee", (Long) trade.get("paidFee") + fee);
        Backend.record(user, "pay", "tradeId", trade.get("tradeId"), "amount", fee, "channel", channel[0],
                "bank", request.param("ebankEnAbbr", ""));
        String payInfo;
        if ("WEIXINPAY".equals(channel[0])) {
            payInfo = new Gson().toJson(map("appid", "wx-cashier", "partnerid", "cashier", "prepayid", "prepay-" + tradeId,
                    "package", "Sign=WXPay", "noncestr", Backend.newId("N"), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", "signed"));
        } else if ("NORLATIX_WEIXIN_MINIPRO".equals(channel[0])) {
            payInfo = new Gson().toJson(map("appId", "wx-cashier", "userName", "gh_cashier", "path", "pages/pay?tradeId=" + tradeId,
                    "envVersion", "release"));
        } else if ("ALIPAY".equals(channel[0])) {
            payInfo = "app_id=cashier&out_trade_no=" + tradeId + "&total_amount=" + fee / 100 + "." + String.format("%02d", fee % 100);
        } else {
            payInfo = channel[0] + ":" + tradeId + ":" + fee;
        }
        return walletOk("payName", channel[0], "payInfo", payInfo,
                "tradeQueryUrl", "api/v5/trade/query?tradeId=" + trade.get("tradeId"));
    }

    /**
     * The wallet channel pays in the wallet's counter: a pre-order, a wallet pay process holding
     * the trade (its password sealed as the process says), which api/trade/pay then charges.
     */
    private static Object walletOrder(Backend.Request request, Map<String, Object> trade, long fee) {
        if (!request.signedIn()) {
            return walletFail(NO_TRADE, "the wallet needs a signed-in user");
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
        return walletOk("payName", "NORLATIX", "payInfo", new Gson().toJson(order), "isPreOrder", true,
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
            return walletFail(NO_TRADE, "no such trade");
        }
        if (!"TRADE_SUCCESS".equals(trade.get("status"))) {
            return walletFail(NOT_PAID, "trade not paid");
        }
        return walletOk("tradeStatus", trade.get("status"));
    }

    /** A till scans the code that the POS page shows and charges what the trade still owes (billing). */
    public static boolean posScan(String code) {
        return settle("posCode", code, "POS_OFFLINE_PAY");
    }

    /** A bank transfer reaches a trade's collecting account and pays what it still owes (billing). */
    public static boolean transferArrives(String account) {
        return settle("account", account, "WIRE_TRANSFER");
    }

    private static boolean settle(String key, String value, String payName) {
        for (Map<String, Object> trade : TRADES.values()) {
            if (value.equals(trade.get(key)) && Backend.paid() && !"TRADE_SUCCESS".equals(trade.get("status"))) {
                long owed = (Long) trade.get("totalFee") - (Long) trade.get("paidFee");
                trade.put("charges", List.of(map("payName", payName, "payTitle", value, "payIconUrl", "", "payAmount", owed,
                        "payTime", System.currentTimeMillis() / 1000, "payDesc", "Paid", "couponAmount", 0L)));
                walletPaid(trade, owed);
                return true;
            }
        }
        return false;
    }

    private static Object chargeQuery(Backend.Request request) {
        Map<String, Object> trade = trade(request.param("tradeId"));
        if (trade == null) {
            return walletFail(NO_TRADE, "no such trade");
        }
        boolean paid = "TRADE_SUCCESS".equals(trade.get("status"));
        return walletOk("chargeStatus", paid ? "SUCCESS" : "WAIT_PAY", "chargeStatusDesc", paid ? "" : "Waiting for the till",
                "chargeFee", trade.get("paidFee"), "faqUrl", "");
    }

    /** The trade's fees and charges, sealed (AES/CBC, the key as IV) with the key the client sent. */
    private static Object payRecords(Backend.Request request) {
        Map<String, Object> trade = trade(request.param("tradeId"));
        if (trade == null) {
            return walletFail(NO_TRADE, "no such trade");
        }
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, ORDER_KEYS.getPrivate());
            String key = new String(rsa.doFinal(Base64.getMimeDecoder().decode(request.param("encSymKey", ""))),
                    StandardCharsets.UTF_8).replaceFirst("^UPAY_ORDER", "");
            byte[] raw = key.getBytes(StandardCharsets.UTF_8);
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(raw, "AES"), new IvParameterSpec(raw));
            String info = new Gson().toJson(map("totalFee", trade.get("totalFee"), "paidFee", trade.get("paidFee"),
                    "productName", trade.get("productName"), "remainingTime", 900L, "defaultWaitPayTip", "Waiting for the transfer",
                    "chargeInfo", trade.getOrDefault("charges", List.of())));
            return walletOk("result", Base64.getEncoder().encodeToString(aes.doFinal(info.getBytes(StandardCharsets.UTF_8))));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return walletFail(NO_TRADE, "the key does not open");
        }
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
