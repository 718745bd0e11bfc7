/*
 * Renders one row of a recommended-bank list, either a bank entry with logo, name, card-type line
 * and coupon, or a single "more" entry. The constructors inflate nothing, so bind must run once
 * after the row's children exist and before any rebind call. rebind can then be called again and
 * again to reuse the row for another bank, since it resets every child's visibility each time.
 */
package com.norlatix.bindcard.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.bindcard.R;
import com.norlatix.bindcard.data.SupportOneClickBindBank;
import com.norlatix.common.data.Image;

public class RecommendBankListItem extends RelativeLayout {
    private ImageView iconView;
    private TextView bankNameView;
    private TextView bankTypeView;
    private TextView couponView;
    private TextView moreView;
    private View dividerView;

    public RecommendBankListItem(Context context) {
        this(context, null);
    }

    public RecommendBankListItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendBankListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Caches the child views for rebind; without this call, every field used by rebind is still
     * null.
     */
    public void bind() {
        AppMethodBeat.x(72237);
        iconView = findViewById(R.id.iv_icon_bind_card_recommend_item);
        bankNameView = findViewById(R.id.tv_bank_name_bind_card_recommend_item);
        bankTypeView = findViewById(R.id.tv_bank_name_bind_card_recommend_type);
        couponView = findViewById(R.id.tv_coupon_bind_card_recommend_item);
        moreView = findViewById(R.id.tv_more_bind_card_recommend_item);
        dividerView = findViewById(R.id.v_divider_bind_card_recommend_item);
        AppMethodBeat.B(72237);
    }

    public void rebind(SupportOneClickBindBank bank, boolean hideDivider) {
        AppMethodBeat.x(72275);
        // Visibility is reset on every call, so a reused row that once showed "more" returns to
        // the bank layout, and the reverse also holds.
        iconView.setVisibility(bank.isMore() ? GONE : VISIBLE);
        bankNameView.setVisibility(bank.isMore() ? GONE : VISIBLE);
        bankTypeView.setVisibility(bank.isMore() ? GONE : VISIBLE);
        couponView.setVisibility(bank.isMore() ? GONE : VISIBLE);
        moreView.setVisibility(bank.isMore() ? VISIBLE : GONE);

        if (!bank.isMore()) {
            bankNameView.setText(bank.getBankName());
            Image.with(getContext())
                    .load(bank.getBankLogo())
                    .placeholder(R.drawable.norlatix_default_icon)
                    .into(iconView);

            // An empty or null coupon description hides the coupon line, overriding the visibility
            // set above.
            if (TextUtils.isEmpty(bank.getCouponDesc())) {
                couponView.setVisibility(GONE);
            } else {
                couponView.setVisibility(VISIBLE);
                couponView.setText(bank.getCouponDesc());
            }

            // Matching is done by substring. For example, "DEBIT_CARD,CREDIT_CARD" hides the type
            // line, "DEBIT_CARD" shows the debit label, and any value without "DEBIT_CARD",
            // including one with only "CREDIT_CARD", shows the credit label.
            String cardTypes = bank.getCardTypes();
            if (cardTypes.contains("DEBIT_CARD")) {
                if (cardTypes.contains("CREDIT_CARD")) {
                    bankTypeView.setVisibility(GONE);
                } else {
                    String type = getContext().getResources()
                            .getString(R.string.norlatix_bind_card_bank_card_type_debit);
                    bankTypeView.setText(getContext().getResources()
                            .getString(R.string.norlatix_bind_card_bank_card_type_support,
                                    type));
                }
            } else {
                String type = getContext().getResources()
                        .getString(R.string.norlatix_bind_card_bank_card_type_credit);
                bankTypeView.setText(getContext().getResources()
                        .getString(R.string.norlatix_bind_card_bank_card_type_support,
                                type));
            }
        }

        // The divider is set for both kinds of row, including "more".
        dividerView.setVisibility(hideDivider ? GONE : VISIBLE);
        AppMethodBeat.B(72275);
    }

}
