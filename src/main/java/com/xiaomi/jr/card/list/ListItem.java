/*
 * Base for card-list rows: getType gives the row kind, and payload carries the row's value.
 */
package com.xiaomi.jr.card.list;

public abstract class ListItem {
    protected ValueHolder payload;

    public abstract int getType();
}
