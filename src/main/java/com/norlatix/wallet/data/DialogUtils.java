/*
 * Builds and shows three kinds of dialog: an entry-data alert whose agreement links open a
 * service-agreement page, a process-expired dialog fragment that cannot be cancelled, and an
 * SMS-captcha help dialog built from an inflated layout. Each public method builds its dialog and
 * shows it at once. Callers get results only through the listeners they pass in. Each method pairs
 * an AppMethodBeat.x call at entry with a B call carrying the same number on every exit, and new
 * return paths need to keep that pairing.
 */
package com.norlatix.wallet.data;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.component.SimpleDialogFragment;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.model.Agreement;
import com.norlatix.common.ui.pub.AlertDialog;
import com.norlatix.wallet.platform.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import app.util.AmountFormatter;
import app.util.WalletLog;

/**
 * 对话框各种展示工具
 */
public class DialogUtils {

    private static void startServiceAgreement(Activity activity, String url) {
        AppMethodBeat.x(88402);
        // Opens the agreement URL through EntryManager under the "norlatix.ServiceAgreement" id,
        // with null extras and -1 as the request code; showEntryDataDialog uses it as the click
        // handler for agreement links.
        EntryManager.getInstance()
                .openUrlFromActivity("norlatix.ServiceAgreement", activity, url, null, -1);
        AppMethodBeat.B(88402);
    }

    // 点击后关闭对话框
    @SensorsDataInstrumented
    private static void dismissOnClick(AlertDialog alertDialog, View v) {
        AppMethodBeat.x(88406);
        // Dismisses before reporting the tapped view to analytics; showSmsCaptchaFaqDialog uses it
        // as the OK-button handler.
        alertDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.B(88406);
    }

    /**
     * 用于展示进件的dialogData
     */
    public static void showEntryDataDialog(Activity activity,
                                           DialogInfo dialogInfo,
                                           DialogInterface.OnClickListener negativeListener,
                                           DialogInterface.OnClickListener positiveListener,
                                           DialogInterface.OnDismissListener dismissListener) {

        AppMethodBeat.x(88399);
        // A null info shows nothing, and none of the listeners fire, dismissListener included; the
        // early return still makes the matching B call.
        if (dialogInfo == null) {
            WalletLog.debug("showEntryDataDialog, info is null");
            AppMethodBeat.B(88399);
            return;
        }
        // A centred info selects layout type 2 and anything else selects type 1, so isCenter()
        // true gives 2.
        int layoutType = dialogInfo.isCenter() ? 2 : 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setLayoutType(layoutType)
                .setTitle(dialogInfo.getTitle())
                .setMessage(dialogInfo.getDesc())
                .setNegativeButton(dialogInfo.getNegative(), negativeListener)
                .setPositiveButton(dialogInfo.getPositive(), positiveListener);
        // Agreements are attached only when the list is non-null and non-empty, and entries that
        // fail AmountFormatter.isValid on title and URL are dropped; for example, of three
        // agreements where isValid rejects one, two are passed on, and if all fail the builder
        // gets an empty list.
        if (dialogInfo.getAgreement() != null && dialogInfo.getAgreement().size() > 0) {
            List<Agreement> result = new ArrayList<>();
            for (Agreement agreement : dialogInfo.getAgreement()) {
                if (AmountFormatter.isValid(agreement.mTitle, agreement.mUrl)) {
                    result.add(agreement);
                }
            }
            // Each agreement click hands its string to startServiceAgreement with the same
            // activity.
            builder.setAgreements(result,
                    s -> DialogUtils.startServiceAgreement(activity, s));
        }
        Dialog dialog = builder.create();
        // The dismiss listener is set on the created Dialog before show(), so it is in place for
        // any dismissal after showing.
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
        AppMethodBeat.B(88399);
    }

    /**
     * 流程过期
     */
    public static void showProcessExpiredDialog(
            FragmentManager fragmentManager, Context context,
            DialogInterface.OnClickListener listener) {
        AppMethodBeat.x(88344);
        // setCancelable(false) blocks back press and outside touches, so the OK button with the
        // caller's listener is the user's only way to close it.
        SimpleDialogFragment dialogFragment = new SimpleDialogFragment.Builder(1)
                .setMessage(context.getString(R.string.norlatix_process_expired))
                .setCancelable(false).create();

        dialogFragment.setPositiveButton(android.R.string.ok, listener);
        // The tag "process error" lets the fragment be found again through the same
        // FragmentManager.
        dialogFragment.show(fragmentManager, "process error");
        AppMethodBeat.B(88344);
    }

    /**
     * 显示 Sms 问题自助页面
     */
    public static void showSmsCaptchaFaqDialog(Context context) {
        AppMethodBeat.x(88370);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.norlatix_check_sms_captcha_faq, null);
        Button btnOk = view.findViewById(R.id.button_ok);

        TextView telTv = view.findViewById(R.id.tel_tv);
        // LinkMovementMethod makes link spans in this text view respond to taps; without it,
        // tapping them does nothing.
        telTv.setMovementMethod(LinkMovementMethod.getInstance());

        builder.setView(view).setCancelable(true)
                .setLayoutType(1);
        AlertDialog alertDialog = builder.create();

        alertDialog.show();
        // The OK listener is attached after show(), and it dismisses and then tracks the click;
        // setCancelable(true) also lets back press close the dialog.
        btnOk.setOnClickListener(v -> {
            DialogUtils.dismissOnClick(alertDialog, v);
        });
        AppMethodBeat.B(88370);
    }

}
