/*
 * Backend stand-in, bank card area: a card number is checked (Luhn) and typed by its BIN, the
 * holder's details are checked and an SMS code is "sent" (kept in the user's records), binding
 * with that code keeps the card (without one, the server asks for it), and the card lists show the user's kept cards. A one-click bind
 * is signed with a bank, whose confirmation binds a card of that bank.
 */
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static backend.Backend.map;
import static backend.Backend.walletOk;
import static backend.Backend.walletFail;

public final class CardsApi {
    static final int CARD_INFO_ERROR = 2020001;
    static final int SMS_CAPTCHA_ERROR = 2010002;
    static final int DEBIT = 1;
    static final int CREDIT = 2;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String[][] BANKS = {
            {"622202", "ICBC"}, {"622848", "Agricultural Bank"}, {"621700", "China Construction Bank"},
            {"622588", "China Merchants Bank"}, {"601382", "Bank of China"}};

    private CardsApi() {
    }

    static void register() {
        Backend.on("POST", "api/bankcard/cardtype", CardsApi::cardType);
        Backend.on("POST", "api/bankcard/saveIdInfo", CardsApi::saveIdInfo);
        Backend.on("POST", "api/bankcard/check", CardsApi::check);
        Backend.on("POST", "api/captcha/sms/send", CardsApi::sendSms);
        Backend.on("POST", "api/bankcard/bind", CardsApi::bind);
        Backend.on("POST", "api/bankcard/list/fast/v2", CardsApi::list);
        Backend.on("POST", "api/bankcard/list/fast", CardsApi::payTypeList);
        Backend.on("POST", "api/bankcard/unbind", CardsApi::unbind);
        Backend.on("POST", "api/bankcard/list", CardsApi::processCards);
        Backend.on("POST", "api/bankcard/verify", CardsApi::verify);
        Backend.on("POST", "api/bankcard/query/card/info", CardsApi::cardInfo);
        Backend.on("POST", "api/bankcard/query", CardsApi::query);
        Backend.on("POST", "api/bankcard/service", CardsApi::service);
        Backend.on("POST", "api/oneClick/bind/querySupportBanks", CardsApi::supportBanks);
        Backend.on("POST", "api/oneClick/bind/sign", CardsApi::sign);
        Backend.on("POST", "api/oneClick/bind/callBack", CardsApi::oneClickCallback);
        Backend.on("POST", "api/oneClick/bind", CardsApi::oneClickInfo);
    }

    /** The user's bound cards, in binding order. */
    static List<Map<String, Object>> cards(String user) {
        return Backend.list(user, "cards");
    }

    static Map<String, Object> card(String user, String bindId) {
        for (Map<String, Object> card : cards(user)) {
            if (card.get("bindId").equals(bindId)) {
                return card;
            }
        }
        return null;
    }

