/*
 * Backend stand-in, money area: the balance, recharge, withdraw and transfer, and the trade
 * records that list what each of them did. Moving money is billing: recharge, withdraw and
 * transfer are declined (and recorded as such) unless test code has set the server to paid.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.map;
import static backend.Backend.walletOk;
import static backend.Backend.walletFail;

public final class MoneyApi {
    /** errcode of a pay call that billing declined. */
    static final int DECLINED = 2030001;
    static final int INSUFFICIENT_BALANCE = 2030002;
    static final int BAD_AMOUNT = 2030003;
    static final int PROCESSING = 1;
    static final int FINISHED = 2;
    static final int CLOSED = 3;
    /** The most one top-up may bring, in fen. */
    static final long RECHARGE_ONCE_LIMIT = 500000;

    private MoneyApi() {
    }

    static void register() {
        Backend.on("POST", "api/user/balance", MoneyApi::balance);
        Backend.on("POST", "api/charge/create", MoneyApi::createCharge);
        Backend.on("POST", "api/charge/pay", MoneyApi::payCharge);
        Backend.on("POST", "api/charge/pay/query", MoneyApi::queryCharge);
        Backend.on("POST", "api/withdraw/create", MoneyApi::createWithdraw);
        Backend.on("POST", "api/withdraw/pay", MoneyApi::payWithdraw);
        Backend.on("POST", "api/transfer/user/list", MoneyApi::recentPayees);
        Backend.on("POST", "api/v2/transfer/user/verify", MoneyApi::verifyPayee);
        Backend.on("POST", "api/v2/transfer/user/verify/phone", MoneyApi::payeesOfPhones);
        Backend.on("POST", "api/transfer/create", MoneyApi::createTransfer);
        Backend.on("POST", "api/transfer/pay", MoneyApi::payTransfer);
        Backend.on("POST", "api/transfer/query", MoneyApi::queryTransfer);
        Backend.on("POST", "api/trans/record/type/list", MoneyApi::tradeTypes);
        Backend.on("POST", "api/trans/record/v2/list", MoneyApi::tradeList);
        Backend.on("POST", "api/trans/record/v2/detail", MoneyApi::tradeDetail);
        Backend.on("POST", "api/transfer/revoke", MoneyApi::revokeTransfer);
    }

    static long balance(String user) {
        return (Long) Backend.user(user).getOrDefault("balance", 0L);
    }

    static synchronized void addBalance(String user, long amount) {
        Backend.user(user).put("balance", balance(user) + amount);
    }

    /** Adds a trade record (newest first in lists) and returns it. */
    static Map<String, Object> trade(String user, String type, String typeDesc, long amount, String flow,
                                     String product, int status, String statusDesc) {
        Map<String, Object> trade = map("tradeId", Backend.newId("T"), "tradeTypeTag", type,
                "tradeType", type, "tradeTypeDesc", typeDesc, "tradeTime", System.currentTimeMillis(),
                "tradeAmount", amount, "moneyFlow", flow, "scenarioDesc", typeDesc, "productName", product,
                "tradeStatus", status, "tradeStatusDesc", statusDesc, "contentDesc", product);
        Backend.<Map<String, Object>>list(user, "trades").add(0, trade);
        return trade;
    }

    static Map<String, Object> findTrade(String user, String tradeId) {
        for (Map<String, Object> trade : Backend.<Map<String, Object>>list(user, "trades")) {
            if (trade.get("tradeId").equals(tradeId)) {
                return trade;
            }
        }
        return null;
    }

    /** The declined answer of a pay call while billing is unpaid; the attempt is recorded. */
    static Object declined(String user, String what, Object amount) {
        Backend.record(user, "declined", "what", what, "amount", amount);
        return walletFail(DECLINED, "Payment declined");
    }

    private static Object balance(Backend.Request request) {
        return walletOk("balance", balance(request.user()), "userStatus", "NORMAL", "isChargeValid", true,
                "isWithdrawValid", true, "isTransferValid", true, "listItemEntry", new ArrayList<>());
    }

    private static long amount(Backend.Request request, String name) {
        return request.number(name, -1);
    }

    private static Object createCharge(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        long amount = amount(request, "chargeAmount");
        if (amount <= 0 || amount > RECHARGE_ONCE_LIMIT) {
            return walletFail(BAD_AMOUNT, "invalid amount");
        }
        process.put("amount", amount);
        process.put("chargeId", Backend.newId("C"));
        Backend.record(request.user(), "charge_created", "amount", amount, "processId", process.get("processId"));
        return walletOk("announcement", "");
    }

    private static Object payCharge(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null || !process.containsKey("chargeId")) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        String user = request.user();
        Map<String, Object> card = CardsApi.card(user, request.param("bindId", ""));
        if (card == null) {
            return walletFail(CardsApi.CARD_INFO_ERROR, "no such card");
        }
        long amount = (Long) process.get("amount");
        if (!Backend.paid()) {
            return declined(user, "recharge", amount);
        }
        addBalance(user, amount);
        trade(user, "charge", "Recharge", amount, "IN", card.get("bankName") + " " + card.get("tailNo"), FINISHED, "Succeeded");
        process.put("status", "CHARGE_SUCCESS");
        Backend.record(user, "recharge", "amount", amount, "bindId", card.get("bindId"));
        return walletOk("chargeId", process.get("chargeId"));
    }

    private static Object queryCharge(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null || !request.param("chargeId", "").equals(process.get("chargeId"))) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        String status = (String) process.getOrDefault("status", "WAIT_PAY");
        return walletOk("chargeStatus", status, "chargeStatusDesc", "CHARGE_SUCCESS".equals(status) ? "Succeeded" : "Waiting for payment",
                "actualPayAmount", process.get("amount"));
    }

    private static Object createWithdraw(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        long amount = amount(request, "withdrawAmount");
        if (amount <= 0) {
            return walletFail(BAD_AMOUNT, "invalid amount");
        }
        if (amount > balance(request.user())) {
            return walletFail(INSUFFICIENT_BALANCE, "insufficient balance");
        }
        process.put("amount", amount);
        Backend.record(request.user(), "withdraw_created", "amount", amount, "processId", process.get("processId"));
        return walletOk("announcement", "");
    }

    private static Object payWithdraw(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null || !process.containsKey("amount")) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        String user = request.user();
        Map<String, Object> card = CardsApi.card(user, request.param("bindId", ""));
        if (card == null) {
            return walletFail(CardsApi.CARD_INFO_ERROR, "no such card");
        }
        long amount = (Long) process.get("amount");
        if (!Backend.paid()) {
            return declined(user, "withdraw", amount);
        }
        synchronized (MoneyApi.class) {
            if (amount > balance(user)) {
                return walletFail(INSUFFICIENT_BALANCE, "insufficient balance");
            }
            addBalance(user, -amount);
        }
        Map<String, Object> trade = trade(user, "withdraw", "Withdraw", amount, "OUT",
                card.get("bankName") + " " + card.get("tailNo"), FINISHED, "Succeeded");
        WalletApi.endProcess(user, process);
        Backend.record(user, "withdraw", "amount", amount, "bindId", card.get("bindId"));
        return walletOk("withdrawId", trade.get("tradeId"), "tailNo", card.get("tailNo"));
    }

    /** The name a payer sees of user: the masked real name once verified, else the account id. */
    @SuppressWarnings("unchecked")
    private static String shownName(String user) {
        Map<String, Object> identity = (Map<String, Object>) Backend.user(user).get("identity");
        return identity == null ? user : CardsApi.mask((String) identity.get("realName"), 1);
    }

    /** The payees of the user's transfers, latest first, and the time of the latest transfer in or out. */
    @SuppressWarnings("unchecked")
    private static Object recentPayees(Backend.Request request) {
        String user = request.user();
        Map<String, Object> own = (Map<String, Object>) Backend.user(user).get("identity");
        List<Object> payees = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        long latest = 0;
        boolean succeeded = false;
        for (Map<String, Object> trade : Backend.<Map<String, Object>>list(user, "trades")) {
            if (!"transfer".equals(trade.get("tradeType"))) {
                continue;
            }
            latest = Math.max(latest, (Long) trade.get("tradeTime"));
            String payee = (String) trade.get("payee");
            if (payee == null) {
                continue;
            }
            succeeded |= (Integer) trade.get("tradeStatus") == FINISHED;
            if (!seen.contains(payee)) {
                seen.add(payee);
                payees.add(map("transferUserId", payee, "transferXiaomiId", payee, "transferUserName", shownName(payee),
                        "isValid", true, "photoUrl", "", "isSetted", Backend.user(payee).get("identity") != null,
                        "transferNotice", ""));
            }
        }
        return walletOk("hasTransferSuccessRecord", succeeded, "latestTransferTime", latest,
                "userName", own == null ? user : own.get("realName"), "selfPhotoUrl", "", "transferUserList", payees);
    }

    /** The user whose bound card has this phone number, or null. */
    static String userOfPhone(String phone) {
        for (String user : Backend.users()) {
            for (Map<String, Object> card : CardsApi.cards(user)) {
                if (phone.equals(card.get("mobile"))) {
                    return user;
                }
            }
        }
        return null;
    }

    /** The users behind the given phone numbers (comma-separated), each with the number that found them. */
    @SuppressWarnings("unchecked")
    private static Object payeesOfPhones(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        String user = request.user();
        List<Object> found = new ArrayList<>();
        for (String phone : request.param("phones", "").split(",")) {
            String payee = userOfPhone(phone.replaceAll("[\\s-]", ""));
            if (payee == null || payee.equals(user)) {
                continue;
            }
            boolean earlier = false;
            for (Map<String, Object> trade : Backend.<Map<String, Object>>list(user, "trades")) {
                earlier |= payee.equals(trade.get("payee"));
            }
            found.add(map("transferUserId", payee, "transferUserName", shownName(payee), "transferXiaomiId", payee,
                    "photoUrl", "", "isSetted", Backend.user(payee).get("identity") != null,
                    "transferPhoneNumber", phone.trim(), "transferNotice", "", "hasTransfer", earlier));
        }
        Map<String, Object> own = (Map<String, Object>) Backend.user(user).get("identity");
        return walletOk("userName", own == null ? user : own.get("realName"), "selfPhotoUrl", "", "benefitInfo", found);
    }

    /** Finds the payee by account id, or by the phone number of a card they bound, among the users the server knows. */
    @SuppressWarnings("unchecked")
    private static Object verifyPayee(Backend.Request request) {
        String payee = request.param("userInput", "").trim();
        if (!Backend.known(payee) && userOfPhone(payee) != null) {
            payee = userOfPhone(payee);
        }
        if (payee.isEmpty() || payee.equals(request.user()) || !Backend.known(payee)) {
            return walletFail(2050001, "no such user");
        }
        Map<String, Object> process = WalletApi.process(request);
        if (process == null) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        process.put("payee", payee);
        Map<String, Object> identity = (Map<String, Object>) Backend.user(payee).get("identity");
        Map<String, Object> own = (Map<String, Object>) Backend.user(request.user()).get("identity");
        String payeeName = identity == null ? payee : CardsApi.mask((String) identity.get("realName"), 1);
        return walletOk("transferUserId", payee, "userName", own == null ? request.user() : own.get("realName"),
                "transferUserName", payeeName, "transferXiaomiId", payee, "isSetted", identity != null,
                "selfPhotoUrl", "", "photoUrl", "", "transferNotice", "");
    }

    private static Object createTransfer(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        String payee = request.param("benefitUserId", "");
        long amount = amount(request, "transferAmount");
        if (!Backend.known(payee) || payee.equals(request.user())) {
            return walletFail(2050001, "no such user");
        }
        if (amount <= 0) {
            return walletFail(BAD_AMOUNT, "invalid amount");
        }
        if (amount > balance(request.user())) {
            return walletFail(INSUFFICIENT_BALANCE, "insufficient balance");
        }
        process.put("payee", payee);
        process.put("amount", amount);
        process.put("transferId", Backend.newId("X"));
        process.put("delayed", request.number("arrivalTime", 0) > 0);
        Backend.record(request.user(), "transfer_created", "amount", amount, "payee", payee, "processId", process.get("processId"));
        return walletOk("transferId", process.get("transferId"), "transferAmount", amount);
    }

    private static Object payTransfer(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null || !process.containsKey("transferId")) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        String user = request.user();
        String payee = (String) process.get("payee");
        long amount = (Long) process.get("amount");
        if (!Backend.paid()) {
            return declined(user, "transfer", amount);
        }
        synchronized (MoneyApi.class) {
            if (amount > balance(user)) {
                return walletFail(INSUFFICIENT_BALANCE, "insufficient balance");
            }
            addBalance(user, -amount);
            addBalance(payee, amount);
        }
        // A transfer with a later arrival time stays processing, and can be revoked until then.
        int status = (Boolean) process.get("delayed") ? PROCESSING : FINISHED;
        String desc = status == PROCESSING ? "Processing" : "Succeeded";
        Map<String, Object> out = trade(user, "transfer", "Transfer", amount, "OUT", "To " + payee, status, desc);
        Map<String, Object> in = trade(payee, "transfer", "Transfer", amount, "IN", "From " + user, status, desc);
        out.put("payee", payee);
        out.put("payeeTradeId", in.get("tradeId"));
        process.put("status", "TRANSFER_SUCCESS");
        Backend.record(user, "transfer", "to", payee, "amount", amount);
        return walletOk();
    }

    private static Object queryTransfer(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null || !request.param("transferId", "").equals(process.get("transferId"))) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        String status = (String) process.getOrDefault("status", "WAIT_PAY");
        return walletOk("transferStatus", status, "transferStatusDesc", "TRANSFER_SUCCESS".equals(status) ? "Succeeded" : "Waiting for payment",
                "actualPayAmount", process.get("amount"));
    }

    /** The list tabs: one per kind of trade that the money endpoints record. */
    private static Object tradeTypes(Backend.Request request) {
        List<Object> types = new ArrayList<>();
        types.add(map("transTypeId", 1, "transTypeDesc", "Recharge", "typeTag", "charge"));
        types.add(map("transTypeId", 2, "transTypeDesc", "Withdraw", "typeTag", "withdraw"));
        types.add(map("transTypeId", 3, "transTypeDesc", "Transfer", "typeTag", "transfer"));
        return walletOk("transTypeList", types);
    }

    private static Object tradeList(Backend.Request request) {
        List<Map<String, Object>> trades = new ArrayList<>(Backend.<Map<String, Object>>list(request.user(), "trades"));
        String type = request.param("listType", "");
        if (!type.isEmpty()) {
            trades.removeIf(trade -> !type.equals(trade.get("tradeType")));
        }
        int size = (int) Math.max(1, request.number("pageSize", 20));
        int from = (int) Math.max(0, (request.number("pageNo", 1) - 1) * size);
        List<Map<String, Object>> page = trades.subList(Math.min(from, trades.size()), Math.min(from + size, trades.size()));
        return walletOk("tradeList", new ArrayList<>(page), "hasMore", from + size < trades.size());
    }

    private static Object tradeDetail(Backend.Request request) {
        Map<String, Object> trade = findTrade(request.user(), request.param("tradeId", ""));
        if (trade == null) {
            return walletFail(2060001, "no such trade");
        }
        List<Object> timeline = new ArrayList<>();
        timeline.add(map("arrayLabel", trade.get("tradeTypeDesc"), "timeLabel", "", "amount", trade.get("tradeAmount"),
                "tradeStatus", trade.get("tradeStatus"), "jointRelevance", 0));
        List<Object> details = new ArrayList<>();
        details.add(map("titleDesc", trade.get("tradeTypeDesc"), "orderDetailInfo", List.of(
                map("itemDesc", "Trade id", "itemValue", trade.get("tradeId")),
                map("itemDesc", "Product", "itemValue", trade.get("productName")))));
        boolean revocable = "transfer".equals(trade.get("tradeType")) && "OUT".equals(trade.get("moneyFlow"))
                && (Integer) trade.get("tradeStatus") == PROCESSING;
        return walletOk("canRevoke", revocable, "faqUrl", "", "amount", trade.get("tradeAmount"),
                "tradeDirection", trade.get("moneyFlow"), "tradeTypeDesc", trade.get("tradeTypeDesc"),
                "tradeTitleInfo", List.of(map("url", "", "name", trade.get("productName"))), "tradeStatus", trade.get("tradeStatus"),
                "tradeStatusDesc", trade.get("tradeStatusDesc"), "timeDetailInfo", timeline, "detailInfo", details);
    }

    /** A transfer can be taken back while it is still processing: the money returns to the payer. */
    private static Object revokeTransfer(Backend.Request request) {
        String user = request.user();
        Map<String, Object> trade = findTrade(user, request.param("tradeId", ""));
        if (trade == null || !"transfer".equals(trade.get("tradeType")) || !"OUT".equals(trade.get("moneyFlow"))) {
            return walletFail(2060001, "no such transfer");
        }
        if ((Integer) trade.get("tradeStatus") != PROCESSING) {
            return walletFail(2060002, "this transfer can no longer be revoked");
        }
        long amount = (Long) trade.get("tradeAmount");
        String payee = (String) trade.get("payee");
        synchronized (MoneyApi.class) {
            addBalance(payee, -amount);
            addBalance(user, amount);
        }
        trade.put("tradeStatus", CLOSED);
        trade.put("tradeStatusDesc", "Revoked");
        Map<String, Object> in = findTrade(payee, (String) trade.get("payeeTradeId"));
        if (in != null) {
            in.put("tradeStatus", CLOSED);
            in.put("tradeStatusDesc", "Revoked");
        }
        Backend.record(user, "revoke_transfer", "tradeId", trade.get("tradeId"), "amount", amount);
        return walletOk();
    }
}
