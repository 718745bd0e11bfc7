package com.xiaomi.jr.card.display.component;

import com.xiaomi.jr.card.display.scroller.ScrollItem;

/**
 * A page of the card pager that shows one image item and may be checked for print or send.
 */
public interface ICheckableView {
    interface OnCheckedListener {
        void onChecked(ScrollItem item);
    }

    void bindView(ScrollItem.ImageItem item);

    void enableCheck(boolean enable);

    boolean isChecked();

    /** The bound item changed: the view shows its checked state and label again. */
    void onDateChange();

    void setOnCheckedListener(OnCheckedListener listener);
}