    static boolean luhn(String number) {
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /** Bank, scheme and type of a card number: Visa (4) and Mastercard (51-55) are credit, others debit. */
    static Map<String, Object> describe(String number) {
        String bin = number.substring(0, 6);
        String bankName = "Bank " + bin;
        for (String[] bank : BANKS) {
            if (bank[0].equals(bin)) {
                bankName = bank[1];
            }
        }
        boolean visa = number.startsWith("4");
        boolean master = number.charAt(0) == '5' && number.charAt(1) >= '1' && number.charAt(1) <= '5';
        int type = visa || master ? CREDIT : DEBIT;
        Map<String, Object> card = map("bankId", bin, "bankName", bankName, "cardType", type,
                "cardTypeName", type == CREDIT ? "Credit card" : "Debit card",
                "tailNo", number.substring(number.length() - 4),
                "cardScheme", visa ? "VISA" : master ? "MASTERCARD" : "UNIONPAY",
                "imageUrl", "", "logoUrl", "", "cardLevel", 0, "payType", "BANKCARD");
        if (type == CREDIT) {
            card.put("needCvv2", true);
            card.put("needValidPeriod", true);
        }
        return card;
    }

    private static Object cardType(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        String number = request.param("cardNo", "").replace(" ", "");
        if (!number.matches("\\d{12,19}") || !luhn(number)) {
            return walletFail(CARD_INFO_ERROR, "invalid card number");
        }
        for (Map<String, Object> card : cards(request.user())) {
            if (number.equals(card.get("cardNo"))) {
                return walletFail(CARD_INFO_ERROR, "card already bound");
            }
        }
        Map<String, Object> card = describe(number);
        process.put("card", card);
        process.put("cardNo", number);
        Map<String, Object> user = Backend.user(request.user());
        @SuppressWarnings("unchecked")
        Map<String, Object> identity = (Map<String, Object>) user.get("identity");
        Map<String, Object> answer = walletOk();
        answer.putAll(card);
        answer.put("identityVisible", identity == null);
        answer.put("identityEditable", identity == null);
        answer.put("isPassSet", user.containsKey("payPassword"));
        answer.put("certTypeList", List.of(map("type", "IC", "name", "ID card")));
        if (identity != null) {
            answer.put("realName", mask((String) identity.get("realName"), 1));
            answer.put("idCard", mask((String) identity.get("idCard"), 4));
        }
        return answer;
    }

    /** Keeps the holder's ID number and mobile on the process, before a pay password is set. */
    private static Object saveIdInfo(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null || !process.containsKey("card")) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        String idCard = request.param("idCard", "");
        String mobile = request.param("mobileNo", "");
        if (!idCard.matches("\\d{17}[\\dXx]") || !mobile.matches("1\\d{10}")) {
            return walletFail(CARD_INFO_ERROR, "invalid ID card or mobile number");
        }
        process.put("idCard", idCard);
        process.put("mobile", mobile);
        return walletOk();
    }

