/*
 * Withdraw amount screen that acts as the view half of WithdrawAmountContract. Every edit in the
 * amount field goes to the presenter's updateWithdrawAmount, and the presenter answers with
 * showNormalTip or showExceedTip, which enable or disable the confirm button; a confirm tap calls
 * createWithdrawOrder. The presenter then drives the page and button spinners, the error page,
 * identity verification, the payment counter and the final result. withdrawTipText, built in
 * onUserBalanceGet, is the shared state that showNormalTip puts back after an exceed warning.
 */
package com.norlatix.withdraw.ui;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.wallet.component.edit.DenominationEditText;
import com.norlatix.wallet.data.VerifyDialogUtils;
import com.norlatix.withdraw.WithdrawAmountContract;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.click.SimpleClickListener;
import app.stat.MiStatistics;
import app.util.AmountFormatter;
import app.withdraw.WithdrawAmountPresenter;

public class WithdrawAmountFragment extends BasePaymentFragment implements WithdrawAmountContract.View {
    private CommonErrorView errorView;
    private LinearLayout normalLayout;
    private DenominationEditText amountEdit;
    private ProgressButton confirmButton;
    private TextView tipView;
    private TextView topNoticeView;
    private TextView bottomNoticeView;
    /**
     * Balance tip with its clickable all-balance phrase, kept so that showNormalTip can restore it
     * after showExceedTip has replaced the text. It is null until onUserBalanceGet runs.
     */
    private SpannableStringBuilder withdrawTipText;

    @Override
    public IPresenter onCreatePresenter() {
        AppMethodBeat.x(2268);
        // Every cast of getPresenter() to WithdrawAmountContract.Presenter in this class relies on
        // the object made here.
        WithdrawAmountPresenter presenter = new WithdrawAmountPresenter();
        AppMethodBeat.B(2268);
        return presenter;
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.x(2243);
        // Binds every view field. All later callbacks dereference these fields, so none of them
        // may run before inflation.
        View v = inflater.inflate(R.layout.norlatix_recharge_withdraw_amount, container, false);
        errorView = v.findViewById(R.id.empty);
        normalLayout = v.findViewById(R.id.normal_layout);
        amountEdit = v.findViewById(R.id.amount_edit);
        confirmButton = v.findViewById(R.id.confirm_btn);
        tipView = v.findViewById(R.id.tip);
        topNoticeView = v.findViewById(R.id.top_notice);
        bottomNoticeView = v.findViewById(R.id.bottom_notice);
        AppMethodBeat.B(2243);
        return v;
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.x(2264);
        super.doActivityCreated(savedInstanceState);
        setTitle(R.string.norlatix_withdraw);
        topNoticeView.setText(getResources().getString(R.string.norlatix_withdraw_notice));
        confirmButton.setText(getResources().getString(R.string.norlatix_withdraw_confirm));
        bottomNoticeView.setVisibility(View.GONE);

        Typeface tf = MiuiDigitFontManager.getTypeface(getActivity(), MiuiDigitFontManager.DigitType.LANTING_LIGHT.toInt());
        amountEdit.setTypeface(tf);
        // Each change forwards the field's long amount straight to the presenter; nothing is
        // validated here.
        amountEdit.setDenominationEditChangedListener(new DenominationEditText.DenominationEditChangedListener() {
            @Override
            public void onChange(long amount) {
                AppMethodBeat.x(2116);
                Log.d("Withdraw_FG", "edit text changed");
                ((WithdrawAmountContract.Presenter) getPresenter()).updateWithdrawAmount(amount);
                AppMethodBeat.B(2116);
            }
        });

        // LinkMovementMethod is what lets the ClickableSpan set in onUserBalanceGet receive taps,
        // and the transparent highlight keeps a tapped span from being tinted.
        tipView.setMovementMethod(LinkMovementMethod.getInstance());
        tipView.setHighlightColor(getResources().getColor(android.R.color.transparent));

        confirmButton.setOnClickListener(withdrawClickListener);
        // The button starts disabled and is enabled only by showNormalTip with a positive amount.
        confirmButton.setEnabled(false);
        AccessibilityUtils2.sendFocusEventDelayed(topNoticeView);
        AppMethodBeat.B(2264);
    }

