/*
 * Extends the checkable row for term-group pay types. After the regular checkable bind, a term
 * group gets its logo URL as the icon, and its title, hint and coupon text are bound again. It
 * also declares the callback for clicks on individual term items.
 */
package com.norlatix.counter.viewholder;

import com.norlatix.counter.data.PayTypeTexts;
import com.norlatix.counter.data.TermGroupPayType;
import com.norlatix.counter.model.PayType;

public class TermGroupViewHolder extends CheckableViewHolder {
    protected TermGroupViewHolder() {
        super(null);
    }

    @Override
    public void bind(PayType payType, int position) {
        super.bind(payType, position);

        // Other pay types keep the plain checkable binding.
        if (payType.isTermGroup()) {
            loadIconUrl(payType.mLogoUrl);

            bindPayInfo(PayTypeTexts.getPayTypeTitle(itemView.getContext(), payType), payType.mContentHint, payType.getDisplayCouponDesc());

            TermGroupPayType group = (TermGroupPayType) payType;
            throw null;
        }
    }

    public interface OnTermItemClickListener {
        /**
         * Called when a term item is clicked.
         *
         * @param termGroup the clicked pay type
         */
        void onClicked(PayType termGroup);
    }
}
