/*
 * Records the card mask's bounds in scan_root coordinates once, on first layout; the worker thread
 * later reads them.
 */
package com.xiaomi.jr.card.detect;

import android.view.View;

import com.xiaomi.jr.common.utils.MifiLog;

class MaskRectListener implements View.OnLayoutChangeListener {
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (outer.maskRect == null) {
            outer.maskRect = outer.toSurfaceRect(v, left, top, right, bottom);
            MifiLog.d("mMaskRect=" + outer.maskRect);
        }
    }

    /**
     * Activity whose maskRect this listener sets.
     */
    final IDCardDetectActivity outer;

    MaskRectListener(IDCardDetectActivity activity) {
        outer = activity;
    }

}
