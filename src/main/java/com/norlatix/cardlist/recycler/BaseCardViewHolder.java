/*
 * Common ViewHolder base for the add-card and card rows; it adds nothing beyond
 * RecyclerView.ViewHolder.
 */
package com.norlatix.cardlist.recycler;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

class BaseCardViewHolder extends RecyclerView.ViewHolder {
    public BaseCardViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
