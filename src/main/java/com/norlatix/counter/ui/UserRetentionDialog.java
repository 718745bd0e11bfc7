/*
 * Asks a user who is about to leave payment whether to continue, using a continue button and a
 * leave button. The middle content depends on UserRetentionInfo. Null hides both the message and
 * the image. needRetain shows the activity description and loads its image. Otherwise, only the
 * maximum coupon's short description is shown, if there is one. Both buttons dismiss first and
 * then notify the listener. The dialog cannot be cancelled with the back key, and a recreated
 * instance closes itself.
 */
package com.norlatix.counter.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.norlatix.common.data.Image;
import com.norlatix.common.ui.pub.AlertDialog;
import com.norlatix.counter.R;
import com.norlatix.counter.model.MaxCouponInfo;
import com.norlatix.counter.model.UserRetentionInfo;

import app.util.WalletLog;

public class UserRetentionDialog extends DialogFragment {

    /**
     * Set only by the constructor and not saved, so it is null after recreation.
     */
    private UserRetentionInfo retentionInfo;

    /**
     * -1 means the default continue-pay text is used. Any other value is treated as a string
     * resource id.
     */
    private int postDialogButtonText = -1;
    private OnDialogListener listener;

    @Nullable
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        @SuppressLint("InflateParams")
        View view = View.inflate(getActivity(), R.layout.norlatix_counter_user_retention_dialog, null);
        TextView message = view.findViewById(R.id.message);
        Button confirm = view.findViewById(R.id.confirm);
        // The setter must be called before the dialog is created, because the text is read only
        // here.
        if (postDialogButtonText == -1) {
            confirm.setText(R.string.norlatix_counter_continue_pay);
        } else {
            confirm.setText(postDialogButtonText);
        }
        confirm.setOnClickListener(confirmListener);
        Button cancel = view.findViewById(R.id.cancel);
        cancel.setText(R.string.norlatix_counter_confirm_leave);
        cancel.setOnClickListener(cancelListener);

        ImageView retentionImage = view.findViewById(R.id.retention_image);

        // Null info shows just the two buttons.
        if (retentionInfo == null) {
            message.setVisibility(View.GONE);
            retentionImage.setVisibility(View.GONE);
        } else if (retentionInfo.needRetain) {
            message.setVisibility(View.VISIBLE);
            retentionImage.setVisibility(View.VISIBLE);
            message.setText(retentionInfo.actDesc);

            // The image is loaded from the url into the view. The message and image are shown only
            // in this branch.
            Image.with(getActivity())
                    .load(retentionInfo.actImgUrl, true)
                    .into(retentionImage);
        } else {
            // Starting from "" means that a missing coupon and an empty coupon description both
            // hide the message.
            String couponDesc = "";
            MaxCouponInfo maxCouponInfo = retentionInfo.maxCouponInfo;
            if (maxCouponInfo != null) {
                couponDesc = maxCouponInfo.couponShortDesc;
            }
            if (!TextUtils.isEmpty(couponDesc)) {
                message.setVisibility(View.VISIBLE);
                message.setText(couponDesc);
            } else {
                message.setVisibility(View.GONE);
            }
            retentionImage.setVisibility(View.GONE);
        }

        // Not cancelable, so the dialog closes only through its two buttons.
        AlertDialog dialog = builder.setView(view).setLayoutType(2).setCancelable(false).create();
        return dialog;
    }

    /**
     * Dismisses first, so the listener runs after the close has been requested.
     */
    private final View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            WalletLog.debugWithTag("UserRetentionDialog","ConfirmOnClickListener  onClick");
            UserRetentionDialog.this.dismiss();
            if (listener != null) {
                listener.onConfirmClicked();
            }
        }
    };

    private final View.OnClickListener cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            WalletLog.debugWithTag("UserRetentionDialog","CancelOnClickListener  onClick");
            UserRetentionDialog.this.dismiss();
            if (listener != null) {
                listener.onCancelClicked();
            }
        }
    };

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public interface OnDialogListener {
        void onConfirmClicked();
        void onCancelClicked();
    }

    /**
     * The only way to supply the retention content.
     */
    public UserRetentionDialog(UserRetentionInfo userRetentionInfo) {
        this.retentionInfo = userRetentionInfo;
    }

    /**
     * Used when the framework recreates the fragment. retentionInfo stays null and the dialog
     * closes itself in onCreate.
     */
    public UserRetentionDialog() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state means recreation. The info and listener were not restored, so the dialog is
        // dismissed.
        if (savedInstanceState != null) {
            //非正常销毁，主动关闭dialog
            dismiss();
        }
    }

    /**
     * Takes a string resource id and takes effect only before onCreateDialog runs.
     */
    public void setPostDialogButtonText(int buttonTextResId) {
        this.postDialogButtonText = buttonTextResId;
    }

    /**
     * Without a listener, both buttons still dismiss but report nothing.
     */
    public void setOnDialogListener(OnDialogListener dialogLister) {
        this.listener = dialogLister;
    }
}
