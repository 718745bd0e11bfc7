/*
 * Presenter contract: loadCardInfo starts the card refresh for the entry screen.
 */
package com.norlatix.tsm;

import com.norlatix.common.base.IPresenter;

public interface TrafficEntryContact$Presenter extends IPresenter {
    void loadCardInfo();
}
