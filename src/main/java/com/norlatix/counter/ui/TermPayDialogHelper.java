/*
 * Builds and shows the AlertDialogs for paying in terms, choosing the flow from the TermType
 * stored under "opStatus" in the constructor's Bundle. In the bankcard flow, a single dialog's
 * button opens the entry with the processId and request code 109. In the scan flow, a start dialog
 * opens the entry, closes, and then shows an end dialog. That dialog's button reports RESULT_OK
 * with termPayByJr to the fragment under the same request code 109. Title, summary and button text
 * from the Bundle replace the resource defaults when they are non-empty. mDialog always holds the
 * most recently shown dialog.
 */
package com.norlatix.counter.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.norlatix.common.base.pub.BaseFragment;
import com.norlatix.common.entry.EntryData;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.ui.pub.AlertDialog;
import com.norlatix.counter.R;
import com.norlatix.counter.model.TermPayType.TermType;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * TermPay 相关 Dialog 辅助类
 */
public class TermPayDialogHelper {

    /**
     * Replaced by each new dialog. The end dialog overwrites the start dialog here.
     */
    private AlertDialog mDialog;

    private TermType mTermType;
    private String installmentDesc ;
    private String installmentTitle ;
    private String buttonText ;
    private EntryData entryData;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnShowListener showListener;

    /**
     * Drops references only and does not dismiss a dialog that is showing.
     */
    public void release() {
        dismissListener = null;
        showListener = null;
        mDialog = null;
    }

    /**
     * Any term type other than these two shows nothing.
     */
    public void showTermPayDialog(BaseFragment baseFragment, final String processId) {
        if (mTermType.equals(TermType.TERM_USER_BANKCARD)) {
            showBankcardDialog(baseFragment, processId);
        } else if (mTermType.equals(TermType.TERM_USER_MIFI_SCAN)) {
            showMifiStartDialog(baseFragment);
        }
    }

    /**
     * Reads every value once here. Texts that are missing stay null and fall back to resource
     * strings when a dialog is built.
     */
    public TermPayDialogHelper(Bundle params) {
        mTermType = (TermType) params.get("opStatus");
        entryData = (EntryData) params.get("entry");
        installmentDesc = params.getString("installmentDesc");
        installmentTitle = params.getString("installmentTitle");
        buttonText = params.getString("buttonText");
    }

    private void showBankcardDialog(BaseFragment baseFragment, final String processId) {
        Context activity = baseFragment.getActivity();
        // TextUtils.isEmpty treats null and "" alike, so either one selects the default resource
        // text.
        String title = TextUtils.isEmpty(installmentTitle)?activity.getString(R.string.norlatix_term_pay_type_title):installmentTitle;
        String summary = TextUtils.isEmpty(installmentDesc)?activity.getString(R.string.norlatix_term_pay_type_bindcard_summary):installmentDesc;
        String buttonContent = TextUtils.isEmpty(buttonText)?activity.getString(R.string.norlatix_term_pay_type_bindcard_btn_text):buttonText;
        mDialog = new AlertDialog.Builder(activity).setTitle(title)
                .setMessage(summary)
                .setPositiveButton(buttonContent,(dialog, which) -> bindBankcard(processId, activity, baseFragment, dialog, which))
                .setCancelable(true).create();
        // The same dismiss and show listeners are attached to every dialog this helper creates.
        mDialog.setOnDismissListener(dismissListener);
        mDialog.setOnShowListener(showListener);
        mDialog.show();

    }

    @SensorsDataInstrumented
    private void bindBankcard(final String processId, Context activity, BaseFragment baseFragment, DialogInterface dialog, int which) {
        Bundle params = new Bundle();
        params.putString("processId", processId);
        params.putBoolean("isTermPay", true);
        String chooseTitle = activity.getString(R.string.norlatix_term_pay_choose_bankcard_title);
        if (!TextUtils.isEmpty(chooseTitle)) {
            params.putString("choosePayTypeTitle",
                    chooseTitle);

        }
        EntryManager.getInstance().enterFromFragment(baseFragment, entryData, params, 109);
        // Tracking runs after navigation, with the dialog and button index passed in by the click.
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    private void showMifiStartDialog(BaseFragment baseFragment) {
        Context activity = baseFragment.getActivity();
        String title = TextUtils.isEmpty(installmentTitle) ? activity.getString(R.string.norlatix_term_pay_type_title) : installmentTitle;
        String summary = TextUtils.isEmpty(installmentDesc) ? activity.getString(R.string.norlatix_term_pay_type_mifi_start_summary) : installmentDesc;
        String buttonContent = TextUtils.isEmpty(buttonText) ? activity.getString(R.string.norlatix_term_pay_type_mifi_btn_text) : buttonText;
        mDialog = new AlertDialog.Builder(activity).setTitle(title)
                .setMessage(summary)
                .setPositiveButton(buttonContent, (dialog, which) -> onMifiStartConfirmed(baseFragment, dialog, which))
                .setCancelable(true).create();
        mDialog.setOnDismissListener(dismissListener);
        mDialog.setOnShowListener(showListener);
        mDialog.show();
    }

    @SensorsDataInstrumented
    private void onMifiStartConfirmed(BaseFragment baseFragment, DialogInterface dialog, int which) {
        //打开入口页面
        EntryManager.getInstance().enterFromFragment(baseFragment, entryData, null,-1);
        dialog.dismiss();
        //显示结束dialog
        showMifiEndDialog(baseFragment);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }

    /**
     * Uses only resource strings. The Bundle's override texts do not apply to this dialog.
     */
    private void showMifiEndDialog(BaseFragment baseFragment) {
        Context activity = baseFragment.getActivity();
        String title = activity.getString(R.string.norlatix_term_pay_type_mifi_end_title_text);
        String summary = activity.getString(R.string.norlatix_term_pay_type_mifi_end_summary);
        mDialog = new AlertDialog.Builder(activity).setTitle(title)
                .setMessage(summary)
                .setPositiveButton(R.string.norlatix_term_pay_type_mifi_end_btn_text,(dialog, which) -> finishWithJrTermPay(baseFragment,dialog,which))
                .setCancelable(true).create();
        mDialog.setOnDismissListener(dismissListener);
        mDialog.setOnShowListener(showListener);
        mDialog.show();
    }

    @SensorsDataInstrumented
    private static void finishWithJrTermPay(BaseFragment baseFragment, DialogInterface dialog, int which) {
        Bundle params = new Bundle();
        params.putBoolean("termPayByJr", true);
        baseFragment.doFragmentResult(109, Activity.RESULT_OK,
                params);
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
    }
}
