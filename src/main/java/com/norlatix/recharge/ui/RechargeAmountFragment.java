/*
 * Recharge amount screen. Each edit stores the amount in the presenter, and the confirm button is
 * enabled only for a positive amount no greater than the single-charge limit. Confirm asks the
 * presenter to create an order. The presenter answers through the View callbacks: progress,
 * errors, identity verification, or navigateToCounter, which opens the counter with request code
 * 2. doActivityResult then passes the counter's result to this screen's caller and usually closes.
 * The input layout stays hidden while loading and appears only when updateAmountEditViewState
 * runs.
 */
package com.norlatix.recharge.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.balance.R;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.component.CommonErrorView;
import com.norlatix.common.component.MiuiDigitFontManager;
import com.norlatix.common.component.ProgressButton;
import com.norlatix.common.component.SafeKeyboard;
import com.norlatix.common.data.AccessibilityUtils2;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.exception.ProcessExpiredException;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.counter.data.CounterResults;
import com.norlatix.recharge.RechargeAmountContract;
import com.norlatix.wallet.component.edit.DenominationEditText;
import com.norlatix.wallet.data.VerifyDialogUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.click.SimpleClickListener;
import app.dialog.DialogHelper;
import app.recharge.RechargeAmountPresenter;
import app.stat.MiStatistics;

