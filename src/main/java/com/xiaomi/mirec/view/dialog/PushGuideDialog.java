/*
 * Shows the dialog_push_guide layout with the base window background removed and outside taps not
 * cancelling it. Both tv_has_known and the close icon only dismiss it.
 */
package com.xiaomi.mirec.view.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;

public class PushGuideDialog extends BaseDialog {

    public PushGuideDialog(Context context) {
        super(context);
        initUI();
    }

    private void initUI() {
        setContentView(R.layout.dialog_push_guide);

        setBackgroundDrawable(null);
        // Only outside taps are turned off; back-key cancellation is left at Dialog's default.
        setCanceledOnTouchOutside(false);

        TextView tvHasKnown = (TextView) mRootView.findViewById(R.id.tv_has_known);
        ImageView ivClose = (ImageView) mRootView.findViewById(R.id.iv_close);

        tvHasKnown.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        ivClose.setOnClickListener(v -> {
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
