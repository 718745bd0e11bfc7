/*
 * A list row that shows one bank card: the bank icon, the bank name with the card type and tail
 * number, and an optional card-scheme icon. Either bind, or bindDetail (which also hides the
 * arrow), must run after inflation to look up the child views before rebind fills them from a
 * BriefBankCard. Both image loads go through Image, and the bank icon falls back to the default
 * drawable.
 */
package com.norlatix.wallet.ui.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlatix.common.data.Image;
import com.norlatix.counter.model.BriefBankCard;
import com.norlatix.wallet.platform.R;

public class BankCardListItem extends LinearLayout {
    private ImageView bankIcon;
    private TextView bankName;
    private ImageView rightArrow;
    private ImageView cardSchemeIcon;
    private BriefBankCard bankCard;
    private Drawable defaultIcon;

    public BankCardListItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        initDefaultIcon();
    }

    private void initDefaultIcon() {
        defaultIcon = getResources().getDrawable(R.drawable.norlatix_default_icon);
    }

    /**
     * The constructor does not call this, so the owner must call it after the children exist, or
     * rebind will hit null views.
     */
    public void bind() {
        bankIcon = findViewById(R.id.bank_icon);
        bankName = findViewById(R.id.bank_name);
        rightArrow = findViewById(R.id.right_arrow);
        cardSchemeIcon = findViewById(R.id.iv_card_scheme_icon);
    }

    public void bindDetail() {
        bind();
        rightArrow.setVisibility(View.GONE);
    }

    public void rebind(BriefBankCard bankCard) {
        this.bankCard = bankCard;
        boolean isDebit = false;
        // Only mCardType 1 is labelled debit. Every other value gets the credit label.
        if (bankCard.mCardType == 1) {
            isDebit = true;
        }
        String name = getResources().getString(isDebit ? R.string.norlatix_bank_card_type_debit : R.string
                .norlatix_bank_card_type_credit);
        // For example, a bank name, the debit label and tail 1234 give name + label + "(1234)".
        // The U+200E left-to-right mark keeps the parenthesised number in order next to
        // right-to-left text.
        bankName.setText(bankCard.mBankName + name + "\u200E" + "(" + bankCard.mCardTailNum + ")");

        // An empty or null icon URL shows the default drawable directly. Otherwise the default
        // serves only as a placeholder while the image loads.
        if (TextUtils.isEmpty(bankCard.mBankIcon)) {
            bankIcon.setImageDrawable(defaultIcon);
        } else {
            // The request is sized to the row's icon width and height dimensions.
            Image.Options imageSpec = Image.Options.create(
                getResources().getDimensionPixelSize(R.dimen.norlatix_bankcard_item_icon_width),
                getResources().getDimensionPixelSize(R.dimen.norlatix_bankcard_item_icon_height),
                2);

            Image.with(getContext())
                    .load(this.bankCard.mBankIcon, imageSpec)
                    .placeholder(defaultIcon)
                    .into(bankIcon);
        }
        // Visibility is set in both branches, so a reused row never keeps the previous card's
        // scheme icon.
        if (!TextUtils.isEmpty(bankCard.mCardSchemeIcon)) {
            cardSchemeIcon.setVisibility(View.VISIBLE);
            Image.with(getContext())
                    .load(bankCard.mCardSchemeIcon)
                    .into(cardSchemeIcon);
        } else {
            cardSchemeIcon.setVisibility(View.GONE);
        }
    }
}
