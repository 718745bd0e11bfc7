/*
 * Shows a dialog built from an IncreaseDialogInfo over a fragment, and routes button clicks and
 * dismissal to one listener. navigate inflates the layout, hides optional rows with no text, and
 * wires the agreement link and both buttons. It then creates, stores and shows the dialog and
 * records a page exposure. The click handlers read the dialog field at click time, and it is
 * assigned only after they are attached, so they rely on clicks arriving after show. Each button
 * click also records a click event.
 */
package com.norlatix.counter.data;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.data.Image;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.model.Agreement;
import com.norlatix.common.ui.pub.AlertDialog;
import com.norlatix.counter.R;

import app.click.SimpleClickListener;
import app.stat.EventBuilder;
import app.stat.PageEventTracker;
import app.util.WalletLog;

public class IncreaseDialogNavigator implements Navigator {
    private static final String INCREASE_AGREEMENT_SERVICE = "norlatix.increaseAgreement";
    private static final String TAG = "IncreaseDialogNavigator";
    private AlertDialog dialog;
    private IncreaseDialogInfo dialogInfo;
    /**
     * IDialogListener also serves as a DialogInterface.OnDismissListener, as the assignment in
     * onDialogDismiss shows; setDialogListener and setListener both replace it.
     */
    private DialogNavigator.IDialogListener listener;
    private int requestCode;

    IncreaseDialogNavigator(IncreaseDialogInfo increaseDialogInfo, int requestCode) {
        this.dialogInfo = increaseDialogInfo;
        this.requestCode = requestCode;
    }

    public void setDialogListener(DialogNavigator.IDialogListener listener) {
        this.listener = listener;
    }

