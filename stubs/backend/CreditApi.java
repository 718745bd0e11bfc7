/*
 * Backend stand-in, credit area: paying an app's order in installments with a credit card the
 * user bound (api/credit/installment/*). The banks offered are the banks of the user's credit
 * cards; a user without one is told so and sent to the ordinary cashier. The order is kept as the
 * process's trade, which the cashier's api/trade/pay charges to the card, in the term chosen.
 */
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.map;
import static backend.Backend.walletOk;
import static backend.Backend.walletFail;

public final class CreditApi {
    /** Installment terms offered, in months, and the monthly fee rate of each in thousandths. */
    static final int[][] TERMS = {{3, 7}, {6, 6}, {12, 5}};
    static final int TERM_NOT_OFFERED = 2080001;

    private CreditApi() {
    }

    static void register() {
        Backend.on("POST", "api/credit/installment/create", CreditApi::createOrder);
        Backend.on("POST", "api/credit/installment/agreements", CreditApi::agreements);
        Backend.on("POST", "api/credit/installment/queryRetainInfo", CreditApi::retainInfo);
        Backend.on("POST", "api/credit/installment/upload", CreditApi::upload);
    }

    private static List<Object> terms(long amount) {
        List<Object> terms = new ArrayList<>();
        for (int[] term : TERMS) {
            long fee = amount * term[1] / 1000 * term[0];
            long each = (amount + fee + term[0] - 1) / term[0];
            terms.add(map("term", term[0], "total", amount + fee, "fee", fee, "each", each,
                    "eachDesc", String.format("%.2f x %d", each / 100.0, term[0]),
                    "eachFeeDesc", String.format("fee %.2f", fee / 100.0), "selected", term[0] == TERMS[0][0]));
        }
        return terms;
    }

    /** The order's installment choices: one pay type per credit card of the user, each with the terms. */
    private static Object createOrder(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        Map<String, Object> order = PayApi.parseOrder(request.param("order"));
        String fee = order == null ? null : PayApi.field(order, "totalFee", "price", "amount");
        if (fee == null || !fee.matches("\\d+") || Long.parseLong(fee) <= 0) {
            return walletFail(PayApi.BAD_ORDER, "the order has no valid amount");
        }
        long amount = Long.parseLong(fee);
        String title = PayApi.field(order, "subject", "title", "body");
        String tradeId = Backend.newId("IT");
        process.put("trade", PayApi.trade(order, tradeId, amount));
        List<Object> banks = new ArrayList<>();
        for (Map<String, Object> card : CardsApi.cards(request.user())) {
            if ((Integer) card.get("cardType") == CardsApi.CREDIT) {
                banks.add(map("payType", "CREDITINSTALLMENT", "payTypeId", "installment_" + card.get("bindId"),
                        "isAvailable", true, "imageUrl", "", "payTypeTitle", card.get("bankName") + " (" + card.get("tailNo") + ")",
                        "bindId", card.get("bindId"), "bankId", card.get("bankId"), "bankName", card.get("bankName"),
                        "agrmtsNum", 1, "terms", terms(amount)));
            }
        }
        Backend.record(request.user(), "installment_order", "amount", amount, "banks", banks.size(),
                "processId", process.get("processId"));
        return walletOk("tradeId", tradeId, "orderDesc", title == null ? "Order" : title, "orderAmount", amount,
                "announcement", "", "faqUrl", "", "defaultPos", 0, "banksInfo", banks, "couponList", new ArrayList<>(),
                "dialogMessage", banks.isEmpty() ? "None of your cards can pay this order in installments" : "");
    }

    private static Object agreements(Backend.Request request) {
        if (WalletApi.process(request) == null) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        String bankId = request.param("bankId", "");
        List<Object> list = new ArrayList<>();
        list.add(map("name", "Installment service agreement", "address", Backend.url() + "doc/installment?bankId=" + bankId
                + "&installNum=" + request.param("installNum", "")));
        return walletOk("agreementId", "AG-" + bankId + "-" + request.param("installNum", ""), "agreements", list);
    }

    private static Object retainInfo(Backend.Request request) {
        if (WalletApi.process(request) == null) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        return walletOk("title", "Leave without paying?", "contentPre", "The order stays unpaid.", "hasCoupon", false,
                "leftButtonDesc", "Leave", "rightButtonDesc", "Keep paying");
    }

    /** The user's choice of card and term; the order's trade is paid in that term (api/trade/pay). */
    @SuppressWarnings("unchecked")
    private static Object upload(Backend.Request request) {
        Map<String, Object> process = WalletApi.process(request);
        if (process == null || !process.containsKey("trade")) {
            return walletFail(WalletApi.PROCESS_EXPIRED, "process expired");
        }
        Map<String, Object> card = CardsApi.card(request.user(), request.param("bindId", ""));
        long term = request.number("term", 0);
        boolean offered = false;
        for (int[] t : TERMS) {
            offered |= t[0] == term;
        }
        if (card == null || (Integer) card.get("cardType") != CardsApi.CREDIT || !offered) {
            return walletFail(TERM_NOT_OFFERED, "this card or term is not offered");
        }
        ((Map<String, Object>) process.get("trade")).put("term", term);
        Backend.record(request.user(), "installment_chosen", "bindId", card.get("bindId"), "term", term);
        return walletOk();
    }
}
