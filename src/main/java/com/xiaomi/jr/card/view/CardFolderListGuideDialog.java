/*
 * Shows a one-time guide as a full-width dialog pinned to the top of the window. Its add-card
 * element is offset by the margins given at construction. The confirm button only dismisses; the
 * add-card button dismisses and then calls the caller's listener. The shown flag is set by the
 * dialog's show callback and cleared in onDismiss, and show(context) checks it before asking
 * DialogManager to show. When built without arguments the listener is null, so the dialog zeroes
 * the margins and dismisses itself on the next main-loop turn.
 */
package com.xiaomi.jr.card.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.card.R;
import com.xiaomi.jr.dialog.DialogManager;

public class CardFolderListGuideDialog extends DialogFragment {
    /**
     * show passes the same literal as the tag, so the two must stay equal.
     */
    public final static String CARD_FOLDER_LIST_GUIDE_PROMPT_TAG = "card_folder_list_guide_prompt";
    /**
     * True from the moment the dialog window appears until onDismiss runs.
     */
    private boolean shown = false;
    private View guideView;

    /**
     * Pixel offsets applied as the left and top margins of the card_normal_add view.
     */
    private int marginLeft;
    private int marginTop;
    /**
     * A null listener means the dialog dismisses itself right after creation.
     */
    View.OnClickListener clickListener;

    public CardFolderListGuideDialog() {

    }

    public CardFolderListGuideDialog(int marginLeft, int marginTop, View.OnClickListener clickListener) {
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.clickListener = clickListener;
    }

    private void bindButtons(View guideView) {
        AppMethodBeat.x(44356);
        Button confirmButton = guideView.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(this::onConfirmClicked);
        Button addCardButton = guideView.findViewById(R.id.add_card_button);
        addCardButton.setOnClickListener(this::onAddCardClicked);
        AppMethodBeat.B(44356);
    }

    @SensorsDataInstrumented
    private void onConfirmClicked(View view) {
        AppMethodBeat.x(44372);
        DialogManager.dismissDialog(this);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.B(44372);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.x(44342);
        // Inflated without a parent, so the root's XML layout params are dropped; the window size
        // is set below instead.
        guideView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_card_folder_list_guide, null);
        bindButtons(guideView);
        // A new Dialog with the guide style replaces the one the superclass would build.
        Dialog mGuideDialog = new Dialog(getContext(), R.style.CardFolderHomeGuideDialog);
        mGuideDialog.setContentView(guideView);
        mGuideDialog.setOnShowListener(this::onDialogShown);
        // This case arises from the no-argument constructor. Zero margins keep the layout valid
        // for the brief time before the posted dismiss runs.
        if (clickListener == null) {
            marginLeft = 0;
            marginTop = 0;
            new Handler().post(this::dismissDelayed);
        }
        TextView titleView = guideView.findViewById(R.id.add_card_title);
        titleView.setText(Html.fromHtml(getString(R.string.card_folder_list_guide_title)));
        // The cast requires card_normal_add to sit directly inside a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) guideView.findViewById(R.id.card_normal_add).getLayoutParams();
        params.setMargins(marginLeft, marginTop, 0, 0);
        Window window = mGuideDialog.getWindow();
        // The window can be null, so gravity and size are set only when one exists: top-aligned,
        // full width, and content height.
        if (window != null) {
            window.setGravity(Gravity.TOP);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        AppMethodBeat.B(44342);
        return mGuideDialog;
    }

    private void dismissDelayed() {
        AppMethodBeat.x(44375);
        dismissAllowingStateLoss();
        AppMethodBeat.B(44375);
    }

    private void onDialogShown(DialogInterface dialog) {
        shown = true;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        AppMethodBeat.x(44346);
        // The superclass dismissal runs first; clearing the flag afterwards lets show(context)
        // show the guide again.
        super.onDismiss(dialog);
        shown = false;
        AppMethodBeat.B(44346);
    }

    public boolean isShowing() {
        return shown;
    }

    @SensorsDataInstrumented
    private void onAddCardClicked(View view) {
        AppMethodBeat.x(44367);
        // Dismisses before calling the listener, so the listener runs with the guide already on
        // its way out.
        DialogManager.dismissDialog(this);
        clickListener.onClick(view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.B(44367);
    }

    public void show(Context context) {
        AppMethodBeat.x(44362);
        // Only the flag is checked, and it turns true only when the window has appeared.
        if (!shown) {
            DialogManager.showDialog(this, context, "card_folder_list_guide_prompt");
        }
        AppMethodBeat.B(44362);
    }

    /**
     * This and the following overrides call super and then report the lifecycle event to the
     * analytics tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        AppMethodBeat.x(44381);
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
        AppMethodBeat.B(44381);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        AppMethodBeat.x(44389);
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
        AppMethodBeat.B(44389);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        AppMethodBeat.x(44384);
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
        AppMethodBeat.B(44384);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppMethodBeat.x(44393);
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        AppMethodBeat.B(44393);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        AppMethodBeat.x(44387);
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        AppMethodBeat.B(44387);
    }
}
