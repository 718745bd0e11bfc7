/*
 * Resolves phone numbers to a transfer recipient and hands off to the amount screen. A
 * TransferPhoneNumberPresenter does the lookup and calls back here: it shows a progress dialog,
 * then either a picker of candidate users, a confirmation for one user, or a notice that no user
 * matched. A picked index goes to the presenter's transfer, and confirming opens
 * TransferAmountFragment with request code 1. That screen's result is passed up through
 * showNavigateToTransferEnd, while cancelling, errors and the no-user notice finish this fragment.
 */
package com.norlatix.transfer.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.component.SimpleDialogFragment;
import com.norlatix.common.ui.pub.AlertDialog;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.common.ui.pub.CommonPadActivity;
import com.norlatix.transfer.R;
import com.norlatix.transfer.TransferPhoneNumberContract;
import com.norlatix.transfer.data.TransferTargetUser;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import transfer.amount.TransferPhoneNumberPresenter;
import app.stat.MiStatistics;

public class TransferPhoneNumberFragment extends BasePaymentFragment implements
        TransferPhoneNumberContract.View {

    @Override
    public void doPause() {
        AppMethodBeat.x(51274);
        super.doPause();
        // The page-end record pairs with the page-start record in doResume under the page name
        // TRANSFER_PhoneNumber.
        MiStatistics.recordPageEnd(getActivity(), "TRANSFER_PhoneNumber");
        AppMethodBeat.B(51274);
    }

    @Override
    public void doResume() {
        AppMethodBeat.x(51268);
        super.doResume();
        MiStatistics.recordPageStart(getActivity(), "TRANSFER_PhoneNumber");
        AppMethodBeat.B(51268);
    }

    @Override
    public void navigateToTransfer(Bundle data) {
        AppMethodBeat.x(51331);
        startFragmentForResult(TransferAmountFragment.class, data, 1, null,
                CommonPadActivity.class);
        AppMethodBeat.B(51331);
    }

    @Override
    public void showProgressEnd() {
        AppMethodBeat.x(51280);
        dismissProgressDialog();
        AppMethodBeat.B(51280);
    }

    @Override
    public void showProgressError(int errorCode, String errorMessage) {
        AppMethodBeat.x(51333);
        markError(errorCode, errorMessage);
        showToast(errorMessage);
        finish();
        AppMethodBeat.B(51333);
    }

    @Override
    public void showProgressStart(String loadingMessage) {
        AppMethodBeat.x(51277);
        showProgressDialog(loadingMessage);
        AppMethodBeat.B(51277);
    }

    @Override
    public void showConfirmTargetUser(final Bundle data, TransferTargetUser transferUser) {
        AppMethodBeat.x(51313);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final View view = View.inflate(getActivity(),
                R.layout.norlatix_transfer_phone_number_confirm, null);
        builder.setView(view);
        builder.setTitle(getString(R.string.norlatix_transfer_phone_number_confirm_title));

        // When transferUserName equals transferXiaomiId there is no separate name. The generic account label is
        // shown as the name, and the raw id without the formatted account string.
        String name = transferUser.transferUserName;
        // Example: a name differing from the id keeps type 1, so the name is shown with the id
        // inside the formatted account string. An equal name and id give type 0, the generic label
        // and the raw id.
        int type = 1;
        if (TextUtils.equals(name, transferUser.transferXiaomiId)) {
            type = 0;
            name = getString(R.string.norlatix_mi_account);
        }
        ((TextView) view.findViewById(R.id.name)).setText(name);
        ((TextView) view.findViewById(R.id.xiaomi_id)).setText(type == 0 ?
                transferUser.transferXiaomiId : getString(R.string.norlatix_transfer_phone_number_confirm_account, transferUser.transferXiaomiId));
        ((TextView) view.findViewById(R.id.phone_num)).setText(getString(R.string.norlatix_transfer_phone_number_confirm_phone_number,
                transferUser.transferPhoneNumber));

        final Dialog dialog = builder.create();
        dialog.show();
        dialog.setCancelable(false);

        ((Button) view.findViewById(R.id.confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AppMethodBeat.x(51196);
                dialog.dismiss();
                navigateToTransfer(data);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.B(51196);
            }
        });
        ((Button) view.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AppMethodBeat.x(51208);
                dialog.dismiss();
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.B(51208);
            }
        });
        AppMethodBeat.B(51313);
    }

    @Override
    public void showNavigateToTransferEnd(int requestCode, int resultCode, Bundle data) {
        AppMethodBeat.x(51326);
        if (requestCode == 1) {
            setResult(resultCode, data);
        }
        finish();
        AppMethodBeat.B(51326);
    }

    @Override
    public void showNoValidTransferUser() {
        AppMethodBeat.x(51289);
        SimpleDialogFragment.Builder builder = new SimpleDialogFragment.Builder(1);
        builder.setTitle(getString(R.string.norlatix_transfer_phone_number_confirm_title));
        builder.setMessage(getString(R.string.norlatix_transfer_phone_number_no_user_summary));
        final SimpleDialogFragment dialog = builder.create();
        dialog.setPositiveButton(R.string.norlatix_i_know, new DialogInterface.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog1, int which) {
                AppMethodBeat.x(51177);
                dialog.dismiss();
                finish();
                SensorsDataAutoTrackHelper.trackDialog(dialog1, which);
                AppMethodBeat.B(51177);
            }
        });
        dialog.setCancelable(false);
        dialog.show(getFragmentManager(), "notify");
        AppMethodBeat.B(51289);
    }

    @Override
    public IPresenter onCreatePresenter() {
        AppMethodBeat.x(51264);
        TransferPhoneNumberPresenter presenter = new TransferPhoneNumberPresenter();
        AppMethodBeat.B(51264);
        return presenter;
    }

    @Override
    public void showTargetUsersList(ArrayList<String> displayedNames, final int size) {
        AppMethodBeat.x(51320);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.norlatix_transfer_phone_number_select_title))
                .setItems(displayedNames.toArray(new CharSequence[displayedNames.size()]),
                        new DialogInterface.OnClickListener() {

                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                AppMethodBeat.x(51229);
                                if (which < 0 || which >= size) {
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    AppMethodBeat.B(51229);
                                    return;
                                }
                                dialog.dismiss();
                                ((TransferPhoneNumberPresenter) getPresenter()).transfer(which);
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                AppMethodBeat.B(51229);
                            }
                        });
        Dialog dialog = builder.create();
        // The Back key is consumed: it dismisses the dialog, finishes the fragment and returns
        // true. Other keys return false and get the default handling.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                AppMethodBeat.x(51244);
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    finish();
                    AppMethodBeat.B(51244);
                    return true;
                }
                AppMethodBeat.B(51244);
                return false;
            }
        });
        dialog.show();
        dialog.setCancelable(false);
        AppMethodBeat.B(51320);
    }
}
