/*
 * Card row holder whose root view is a CardItemView; bind hands the CardInfo to that view.
 */
package com.norlatix.cardlist.recycler;

import androidx.annotation.NonNull;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.cardlist.component.CardItemView;
import com.norlatix.cardlist.data.CardInfo;

public class CardItemViewHolder extends BaseCardViewHolder {
    /**
     * The same object as itemView, kept with its concrete type so bindData needs no cast.
     */
    private CardItemView cardItemView;

    public CardItemViewHolder(@NonNull CardItemView itemView) {
        super(itemView);
        cardItemView = itemView;
    }

    public void bind(CardInfo info) {
        AppMethodBeat.x(82383);
        cardItemView.bindData(info);
        AppMethodBeat.B(82383);
    }
}
