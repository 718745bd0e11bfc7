/*
 * Callback for a tap on a card, given the card and its list position.
 */
package com.norlatix.cardlist.ui;

import com.norlatix.cardlist.data.CardInfo;

public interface CardItemClickListener {
    void onClicked(CardInfo card, int position);
}
