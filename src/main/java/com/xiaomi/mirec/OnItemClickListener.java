/*
 * Callback that receives a clicked list item as its text string.
 */
package com.xiaomi.mirec;

public interface OnItemClickListener {
    void onItemClick(String item);
}
