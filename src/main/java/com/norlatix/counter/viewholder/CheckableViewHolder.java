/*
 * Renders an ordinary selectable pay type. The radio button is shown once at construction. Each
 * bind loads the bundled balance icon for balance payments, or the bank's icon URL otherwise, then
 * fills the title, hint and coupon text. The adapter, not this class, sets whether the radio is
 * selected.
 */
package com.norlatix.counter.viewholder;

import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlatix.counter.R;
import com.norlatix.counter.data.PayTypeTexts;
import com.norlatix.counter.model.PayType;

/**
 * Holder for pay types that are either selected or not, will show a radio button for user.
 */
public class CheckableViewHolder extends BaseViewHolder {
    private static final String TAG = "counter_CheckableVH";

    public CheckableViewHolder(@NonNull View itemView) {
        super(itemView);
        setRadioOrArrow(true, false);
    }

    @Override
    public void bind(PayType payType, int position) {
        super.bind(payType, position);

        Log.d(TAG, "bind data at: " + position + ", payType: " + payType.mPayType);

        String iconUrl = payType.mBankCard.mBankIcon;

        if (payType.isPayTypeBalance()) {
            loadIconRes(R.drawable.norlatix_counter_balance_icon);
        } else {
            // A null or empty URL hides the icon through loadIconUrl.
            loadIconUrl(iconUrl);
        }

        String title = PayTypeTexts.getPayTypeTitle(itemView.getContext(), payType);
        bindPayInfo(title, payType.mContentHint, payType.getDisplayCouponDesc());
    }
}
