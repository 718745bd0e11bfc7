/*
 * Backend stand-in, bank card area: a card number is checked (Luhn) and typed by its BIN, the
 * holder's details are checked and an SMS code is "sent" (kept in the user's records), binding
 * with that code keeps the card, and the card lists show the user's kept cards.
 */
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static backend.Backend.map;
import static backend.Backend.nx;
import static backend.Backend.nxFail;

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
            return nxFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        String number = request.param("cardNo", "").replace(" ", "");
        if (!number.matches("\\d{12,19}") || !luhn(number)) {
            return nxFail(CARD_INFO_ERROR, "invalid card number");
        }
        for (Map<String, Object> card : cards(request.user())) {
            if (number.equals(card.get("cardNo"))) {
                return nxFail(CARD_INFO_ERROR, "card already bound");
            }
        }
        Map<String, Object> card = describe(number);
        process.put("card", card);
        process.put("cardNo", number);
        Map<String, Object> user = Backend.user(request.user());
        @SuppressWarnings("unchecked")
        Map<String, Object> identity = (Map<String, Object>) user.get("identity");
        Map<String, Object> answer = nx();
        answer.putAll(card);
        answer.put("identityVisible", identity == null);
        answer.put("identityEditable", identity == null);
        answer.put("isPassSet", user.containsKey("payPassword"));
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
            return nxFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        String idCard = request.param("idCard", "");
        String mobile = request.param("mobileNo", "");
        if (!idCard.matches("\\d{17}[\\dXx]") || !mobile.matches("1\\d{10}")) {
            return nxFail(CARD_INFO_ERROR, "invalid ID card or mobile number");
        }
        process.put("idCard", idCard);
        process.put("mobile", mobile);
        return nx();
    }

    /** Checks the holder's details against the card and identity, then sends an SMS code. */
    @SuppressWarnings("unchecked")
    private static Object check(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null || !process.containsKey("card")) {
            return nxFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        String mobile = request.param("mobileNo", "");
        if (!mobile.matches("1\\d{10}")) {
            return nxFail(CARD_INFO_ERROR, "invalid mobile number");
        }
        Map<String, Object> card = (Map<String, Object>) process.get("card");
        if ((Integer) card.get("cardType") == CREDIT
                && (!request.param("cvv2", "").matches("\\d{3}") || request.param("validYear") == null)) {
            return nxFail(CARD_INFO_ERROR, "cvv2 and expiry are required for a credit card");
        }
        Map<String, Object> identity = (Map<String, Object>) Backend.user(request.user()).get("identity");
        if (identity == null) {
            String name = request.param("realName", "");
            String idCard = request.param("idCard", (String) process.getOrDefault("idCard", ""));
            if (name.isEmpty() || !idCard.matches("\\d{17}[\\dXx]")) {
                return nxFail(CARD_INFO_ERROR, "name and ID card number are required");
            }
            process.put("identity", map("realName", name, "idCard", idCard));
        }
        process.put("mobile", mobile);
        sendCode(request.user(), process);
        return nx("notify", "SMS code sent to " + mask(mobile, 4));
    }

    private static Object sendSms(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null || !process.containsKey("mobile")) {
            return nxFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        sendCode(request.user(), process);
        return nx();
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
            return nxFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        if (!process.get("smsCode").equals(request.param("smsCaptcha"))) {
            return nxFail(SMS_CAPTCHA_ERROR, "wrong SMS code");
        }
        String user = request.user();
        if (process.containsKey("identity")) {
            Backend.user(user).put("identity", process.get("identity"));
        }
        Map<String, Object> card = new ConcurrentHashMap<>((Map<String, Object>) process.get("card"));
        card.put("bindId", Backend.newId("B"));
        card.put("cardNo", process.get("cardNo"));
        card.put("mobile", process.get("mobile"));
        cards(user).add(card);
        WalletApi.endProcess(user, process);
        Backend.record(user, "bind_card", "bindId", card.get("bindId"), "bankName", card.get("bankName"),
                "tailNo", card.get("tailNo"));
        Map<String, Object> answer = nx("asynchronousQuery", false);
        answer.putAll(shown(card));
        return answer;
    }

    /** A card as lists show it: no full number or mobile. */
    static Map<String, Object> shown(Map<String, Object> card) {
        Map<String, Object> shown = new java.util.LinkedHashMap<>(card);
        shown.remove("cardNo");
        shown.remove("mobile");
        return shown;
    }

    private static Object list(Backend.Request request) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> card : cards(request.user())) {
            list.add(shown(card));
        }
        return nx("bankCardList", list);
    }

    private static Object payTypeList(Backend.Request request) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> card : cards(request.user())) {
            list.add(shown(card));
        }
        return nx("canBindCard", true, "isCardBind", !list.isEmpty(), "isNfcBind", false, "payTypeList", list);
    }

    private static Object unbind(Backend.Request request) {
        Map<String, Object> card = card(request.user(), request.param("bindId", ""));
        if (card == null) {
            return nxFail(CARD_INFO_ERROR, "no such card");
        }
        cards(request.user()).remove(card);
        Backend.record(request.user(), "unbind_card", "bindId", card.get("bindId"), "tailNo", card.get("tailNo"));
        return nx();
    }

    static String mask(String value, int keep) {
        if (value == null || value.length() <= keep) {
            return value;
        }
        return "*".repeat(value.length() - keep) + value.substring(value.length() - keep);
    }
}
