/*
 * Amount screen of a transfer: the user types an amount, can pick an arrival time, and taps the
 * transfer button, while a TransferAmountPresenter decides what happens and calls back through the
 * TransferAmountContract.View methods here. doInflateView binds the views into fields, then
 * doActivityCreated wires the listeners and disables the button. Every amount change re-evaluates
 * the button and is forwarded to the presenter, and so is every arrival-time choice. The presenter
 * then drives progress, error toasts, an unset-account confirmation, identity verification or the
 * hand-off to the counter entry, whose outcome comes back through showNavigateToCounterEnd.
 */
package com.norlatix.transfer.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.component.ProgressButton;
import com.norlatix.common.component.SafeKeyboard;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.ui.pub.AlertDialog;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.transfer.R;
import com.norlatix.transfer.TransferAmountContract;
import com.norlatix.transfer.component.RadioSpinnerTableLayout;
import com.norlatix.transfer.ui.item.TransferArrivalTimeRadioTableRow;
import com.norlatix.wallet.component.edit.DenominationEditText;
import com.norlatix.wallet.data.VerifyDialogUtils;
import com.norlatix.wallet.ui.item.RadioTableRow;
import com.norlatix.wallet.ui.item.TradeInfoTwoTrader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import app.click.SimpleClickListener;
import transfer.amount.TransferAmountPresenter;
import app.stat.MiStatistics;

