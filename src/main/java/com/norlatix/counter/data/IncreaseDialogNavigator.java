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

/**
 * Shows one dialog built from IncreaseDialogInfo. The info's kind selects the names used for
 * exposure and click stats.
 */
public class IncreaseDialogNavigator implements Navigator {
    private static final String INCREASE_AGREEMENT_SERVICE = "norlatix.increaseAgreement";
    private static final String TAG = "IncreaseDialogNavigator";
    private AlertDialog dialog;
    private IncreaseDialogInfo dialogInfo;
    private DialogNavigator.IDialogListener listener;
    private int requestCode;

    IncreaseDialogNavigator(IncreaseDialogInfo increaseDialogInfo, int requestCode) {
        this.dialogInfo = increaseDialogInfo;
        this.requestCode = requestCode;
    }

    public void setDialogListener(DialogNavigator.IDialogListener listener) {
        this.listener = listener;
    }

    /**
     * The IDialogListener is used here as an OnDismissListener, so IDialogListener must extend it.
     * Dismissing through either button also reaches this method.
     */
    private void onDialogDismiss(DialogInterface dialogInterface) {
        AppMethodBeat.enter(71812);
        WalletLog.debugWithTag(TAG, "dialog dismiss");
        DialogInterface.OnDismissListener onDismissListener = this.listener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialogInterface);
        }
        AppMethodBeat.exit(71812);
    }

    private void exposePage(String pageName) {
        AppMethodBeat.enter(71796);
        // An empty name skips exposure tracking. clickPage has no such check, so confirming an
        // unknown kind records an empty click name.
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
        // Needs info and an attached fragment. Otherwise it returns false without showing
        // anything.
        if (increaseDialogInfo == null || fragment == null || !fragment.isAdded()) {
            WalletLog.debugWithTag(TAG, "navigator dialog info is null : " + (this.dialogInfo == null) + ", fragment is null: " + (fragment == null));
            AppMethodBeat.exit(71781);
            return false;
        }
        Context context = fragment.getContext();
        if (context == null) {
            AppMethodBeat.exit(71781);
            return false;
        }
        // Checked in this order, and the first match wins. Any other kind gets empty stat names.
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
        View inflate = LayoutInflater.from(context).inflate(R.layout.norlatix_counter_recommend_dialog, null, false);
        builder.setView(inflate);
        TextView textView = (TextView) inflate.findViewById(R.id.description);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.bank_logo);
        TextView textView2 = (TextView) inflate.findViewById(R.id.bank_title);
        TextView textView3 = (TextView) inflate.findViewById(R.id.term);
        TextView textView4 = (TextView) inflate.findViewById(R.id.label);
        TextView textView5 = (TextView) inflate.findViewById(R.id.agreement);
        TextView textView6 = (TextView) inflate.findViewById(R.id.title);
        Button button = (Button) inflate.findViewById(R.id.confirm);
        Button button2 = (Button) inflate.findViewById(R.id.cancel);
        String dialogDesc = this.dialogInfo.getDialogDesc(context);
        if (TextUtils.isEmpty(dialogDesc)) {
            // 8 is View.GONE and 0 is View.VISIBLE. Each optional row is hidden when its text is
            // empty.
            textView.setVisibility(8);
        } else {
            textView.setVisibility(0);
            textView.setText(dialogDesc);
        }
        String bankLogo = this.dialogInfo.getBankLogo();
        if (TextUtils.isEmpty(bankLogo)) {
            imageView.setVisibility(8);
        } else {
            imageView.setVisibility(0);
            Image.getInstance().attach(imageView).load(bankLogo).into(imageView);
        }
        textView2.setText(this.dialogInfo.getBankTitle(context));
        String termDesc = this.dialogInfo.getTermDesc();
        if (TextUtils.isEmpty(termDesc)) {
            textView3.setVisibility(8);
        } else {
            textView3.setVisibility(0);
            textView3.setText(termDesc);
        }
        String labelDesc = this.dialogInfo.getLabelDesc();
        if (TextUtils.isEmpty(labelDesc)) {
            textView4.setVisibility(8);
        } else {
            textView4.setVisibility(0);
            textView4.setText(labelDesc);
        }
        final Agreement agreementInfo = this.dialogInfo.getAgreementInfo();
        if (agreementInfo == null) {
            textView5.setVisibility(8);
        } else {
            textView5.setVisibility(0);
            textView5.setText(agreementInfo.mTitle);
            textView5.setOnClickListener(new SimpleClickListener() {
                @Override
                protected void onSingleClick(View view) {
                    AppMethodBeat.enter(71641);
                    super.onSingleClick(view);
                    WalletLog.debugWithTag(IncreaseDialogNavigator.TAG, "agreement click");
                    // Opens the agreement URL from the fragment with the fixed request code 110,
                    // not this navigator's requestCode.
                    EntryManager.getInstance().openUrlFromFragment(IncreaseDialogNavigator.INCREASE_AGREEMENT_SERVICE, fragment, agreementInfo.mUrl, null, 110);
                    AppMethodBeat.exit(71641);
                }
            });
        }
        textView6.setText(this.dialogInfo.getDialogTitle(context));
        button.setText(this.dialogInfo.getConfirmButtonText(context));
        button2.setText(this.dialogInfo.getCancelButtonText(context));
        // An effectively final copy is needed because the anonymous listener captures it.
        final String confirmClickName = clickName;
        button.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                AppMethodBeat.enter(71661);
                super.onSingleClick(view);
                WalletLog.debugWithTag(IncreaseDialogNavigator.TAG, "positive button clicked");
                // The listener hears the positive click before dismiss(), so onPositiveBtnClicked
                // runs before onDismiss.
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
        button2.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                AppMethodBeat.enter(71673);
                WalletLog.debugWithTag(IncreaseDialogNavigator.TAG, "negative button click");
                // As with the confirm button, the negative callback fires before dismiss triggers
                // onDismiss.
                if (IncreaseDialogNavigator.this.listener != null) {
                    IncreaseDialogNavigator.this.listener.onNegativeBtnClicked();
                }
                if (IncreaseDialogNavigator.this.dialog != null) {
                    IncreaseDialogNavigator.this.dialog.dismiss();
                }
                IncreaseDialogNavigator.this.clickPage("return");
                AppMethodBeat.exit(71673);
            }
        });
        AlertDialog create = builder.setCancelable2(false).setLayoutType(2).create();
        // Stored before any click can happen, because the button handlers dismiss through this
        // field.
        this.dialog = create;
        create.setOnDismissListener(dialogInterface -> onDialogDismiss(dialogInterface));
        this.dialog.show();
        // Exposure is recorded only after the dialog is shown.
        exposePage(exposeName);
        AppMethodBeat.exit(71781);
        return true;
    }

    /**
     * Handlers read this field when they run, so a listener set after navigate() is still used.
     */
    public void setListener(DialogNavigator.IDialogListener iDialogListener) {
        this.listener = iDialogListener;
    }
}
