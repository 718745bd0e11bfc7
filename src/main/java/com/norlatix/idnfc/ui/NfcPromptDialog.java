/*
 * Wraps a bottom-styled platform Dialog whose title, message and two buttons are filled from a
 * string map. create must run before configure, show or cancel, since it builds the dialog and
 * finds the views. One instance can be reconfigured and shown repeatedly, and each configure
 * replaces the button listeners. destroy dismisses the dialog and drops the context.
 */
package com.norlatix.idnfc.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlatix.common.component.GroupButton;
import com.norlatix.idnfc.R;
import com.norlatix.idnfc.presenter.DialogCallback;

import java.util.Map;

import app.util.AmountFormatter;

public class NfcPromptDialog {

    private TextView titleView;
    private TextView messageView;
    private GroupButton cancelButton;
    private GroupButton confirmButton;
    private Dialog dialog;
    private Context context;

    public NfcPromptDialog(Context context) {
        this.context = context;
    }

    public void create() {
        dialog = new Dialog(context, R.style.BottomDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.norlatix_nfc_dialog_circle, null);
        dialog.setContentView(root);
        titleView = root.findViewById(R.id.title_ID);
        messageView = root.findViewById(R.id.message_ID);
        cancelButton = root.findViewById(R.id.cancel_ID);
        confirmButton = root.findViewById(R.id.confirm_ID);
        root.setBackgroundResource(R.drawable.norlatix_shape_dialog_prompt);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
        // Width is screen width minus 16dp with an 8dp bottom margin; if dpToPx(16) gives 48 on a
        // 1080-pixel screen, the width is 1032.
        params.width = context.getResources().getDisplayMetrics().widthPixels - AmountFormatter.dpToPx(context, 16.0F);
        params.bottomMargin = AmountFormatter.dpToPx(context, 8.0F);
        root.setLayoutParams(params);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
    }

    public void destroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Clears the only context reference held here.
        context = null;
    }

    public void configure(Map data, int gravity, boolean canCancel, final DialogCallback dialogCallback) {
        dialog.setCancelable(canCancel);
        String title = (String) data.get("titleStr");
        String message = "";
        // Offline, the network error text replaces msgStr whatever the caller passed.
        if (AmountFormatter.isNetworkAvailable((context))) {
            message = (String) data.get("msgStr");
        } else {
            message = context.getResources().getString(R.string.norlatix_error_network);
        }
        String chooseText = (String) data.get("cancelStr"); // 取消
        String confirmText = (String) data.get("confirmStr"); // 确定
        // Empty values leave the earlier text in place, so on a reused instance a blank title
        // keeps the previous dialog's title.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        if (!TextUtils.isEmpty(chooseText)) {
            cancelButton.setText(chooseText);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
        // Values of zero or below keep the window's current gravity.
        if (gravity > 0) {
            dialog.getWindow().setGravity(gravity);
        }
        // Listeners are replaced on each configure, so only the latest callback fires; with a null
        // callback the buttons do nothing.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogCallback != null) {
                    dialogCallback.onCancel();
                }
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogCallback != null) {
                    dialogCallback.onConfirm();
                }
            }
        });
    }

    public void show() {
        // Calling show on a visible dialog does nothing, so repeated prompts reuse one window.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

}
