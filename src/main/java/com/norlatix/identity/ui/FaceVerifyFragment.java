/*
 * Asks for consent to face verification in a dialog that cannot be cancelled, then collects the
 * verification outcome. On confirm, the view model is asked for face-verify parameters built from
 * the launch arguments. The verify result it publishes is observed, turned into this page's result
 * code plus errDesc, and the page finishes. A cancel click, a back press or an empty processId
 * each return RESULT_CANCELED with errDesc "cancel". The dialog flag and the scene are auto-saved,
 * so a recreated page keeps the same dialog text and does not ask again once the user has
 * answered.
 */
package com.norlatix.identity.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.norlatix.common.decorator.AutoSave;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.ui.pub.AlertDialog;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.identity.R;
import com.norlatix.identity.viewmodel.FaceVerifyViewModel;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.stat.EventBuilder;
import app.stat.PageEventTracker;

import app.util.WalletLog;

public class FaceVerifyFragment extends BasePaymentFragment implements AutoSave {
    private static final String TAG = FaceVerifyFragment.class.getSimpleName();

    /**
     * Created in doActivityCreated before the dialog can appear, so submitVerifyRequest always
     * finds it set.
     */
    private FaceVerifyViewModel viewModel;

    /**
     * Read from the arguments in doActivityCreated and used only for the scene-2 analytics event;
     * submitVerifyRequest reads its own copy from the arguments.
     */
    private String processId;

    /**
     * Either dialog button clears this flag. Because it is saved with the instance, a page
     * recreated after the user answered only waits for the result and does not show the dialog
     * again.
     */
    @AutoSave.AutoSavable
    private boolean showVerifyDialog = true;

    /**
     * Picks the dialog message. Values 1 and 2 get a message with a clickable agreement link; any
     * other value, including the 0 that a missing argument gives, gets the plain message.
     */
    @AutoSave.AutoSavable
    private int verifyScene;

    /**
     * Kept so that doDestroy can dismiss a dialog that is still showing.
     */
    private AlertDialog dialog;

