/*
 * Renders a pay type that cannot be chosen. The constructor fixes the look once: no radio or
 * arrow, grey text, and a half-transparent icon and label. Each bind picks the icon and shows the
 * pay tip in the label slot in place of coupon text. It skips super.bind, so the label gets no
 * click handler.
 */
package com.norlatix.counter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.norlatix.counter.R;
import com.norlatix.counter.data.PayTypeTexts;
import com.norlatix.counter.model.PayType;

public class UnavailableViewHolder extends BaseViewHolder {
    public UnavailableViewHolder(@NonNull View itemView) {
        super(itemView);

        // hide both arrow and selection
        setRadioOrArrow(false, false);

        // set text color
        setTextColors(itemView.getContext().getResources().getColor(R.color.counter_ffb8bac1));

        // translucent icon and label
        setIconAlpha(0.5f);
        setLabelAlpha(0.5f);
    }

    @Override
    public void bind(PayType payType, int position) {
        String iconUrl = payType.mBankCard.mBankIcon;

        if (payType.isPayTypeBalance()) {
            loadIconRes(R.drawable.norlatix_counter_balance_icon);
            // Balance and bind-card rows show bundled icons and pass an empty URL to hide the
            // scheme badge, which would otherwise keep the image from an earlier binding.
            loadSchemeIcon("");
        } else if (payType.isPayTypeBindCard()) {
            loadIconRes(R.drawable.norlatix_counter_add_new_card_icon);
            loadSchemeIcon("");
        } else {
            loadIconUrl(iconUrl);

            loadSchemeIcon(payType.mBankCard.mCardSchemeIcon);
        }

        String title = PayTypeTexts.getPayTypeTitle(itemView.getContext(), payType);
        bindPayInfo(title, payType.mContentHint, payType.mPayTip);
    }
}
