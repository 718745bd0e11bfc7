/*
 * Shows a centered fingerprint prompt as a dialog fragment with an icon, a message and a
 * confirm/cancel button pair. Values set before the dialog exists are kept in fields and applied
 * when onCreateDialog inflates the layout and bindViews looks up the views. The click listeners
 * are read only in bindViews, so they must be set before the dialog is created. The showing flag
 * is raised by the dialog's show callback and lowered in onDismiss, and show(Activity) checks it
 * so that a call while the prompt is visible does nothing. The lifecycle overrides at the end pass
 * each event on to FragmentTrackHelper.
 */
package com.xiaomi.jr.guard;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.dialog.DialogManager;

public class FingerprintPromptDialog extends DialogFragment implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Tag under which show hands this fragment to DialogManager.showDialog.
     */
    public static final String FINGERPRINT_PROMPT_TAG = "fingerprint_prompt";

    private ImageView iconView;
    private TextView messageView;
    private Button confirmButton;
    private View.OnClickListener confirmListener;
    private Button cancelButton;
    private View.OnClickListener cancelListener;

    /**
     * Resource ids saved by setIcon and setMessage so bindViews can apply them once the views
     * exist; 0 means none was set.
     */
    private int iconResId;
    private int messageResId;
    /**
     * True from the dialog's show callback until onDismiss; show reads it to avoid showing the
     * prompt twice.
     */
    private boolean showing = false;
    /**
     * Captured in onCreateDialog and null until then; getOwnerActivity returns it.
     */
    private Activity ownerActivity;

    private void bindViews(View parent) {
        AppMethodBeat.i(37363);
        iconView = (ImageView) parent.findViewById(R.id.fingerprint_icon);
        // A 0 id is skipped so the layout's default background stays in place.
        if (iconResId != 0) {
            iconView.setBackgroundResource(iconResId);
        }

        messageView = (TextView) parent.findViewById(R.id.fingerprint_message);
        if (messageResId != 0) {
            messageView.setText(messageResId);
        }


        confirmButton = (Button) parent.findViewById(R.id.confirm);
        // Each listener field is read only here, so a listener set later through its setter does
        // not reach a button that is already bound.
        confirmButton.setOnClickListener(confirmListener);

        cancelButton = (Button) parent.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(cancelListener);

        // Initially only the cancel button is shown
        refreshButtons(false);
        AppMethodBeat.o(37363);
    }

    /**
     * Styles a two-button row. When both buttons are visible, b1 gets the "last" background and b2
     * the "first" one. A lone visible button gets the "single" background. Hidden buttons are
     * GONE, so they take no space. For example, refreshButtons(false) hides confirm and leaves
     * cancel with the single style.
     */
    private static void updateButtons(Button b1, boolean b1Visible, Button b2, boolean b2Visible) {
        AppMethodBeat.i(37419);
        if (b1Visible) {
            b1.setVisibility(View.VISIBLE);
            if (b2Visible) {
                b1.setBackgroundResource(R.drawable.miuisupport_btn_bg_dialog_last_light);
                b2.setBackgroundResource(R.drawable.miuisupport_btn_bg_dialog_first_light);
                b2.setVisibility(View.VISIBLE);
            } else {
                b1.setBackgroundResource(R.drawable.miuisupport_btn_bg_dialog_single_light);
                b2.setVisibility(View.GONE);
            }
        } else {
            b1.setVisibility(View.GONE);
            if (b2Visible) {
                b2.setBackgroundResource(R.drawable.miuisupport_btn_bg_dialog_single_light);
                b2.setVisibility(View.VISIBLE);
            } else {
                b2.setVisibility(View.GONE);
            }
        }
        AppMethodBeat.o(37419);
    }

    private void refreshButtons(boolean confirmButtonVisible) {
        AppMethodBeat.i(37383);
        // Guards calls made before bindViews has found the buttons. Cancel is always passed as
        // visible, so only confirm toggles.
        if (confirmButton != null && cancelButton != null) {
            updateButtons(confirmButton, confirmButtonVisible, cancelButton, true);
        }
        AppMethodBeat.o(37383);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AppMethodBeat.i(37343);
        ownerActivity = getActivity();
        LayoutInflater inflater = LayoutInflater.from(ownerActivity);
        // Inflated with no parent because setContentView attaches it to the dialog below.
        final View view = inflater.inflate(R.layout.fingerprint_prompt, null);
        bindViews(view);
        final Dialog dialog = new Dialog(ownerActivity, R.style.FingerPrintDialog);
        dialog.setContentView(view);
        // Marks the prompt as showing only once the window is actually shown, not when the
        // fragment transaction is made.
        dialog.setOnShowListener(this::onDialogShown);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Full screen width, with height fitted to the content.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);

            // Paired with onGlobalLayout, which unregisters this listener on its first call.
            window.getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        }

        AppMethodBeat.o(37343);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        AppMethodBeat.i(37346);
        // Clearing the flag lets a later show call display the prompt again.
        super.onDismiss(dialog);
        showing = false;
        AppMethodBeat.o(37346);
    }

    /**
     * Looks the window up again through getDialog(), the same dialog whose decor view received the
     * listener in onCreateDialog.
     */
    @Override
    public void onGlobalLayout() {
        AppMethodBeat.i(37352);
        // Only the first layout pass is of interest; stop listening afterwards.
        getDialog().getWindow().getDecorView().getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);
        AppMethodBeat.o(37352);
    }

    /**
     * Stores the id for a later bindViews and, if the view already exists, applies it at once, so
     * this works before or after the dialog is created.
     */
    public void setIcon(int resId) {
        AppMethodBeat.i(37371);
        iconResId = resId;
        if (iconView != null) {
            iconView.setBackgroundResource(resId);
        }
        AppMethodBeat.o(37371);
    }

    /**
     * Same store-then-apply pattern as setIcon, for the message text.
     */
    public void setMessage(int resId) {
        AppMethodBeat.i(37376);
        messageResId = resId;
        if (messageView != null) {
            messageView.setText(resId);
        }
        AppMethodBeat.o(37376);
    }
    /**
     * Does nothing while the dialog is already showing.
     */
    public void show(Activity activity) {
        AppMethodBeat.i(37398);
        if (!isShowing()) {
            // The fragment transaction is delegated to DialogManager under FINGERPRINT_PROMPT_TAG.
            DialogManager.showDialog(this,
                    activity, FINGERPRINT_PROMPT_TAG);
        }
        AppMethodBeat.o(37398);
    }

    private void onDialogShown(DialogInterface dialogInterface) {
        showing = true;
    }

    public Activity getOwnerActivity() {
        return ownerActivity;
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Takes effect only if called before onCreateDialog, because bindViews attaches it to the
     * cancel button.
     */
    public void setNegativeButtonClickListener(View.OnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setPositiveButtonClickListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    /**
     * Each of the overrides from here on calls super first, then reports the same event to
     * FragmentTrackHelper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        AppMethodBeat.i(37426);
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        AppMethodBeat.o(37426);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        AppMethodBeat.i(37429);
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
        AppMethodBeat.o(37429);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        AppMethodBeat.i(37436);
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
        AppMethodBeat.o(37436);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppMethodBeat.i(37439);
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        AppMethodBeat.o(37439);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppMethodBeat.i(37434);
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        AppMethodBeat.o(37434);
    }
}