    private void onDialogDismiss(DialogInterface dialogInterface) {
        AppMethodBeat.enter(71812);
        WalletLog.debugWithTag(TAG, "dialog dismiss");
        // With no listener, a dismissal is only logged.
        DialogInterface.OnDismissListener onDismissListener = this.listener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialogInterface);
        }
        AppMethodBeat.exit(71812);
    }

    private void exposePage(String pageName) {
        AppMethodBeat.enter(71796);
        // Empty names, used for an unknown dialog type, record no exposure event.
        if (TextUtils.isEmpty(pageName)) {
            AppMethodBeat.exit(71796);
            return;
        }
        EventBuilder eventBuilder = EventBuilder.create();
        eventBuilder.setEventName("IncreaseDialog");
        eventBuilder.putString("pageExpose", pageName);
        PageEventTracker.dispatch(eventBuilder);
        AppMethodBeat.exit(71796);
    }

    /**
     * There is no empty check here, so a click on a dialog of unknown type still dispatches with
     * an empty name.
     */
    public void clickPage(String clickName) {
        AppMethodBeat.enter(71804);
        EventBuilder eventBuilder = EventBuilder.create();
        eventBuilder.setEventName("IncreaseDialog");
        eventBuilder.putString("pageClick", clickName);
        PageEventTracker.dispatch(eventBuilder);
        AppMethodBeat.exit(71804);
    }

    @Override
    public boolean navigate(Fragment fragment) {
        String exposeName;
        String clickName;
        AppMethodBeat.enter(71781);
        WalletLog.debugWithTag(TAG, "enter navigate");
        IncreaseDialogInfo increaseDialogInfo = this.dialogInfo;
        // Returning false tells the caller nothing was shown; the log line reports only the two
        // null states, not a detached fragment.
        if (increaseDialogInfo == null || fragment == null || !fragment.isAdded()) {
            WalletLog.debugWithTag(TAG, "navigator dialog info is null : " + (this.dialogInfo == null) + ", fragment is null: " + (fragment == null));
            AppMethodBeat.exit(71781);
            return false;
        }
        // Without a context the layout cannot be inflated, so the method returns false.
        Context context = fragment.getContext();
        if (context == null) {
            AppMethodBeat.exit(71781);
            return false;
        }
        // The type checks run in this order, so an info matching several types gets the first name
        // pair.
        if (increaseDialogInfo.isIncreaseType()) {
            exposeName = "TemporaryPayment Page";
            clickName = "TemporaryPayment";
        } else if (this.dialogInfo.isRecommendBankCardType()) {
            exposeName = "ChangeCard Page";
            clickName = "ChangeCard";
        } else if (this.dialogInfo.isNewBindCardType()) {
            exposeName = "NewCard Page";
            clickName = "NewCard";
        } else {
            clickName = "";
            exposeName = "";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.norlatix_counter_recommend_dialog, null, false);
        builder.setView(contentView);
        TextView descriptionView = contentView.findViewById(R.id.description);
        ImageView bankLogoView = contentView.findViewById(R.id.bank_logo);
        TextView bankTitleView = contentView.findViewById(R.id.bank_title);
        TextView termView = contentView.findViewById(R.id.term);
        TextView labelView = contentView.findViewById(R.id.label);
        TextView agreementView = contentView.findViewById(R.id.agreement);
        TextView titleView = contentView.findViewById(R.id.title);
        Button confirmButton = contentView.findViewById(R.id.confirm);
        Button cancelButton = contentView.findViewById(R.id.cancel);
        String dialogDesc = this.dialogInfo.getDialogDesc(context);
        if (TextUtils.isEmpty(dialogDesc)) {
            // Each optional row is hidden when its text is empty.
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(dialogDesc);
        }
        String bankLogo = this.dialogInfo.getBankLogo();
        if (TextUtils.isEmpty(bankLogo)) {
            bankLogoView.setVisibility(View.GONE);
        } else {
            bankLogoView.setVisibility(View.VISIBLE);
            Image.getInstance().attach(bankLogoView).load(bankLogo).into(bankLogoView);
        }
        // The bank title here and the dialog title and button texts below are always set, even
        // when empty.
        bankTitleView.setText(this.dialogInfo.getBankTitle(context));
        String termDesc = this.dialogInfo.getTermDesc();
        if (TextUtils.isEmpty(termDesc)) {
            termView.setVisibility(View.GONE);
        } else {
            termView.setVisibility(View.VISIBLE);
            termView.setText(termDesc);
        }
        String labelDesc = this.dialogInfo.getLabelDesc();
        if (TextUtils.isEmpty(labelDesc)) {
            labelView.setVisibility(View.GONE);
        } else {
            labelView.setVisibility(View.VISIBLE);
            labelView.setText(labelDesc);
        }
        // Without agreement info the row is hidden and no click handler is attached.
        final Agreement agreementInfo = this.dialogInfo.getAgreementInfo();
        if (agreementInfo == null) {
            agreementView.setVisibility(View.GONE);
        } else {
            agreementView.setVisibility(View.VISIBLE);
            agreementView.setText(agreementInfo.mTitle);
            agreementView.setOnClickListener(new SimpleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    AppMethodBeat.enter(71641);
                    super.onSingleClick(view);
                    WalletLog.debugWithTag(IncreaseDialogNavigator.TAG, "agreement click");
                    // Opens the agreement's own URL from the fragment captured by this handler.
                    EntryManager.getInstance().openUrlFromFragment(IncreaseDialogNavigator.INCREASE_AGREEMENT_SERVICE, fragment, agreementInfo.mUrl, null, 110);
                    AppMethodBeat.exit(71641);
                }
            });
        }
        titleView.setText(this.dialogInfo.getDialogTitle(context));
        confirmButton.setText(this.dialogInfo.getConfirmButtonText(context));
        cancelButton.setText(this.dialogInfo.getCancelButtonText(context));
        // The confirm handler reports the type-specific click name chosen above.
        final String confirmClickName = clickName;
        confirmButton.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                AppMethodBeat.enter(71661);
                super.onSingleClick(view);
                WalletLog.debugWithTag(IncreaseDialogNavigator.TAG, "positive button clicked");
                // The listener hears the positive click before dismiss is called, so this callback
                // comes ahead of its onDismiss.
                if (IncreaseDialogNavigator.this.listener != null) {
                    IncreaseDialogNavigator.this.listener.onPositiveBtnClicked();
                }
                if (IncreaseDialogNavigator.this.dialog != null) {
                    IncreaseDialogNavigator.this.dialog.dismiss();
                }
                IncreaseDialogNavigator.this.clickPage(confirmClickName);
                AppMethodBeat.exit(71661);
            }
        });
        cancelButton.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                AppMethodBeat.enter(71673);
                WalletLog.debugWithTag(IncreaseDialogNavigator.TAG, "negative button click");
                if (IncreaseDialogNavigator.this.listener != null) {
                    IncreaseDialogNavigator.this.listener.onNegativeBtnClicked();
                }
                if (IncreaseDialogNavigator.this.dialog != null) {
                    IncreaseDialogNavigator.this.dialog.dismiss();
                }
                // The negative button always records "return", whatever the dialog type.
                IncreaseDialogNavigator.this.clickPage("return");
                AppMethodBeat.exit(71673);
            }
        });
        // The dialog is created only after every view is filled, and stored before show so the
        // button handlers can dismiss it.
        AlertDialog alertDialog = builder.setCancelable(false).setLayoutType(2).create();
        this.dialog = alertDialog;
        // A dismissal triggered by either button passes through onDialogDismiss on its way to the
        // listener.
        alertDialog.setOnDismissListener(dialogInterface -> onDialogDismiss(dialogInterface));
        this.dialog.show();
        exposePage(exposeName);
        AppMethodBeat.exit(71781);
        return true;
    }

    public void setListener(DialogNavigator.IDialogListener iDialogListener) {
        this.listener = iDialogListener;
    }
}
