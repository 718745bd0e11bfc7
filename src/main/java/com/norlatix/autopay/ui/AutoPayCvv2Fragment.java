/*
 * Collects a card's three-character security code and its valid-through date, checks both locally,
 * sends them to the auto-pay risk check and closes with RESULT_OK on success. doInflateView binds
 * the views and doActivityCreated attaches the confirm listener and the date formatter, so clicks
 * are handled only after both have run. On a click, checkInputs gates the request, and the date
 * text is split at its first slash into month and year. Any server error records the mapped
 * counter code, shows a toast and finishes the screen, so a failed check cannot be retried from
 * here.
 */
package com.norlatix.autopay.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norlatix.autopay.api.AutoPayApi;
import com.norlatix.autopay.data.CheckRiskData;
import com.norlatix.common.component.ProgressButton;
import com.norlatix.common.data.FormatterUtils;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.common.ui.pub.BasePaymentProcessFragment;
import com.norlatix.counter.data.CounterResults;
import com.norlatix.counter.ui.pay.SlideAnimatorFactory;
import com.norlatix.wallet.component.edit.SafeEditText;
import com.norlatix.wallet.platform.R;

import app.rx.RxUtils;

import app.stat.MiStatistics;

import app.util.WalletLog;

public class AutoPayCvv2Fragment
        extends BasePaymentProcessFragment {
    protected ProgressButton mConfirmButton;
    private final String tag = AutoPayCvv2Fragment.class.getSimpleName();
    private EditText cvv2Input;
    private SafeEditText validDateInput;
    private TextView errorInfoView;
    /**
     * Runs the local checks, then starts the button's progress state; both callback paths below
     * stop it again before finishing.
     */
    private View.OnClickListener confirmClickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (checkInputs()) {
                String cvv2 = cvv2Input.getText().toString().trim();
                // valid date is entered as "month/year"
                String yearAndMonth = validDateInput.getText().toString();
                // The split relies on the slash the date formatter inserts: with the slash at
                // index 2, the two characters before it become the month and everything after it
                // becomes the year.
                int firstSlash = yearAndMonth.indexOf('/');
                String month = yearAndMonth.substring(0, firstSlash);
                String year = yearAndMonth.substring(firstSlash + 1);
                mConfirmButton.startProgress();

                // The API takes the year before the month, the reverse of the order the user types
                // them.
                RxUtils.executeCall(ServiceFactory.get(AutoPayApi.class)
                                .checkRisk(getProcessId(), cvv2, year, month),
                        new NorlatixCallback(getSession().getContext()) {
                            // Not an override; it is reached only through handleSuccess below,
                            // which casts the response before calling it.
                            protected void onCheckRiskSuccess(CheckRiskData data) {
                                super.handleSuccess(data);

                                WalletLog.debugWithTag(tag, "checkRisk--success");

                                mConfirmButton.stopProgress();

                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            protected void handleError(int code, String errDesc, Throwable e) {
                                super.handleError(code, errDesc, e);

                                WalletLog.warnWithTag(tag, "checkRisk--" + code + ":" + errDesc);

                                mConfirmButton.stopProgress();

                                // The server code is mapped into the counter's result codes before
                                // being recorded, so callers see counter codes rather than raw
                                // service codes.
                                markError(CounterResults.toCounterCode(code), errDesc);
                                showToast(errDesc);
                                finish();
                            }

                            @Override
                            protected void handleSuccess(NorlatixResponse response) {
                                // The cast assumes checkRisk always answers with CheckRiskData;
                                // any other response type throws ClassCastException here.
                                onCheckRiskSuccess((CheckRiskData) response);
                            }
                        });
            }

        }
    };

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.norlatix_counter_pay_check_cvv2, container, false);

        mConfirmButton = root.findViewById(R.id.confirm);
        cvv2Input = root.findViewById(R.id.cvv2);
        validDateInput = root.findViewById(R.id.valid_date);
        errorInfoView = root.findViewById(R.id.cvv2_error_info);

        return root;
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);

        // The error line starts hidden; nothing else here hides it again, so once shown it stays
        // visible and only its text changes with the next failing check.
        errorInfoView.setVisibility(View.GONE);
        mConfirmButton.setOnClickListener(confirmClickListener2);

        cvv2Input.requestFocus();

        // The formatter must be attached for the slash-based split in the click handler to find a
        // separator.
        FormatterUtils.setFormatter(validDateInput, FormatterUtils.FormatterType.TYPE_VALID_DATE);
    }
    @Override
    public void doCreate(Bundle savedInstanceState) {
        super.doCreate(savedInstanceState);
        setAnimatorFactory(new SlideAnimatorFactory());
    }

    @Override
    public void doResume() {
        super.doResume();
        // The page name is the process type plus "_CVV2", and doPause ends the same name so start
        // and end records pair up.
        MiStatistics.recordPageStart(getActivity(), getProcessType() + "_CVV2");
    }

    @Override
    public void doPause() {
        super.doPause();
        MiStatistics.recordPageEnd(getActivity(), getProcessType() + "_CVV2");
    }

    private boolean checkInputs() {
        // Short-circuits: if the code fails, the date is not checked and the code's error message
        // is the one shown.
        return checkCvv2() && checkValidDate();
    }

    private boolean checkCvv2() {
        // Length is taken after trimming, so surrounding spaces do not count, but any three
        // characters pass, digits or not.
        if (cvv2Input.getText().toString().trim().length() != 3) {
            errorInfoView.setText(R.string.norlatix_check_cvv2_error);
            errorInfoView.setVisibility(View.VISIBLE);
            return false;
        }
        return true;
    }

    private boolean checkValidDate() {
        String validDate = validDateInput.getText().toString();
        // An empty date and a malformed date show different messages; only text that
        // FormatterUtils accepts for TYPE_VALID_DATE returns true.
        if (TextUtils.isEmpty(validDate)) {
            errorInfoView.setText(R.string.norlatix_check_valid_date_error);
            errorInfoView.setVisibility(View.VISIBLE);
            return false;
        } else if (!FormatterUtils.isValid(
                validDate, FormatterUtils.FormatterType.TYPE_VALID_DATE)) {
            errorInfoView.setText(R.string.norlatix_bank_card_valid_date_error);
            errorInfoView.setVisibility(View.VISIBLE);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void doBackPressed() {
        // Back only opens the cancel dialog when canBack allows it; otherwise the press is
        // ignored.
        if (canBack()) {
            showProcessCancelDialog(getString(R.string.norlatix_cancel_pay));
        }
    }
}
