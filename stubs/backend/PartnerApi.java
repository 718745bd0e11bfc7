/*
 * Backend stand-in, partner auto-pay: a partner's request to withhold payments from the user
 * (its requestData) is signed with one of the user's bound cards. Choosing a card passes a risk
 * check first: the CVV2 and expiry for a credit card, an SMS code to the card's phone for a debit
 * card; then the server answers the signed agreement for the partner (responseData).
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.map;
import static backend.Backend.walletOk;
import static backend.Backend.walletFail;

public final class PartnerApi {
    static final int NEED_SMS_CAPTCHA = 3000002;
    static final int NEED_CVV2 = 3000003;
    static final int BAD_REQUEST_DATA = 2090001;

    private PartnerApi() {
    }

    static void register() {
        Backend.on("POST", "api/partner/bankcard/list", PartnerApi::cards);
        Backend.on("POST", "api/partner/bankcard/choose", PartnerApi::choose);
        Backend.on("POST", "api/risk/check", PartnerApi::checkRisk);
    }

    /** The partner request's fields (form-encoded, or JSON); null when it names no partner. */
    static Map<String, Object> partner(String requestData) {
        Map<String, Object> fields = PayApi.parseOrder(requestData);
        return fields == null || PayApi.field(fields, "partnerId") == null ? null : fields;
    }

    /** The cards that can sign: each bound card, and a new card. */
    private static Object cards(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null || !"PARTNER_BANKCARD_CHOOSE".equals(process.get("processType"))) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        Map<String, Object> partner = partner(request.param("requestData"));
        if (partner == null) {
            return walletFail(BAD_REQUEST_DATA, "the partner's request is invalid");
        }
        process.put("partner", partner);
        List<Object> payTypes = new ArrayList<>();
        for (Map<String, Object> card : CardsApi.cards(request.user())) {
            Map<String, Object> payType = CardsApi.shown(card);
            payType.put("payTypeId", card.get("bindId"));
            payType.put("isAvailable", true);
            payTypes.add(payType);
        }
        payTypes.add(map("payTypeId", "bindcard", "payType", "BINDCARD", "isAvailable", true));
        return walletOk("payTypeList", payTypes);
    }

    /** Signs the partner's request with the card once the card's risk check has passed. */
    @SuppressWarnings("unchecked")
    private static Object choose(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null || !process.containsKey("partner")) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        String user = request.user();
        Map<String, Object> card = CardsApi.card(user, request.param("bindId", ""));
        if (card == null) {
            return walletFail(CardsApi.CARD_INFO_ERROR, "no such card");
        }
        if (!card.get("bindId").equals(process.get("checkedBindId"))) {
            process.put("bindId", card.get("bindId"));
            if ((Integer) card.get("cardType") == CardsApi.CREDIT) {
                return walletFail(NEED_CVV2, "enter the card's CVV2 and expiry");
            }
            Object mobile = card.getOrDefault("mobile", "");
            process.put("mobile", mobile);
            CardsApi.sendCode(user, process);
            String tail = String.valueOf(mobile);
            Map<String, Object> answer = walletFail(NEED_SMS_CAPTCHA, "enter the SMS code");
            answer.put("tailNo", tail.length() > 4 ? tail.substring(tail.length() - 4) : card.get("tailNo"));
            return answer;
        }
        Map<String, Object> partner = (Map<String, Object>) process.get("partner");
        String agreementId = Backend.newId("AP");
        Backend.<Map<String, Object>>list(user, "autoPay").add(map("agreementId", agreementId,
                "partnerId", PayApi.field(partner, "partnerId"), "bindId", card.get("bindId")));
        Backend.record(user, "auto_pay_signed", "partnerId", PayApi.field(partner, "partnerId"),
                "bindId", card.get("bindId"), "agreementId", agreementId);
        WalletApi.endProcess(user, process);
        return walletOk("responseData", "agreementId=" + agreementId + "&partnerId=" + PayApi.field(partner, "partnerId")
                + "&status=SIGNED");
    }

    /** The risk check of the chosen card: the SMS code that was sent, or a 3-digit CVV2 with a valid expiry. */
    private static Object checkRisk(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null || !process.containsKey("bindId")) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        String sms = request.param("smsCaptcha");
        if (sms != null) {
            if (!sms.equals(process.get("smsCode"))) {
                return walletFail(CardsApi.SMS_CAPTCHA_ERROR, "wrong SMS code");
            }
        } else {
            String month = request.param("validMonth", "");
            if (!request.param("cvv2", "").matches("\\d{3}") || !request.param("validYear", "").matches("\\d{2}")
                    || !month.matches("\\d{2}") || Integer.parseInt(month) < 1 || Integer.parseInt(month) > 12) {
                return walletFail(CardsApi.CARD_INFO_ERROR, "wrong CVV2 or expiry");
            }
        }
        process.put("checkedBindId", process.get("bindId"));
        return walletOk();
    }
}