    @SensorsDataInstrumented
    private void onConfirmClicked(DialogInterface dialog, int which) {
        WalletLog.debugWithTag(TAG, "confirm clicked");
        // The flag is cleared before the request goes out, so recreating the page while parameters
        // load does not prompt again.
        showVerifyDialog = false;
        submitVerifyRequest();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    @SensorsDataInstrumented
    private void onCancelClicked(DialogInterface dialog, int which) {
        WalletLog.debugWithTag(TAG, "cancel clicked");
        showVerifyDialog = false;
        returnCancelResult();
        // The cancel result is set before finish so the caller receives it.
        finish();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    private void submitVerifyRequest() {
        // All four values come from the launch arguments; a missing key arrives as null and is
        // passed on unchanged.
        Bundle arguments = getArguments();
        String processId = arguments.getString("processId");
        String userName = arguments.getString("userName");
        String idCard = arguments.getString("idCard");
        String certType = arguments.getString("certType");
        // Nothing is returned here. The outcome arrives later through the observer registered in
        // doActivityCreated, which calls handleVerifyResult.
        viewModel.queryFaceVerifyParams(getActivity(), processId, userName, idCard, certType);
    }

    private void handleVerifyResult(FaceVerifyViewModel.VerifyResult result) {
        WalletLog.debugWithTag(TAG, "return result code : " + result.code
                + " ; desc : " + result.desc);
        // The view model's code becomes the result code unchanged, and its desc goes under
        // errDesc, the same key the cancel path uses, so callers read a single key.
        Bundle bundle = new Bundle();
        bundle.putString("errDesc", result.desc);
        setResult(result.code, bundle);
        finish();
    }

    private void returnCancelResult() {
        Bundle bundle = new Bundle();
        bundle.putString("errDesc", "cancel");
        // Only sets the result. The click and processId paths finish the page themselves;
        // doBackPressed leaves the closing to its base class.
        setResult(BasePaymentFragment.RESULT_CANCELED, bundle);
    }

    private void showAgreementDialog() {
        boolean linkable = false;
        CharSequence message = null;

        String title = getString(R.string.norlatix_face_authorization);
        String sureBtnText = getString(R.string.norlatix_agree_without_ug_bo);
        String cancelBtnText = getString(R.string.norlatix_cancel_without_ug_bo);
        // The agreement name is put into the message template, and indexOf then finds it so the
        // span covers exactly those characters. For example, a name starting at index 12 with
        // length 8 is spanned over 12 to 20. The template text must contain the name for this to
        // work.
        if (verifyScene == 1) {
            linkable = true;
            String agreement = getResources().getString(R.string.norlatix_find_pwd_face_auth_dia_msg_license);
            String text = getResources().getString(R.string.norlatix_find_pwd_face_auth_dia_msg, agreement);
            message = new SpannableString(text);
            int agreement_index = text.indexOf(agreement);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View widget) {
                    // Clicking the agreement text opens the agreement page through EntryManager
                    // from the hosting activity.
                    EntryManager.getInstance().openUrlFromActivity("norlatix.faceAgreement", getActivity(),
                            "https://files.example/agreement/face-info-declare.html", null, -1);
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Super is not called, so the span drops its default drawing and only this
                    // blue colour is applied to the link text.
                    ds.setColor(getResources().getColor(R.color.airstar_color_blue));
                }
            };
            ((SpannableString) message).setSpan(clickableSpan, agreement_index, agreement_index + agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (verifyScene == 2) {
            // Builds the same linked message as scene 1, with different strings, and also sends a
            // page event.
            linkable = true;
            String agreement = getResources().getString(R.string.norlatix_face_auth_agreement);
            String text = getResources().getString(R.string.norlatix_oneclick_bindcard_face_auth_message, agreement);
            message = new SpannableString(text);
            int agreement_index = text.indexOf(agreement);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                @SensorsDataInstrumented
                public void onClick(@NonNull View widget) {
                    EntryManager.getInstance().openUrlFromActivity("norlatix.faceAgreement", getActivity(),
                            "https://files.example/agreement/face-info-declare.html", null, -1);
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.airstar_color_blue));
                }
            };
            ((SpannableString) message).setSpan(clickableSpan, agreement_index, agreement_index + agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The page event for one-step card binding carries the processId read in
            // doActivityCreated. It is sent every time the dialog is built in this scene.
            EventBuilder builder = EventBuilder.create();
            builder.setEventName("bindCard_oneStepBind_faceVerifyPage");
            builder.putString("processId", processId)
                    .putString("clientType", "01");
            PageEventTracker.dispatch(builder);
        } else {
            // Plain text, so linkable stays false and the message carries no clickable span.
            message = getString(R.string.norlatix_face_authentication_dia_msg);
        }
        // Because the dialog cannot be cancelled, the user can only leave it through its two
        // buttons, and both handlers clear showVerifyDialog.
        dialog = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setMessageLinkable(linkable)
                .setCancelable(false)
                .setPositiveButton(sureBtnText, (d, i) ->
                        onConfirmClicked(d, i))
                .setNegativeButton(cancelBtnText, (d, i) ->
                onCancelClicked(d, i))
                .setLayoutType(2)
                .create();
        dialog.show();
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);
        // Observing with the view lifecycle owner stops result delivery once the view is
        // destroyed; this page shows only its dialog and has no view, so then the page's own.
        LifecycleOwner owner = getView() != null ? getViewLifecycleOwner() : this;
        // The view model is scoped to this fragment, so it survives recreation, and a result
        // published for it reaches the new observer.
        viewModel = new ViewModelProvider(this).get(FaceVerifyViewModel.class);
        // The observer is registered before the processId check and before the dialog, so a result
        // published after the user confirms has an observer to receive it.
        viewModel.getVerifyResult().observe(owner, result -> handleVerifyResult(result));

        processId = getArguments().getString("processId");
        // A missing key yields 0, which selects the plain dialog message.
        verifyScene = getArguments().getInt("faceVerifyScene");
        // An empty or missing processId ends the page as a cancel without showing any dialog.
        if (TextUtils.isEmpty(processId)) {
            WalletLog.debugWithTag(TAG, "processId is null, return");
            returnCancelResult();
            finish();
            return;
        }

        // This is false when an earlier instance already got an answer, because the flag is
        // restored from saved state.
        if (showVerifyDialog) {
            showAgreementDialog();
        }
    }

    @Override
    public void doBackPressed() {
        // A back press counts as a cancel. The result is set first, and then the base class
        // handles the press.
        returnCancelResult();
        super.doBackPressed();
    }

    @Override
    public void doDestroy() {
        // A dialog still showing is dismissed so it does not outlive the page, and the reference
        // is dropped.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
        super.doDestroy();
    }
}