public class TransferAmountFragment extends BasePaymentFragment implements
        TransferAmountContract.View {

    private static final String TAG = "Transfer_FG";

    /**
     * View references are filled in doInflateView and stay null until then; the callbacks below
     * dereference them without checks, except navigateToCounter, which checks mAmountEdit.
     */
    private TradeInfoTwoTrader mTwoTraders;
    private RadioSpinnerTableLayout mArrivalTimeLayout;
    private ProgressButton mTransferButton;
    private DenominationEditText mAmountEdit;
    private ImageView mExpandBtn;
    private TextView mHintView;
    private TableRow mAmountRow;

    /**
     * A single click asks the presenter to start the transfer, then hides the safe keyboard from
     * the amount field. Clicks reported as fast only log, so a quick double tap does not call
     * transfer a second time through this listener.
     */
    private View.OnClickListener mTransferClickListener = new SimpleClickListener() {

        @Override
        protected void onSingleClick(View v) {
            AppMethodBeat.x(50777);
            super.onSingleClick(v);
            Log.d(TAG, "transfer button clicked");
            ((TransferAmountContract.Presenter) getPresenter()).transfer();
            SafeKeyboard.hideKeyboard(mAmountEdit);
            AppMethodBeat.B(50777);
        }

        @Override
        protected void onFastClick(View v) {
            AppMethodBeat.x(50785);
            super.onFastClick(v);
            Log.d(TAG, "transfer button clicked too fast, do nothing");
            AppMethodBeat.B(50785);
        }
    };

    /**
     * Forwards the checked row position to the presenter; the position matches the index i that
     * initTransferArrivalTimeList bound to that row.
     */
    private RadioSpinnerTableLayout.OnCheckedChangeListener mArrivalTimeListener =
            new RadioSpinnerTableLayout.OnCheckedChangeListener() {
                @Override
                public void onChecked(RadioSpinnerTableLayout tableLayout, int checkedPos) {
                    AppMethodBeat.x(50801);
                    ((TransferAmountContract.Presenter) getPresenter()).updateCheckedArrivalTime(checkedPos);
                    AppMethodBeat.B(50801);
                }
            };

    public TransferAmountFragment() {
        AppMethodBeat.x(50923);
        AppMethodBeat.B(50923);
    }

    /**
     * Enables the button only for a strictly positive amount, in minor units as reported by the
     * amount field: 0 or any negative value disables it, while 1 enables it.
     */
    private void updateTransferButton(long amount) {
        AppMethodBeat.x(50985);
        if (amount <= 0) {
            mTransferButton.setEnabled(false);
        } else {
            mTransferButton.setEnabled(true);
        }
        AppMethodBeat.B(50985);
    }

    private void setupActionBar() {
        AppMethodBeat.x(50963);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setHomeAsUpIndicator(braneto.v6.R.drawable.miui_pub_action_bar_return);
        AppMethodBeat.B(50963);
    }

    /**
     * Wires the view listeners. The transfer button ends up disabled whatever the field holds, and
     * only the amount listener re-enables it once a positive amount arrives.
     */
    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.x(50959);
        super.doActivityCreated(savedInstanceState);

        setupActionBar();
        mTransferButton.setOnClickListener(mTransferClickListener);
        // Each change first updates the button state and only then reports the amount to the
        // presenter, so the button already reflects the latest value when the presenter is told.
        mAmountEdit.setDenominationEditChangedListener(new DenominationEditText.DenominationEditChangedListener() {
            @Override
            public void onChange(long number) {
                AppMethodBeat.x(50816);
                updateTransferButton(number);
                ((TransferAmountContract.Presenter) getPresenter()).updateTransferAmount(number);
                AppMethodBeat.B(50816);
            }
        });
        // Toggles the arrival-time list. The amount row's background and the expand or shrink icon
        // are swapped together with the list's visibility, so the row and the icon always match
        // whether the list is showing.
        mExpandBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AppMethodBeat.x(50841);
                if (mArrivalTimeLayout.checkRadioItemIsShowing()) { //当前显示时间列表，扣起来
                    mArrivalTimeLayout.showRadioItems(false);
                    mAmountRow.setBackground(getResources().getDrawable(R.drawable.norlatix_edit_bg_single));
                    mExpandBtn.setImageDrawable(getResources().getDrawable(R.drawable.norlatix_btn_inline_expand_light));
                } else { //展开
                    mArrivalTimeLayout.showRadioItems(true);
                    mAmountRow.setBackground(getResources().getDrawable(R.drawable.norlatix_edit_bg_first));
                    mExpandBtn.setImageDrawable(getResources().getDrawable(R.drawable.norlatix_btn_inline_shrink_light));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.B(50841);
            }
        });
        // Set after the listeners are attached; the button stays disabled until onChange reports
        // an amount above zero.
        mTransferButton.setEnabled(false);
        AppMethodBeat.B(50959);
    }

    @SuppressLint("WrongViewCast")
    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.x(50946);
        // Inflated without attaching to container; the returned view is handed back to the caller.
        View view = inflater.inflate(R.layout.norlatix_transfer_amount, container, false);
        mArrivalTimeLayout = view.findViewById(R.id.table_layout);
        mAmountRow = view.findViewById(R.id.amount);
        mTransferButton = view.findViewById(R.id.button_transfer);
        mAmountEdit = view.findViewById(R.id.transfer_amount_edit);
        mTwoTraders = view.findViewById(R.id.header);
        mExpandBtn = view.findViewById(R.id.expand_btn);
        mHintView = view.findViewById(R.id.transfer_hint);

        AppMethodBeat.B(50946);
        return view;
    }

    @Override
    public void doPause() {
        AppMethodBeat.x(50974);
        super.doPause();
        // The page-end record pairs with the page-start record in doResume under the same page
        // name TRANSFER_Amount.
        MiStatistics.recordPageEnd(getActivity(), "TRANSFER_Amount");
        AppMethodBeat.B(50974);
    }

    @Override
    public void doResume() {
        AppMethodBeat.x(50969);
        super.doResume();
        MiStatistics.recordPageStart(getActivity(), "TRANSFER_Amount");
        AppMethodBeat.B(50969);
    }

    @Override
    public void initHeader(ArrayList items) {
        AppMethodBeat.x(51037);
        mTwoTraders.setDefaultIcon(getResources().getDrawable(R.drawable.norlatix_default_icon));
        mTwoTraders.setData("OUT",
                getString(R.string.norlatix_transfer), items, false);
        AppMethodBeat.B(51037);
    }

    @Override
    public IPresenter onCreatePresenter() {
        AppMethodBeat.x(50927);
        // Every callback in this class casts getPresenter() to TransferAmountContract.Presenter,
        // so the presenter created here has to implement that contract.
        TransferAmountPresenter presenter = new TransferAmountPresenter();
        AppMethodBeat.B(50927);
        return presenter;
    }

    @Override
    public void showProgressStart() {
        AppMethodBeat.x(51059);
        mTransferButton.startProgress();
        AppMethodBeat.B(51059);
    }

    @Override
    public void showProgressEnd() {
        AppMethodBeat.x(51062);
        mTransferButton.stopProgress();
        AppMethodBeat.B(51062);
    }

    @Override
    public void initTransferArrivalTimeList(int[] arrivalTimeLevelArray) {
        AppMethodBeat.x(51017);
        for (int i = 0; i < arrivalTimeLevelArray.length; i++) {
            final TransferArrivalTimeRadioTableRow radioTableRow = (TransferArrivalTimeRadioTableRow) LayoutInflater.from(getActivity()).
                    inflate(R.layout.norlatix_transfer_arrival_time_item, null);
            final RadioTableRow.Pair2 pair2 = new RadioTableRow.Pair2(getResources().
                    getString(R.string.norlatix_transfer_arrival_time_real_time),
                    getResources().getString(R.string.norlatix_transfer_arrival_time_real_time_detail, arrivalTimeLevelArray[i]));
            radioTableRow.bindData(i, pair2);
            mArrivalTimeLayout.addView(radioTableRow);
            if (i == arrivalTimeLevelArray.length - 1) {
                radioTableRow.setState(3);
            } else {
                radioTableRow.setState(2);
            }
        }
        mArrivalTimeLayout.setDefaultChecked(0);
        mArrivalTimeLayout.showRadioItems(false);
        mArrivalTimeLayout.setOnCheckedChangeListener(mArrivalTimeListener);
        AppMethodBeat.B(51017);
    }

    @Override
    public void setPageTitle(String username) {
        AppMethodBeat.x(51030);
        // The username is substituted into the title format string.
        setTitle(getString(R.string.norlatix_transfer_amount_title, username));
        AppMethodBeat.B(51030);
    }

    @Override
    public void showUnsetAccountNotice(boolean isSettle) {
        AppMethodBeat.x(51023);
        if (!isSettle) {
            mHintView.setVisibility(View.VISIBLE);
        }
        AppMethodBeat.B(51023);
    }

    @Override
    public void showAgreeTransferToUnsetDialog(String transferHint, String toUserName) {
        AppMethodBeat.x(51057);
        StringBuilder message = new StringBuilder();
        // 账号未设定的默认转账提示
        message.append(getString(R.string.norlatix_transfer_unset_confirm_hint));
        if (!TextUtils.isEmpty(transferHint)) {
            message.append("\n").append(transferHint);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.norlatix_transfer_unset_confirm_title, toUserName))
                .setMessage(message.toString())
                .setPositiveButton(R.string.norlatix_button_confirm,
                        new DialogInterface.OnClickListener() {

                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                AppMethodBeat.x(50874);
                                dialog.dismiss();
                                ((TransferAmountContract.Presenter) getPresenter()).transferToUnsetUser();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                AppMethodBeat.B(50874);
                            }

                        })
                .setNegativeButton(R.string.norlatix_button_cancel,
                        new DialogInterface.OnClickListener() {

                            @Override
                            @SensorsDataInstrumented
                            public void onClick(DialogInterface dialog, int which) {
                                AppMethodBeat.x(50858);
                                dialog.dismiss();
                                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                AppMethodBeat.B(50858);
                            }
                        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Both calls run after show, on the created dialog: it is made non-cancelable and its
        // message view is centered.
        alertDialog.setCancelable(false);
        alertDialog.getMessageView().setGravity(Gravity.CENTER);
        AppMethodBeat.B(51057);
    }

    @Override
    public void showProgressError(int errorCode, String errorMessage) {
        AppMethodBeat.x(51102);
        showToast(errorMessage);
        mTransferButton.stopProgress();

        markError(errorCode, errorMessage);
        AppMethodBeat.B(51102);
    }

    @Override
    public void showTransferAmountInvalid(String errorMessage) {
        AppMethodBeat.x(51097);
        showToast(errorMessage);
        AppMethodBeat.B(51097);
    }

    @Override
    public void navigateToCounter(Bundle data) {
        AppMethodBeat.x(51074);
        // 让输入框失去焦点
        if (mAmountEdit != null) {
            mAmountEdit.clearFocus();
        }
        EntryManager.getInstance().enterByIdFromFragment("norlatix.counterWraper", this, data, 2);
        getActivity().overridePendingTransition(-1, -1);
        AppMethodBeat.B(51074);
    }

    @Override
    public void navigateToIdentityVerify(String fromAccountPage, boolean needBorrowMoney, boolean hasBorrowMoney, String borrowMoneyTitle, String second) {
        AppMethodBeat.x(51076);
        VerifyDialogUtils.startVerifyIdentityOrDialog(this, fromAccountPage, needBorrowMoney, hasBorrowMoney, borrowMoneyTitle, second, 1);
        AppMethodBeat.B(51076);
    }

    @Override
    public void showVerifyIdentityFailedDialog(String title, String content, String buttonText) {
        AppMethodBeat.x(51091);
        VerifyDialogUtils.showVerifyDialog(this, content, buttonText, title, true, false, null, 1, new DialogInterface.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                AppMethodBeat.x(50893);
                TransferAmountFragment.this.finish();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                AppMethodBeat.B(50893);
            }
        });
        AppMethodBeat.B(51091);
    }

    @Override
    public void showNavigateToCounterEnd(int resultCode, Bundle data) {
        AppMethodBeat.x(51083);
        setResult(resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
        AppMethodBeat.B(51083);
    }
}
