/*
 * Base for adapter list entries, where getItemType picks the row layout: 0 for a chosen card, any
 * other value for the add row.
 */
package com.xiaomi.jr.card.add;

import android.os.Parcelable;

public abstract class CardAdditionItem implements Parcelable {
    abstract int getItemType();
}
