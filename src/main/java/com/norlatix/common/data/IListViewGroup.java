/*
 * Generic group that holds one value of type G plus indexed items of type I.
 */
package com.norlatix.common.data;

import java.util.ArrayList;

public interface IListViewGroup<G, I> {
    void setGroup(G group);

    G getGroup();

    int getSize();

    I getItem(int i);

    void addItem(I i);

    void addItemSet(ArrayList<I> arrayList);
}
