/*
 * Parses a response describing one card to offer in a payment dialog, plus an optional agreement,
 * and builds the dialog's title, texts, label, logo and term description from it. doParse logs
 * parse failures instead of throwing them, so cardInfo may stay null. The getters that read
 * cardInfo return null or an empty string in that case. Because isIncreaseType returns true, the
 * title, description and confirm text always take their increase variants.
 */
package com.norlatix.counter.data;

import android.content.Context;
import android.text.TextUtils;

import com.norlatix.common.exception.PaymentException;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.model.Agreement;
import com.norlatix.counter.model.BriefBankCard;
import com.norlatix.counter.model.PayType;
import com.norlatix.wallet.platform.R;

import app.util.WalletLog;

import org.json.JSONException;
import org.json.JSONObject;

public class IncreaseDialogInfo extends NorlatixResponse {
    private static final String TAG = "IncreaseDialogInfo";

    private static final String FLAG_INCREASE = "1";
    private static final String FLAG_RECOMMEND = "2";
    private static final String FLAG_ADD = "3";

    /**
     * When the response's error code equals this value, doParse returns before reading any field,
     * so cardInfo and agreementInfo stay null.
     */
    public static final long RETRY_QUERY_CODE = 4000000L;

    public PayType cardInfo;

    public Agreement agreementInfo;

    @Override
    protected void doParse(JSONObject result) throws PaymentException {
        try {
            if (getErrorCode() == RETRY_QUERY_CODE) {
                return;
            }

            JSONObject cardJson = result.getJSONObject("cardInfo");
            String payTypeName = cardJson.getString("payType");
            PayType cardInfo;
            // Installment pay types are built as InstallmentPayType so the getters can later cast
            // to it; parseFromJson then fills whichever instance was chosen.
            if (TextUtils.equals(payTypeName, "CREDITINSTALLMENT")
                    || TextUtils.equals(payTypeName, "CREDITINSTALLMENTBIND")) {
                cardInfo = new InstallmentPayType();
            } else {
                cardInfo = new PayType();
            }

            PayType.parseFromJson(cardJson, cardInfo);
            // The field is set only after the card parses, so a card failure leaves cardInfo null
            // rather than half filled; an agreement failure afterwards keeps the card.
            this.cardInfo = cardInfo;
            JSONObject agreementJson = result.optJSONObject("agreementInfo");
            if (agreementJson != null) {
                this.agreementInfo = Agreement.parseAgreement(agreementJson);
            }
        } catch (JSONException | PaymentException e) {
            // Failures are logged and swallowed, so callers see them only as null fields.
            WalletLog.debugWithTagAndThrowable(TAG, "parse dialog info failed", e);
        }
    }

    public String getPayTypeId() {
        if (cardInfo == null) {
            return null;
        }
        return cardInfo.mPayTypeId;
    }

    /**
     * For an installment card this is its own title. Otherwise it is the bank name, then the
     * credit or debit prefix, then the tail number in parentheses when present. Only card type 1
     * selects the credit prefix. For bank name B and tail 1234 this gives B, the prefix, then
     * (1234).
     */
    public String getBankTitle(Context context) {
        if (cardInfo == null) {
            return null;
        }

        if (cardInfo instanceof InstallmentPayType) {
            return ((InstallmentPayType) cardInfo).mTitle;
        }

        BriefBankCard bankCard = cardInfo.mBankCard;
        boolean isCreditCard = bankCard.mCardType == 1;
        String bankNamePrefix = context.getString(isCreditCard
                ? R.string.norlatix_bank_card_type_credit_with_space_prefix
                : R.string.norlatix_bank_card_type_debit_with_space_prefix);
        StringBuilder bankTitleBuilder = new StringBuilder();
        bankTitleBuilder.append(bankCard.mBankName).append(bankNamePrefix);
        if (TextUtils.isEmpty(bankCard.mCardTailNum)) {
            return bankTitleBuilder.toString();
        }
        return bankTitleBuilder.append("(").append(bankCard.mCardTailNum)
                .append(")").toString();
    }

    public String getLabelDesc() {
        if (cardInfo == null) {
            return null;
        }

        if (cardInfo.isInstallmentBind() || cardInfo.isInstallment()) {
            InstallmentTerm selectedTerm = ((InstallmentPayType) cardInfo).getSelectedTermType();
            // Joins the fee-free and reduction texts with a space and trims, so an empty fee-free
            // text and the reduction "Save 5" give "Save 5" with no leading space.
            return (selectedTerm.mFreeFeeDesc + " " + selectedTerm.mReduceDesc).trim();
        } else {
            return cardInfo.getDisplayCouponDesc();
        }
    }

    public String getBankLogo() {
        return ((cardInfo == null) ? null : cardInfo.mLogoUrl);
    }

    public Agreement getAgreementInfo() {
        return agreementInfo;
    }

    public PayType getCardInfo() {
        return cardInfo;
    }

    /**
     * Null for a missing card or one that is not an installment type.
     */
    public String getTermDesc() {
        if (cardInfo != null && cardInfo instanceof InstallmentPayType) {
            return ((InstallmentPayType) cardInfo).getSelectedTermType().mEachDesc;
        }
        return null;
    }

    /**
     * Fixed to true, as the two type checks below are fixed to false.
     */
    public boolean isIncreaseType() {
        return true;
    }

    public boolean isNewBindCardType() {
        return false;
    }

    public boolean isRecommendBankCardType() {
        return false;
    }

    public String getDialogTitle(Context context) {
        if (isIncreaseType()) {
            return context.getString(R.string.norlatix_counter_dialog_title_increase);
        }

        return context.getString(R.string.norlatix_counter_dialog_title_recommend);
    }

    public String getDialogDesc(Context context) {
        if (isIncreaseType()) {
            return context.getString(R.string.norlatix_counter_dialog_increase_desc);
        }
        return "";
    }

    /**
     * Empty when no card is known. The later branches pick a text by pay type kind, filling in the
     * bank name and, for the term and recommend variants, the tail number.
     */
    public String getConfirmButtonText(Context context) {
        if (cardInfo == null) {
            return "";
        }
        if (isIncreaseType()) {
            return context.getString(R.string.norlatix_counter_dialog_btn_confirm_increase);
        }

        if (cardInfo.isInstallment()) {
            return context.getString(R.string.norlatix_counter_dialog_btn_confirm_recommend_term,
                    cardInfo.mBankCard.mBankName, cardInfo.mBankCard.mCardTailNum);
        }

        if (cardInfo.isInstallmentBind()) {
            return context.getString(R.string.norlatix_counter_dialog_btn_confirm_bind_term,
                    cardInfo.mBankCard.mBankName);
        }

        if (cardInfo.isPayTypeBankCard()) {
            return context.getString(R.string.norlatix_counter_dialog_btn_confirm_recommend,
                    cardInfo.mBankCard.mBankName, cardInfo.mBankCard.mCardTailNum);
        }

        if (cardInfo.isPayTypeBindCard()) {
            return context.getString(R.string.norlatix_counter_dialog_btn_confirm_bind,
                    cardInfo.mBankCard.mBankName);
        }

        return "";
    }

    /**
     * Does not depend on the parsed card.
     */
    public String getCancelButtonText(Context context) {
        return context.getString(R.string.norlatix_counter_dialog_btn_cancel);
    }
}
