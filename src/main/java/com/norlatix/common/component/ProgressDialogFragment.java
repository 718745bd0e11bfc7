/*
 * Shows a platform ProgressDialog whose text comes from the fragment arguments, and guards show
 * and dismiss with a local showing flag so that repeated calls are ignored. Delayed show and
 * dismiss requests are posted to a handler that holds the fragment only weakly. A delayed show
 * goes ahead only if the given target fragment is still resumed when the message arrives. The
 * builder writes the message into the arguments bundle, which onCreate requires.
 */
package com.norlatix.common.component;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.norlatix.common.data.AppInfo;
import android.app.ProgressDialog;

import app.util.WalletLog;

import java.lang.ref.WeakReference;

public class ProgressDialogFragment extends DialogFragment {

    /**
     * Arguments key under which the builder stores the message string.
     */
    private static final String ARGS_KEY_MSG = "msg_res_id";

    private static final String TAG = "ProDialogFragment";

    private static final int MSG_DISMISS_DELAYED = 2;

    private static final int MSG_SHOW_DELAYED = 1;

    private String message;

    private DialogInterface.OnCancelListener cancelListener;

    private DialogHandler handler = new DialogHandler(this);

    /**
     * Set true only after super.show runs, and cleared by dismiss, dismissAllowingStateLoss or
     * onCancel; a second show while it is true is refused.
     */
    private boolean showing = false;

    @Override
    public void dismiss() {
        Log.d(TAG, "ProgressDialogFragment dismiss");
        // Drops any pending delayed show so the dialog cannot appear after it was dismissed;
        // pending delayed dismisses are left queued.
        handler.removeMessages(MSG_SHOW_DELAYED);
        // If show was never accepted, the call does nothing rather than reaching
        // DialogFragment.dismiss.
        if (showing) {
            showing = false;
            super.dismiss();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        Log.d(TAG, "ProgressDialogFragment dismissAllowingStateLoss");
        handler.removeMessages(MSG_SHOW_DELAYED);
        if (showing) {
            showing = false;
            super.dismissAllowingStateLoss();
        }
    }

    /**
     * The delay is in milliseconds; whether the fragment is still added is checked only when the
     * message is handled.
     */
    public final void dismissDelayed(int delay) {
        Message msg = Message.obtain();
        msg.what = MSG_DISMISS_DELAYED;
        handler.sendMessageDelayed(msg, delay);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel by back press or outside touch clears the flag so that a later show is accepted
        // again.
        showing = false;

        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle fragmentArgs = getArguments();
        // A fragment made without arguments, for example by a plain constructor, fails here; the
        // builder always sets them, although the message inside may be null.
        if (fragmentArgs == null) {
            throw new IllegalStateException("no argument");
        }
        message = fragmentArgs.getString(ARGS_KEY_MSG);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity context = getActivity();
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        // The width is applied only when a dialog exists and is already visible at resume time.
        if (dialog != null && dialog.isShowing()) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = AppInfo.getInstance().getDialogWidth();
            window.setAttributes(params);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        Log.d(TAG, "ProgressDialogFragment show");

        // For example, calling show twice in a row: the second call finds showing true and only
        // logs.
        if (!isAdded() && !isRemoving() && !isDetached() && !showing) {
            Log.d(TAG, "ProgressDialogFragment showed");
            super.show(manager, tag);
            showing = true;
        } else {
            Log.d(TAG, "ProgressDialogFragment not showed");
        }
    }

    public final void showDelayed(Fragment fragment, int delay) {
        Log.d(TAG, "ProgressDialogFragment showDelayed");
        Message msg = new Message();
        msg.what = MSG_SHOW_DELAYED;
        // The target fragment is kept strongly inside the message until it is delivered or
        // removed.
        msg.obj = fragment;
        handler.sendMessageDelayed(msg, delay);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
    }

    // Runs delayed show/dismiss requests; holds the fragment only weakly.
    private static class DialogHandler extends Handler {

        private WeakReference<ProgressDialogFragment> fragmentRef;

        private DialogHandler(ProgressDialogFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ProgressDialogFragment fragment = fragmentRef.get();
            // If the fragment has already been garbage collected, the request is dropped.
            if (fragment == null) {
                Log.d(TAG, "mWefFragment has been recycled");
                return;
            }

            final int msgId = msg.what;
            switch (msgId) {
                case MSG_SHOW_DELAYED:
                    Log.d(TAG, "ProgressDialogFragment prepare show");
                    Fragment target = (Fragment) msg.obj;
                    // A target that is not resumed when the delay expires causes the show to be
                    // skipped without any retry.
                    if (target != null && target.isResumed()
                            && target.getFragmentManager() != null) {
                        fragment.show(target.getFragmentManager(), "ProgressDialog");
                    }
                    break;
                case MSG_DISMISS_DELAYED:
                    // Any exception thrown by the dismiss is logged and not rethrown to the
                    // handler.
                    try {
                        if (fragment.isAdded() && fragment.getParentFragmentManager() != null) {
                            fragment.dismissAllowingStateLoss();
                        }
                    } catch (Exception e) {
                        WalletLog.debugWithTagAndThrowable(TAG, "dismiss failed", e);
                    }
                    break;
            }
        }
    }

    public static final class ProgressDialogFragmentBuilder {

        private String message;

        public ProgressDialogFragment build() {
            ProgressDialogFragment fragment = new ProgressDialogFragment();
            Bundle args = new Bundle();
            // If setMessage was never called, a null message is stored and the dialog is created
            // with no text.
            args.putString(ARGS_KEY_MSG, message);
            fragment.setArguments(args);
            return fragment;
        }

        public ProgressDialogFragmentBuilder setMessage(String message) {
            this.message = message;
            return this;
        }
    }
}
