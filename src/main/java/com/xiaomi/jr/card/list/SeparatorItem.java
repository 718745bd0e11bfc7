/*
 * List row of type 1 that carries no payload.
 */
package com.xiaomi.jr.card.list;

class SeparatorItem extends ListItem {
    @Override // com.xiaomi.jr.card.list.ListItem
    public int getType() {
        return 1;
    }
}
