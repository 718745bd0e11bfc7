/*
 * Callbacks that a row holder implements to mark when it becomes selected and when that selection
 * is cleared.
 */
package com.norlatix.bankcard.component;

public interface ItemTouchHelperViewHolder {

    void onItemSelected();

    void onItemClear();
}
