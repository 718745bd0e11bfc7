/*
 * Callbacks that a list adapter implements to react when a row is dismissed or moved onto another
 * row.
 */
package com.norlatix.bankcard.component;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchHelperAdapter {

    void onItemDismiss(int position);

    boolean onItemMove(RecyclerView.ViewHolder fromViewHolder, RecyclerView.ViewHolder toViewHolder);
}
