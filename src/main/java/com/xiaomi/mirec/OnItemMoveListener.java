/*
 * Adapter callback for a drag move between positions; returns whether it was accepted.
 */
package com.xiaomi.mirec;

public interface OnItemMoveListener {
    public boolean onItemMove(int fromPosition, int toPosition);
}
