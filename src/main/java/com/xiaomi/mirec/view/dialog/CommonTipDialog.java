/*
 * Shows a dialog with a title, content text, a confirm button and a close button, built on
 * BaseDialog. The constructor inflates the layout and wires both buttons. The chainable setters
 * fill in the texts, and show(Callback) stores the listener that either button notifies before
 * dismissing.
 */
package com.xiaomi.mirec.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.utils.DisplayUtil;
import com.xiaomi.mirec.utils.ViewUtils;

public class CommonTipDialog extends BaseDialog {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvConfirm;

    private Callback callback;

    public CommonTipDialog(Context context) {
        super(context);

        // This must come before the findViewById calls, which search the inflated root.
        setContentView(R.layout.dialog_common_tip);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);

        // Backgrounds are built in code: white with a 7dp size for the root, and the color
        // 0xffd60001 with 18dp for the confirm button, each converted to pixels.
        mRootView.setBackground(ViewUtils.generateGradientDrawable(Color.WHITE, DisplayUtil.dip2px(7)));
        tvConfirm.setBackground(ViewUtils.generateGradientDrawable(0xffd60001, DisplayUtil.dip2px(18)));

        findViewById(R.id.btn_close).setOnClickListener(v -> {
            // The callback runs before dismiss; with a null callback the button just closes the
            // dialog.
            if (callback != null) {
                callback.onClose();
            }

            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        tvConfirm.setOnClickListener(v -> {
            if (callback != null) {
                callback.onConfirm();
            }

            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public CommonTipDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public CommonTipDialog setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    public CommonTipDialog setContentWidth(int width) {
        ViewGroup.LayoutParams layoutParams = tvContent.getLayoutParams();
        if (layoutParams != null) {
            // The params object is changed in place; when this is called before show() the first
            // layout picks it up.
            layoutParams.width = width;
        }
        return this;
    }

    public CommonTipDialog setButtonText(String text) {
        tvConfirm.setText(text);
        return this;
    }

    public void show(Callback callback) {
        // The callback is replaced on each call, so a later plain show() keeps the last one.
        this.callback = callback;
        super.show();
    }

    public interface Callback {
        void onClose();

        void onConfirm();
    }
}
