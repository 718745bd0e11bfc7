/*
 * View contract told when card loading ends, plus progress handling.
 */
package com.norlatix.tsm;

import com.norlatix.common.base.IHandleProgress;
import com.norlatix.common.base.IView;

public interface TrafficEntryContact$View extends IView, IHandleProgress {
    void onLoadCardInfoComplete();
}
