/*
 * Records the mask border's bounds once, on first layout, in scan_root coordinates and sets the
 * result overlay's mask rectangle, corner radius and color; later layouts change nothing because
 * maskBorderRect is already set.
 */
package com.xiaomi.jr.card.detect;

import android.view.View;

import com.xiaomi.jr.card.R;
import com.xiaomi.jr.common.utils.MifiLog;

class MaskBorderRectListener implements View.OnLayoutChangeListener {
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (outer.maskBorderRect == null) {
            int radius = outer.getResources().getDimensionPixelSize(R.dimen.id_card_mask_border_corner_radius);
            outer.maskBorderRect = outer.toSurfaceRect(v, left, top, right, bottom);
            MifiLog.d("mMaskBorderRect=" + outer.maskBorderRect);
            outer.resultMaskView.setMaskRect(outer.maskBorderRect);
            outer.resultMaskView.setMaskBorderCornerRadius(radius);
            outer.resultMaskView.setMaskColor(outer.getResources().getColor(R.color.default_activity_bg_color));
        }
    }

    /**
     * Activity whose fields this listener fills and whose overlay it configures.
     */
    final IDCardDetectActivity outer;

    MaskBorderRectListener(IDCardDetectActivity activity) {
        outer = activity;
    }

}