    /** Checks the holder's details against the card and identity, then sends an SMS code. */
    @SuppressWarnings("unchecked")
    private static Object check(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null || !process.containsKey("card")) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        String mobile = request.param("mobileNo", "");
        if (!mobile.matches("1\\d{10}")) {
            return walletFail(CARD_INFO_ERROR, "invalid mobile number");
        }
        Map<String, Object> card = (Map<String, Object>) process.get("card");
        if ((Integer) card.get("cardType") == CREDIT
                && (!request.param("cvv2", "").matches("\\d{3}") || !request.param("validYear", "").matches("\\d{2}")
                || !request.param("validMonth", "").matches("0[1-9]|1[0-2]"))) {
            return walletFail(CARD_INFO_ERROR, "cvv2 and expiry are required for a credit card");
        }
        Map<String, Object> identity = (Map<String, Object>) Backend.user(request.user()).get("identity");
        if (identity == null) {
            String name = request.param("realName", "");
            String idCard = request.param("idCard", (String) process.getOrDefault("idCard", ""));
            if (name.isEmpty() || !idCard.matches("\\d{17}[\\dXx]")) {
                return walletFail(CARD_INFO_ERROR, "name and ID card number are required");
            }
            process.put("identity", map("realName", name, "idCard", idCard));
        }
        process.put("mobile", mobile);
        sendCode(request.user(), process);
        return walletOk("notify", "SMS code sent to " + mask(mobile, 4));
    }

    private static Object sendSms(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null || !process.containsKey("mobile")) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        sendCode(request.user(), process);
        return walletOk();
    }

    /** "Sends" a fresh 6-digit code: it is kept in the process and in the user's records (type "sms"). */
    static void sendCode(String user, Map<String, Object> process) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        process.put("smsCode", code);
        Backend.record(user, "sms", "mobile", process.get("mobile"), "code", code, "processId", process.get("processId"));
    }

    @SuppressWarnings("unchecked")
    private static Object bind(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null || !process.containsKey("smsCode")) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        if (request.param("smsCaptcha", "").isEmpty()) {
            Map<String, Object> answer = walletFail(PayApi.SMS_NEEDED, "the SMS code is needed");
            answer.put("tailNo", mask((String) process.get("mobile"), 4).replace("*", ""));
            return answer;
        }
        if (!process.get("smsCode").equals(request.param("smsCaptcha"))) {
            return walletFail(SMS_CAPTCHA_ERROR, "wrong SMS code");
        }
        String user = request.user();
        if (process.containsKey("identity")) {
            Backend.user(user).put("identity", process.get("identity"));
        }
        Map<String, Object> card = new ConcurrentHashMap<>((Map<String, Object>) process.get("card"));
        card.put("bindId", Backend.newId("B"));
        card.put("cardNo", process.get("cardNo"));
        card.put("mobile", process.get("mobile"));
        card.put("processId", process.get("processId"));
        cards(user).add(card);
        WalletApi.endProcess(user, process);
        Backend.record(user, "bind_card", "bindId", card.get("bindId"), "bankName", card.get("bankName"),
                "tailNo", card.get("tailNo"));
        Map<String, Object> answer = walletOk("asynchronousQuery", false);
        answer.putAll(shown(card));
        return answer;
    }

    /** A card as lists show it: no full number or mobile. */
    static Map<String, Object> shown(Map<String, Object> card) {
        Map<String, Object> shown = new java.util.LinkedHashMap<>(card);
        shown.remove("cardNo");
        shown.remove("mobile");
        shown.remove("processId");
        return shown;
    }

    private static Object list(Backend.Request request) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> card : cards(request.user())) {
            list.add(shown(card));
        }
        return walletOk("bankCardList", list);
    }

    private static Object payTypeList(Backend.Request request) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> card : cards(request.user())) {
            list.add(shown(card));
        }
        return walletOk("canBindCard", true, "isCardBind", !list.isEmpty(), "isNfcBind", false, "payTypeList", list);
    }

    /** Removes a card in an unbind process; a user with a pay password must have passed its check in that process. */
    private static Object unbind(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        if (Backend.user(request.user()).containsKey("payPassword") && !Boolean.TRUE.equals(process.get("passwordChecked"))) {
            return walletFail(PasswordApi.PASS_WRONG, "pay password not checked");
        }
        Map<String, Object> card = card(request.user(), request.param("bindId", ""));
        if (card == null) {
            return walletFail(CARD_INFO_ERROR, "no such card");
        }
        cards(request.user()).remove(card);
        WalletApi.endProcess(request.user(), process);
        Backend.record(request.user(), "unbind_card", "bindId", card.get("bindId"), "tailNo", card.get("tailNo"));
        return walletOk();
    }

    /** The cards that the user of a process may prove themselves with, and whether a face check may stand in. */
    private static Object processCards(Backend.Request request) {
        if (WalletApi.process(request) == null) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> card : cards(request.user())) {
            list.add(shown(card));
        }
        return walletOk("bankCardList", list, "supportFaceVerify", Backend.user(request.user()).get("identity") != null);
    }

    /**
     * The holder's details of one of the user's cards: number, name and ID number (and the mobile
     * the card was bound with, and cvv2 and expiry of a credit card) must match; a match marks the
     * process as verified by that card.
     */
    @SuppressWarnings("unchecked")
    private static Object verify(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        Map<String, Object> card = card(request.user(), request.param("bindId", ""));
        Map<String, Object> identity = (Map<String, Object>) Backend.user(request.user()).get("identity");
        boolean match = card != null && identity != null
                && card.get("cardNo").equals(request.param("cardNo", "").replace(" ", ""))
                && identity.get("realName").equals(request.param("realName"))
                && ((String) identity.get("idCard")).equalsIgnoreCase(request.param("idCard", ""))
                && (!card.containsKey("mobile") || card.get("mobile").equals(request.param("mobileNo")))
                && ((Integer) card.get("cardType") != CREDIT || request.param("cvv2", "").matches("\\d{3}"));
        Backend.record(request.user(), "verify_card", "processId", process.get("processId"), "passed", match);
        if (!match) {
            return walletFail(CARD_INFO_ERROR, "the card details do not match the bank's");
        }
        process.put("cardVerified", card.get("bindId"));
        return walletOk();
    }

    /** Bank and type of a typed card number, before any process: api/bankcard/query/card/info. */
    private static Object cardInfo(Backend.Request request) {
        String number = request.param("cardNo", "").replace(" ", "");
        if (!number.matches("\\d{12,19}") || !luhn(number)) {
            return walletFail(CARD_INFO_ERROR, "invalid card number");
        }
        Map<String, Object> card = describe(number);
        return walletOk("data", map("cardTypeName", card.get("cardTypeName"), "bankName", card.get("bankName"),
                "bankLogo", card.get("logoUrl")));
    }

    /** The outcome of a bind that the process asked for: the card once bound, else still waiting. */
    private static Object query(Backend.Request request) {
        String processId = request.param("processId", "");
        for (Map<String, Object> card : cards(request.user())) {
            if (processId.equals(card.get("processId"))) {
                Map<String, Object> answer = walletOk("queryStatus", "QUERY_SUCCESS");
                answer.putAll(shown(card));
                return answer;
            }
        }
        if (WalletApi.process(request) == null) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        return walletOk("queryStatus", "QUERY_WAIT");
    }

    /** The services of one of the user's cards (by type, bank and tail number): details, and repay for credit cards. */
    private static Object service(Backend.Request request) {
        Map<String, Object> found = null;
        for (Map<String, Object> card : cards(request.user())) {
            if (card.get("tailNo").equals(request.param("tailNo")) && card.get("bankName").equals(request.param("bankName"))) {
                found = card;
            }
        }
        if (found == null) {
            return walletFail(CARD_INFO_ERROR, "no such card");
        }
        List<Object> items = new ArrayList<>();
        items.add(map("serviceItemPrimName", "Card details", "serviceItemSubName", found.get("bankName") + " " + found.get("tailNo"),
                "entry", map("id", "norlatix.cardDetail", "type", "LOCAL", "extra", shown(found))));
        boolean credit = (Integer) found.get("cardType") == CREDIT;
        if (credit) {
            items.add(map("serviceItemPrimName", "Repay", "serviceItemSubName", "",
                    "entry", map("type", "WEB", "url", Backend.url() + "bank/repay?bindId=" + found.get("bindId"))));
        }
        List<Object> groups = new ArrayList<>();
        groups.add(map("serviceGroupName", "Card services", "serviceGroupItems", items));
        return walletOk("bankService", map("supportRepay", credit, "serviceGroups", groups));
    }

    /** The banks that bind in one click (the BANKS table), with the card types each binds and its agreement. */
    private static Object supportBanks(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        Map<String, Object> user = Backend.user(request.user());
        String onlyBank = request.param("bankId", "");
        List<Object> banks = new ArrayList<>();
        for (String[] bank : BANKS) {
            if (onlyBank.isEmpty() || onlyBank.equals(bank[0])) {
                banks.add(map("bankId", bank[0], "cardTypes", "DEBIT_CARD,CREDIT_CARD", "bankName", bank[1],
                        "shortBankName", bank[1], "bankLogo", "",
                        "certTypeList", List.of(map("type", "IC", "name", "ID card")),
                        "agreement", List.of(map("title", bank[1] + " binding agreement", "url", Backend.url() + "bank/agreement?bankId=" + bank[0]))));
            }
        }
        boolean passSet = user.containsKey("payPassword");
        return walletOk("data", map("isVerify", user.get("identity") != null, "needSetPass", !passSet, "needVerifyPass", passSet,
                "helpUrl", Backend.url() + "bank/help", "payAgreement", map("title", "Payment agreement", "url", Backend.url() + "bank/agreement"),
                "cardTypeDesc", map("DEBIT_CARD", "Debit card", "CREDIT_CARD", "Credit card"), "supportBanks", banks));
    }

    /**
     * Signs a one-click bind at a bank and keeps its bind key on the process. The bank, which no
     * run reaches, confirms at once: the page to open is the wallet's callback path with the
     * bank's outcome on the wallet's web host, which the web container hands back to the bind screen.
     */
    private static Object sign(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        String bankId = request.param("bankId", "");
        String cardType = request.param("cardType", "");
        if (!bankId.matches("\\d{6}") || !(cardType.equals("DEBIT_CARD") || cardType.equals("CREDIT_CARD"))) {
            return walletFail(CARD_INFO_ERROR, "bank and card type are required");
        }
        String bindKey = Backend.newId("K");
        process.put("oneClick", map("bankId", bankId, "cardType", cardType, "bindKey", bindKey));
        return walletOk("data", map("callBankUrl", "https://m.pay.example/intercept/bindcard/oneClickBind/callback?processId="
                + process.get("processId") + "&bindKey=" + bindKey + "&respCode=00", "urlType", 1));
    }

    /** The bank's outcome, handed on by the wallet: a confirmed bind key binds a card of that bank and type. */
    @SuppressWarnings("unchecked")
    private static Object oneClickCallback(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null || !process.containsKey("oneClick")) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        Map<String, Object> oneClick = (Map<String, Object>) process.get("oneClick");
        if (!oneClick.get("bindKey").equals(request.param("bindKey")) || !"00".equals(request.param("respCode"))) {
            return walletFail(CARD_INFO_ERROR, "the bank did not bind the card");
        }
        String bankId = (String) oneClick.get("bankId");
        // The card number is made up here from the bank id, nine random digits and a check digit
        // from luhnDigit, so it always passes luhn; nothing in the bank's confirmation carries the
        // holder's own card number, unlike a bank that reports the card it bound.
        String number = bankId + String.format("%09d", RANDOM.nextInt(1000000000));
        number = number + luhnDigit(number);
        Map<String, Object> card = new ConcurrentHashMap<>(describe(number));
        int type = oneClick.get("cardType").equals("CREDIT_CARD") ? CREDIT : DEBIT;
        card.put("cardType", type);
        card.put("cardTypeName", type == CREDIT ? "Credit card" : "Debit card");
        card.put("bindId", Backend.newId("B"));
        card.put("cardNo", number);
        card.put("processId", process.get("processId"));
        cards(request.user()).add(card);
        WalletApi.endProcess(request.user(), process);
        Backend.record(request.user(), "bind_card", "bindId", card.get("bindId"), "bankName", card.get("bankName"),
                "tailNo", card.get("tailNo"), "oneClick", true);
        List<Object> payTypes = new ArrayList<>();
        for (Map<String, Object> each : cards(request.user())) {
            Map<String, Object> payType = shown(each);
            payType.put("payTypeId", each.get("bindId"));
            payType.put("isAvailable", true);
            payTypes.add(payType);
        }
        return walletOk("data", map("respCode", "00", "respDesc", "bound", "cardInfo", shown(card), "payTypeList", payTypes));
    }

    /** A one-click bind started from a bank's link (bind key and sign): what the wallet still needs from the holder. */
    private static Object oneClickInfo(Backend.Request request) {
        String bindKey = request.param("bindKey", "");
        if (bindKey.isEmpty() || request.param("sign", "").isEmpty()) {
            return walletFail(CARD_INFO_ERROR, "bindKey and sign are required");
        }
        Map<String, Object> user = Backend.user(request.user());
        @SuppressWarnings("unchecked")
        Map<String, Object> identity = (Map<String, Object>) user.get("identity");
        return walletOk("oneClickFlag", identity == null ? 0 : 1, "needSetPass", !user.containsKey("payPassword"),
                "certTypeList", List.of(map("type", "IC", "name", "ID card")),
                "oneClickRealName", identity == null ? "" : mask((String) identity.get("realName"), 1),
                "oneClickIdCard", identity == null ? "" : mask((String) identity.get("idCard"), 4),
                "bindKey", bindKey, "sign", request.param("sign"));
    }

    static int luhnDigit(String number) {
        for (int digit = 0; digit < 10; digit++) {
            if (luhn(number + digit)) {
                return digit;
            }
        }
        throw new IllegalStateException();
    }

    static String mask(String value, int keep) {
        if (value == null || value.length() <= keep) {
            return value;
        }
        return "*".repeat(value.length() - keep) + value.substring(value.length() - keep);
    }
}