    @Override
    public void doResume() {
        AppMethodBeat.x(2273);
        super.doResume();
        // Paired with recordPageEnd in doPause under the same page name.
        MiStatistics.recordPageStart(getActivity(), "WITHDRAW_Amount");
        AppMethodBeat.B(2273);
    }

    @Override
    public void doPause() {
        AppMethodBeat.x(2278);
        super.doPause();
        MiStatistics.recordPageEnd(getActivity(), "WITHDRAW_Amount");
        AppMethodBeat.B(2278);
    }

    @Override
    public void startPageLoading() {
        AppMethodBeat.x(2290);
        errorView.startProgress();
        AppMethodBeat.B(2290);
    }

    @Override
    public void stopPageLoading() {
        AppMethodBeat.x(2293);
        errorView.stopProgress();
        AppMethodBeat.B(2293);
    }

    @Override
    public void showErrorPage(String message) {
        AppMethodBeat.x(2303);
        Log.d("Withdraw_FG", "show error page");
        // Tapping retry on the error view hands control back to the presenter through
        // reInitialize.
        errorView.showError(message, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AppMethodBeat.x(2141);
                ((WithdrawAmountContract.Presenter) getPresenter()).reInitialize();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.B(2141);
            }
        });
        AppMethodBeat.B(2303);
    }

    @Override
    public void showErrorToast(String message) {
        AppMethodBeat.x(2307);
        showToast(message);
        AppMethodBeat.B(2307);
    }

    @Override
    public void showNormalView() {
        AppMethodBeat.x(2283);
        normalLayout.setVisibility(View.VISIBLE);
        amountEdit.requestFocus();
        AppMethodBeat.B(2283);
    }

    @Override
    public void hideNormalView() {
        AppMethodBeat.x(2287);
        normalLayout.setVisibility(View.GONE);
        AppMethodBeat.B(2287);
    }

    @Override
    public void startWithdrawLoading() {
        AppMethodBeat.x(2295);
        confirmButton.startProgress();
        AppMethodBeat.B(2295);
    }

    @Override
    public void stopWithdrawLoading() {
        AppMethodBeat.x(2298);
        confirmButton.stopProgress();
        AppMethodBeat.B(2298);
    }

    @Override
    public void onUserBalanceGet(long balance) {
        AppMethodBeat.x(2317);
        // Builds the tip from the formatted balance and the all-balance phrase, then makes just
        // that phrase clickable. start is the first index of the phrase in the formatted tip; for
        // example, a 4-character phrase found at index 10 gives a span over 10 to 14. The
        // formatted tip must contain the phrase for the span to be placed.
        String allBalanceText = getString(R.string.norlatix_withdraw_all_balance_text);
        String tipText = getString(R.string.norlatix_withdraw_tip, AmountFormatter.formatAmount(balance), allBalanceText);
        withdrawTipText = new SpannableStringBuilder(tipText);
        int start = tipText.indexOf(allBalanceText);
        int end = start + allBalanceText.length();
        withdrawTipText.setSpan(new ClickableSpan() {

            @Override
            public void updateDrawState(TextPaint ds) {
                AppMethodBeat.x(2159);
                // Only the color is set and super is not called, so the default link underline is
                // not drawn.
                ds.setColor(getResources().getColor(R.color.norlatix_color_clickable_enable_notice));
                AppMethodBeat.B(2159);
            }

            @Override
            @SensorsDataInstrumented
            public void onClick(View widget) {
                AppMethodBeat.x(2153);
                // Tapping the phrase fills the field with the whole balance captured by this
                // callback.
                setAmountText(balance);
                SensorsDataAutoTrackHelper.trackViewOnClick(widget);
                AppMethodBeat.B(2153);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tipView.setText(withdrawTipText);
        // With TalkBack on, a tap anywhere on the tip fills in the balance, since the span alone
        // covers only the phrase. Without TalkBack this listener adds nothing beyond its base
        // behavior.
        tipView.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View v) {
                AppMethodBeat.x(2174);
                super.onSingleClick(v);
                if (AccessibilityUtils2.isTalkBackEnabled(getActivity())) {
                    setAmountText(balance);
                }
                AppMethodBeat.B(2174);
            }
        });
        AppMethodBeat.B(2317);
    }

    @Override
    public void navigateToIdentityVerify(String orderInfo, boolean directlyPay, boolean needVerifyCarrier, String maskedName, String maskedCardId) {
        AppMethodBeat.x(2352);
        // Passes the presenter's order data and the masked name and card id unchanged to
        // VerifyDialogUtils, with this fragment as host.
        VerifyDialogUtils.startVerifyIdentityOrDialog(this, orderInfo, directlyPay, needVerifyCarrier, maskedName, maskedCardId, 3);
        AppMethodBeat.B(2352);
    }

    @Override
    public void navigateToCounter(Bundle arguments) {
        AppMethodBeat.x(2347);
        markNormal();
        // Opens the entry norlatix.counterWraper from this fragment with the arguments built by
        // the presenter.
        EntryManager.getInstance().enterByIdFromFragment("norlatix.counterWraper", this, arguments, 4);
        getActivity().overridePendingTransition(-1, -1);
        AppMethodBeat.B(2347);
    }

    @Override
    public void returnResult(int isSuccess, Bundle result) {
        AppMethodBeat.x(2342);
        setResult(isSuccess, result);
        AppMethodBeat.B(2342);
    }

    @Override
    public void showVerifyIdentityErrorDialog(String errorCode, String errorDesc, String token) {
        AppMethodBeat.x(2336);
        // The listener passed here finishes the screen when the dialog reports a click, ending the
        // withdraw flow after a failed pre-withdraw verification.
        VerifyDialogUtils.showVerifyDialog(this, errorDesc, token, errorCode, true, false, null, 3, new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                AppMethodBeat.x(2187);
                finish();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                AppMethodBeat.B(2187);
            }
        });
        AppMethodBeat.B(2336);
    }

    @Override
    public void close() {
        AppMethodBeat.x(2328);
        finish();
        AppMethodBeat.B(2328);
    }

    @Override
    public void showNormalTip(long withdrawAmount) {
        AppMethodBeat.x(2360);
        tipView.setTextColor(getResources().getColor(R.color.norlatix_text_color_gray));
        // Restores the saved span text, so after showExceedTip the all-balance phrase becomes
        // clickable again. The button depends only on the sign of the amount: 0 or a negative
        // amount disables it, while 100 enables it. No balance check happens here.
        tipView.setText(withdrawTipText);
        if (withdrawAmount <= 0) {
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setEnabled(true);
        }
        AppMethodBeat.B(2360);
    }

    @Override
    public void showExceedTip() {
        AppMethodBeat.x(2366);
        // Replaces the tip, including its clickable phrase, with the exceed notice and disables
        // confirm; showNormalTip is the way back.
        tipView.setTextColor(getResources().getColor(R.color.norlatix_text_color_tip));
        tipView.setText(getResources().getString(R.string.norlatix_withdraw_exceed_balance_notice));
        confirmButton.setEnabled(false);
        AccessibilityUtils2.sendFocusEventDelayed(tipView);
        AppMethodBeat.B(2366);
    }

    /**
     * Confirm tap handler. onSingleClick shows the button spinner at once, before the presenter's
     * createWithdrawOrder, and then hides the secure keyboard. The onFastClick override only logs
     * and creates no order.
     */
    private View.OnClickListener withdrawClickListener = new SimpleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            AppMethodBeat.x(2127);
            super.onSingleClick(v);
            confirmButton.startProgress();
            ((WithdrawAmountContract.Presenter) getPresenter()).createWithdrawOrder();
            SafeKeyboard.hide(amountEdit);
            Log.d("Withdraw_FG", "withdraw button clicked");
            AppMethodBeat.B(2127);
        }

        @Override
        protected void onFastClick(View v) {
            AppMethodBeat.x(2132);
            super.onFastClick(v);
            Log.d("Withdraw_FG", "withdraw button clicked too fast, do nothing");
            AppMethodBeat.B(2132);
        }
    };

    private void setAmountText(long amount) {
        AppMethodBeat.x(2324);
        // Zero or negative amounts are ignored, so a zero balance leaves the field as typed. The
        // cursor is moved to the end of the formatted text so that further typing appends.
        if (amount > 0) {
            amountEdit.setText(AmountFormatter.formatAmount(amount));
            amountEdit.setSelection(AmountFormatter.formatAmount(amount).length());
        }
        AppMethodBeat.B(2324);
    }
}
