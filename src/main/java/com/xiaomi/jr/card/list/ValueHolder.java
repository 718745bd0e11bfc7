/*
 * Untyped box for a row's value; its constructors accept only a String or a CardSummary.
 */
package com.xiaomi.jr.card.list;

import com.xiaomi.jr.card.model.CardSummary;

class ValueHolder {
    Object value;

    ValueHolder(String title) {
        this.value = title;
    }

    ValueHolder(CardSummary cardSummary) {
        this.value = cardSummary;
    }
}
