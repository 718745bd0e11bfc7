/*
 * A base fragment for payment screens with shared helpers for toasts, an error dialog, result
 * reporting and one reusable progress dialog. Results go through the base class's setResult with
 * codes -1, 0, 1 and 2. Errors carry a bundle with "errcode" and "errDesc", and doFragmentResult
 * passes error results from child screens up. The progress dialog field holds at most one
 * instance, created on the first show and cleared on dismiss.
 */
package com.norlatix.common.ui.pub;

import android.content.DialogInterface;
import android.os.Bundle;

import app.util.AmountFormatter;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.pub.BaseFragment;
import com.norlatix.common.component.ProgressDialogFragment;
import com.norlatix.common.component.SimpleDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class BasePaymentFragment extends BaseFragment {
    /**
     * Null when no progress dialog has been built or after dismissProgressDialog.
     */
    private ProgressDialogFragment mProgressDialog;
    protected static int RESULT_OK = -1;
    /**
     * Left at the int default of 0.
     */
    protected static int RESULT_CANCELED;
    protected static int RESULT_ERROR = 1;
    protected static int RESULT_THROTTING = 2;

    protected void showToast(int messageId) {
        AppMethodBeat.x(25829);
        AmountFormatter.showToast(getActivity(), messageId);

        AppMethodBeat.B(25829);
    }

    protected void showToast(String message) {
        AppMethodBeat.x(25832);
        // Takes the context from the session rather than the activity, unlike the int overload.
        AmountFormatter.showToast(getSession().getContext(), message);

        AppMethodBeat.B(25832);
    }

    protected void showDialogError(int titleId, int messageId, int positiveId) {
        AppMethodBeat.x(25837);
        showDialogError(getString(titleId), getString(messageId), getString(positiveId));

        AppMethodBeat.B(25837);
    }

    /**
     * While the fragment is paused the error is dropped: no dialog is shown or queued. The
     * positive button only dismisses the dialog, and the dialog can also be cancelled.
     */
    protected void showDialogError(final String title, final String message,
            final String positiveText) {
        AppMethodBeat.x(25851);
        if (isPaused()) {
            AppMethodBeat.B(25851);
            return;
        }
        SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder(1);
        builder.setTitle(title);
        builder.setMessage(message);
        final SimpleDialogFragment dialog = builder.create();
        dialog.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialogInterface, int which) {
                AppMethodBeat.x(25812);
                dialog.dismiss();

                SensorsDataAutoTrackHelper.trackDialog(dialogInterface, which);
                AppMethodBeat.B(25812);
            }
        });
        dialog.setCancelable(true);
        dialog.show(getFragmentManager(), "dialogErr");

        AppMethodBeat.B(25851);
    }

    /**
     * Reports a plain cancel with no extras.
     */
    protected void markNormal() {
        AppMethodBeat.x(25852);
        setResult(RESULT_CANCELED, null);

        AppMethodBeat.B(25852);
    }

    protected void markError(String message) {
        AppMethodBeat.x(25856);
        // Message-only errors use error code 2.
        markError(2, message);

        AppMethodBeat.B(25856);
    }

    protected void markError(int errorCode, String message) {
        AppMethodBeat.x(25866);
        Bundle extra = new Bundle();
        extra.putInt("errcode", errorCode);
        extra.putString("errDesc", message);
        setResult(RESULT_ERROR, extra);

        AppMethodBeat.B(25866);
    }

    @Override
    public void doFragmentResult(int requestCode, int resultCode, Bundle data) {
        AppMethodBeat.x(25873);
        super.doFragmentResult(requestCode, resultCode, data);
        // Only error results are forwarded, with the child's bundle passed on as is; this method
        // sets no result for other codes.
        if (resultCode == RESULT_ERROR) {
            setResult(RESULT_ERROR, data);
        }

        AppMethodBeat.B(25873);
    }

    protected void showProgressDialog(int messageId) {
        AppMethodBeat.x(25880);
        showProgressDialog(getString(messageId));

        AppMethodBeat.B(25880);
    }

    /**
     * Shows the dialog at once, unlike showProgressDialog, which passes a delay of 500 to
     * showDelayed. Both reuse an existing dialog and only update its message.
     */
    protected void directShowProgressDialog(String message) {
        AppMethodBeat.x(25926);
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialogFragment.ProgressDialogFragmentBuilder()
                    .setMessage(message)
                    .build();
            // Not cancelable, so the user cannot close it with back; dismissProgressDialog closes
            // it.
            mProgressDialog.setCancelable(false);
        } else {
            mProgressDialog.setMessage(message);
        }
        mProgressDialog.show(getFragmentManager(), "loading");
        AppMethodBeat.B(25926);
    }

    protected void showProgressDialog(String message) {
        AppMethodBeat.x(25894);
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialogFragment.ProgressDialogFragmentBuilder()
                    .setMessage(message)
                    .build();
            mProgressDialog.setCancelable(false);
        } else {
            mProgressDialog.setMessage(message);
        }
        mProgressDialog.showDelayed(this, 500);

        AppMethodBeat.B(25894);
    }

    protected void dismissProgressDialog() {
        AppMethodBeat.x(25935);
        if (mProgressDialog != null) {
            // Allows dismissal even after state has been saved, and clearing the field makes the
            // next show build a fresh dialog.
            mProgressDialog.dismissAllowingStateLoss();
            mProgressDialog = null;
        }

        AppMethodBeat.B(25935);
    }
    
}
