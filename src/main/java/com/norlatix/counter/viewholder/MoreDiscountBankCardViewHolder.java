/*
 * Shows a footer-style row with a fixed discount "more" caption and an arrow. After the base bind
 * wires the coupon label, bind fills the caption from a string resource, hides the divider and
 * reveals the arrow. Its view ids come from the platform R class rather than the counter one.
 */
package com.norlatix.counter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlatix.counter.model.PayType;
import com.norlatix.wallet.platform.R;

public class MoreDiscountBankCardViewHolder extends BaseViewHolder {
    private View dividerView;
    private ImageView arrowView;
    private TextView moreText;

    public MoreDiscountBankCardViewHolder(View itemView) {
        super(itemView);
        dividerView = itemView.findViewById(R.id.divider);
        arrowView = itemView.findViewById(R.id.more_arrow);
        moreText = itemView.findViewById(R.id.more_tv);
    }

    @Override
    public void bind(PayType payType, int position) {
        super.bind(payType, position);
        setMoreText(itemView.getContext().getString(R.string.norlatix_pay_type_discount_more));
        setArrowShown(true);
    }

    /**
     * Only ever makes the arrow visible; passing false leaves its visibility unchanged.
     */
    void setArrowShown(boolean isShow) {
        if (isShow) {
            arrowView.setVisibility(View.VISIBLE);
        }
    }

    void setMoreText(String text) {
        moreText.setVisibility(View.VISIBLE);
        moreText.setText(text);
        dividerView.setVisibility(View.GONE);
    }
}
