/*
 * Renders a bind-card row in the pay-type list. The base bind first wires the coupon label, then
 * this class picks an icon and fills the title, hint and coupon text. Last, it swaps the radio
 * button for a trailing arrow, because a tap on this row starts card binding instead of selecting
 * it.
 */
package com.norlatix.counter.viewholder;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlatix.counter.R;
import com.norlatix.counter.data.PayTypeTexts;
import com.norlatix.counter.model.PayType;

/**
 * Holder for bind-card pay types; shows an arrow instead of a radio button.
 */
public class AddNewCardViewHolder extends BaseViewHolder {
    private static final String TAG = "counter_AddNewVH";

    public AddNewCardViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(PayType payType, int position) {
        super.bind(payType, position);

        Log.d(TAG, "bind data at:" + position + ", type: " + payType.mPayType);

        String iconUrl = payType.mBankCard.mBankIcon;

        // A null or empty bank icon URL falls back to the bundled add-card drawable, so this row's
        // icon slot is never hidden.
        if (TextUtils.isEmpty(iconUrl)) {
            loadIconRes(R.drawable.norlatix_counter_add_new_card_icon);
        } else {
            loadIconUrl(iconUrl);
        }

        String title = PayTypeTexts.getPayTypeTitle(itemView.getContext(), payType);
        bindPayInfo(title, payType.mContentHint, payType.getDisplayCouponDesc());

        setRadioOrArrow(false, true);
    }
}