public class RechargeAmountFragment extends BasePaymentFragment
        implements RechargeAmountContract.View {

    private static final String TAG = "Recharge_Fragment";

    /**
     * The presenter's latest tip, or null when it is empty; refreshConfirmState puts it back after
     * an over-limit warning.
     */
    private String mTip;
    private ViewGroup mNormalLayout;
    private CommonErrorView mErrorView;
    private DenominationEditText mAmountEdit;
    private TextView mTip_view;
    private TextView mTopNotice;
    private TextView mBottomNotice;
    private ProgressButton mConfirmButton;

    /**
     * Reads the amount and limit back from the presenter. With a limit of 50000: an amount of
     * 30000 or exactly 50000 enables the button; 0 disables it and keeps the tip; 60000 disables
     * it and swaps in the red-style exceed text with an accessibility focus event.
     */
    private void refreshConfirmState() {
        AppMethodBeat.x(1603);
        RechargeAmountPresenter presenter = (RechargeAmountPresenter) getPresenter();
        long amount = presenter.getRechargeAmount();
        long amountLimit = presenter.getRechargeOnceLimit();

        if (amount > 0 && amount <= amountLimit) {
            mConfirmButton.setEnabled(true);
        } else {
            mConfirmButton.setEnabled(false);
        }

        if (amount > amountLimit) {
            mTip_view.setText(getResources().getString(R.string.norlatix_recharge_exceed_limit));
            mTip_view.setTextColor(getResources().getColor(R.color.norlatix_text_color_tip));
            mTip_view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        } else {
            mTip_view.setText(mTip);
            mTip_view.setTextColor(getResources().getColor(R.color.norlatix_text_color_gray));
        }
        AppMethodBeat.B(1603);
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.x(1557);
        // Uses the views bound in doInflateView, so that method must have run first.
        super.doActivityCreated(savedInstanceState);

        setTitle(R.string.norlatix_recharge);

        mTopNotice.setText(getResources().getString(R.string.norlatix_recharge_notice));

        mConfirmButton.setText(getResources().getString(R.string.norlatix_recharge_confirm));
        mBottomNotice.setText(getResources().getString(R.string.norlatix_recharge_hint));

        mAmountEdit.setTypeface(MiuiDigitFontManager.getTypeface(getActivity(), MiuiDigitFontManager.DigitType.LANTING_LIGHT.toInt()));

        // The presenter is updated before refreshConfirmState reads the amount back; reversing
        // these steps would check the previous value.
        mAmountEdit.setDenominationEditChangedListener(new DenominationEditText.DenominationEditChangedListener() {
            @Override
            public void onChange(long value) {
                AppMethodBeat.x(1423);
                Log.d(TAG, "recharge amount changed");
                RechargeAmountPresenter presenter = (RechargeAmountPresenter) getPresenter();
                presenter.updateRechargeAmount(value);

                refreshConfirmState();
                AppMethodBeat.B(1423);
            }
        });

        // Single clicks create the order; clicks reported as fast only log and send no request.
        mConfirmButton.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                AppMethodBeat.x(1444);
                super.onSingleClick(view);
                Log.d(TAG, "recharge button clicked");

                RechargeAmountPresenter presenter = (RechargeAmountPresenter) getPresenter();
                long amount = presenter.getRechargeAmount();
                // A zero or negative amount shows the notice toast instead of sending a request.
                if (amount <= 0) {
                    showToast(R.string.norlatix_recharge_notice);
                } else {
                    ((RechargeAmountPresenter) getPresenter()).createRechargeOrder();
                    SafeKeyboard.hideKeyboard(mAmountEdit);
                    Log.d(TAG, "click button create recharge order");
                }
                AppMethodBeat.B(1444);
            }

            @Override
            protected void onFastClick(View v) {
                AppMethodBeat.x(1449);
                super.onFastClick(v);
                Log.d(TAG, "recharge button clicked fast, do nothing");
                AppMethodBeat.B(1449);
            }
        });
        AppMethodBeat.B(1557);
    }

    @Override
    public void doActivityResult(int reqCode, int resultCode, Intent data) {
        AppMethodBeat.x(1677);
        super.doActivityResult(reqCode, resultCode, data);
        Log.d(TAG, "do activity result, code: " + reqCode + ", result: " + resultCode);
        Bundle result = null;

        if (reqCode == 2) {
            if (data != null) {
                result = data.getExtras();
            }
            setResult(resultCode, result);
            if (result != null && result.getInt("code") == 2) {
                AppMethodBeat.B(1677);
                return;
            }
            finish();
            AppMethodBeat.B(1677);
            return;
        }
        AppMethodBeat.B(1677);
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        AppMethodBeat.x(1551);
        View rootView = inflater.inflate(R.layout.norlatix_recharge_withdraw_amount,
                parent, false);
        // The view with id empty shows the loading spinner and the full-screen error with retry.
        mErrorView = rootView.findViewById(R.id.empty);
        mNormalLayout = rootView.findViewById(R.id.normal_layout);
        mAmountEdit = rootView.findViewById(R.id.amount_edit);
        mTip_view = rootView.findViewById(R.id.tip);
        mConfirmButton = rootView.findViewById(R.id.confirm_btn);
        mTopNotice = rootView.findViewById(R.id.top_notice);
        mBottomNotice = rootView.findViewById(R.id.bottom_notice);
        AppMethodBeat.B(1551);
        return rootView;
    }

    @Override
    public void doPause() {
        AppMethodBeat.x(1567);
        super.doPause();
        // Ends the page timing that doResume starts, so the two calls stay paired.
        MiStatistics.recordPageEnd(getActivity(), "RECHARGE_Amount");
        AppMethodBeat.B(1567);
    }

    @Override
    public void doResume() {
        AppMethodBeat.x(1563);
        super.doResume();
        MiStatistics.recordPageStart(getActivity(), "RECHARGE_Amount");
        AppMethodBeat.B(1563);
    }

    @Override
    public void handleError(int errorCode, String errorMessage, Throwable throwable) {
        AppMethodBeat.x(1656);
        markError(errorCode, errorMessage);
        switch (errorCode) {
            case RechargeAmountContract.START_PROCESS_ERROR_CODE:
            case RechargeAmountContract.GET_PAY_TYPE_LIST_ERROR_CODE:
                mErrorView.showError(errorMessage,
                        new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                AppMethodBeat.x(1488);
                                RechargeAmountPresenter presenter = (RechargeAmountPresenter) getPresenter();
                                presenter.reInitialize();
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                AppMethodBeat.B(1488);
                            }
                        });
                break;
            case RechargeAmountContract.CHECK_IDENTITY_ERROR_CODE:
            case RechargeAmountContract.RECHARGE_CREATE_ERROR_CODE:
                if (throwable instanceof ProcessExpiredException) {
                    DialogHelper.showProcessExpiredError(getFragmentManager(),
                            getActivity(), new DialogInterface.OnClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    AppMethodBeat.x(1507);
                                    setResult(Activity.RESULT_CANCELED,
                                            CounterResults.failure(2, "Canceled"));
                                    finish();
                                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                                    AppMethodBeat.B(1507);
                                }
                            });
                } else {
                    showToast(errorMessage);
                }
                break;
        }
        AppMethodBeat.B(1656);
    }

    @Override
    public void handleProgress(int progressId, boolean start) {
        AppMethodBeat.x(1641);
        Log.d(TAG, "handle progress : " + start);
        if (start) {
            switch (progressId) {
                case RechargeAmountContract.PROGRESS_ID_START_PROCESS:
                case RechargeAmountContract.PROGRESS_ID_GET_PAY_TYPE_LIST:
                    mNormalLayout.setVisibility(View.GONE);
                    if (progressId == RechargeAmountContract.PROGRESS_ID_START_PROCESS) {
                        mErrorView.startProgress();
                    }
                    break;
                case RechargeAmountContract.PROGRESS_ID_CHECK_IDENTITY:
                case RechargeAmountContract.PROGRESS_ID_RECHARGE_CREATE:
                    mConfirmButton.startProgress();
                    break;
            }
        } else {
            switch (progressId) {
                case RechargeAmountContract.PROGRESS_ID_START_PROCESS:
                case RechargeAmountContract.PROGRESS_ID_GET_PAY_TYPE_LIST:
                    mErrorView.stopProgress();
                    break;
                case RechargeAmountContract.PROGRESS_ID_CHECK_IDENTITY:
                case RechargeAmountContract.PROGRESS_ID_RECHARGE_CREATE:
                    mConfirmButton.stopProgress();
                    break;
            }
        }
        AppMethodBeat.B(1641);
    }

    @Override
    public void navigateToCounter(Bundle parameters) {
        AppMethodBeat.x(1622);
        Log.d(TAG, "navigate to counter");
        markNormal();
        EntryManager.getInstance().enterByIdFromFragment(
                "norlatix.counterWraper", this, parameters, 2);
        getActivity().overridePendingTransition(-1, -1);
        AppMethodBeat.B(1622);
    }

    @Override
    public void navigateToIdentityVerify(String payId, boolean needPwd,
                                         boolean needSmsCode, String displayName, String amount) {
        AppMethodBeat.x(1611);
        Log.d(TAG, "navigate identity verify");
        VerifyDialogUtils.startVerifyIdentityOrDialog(this, payId, needPwd, needSmsCode,
                displayName, amount, 1);
        AppMethodBeat.B(1611);
    }

    @Override
    public IPresenter onCreatePresenter() {
        AppMethodBeat.x(1538);
        RechargeAmountPresenter rechargeAmountPresenter = new RechargeAmountPresenter();
        AppMethodBeat.B(1538);
        return rechargeAmountPresenter;
    }

    @Override
    public void showVerifyIdentityErrorDialog(String title, String message, String buttonText) {
        AppMethodBeat.x(1614);
        Log.d(TAG, "show identity error dialog");
        VerifyDialogUtils.showVerifyDialog(this, message, buttonText, title, true,
                false, null, 1,
                new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        AppMethodBeat.x(1471);
                        finish();
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        AppMethodBeat.B(1471);
                    }
                });
        AppMethodBeat.B(1614);
    }

    @Override
    public void updateAmountEditViewState(String tipText) {
        AppMethodBeat.x(1581);
        if (TextUtils.isEmpty(tipText)) {
            tipText = null;
        }
        mTip = tipText;
        mTip_view.setText(tipText);

        mAmountEdit.requestFocus();
        mNormalLayout.setVisibility(View.VISIBLE);
        mTip_view.setText(mTip);
        mTip_view.setTextColor(getResources().getColor(R.color.norlatix_text_color_gray));
        // read the top notice and the tip together for accessibility
        String contentDes = mTopNotice.getText().toString() + mTip_view.getText();
        mTopNotice.setContentDescription(contentDes);
        // The delayed focus event makes accessibility services read the combined description after
        // the layout becomes visible.
        AccessibilityUtils2.sendFocusEventDelayed(mTopNotice);
        refreshConfirmState();
        AppMethodBeat.B(1581);
    }
}
