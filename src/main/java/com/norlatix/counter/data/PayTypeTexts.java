/*
 * Builds the title and subtitle strings for a PayType, chosen by its kind: bank card, balance,
 * term, installment or term group. Bind-card types get their own check first. Titles come from
 * string resources, from the card fields or from the type's own summary. Subtitles are produced
 * only for term and installment types.
 */
package com.norlatix.counter.data;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.norlatix.counter.model.BriefBankCard;
import com.norlatix.counter.model.PayType;
import com.norlatix.counter.model.TermPayType;
import com.norlatix.wallet.platform.R;

import java.util.Locale;

import app.util.AmountFormatter;

public class PayTypeTexts {

    public static String getPayTypeTitle(Context context, PayType type) {
        // Stays null when no branch matches.
        String title = null;

        if (type.isPayTypeBindCard()) {
            // Flag "1" builds a title from the bank name and debit or credit wording, with card
            // type 1 read as debit; any other flag uses the plain new-card text. A later branch
            // that also matches replaces this title.
            if (TextUtils.equals(type.mPayTypeFlag, "1")) {
                final boolean isDebit = type.mBankCard.mCardType == 1;
                final String cardType = context.getString(isDebit ? R.string.norlatix_bank_card_type_debit : R.string.norlatix_bank_card_type_credit);
                title = context.getString(R.string.norlatix_pay_type_discount_bind, type.mBankCard.mBankName, cardType);
            } else {
                title = context.getString(R.string.norlatix_pay_type_use_new_card_without_ug_bo);
            }
        }
        if (type.isPayTypeBankCard()) {
            final BriefBankCard card = type.mBankCard;
            final boolean isDebit = card.mCardType == 1;
            final String cardType = context.getString(isDebit ?
                    R.string.norlatix_bank_card_type_debit_with_space_prefix : R.string.norlatix_bank_card_type_credit_with_space_prefix);
            Configuration config = context.getResources().getConfiguration();
            // The locales zh_CN, zh_HK and zh_TW add the card scheme after the bank name; every
            // other locale omits it.
            Locale locale = config.locale;
            if (TextUtils.equals(locale.toString(), "zh_CN") || TextUtils.equals(locale.toString(), "zh_HK") || TextUtils.equals(locale.toString(), "zh_TW")) {
                // The Unicode left-to-right mark before the bracketed tail number keeps it in
                // left-to-right order next to the card type.
                title = card.mBankName + " " + card.mCardScheme + cardType + '\u200E' + "(" + card.mCardTailNum + ")"
                ;
            } else {
                title = card.mBankName + " " + cardType + '\u200E' + "(" + card.mCardTailNum + ")"
                ;
            }

        } else if (type.isPayTypeBalance()) {
            title = context.getString(R.string.norlatix_pay_type_balance, AmountFormatter.formatAmount(type.mBalance));

        } else if (type.isPayTypeTerm()) {
            final TermPayType term = type.mTermPayType;
            final String termTitle = term.mTitle;
            // A non-empty title from the term wins; otherwise the term resource is formatted with
            // the per-term payment and the term count.
            title = TextUtils.isEmpty(termTitle) ? context.getString(R.string.norlatix_pay_type_term,
                    AmountFormatter.formatAmount(term.mEachPay), term.mTerm) : termTitle;
        }else if (type.isInstallment() || type.isInstallmentBind()){
            // Dispatches to the type's own summary, which for InstallmentPayType is its title.
            title = type.getPayTypeSummary();
        }else if (type.isTermGroup()){
            title = context.getString(R.string.norlatix_term_type);
        }

        return title;
    }

    public static String getPayTypeSubtitle(Context context, PayType type) {
        // Empty, not null, for every type other than term and installment.
        String subtitle = "";

        if (type.isPayTypeTerm()) {
            final TermPayType term = type.mTermPayType;
            final String termSum = term.mSummary;
            subtitle = TextUtils.isEmpty(termSum) ? context.getResources().getString(R.string.norlatix_pay_type_term_fee,
                    AmountFormatter.formatAmount(term.mFee)) : termSum;
        } else if (type.isInstallment() || type.isInstallmentBind()){
            subtitle = type.getPayTypeSubSummary();
        }

        return subtitle;
    }

}
