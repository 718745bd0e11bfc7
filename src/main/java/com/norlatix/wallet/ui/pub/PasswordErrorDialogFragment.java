/*
 * Shows a dialog after a password failure, offering a re-input button, a find-password button, or
 * cancel. Builder packs the title, message, cancelable flag and canInputPass into the fragment's
 * arguments. handleArguments reads the flag back, and onCreate adds the re-input button only when
 * that flag is set. Each action dismisses the dialog and then notifies the optional
 * PasswordErrorDialogCallback.
 */
package com.norlatix.wallet.ui.pub;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.component.SimpleDialogFragment;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.wallet.platform.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class PasswordErrorDialogFragment extends SimpleDialogFragment {

    /**
     * Argument key under which the builder stores the flag and handleArguments reads it.
     */
    public static final String ARG_CAN_INPUT_PASS = "canInputPass";

    /**
     * Kept only in this field and not in the arguments, so it has to be set again on any new
     * instance of the dialog.
     */
    private PasswordErrorDialogCallback callback;
    private boolean canInputPass = false;

    public static final class Builder extends SimpleDialogFragment.Builder {
        private boolean canInputPass;

        public Builder(String title, String message) {
            super(1);

            AppMethodBeat.x(92043);

            setTitle(title);
            setMessage(message);
            setCancelable(true);

            AppMethodBeat.B(92043);
        }

        /**
         * Uses the base builder's create() only to get the arguments bundle it fills, then
         * attaches that bundle plus the flag to a new instance of this class. It calls
         * super.create() rather than create(), because the overridden create() calls build() and
         * would otherwise recurse.
         */
        public PasswordErrorDialogFragment build() {
            AppMethodBeat.x(92047);
            Bundle bundle = super.create().getArguments();
            bundle.putBoolean(ARG_CAN_INPUT_PASS, canInputPass);
            PasswordErrorDialogFragment fragment = new PasswordErrorDialogFragment();
            fragment.setArguments(bundle);
            AppMethodBeat.B(92047);
            return fragment;
        }

        public Builder setCanInputPass(boolean canInputPass) {
            this.canInputPass = canInputPass;
            return this;
        }

        /**
         * Routes the base entry point through build(), so callers get this subclass with the flag
         * set, whichever method they use.
         */
        @Override
        public SimpleDialogFragment create() {
            AppMethodBeat.x(92048);
            PasswordErrorDialogFragment f = build();
            AppMethodBeat.B(92048);
            return f;
        }

    }

    @Override
    protected boolean handleArguments(Bundle arguments) {
        AppMethodBeat.x(92055);
        boolean b = super.handleArguments(arguments);
        // A missing key reads as false, so the re-input button is left out.
        canInputPass = arguments.getBoolean(ARG_CAN_INPUT_PASS);
        AppMethodBeat.B(92055);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(92062);
        super.onCreate(savedInstanceState);

        Log.v("PasswordErrorDialog", "PasswordErrorDialogFragment.onCreate, mCanInputPass=" + canInputPass);

        // canInputPass must already hold the argument value here; when it is false, the dialog
        // offers only find-password and cancel.
        if (canInputPass) {
            setPositiveButton(getString(R.string.norlatix_pass_err_reinput),
                new DialogInterface.OnClickListener() {

                    @SensorsDataInstrumented
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppMethodBeat.x(92023);

                        // Each action dismisses the dialog before calling back, so a callback that
                        // opens another dialog does not stack on this one.
                        PasswordErrorDialogFragment.this.dismiss();

                        if (callback != null) {
                            callback.onReInputClick();
                        }

                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        AppMethodBeat.B(92023);
                    }

                }
            );
        }

        setNegativeButton(getString(R.string.norlatix_pass_err_find), new DialogInterface.OnClickListener() {

            @SensorsDataInstrumented
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppMethodBeat.x(92030);

                // Opens the find-password entry from the hosting activity before dismissing; the
                // callback then runs as well.
                EntryManager.getInstance().enterByIdFromActivity("norlatix.findPassword",
                        getActivity(), null, -1);
                PasswordErrorDialogFragment.this.dismiss();

                if (callback != null) {
                    callback.onFindPassClick();
                }

                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                AppMethodBeat.B(92030);
            }

        });

        // Cancelling, which is allowed because the builder sets the dialog cancelable, reaches the
        // callback as onCancelClick.
        setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                AppMethodBeat.x(92035);

                PasswordErrorDialogFragment.this.dismiss();

                if (callback != null) {
                    callback.onCancelClick();
                }

                AppMethodBeat.B(92035);
            }

        });
        AppMethodBeat.B(92062);
    }

    public void setPasswordErrorDialogListener(PasswordErrorDialogCallback callback) {
        this.callback = callback;
    }

    public interface PasswordErrorDialogCallback {

        void onReInputClick();

        void onFindPassClick();

        void onCancelClick();

    }

}
