/*
 * Dialog shown after a failed password check. It offers "find password" every time and "re-input"
 * only when its arguments allow it. PasswordErrorDialogBuilder puts that flag into the argument
 * bundle, and handleArguments reads it back into canInputPass, which onCreate uses to decide which
 * buttons to add. Each button and cancel dismisses the dialog, then notifies the optional
 * callback.
 */
package com.norlatix.wallet.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.component.SimpleDialogFragment;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.wallet.platform.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 密码校验失败弹出框
 */
public class PasswordErrorDialogFragment extends SimpleDialogFragment
{
    /**
     * Argument key holding whether the re-input button is shown.
     */
    public static final String ARG_CAN_INPUT_PASS = "canInputPass";

    private boolean canInputPass;

    private PasswordErrorDialogCallback callback;

    @Override
    protected boolean handleArguments(Bundle args) {
        AppMethodBeat.x(91108);
        boolean success = super.handleArguments(args);

        // A missing key reads as false, which hides the re-input button.
        canInputPass = args.getBoolean(ARG_CAN_INPUT_PASS);

        AppMethodBeat.B(91108);
        return success;
    }
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        AppMethodBeat.x(91120);
        super.onCreate(savedInstanceState);

        Log.v("PasswordErrorDialogFragment", "PasswordErrorDialogFragment.onCreate, mCanInputPass=" + canInputPass);

        // Without canInputPass the dialog offers only finding the password or cancelling.
        if (canInputPass)
        {// 显示重新输入按钮
            setPositiveButton(getString(R.string.norlatix_pass_err_reinput),
                    new DialogInterface.OnClickListener()
            {
                @Override
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which)
                {
                    AppMethodBeat.x(91050);
                    dismiss();
                    if (callback != null)
                    {
                        callback.onReInputClick();
                    }
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    AppMethodBeat.B(91050);
                }
            });
        }

        setNegativeButton(getString(R.string.norlatix_pass_err_find),
                new DialogInterface.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which)
            {
                AppMethodBeat.x(91063);

                // The find-password flow is started by entry id before the dialog is dismissed,
                // then the callback is told.
                EntryManager.getInstance().enterByIdFromActivity(
                        "norlatix.findPassword", getActivity(), null, -1);

                dismiss();
                if (callback != null)
                {
                    callback.onFindPassClick();
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                AppMethodBeat.B(91063);
            }
        });

        // The builder makes the dialog cancelable, so back or outside taps land here and report
        // onCancelClick.
        setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                AppMethodBeat.x(91070);
                dismiss();

                if (callback != null)
                {
                    callback.onCancelClick();
                }
                AppMethodBeat.B(91070);
            }
        });
        AppMethodBeat.B(91120);
    }

    /**
     * The listener is kept only in this field, not in the arguments, and every handler checks it
     * for null.
     */
    public void setPasswordErrorDialogListener(PasswordErrorDialogCallback callback)
    {
        this.callback = callback;
    }

    public interface PasswordErrorDialogCallback
    {
        /**
         * 点击重新输入
         */
        void onReInputClick();

        /**
         * 点击找回密码
         */
        void onFindPassClick();

        /**
         * 取消
         */
        void onCancelClick();
    }

    public static final class PasswordErrorDialogBuilder
            extends Builder
    {
        private boolean inputPassEnabled;

        public PasswordErrorDialogBuilder(String titleText, String messageText) {
            // The builder always makes the dialog cancelable.
            super(1);

            AppMethodBeat.x(91083);
            setTitle(titleText);
            setMessage(messageText);
            setCancelable(true);
            AppMethodBeat.B(91083);
        }

        @Override
        public SimpleDialogFragment build()
        {
            AppMethodBeat.x(91098);
            PasswordErrorDialogFragment password = buildFragment();
            AppMethodBeat.B(91098);
            return password;
        }

        public PasswordErrorDialogFragment buildFragment()
        {
            AppMethodBeat.x(91096);
            // super.build() is used only for its argument bundle. Those arguments, plus the input
            // flag, go onto a new PasswordErrorDialogFragment so the result is this subclass.
            Bundle args = super.build().getArguments();
            args.putBoolean(ARG_CAN_INPUT_PASS, inputPassEnabled);

            PasswordErrorDialogFragment fragment = new PasswordErrorDialogFragment();
            fragment.setArguments(args);
            AppMethodBeat.B(91096);

            return fragment;
        }

        /**
         * The flag defaults to false, so the re-input button appears only after this is called
         * with true.
         */
        public PasswordErrorDialogBuilder setInputPassEnabled(boolean inputPassEnabled)
        {
            this.inputPassEnabled = inputPassEnabled;
            return this;
        }
    }
}
