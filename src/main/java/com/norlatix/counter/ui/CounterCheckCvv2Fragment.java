/*
 * Collects a card's expiry date and a three-character CVV2 on one screen and hands them to the
 * CheckCvvPresenter built in onCreatePresenter. initView relies on the view fields assigned in
 * doInflateView. It wires the two SafeEditText fields so that every edit re-runs isInputValid to
 * enable or disable the submit button, focus changes recolor the divider under each field, and the
 * two FAQ icons open an explanatory dialog. On submit the date is split at '/' and the presenter
 * receives cvv, year and month, while handleProgress drives the spinner on the same button. Back
 * press ends the process with a cancel result, and page start and end are recorded under a name
 * prefixed by the presenter.
 */
package com.norlatix.counter.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.component.ProgressButton;
import com.norlatix.common.component.SimpleDialogFragment;
import com.norlatix.common.data.FormatterUtils;
import com.norlatix.common.ui.pub.BasePaymentProcessFragment;
import com.norlatix.counter.R;
import com.norlatix.counter.data.CounterResults;
import com.norlatix.counter.data.Navigator;
import com.norlatix.counter.presenter.CheckCvvContract;
import com.norlatix.wallet.component.edit.SafeEditText;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.WalletLog;
import app.counter.presenter.CheckCvvPresenter;
import app.stat.MiStatistics;
import app.click.TextWatcherAdapter;

public class CounterCheckCvv2Fragment extends BasePaymentProcessFragment implements CheckCvvContract.View {

    /**
     * The view fields are assigned only in doInflateView and used from initView and the listeners
     * onward, so they are null before inflation.
     */
    private ProgressButton submitButton;
    private SafeEditText expiredEdit;
    private SafeEditText cvvEdit;
    private View validDateDivider;
    private View cvv2Divider;
    private ImageView expiredFaqIcon;
    private ImageView cvvFaqIcon;

    public CounterCheckCvv2Fragment() {
        AppMethodBeat.x(75757);
        AppMethodBeat.B(75757);
    }

    @Override
    public void doBackPressed() {
        AppMethodBeat.x(75859);
        // Hands the caller RESULT_CANCELED with a failure bundle (code 2, message "canceled")
        // before finishing, so backing out is reported as an explicit cancellation rather than an
        // empty result.
        setResult(Activity.RESULT_CANCELED,
                CounterResults.failure(2, "canceled"));
        finish();
        AppMethodBeat.B(75859);
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.x(75779);
        // Inflated with attachToRoot false; the container is used only for layout parameters and
        // the returned root is attached by the caller.
        View root = inflater.inflate(R.layout.norlatix_counter_check_cvv2, container, false);
        submitButton = root.findViewById(R.id.button);
        cvvEdit = root.findViewById(R.id.cvv_edit);
        expiredEdit = root.findViewById(R.id.expired_edit);
        validDateDivider = root.findViewById(R.id.valid_date_divider);
        cvv2Divider = root.findViewById(R.id.cvv2_divider);
        expiredFaqIcon = root.findViewById(R.id.expired_faq);
        cvvFaqIcon = root.findViewById(R.id.cvv_faq);
        AppMethodBeat.B(75779);
        return root;
    }

    @Override
    public void doPause() {
        AppMethodBeat.x(75849);
        super.doPause();
        // The page name joins the presenter's prefix with "_CVV2", for example prefix "Pay" gives
        // "Pay_CVV2"; doResume builds the same name, so start and end records pair up.
        MiStatistics.recordPageEnd(getActivity(), getCheckCvvPresenter().getPagePrefix() + "_CVV2");
        AppMethodBeat.B(75849);
    }

    @Override
    public void doResume() {
        AppMethodBeat.x(75842);
        super.doResume();
        MiStatistics.recordPageStart(getActivity(), getCheckCvvPresenter().getPagePrefix() + "_CVV2");
        AppMethodBeat.B(75842);
    }

    @Override
    public void handleProgress(int type, boolean isProgress) {
        AppMethodBeat.x(75854);
        if (isProgress) {
            submitButton.startProgress();
        } else {
            submitButton.stopProgress();
        }
        AppMethodBeat.B(75854);
    }

    @Override
    public void initView() {
        AppMethodBeat.x(75807);
        WalletLog.debugWithTag("counter_checkCvv", "init view");

        setTitle("");

        submitButton.setOnClickListener(submitClickListener);
        // Starts disabled because both fields start empty; the two text watchers below recompute
        // it after every edit.
        submitButton.setEnabled(false);
        expiredEdit.requestFocus();

        // The expiry field gets the TYPE_VALID_DATE formatter, the same type that isExpiryValid
        // checks against.
        FormatterUtils.setFormatter(expiredEdit, FormatterUtils.FormatterType.TYPE_VALID_DATE);

        // Each field's watcher checks both fields, because the button needs the CVV and the date
        // valid at the same time.
        expiredEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                AppMethodBeat.x(75700);
                submitButton.setEnabled(isInputValid());
                AppMethodBeat.B(75700);
            }
        });

        cvvEdit.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                AppMethodBeat.x(75713);
                submitButton.setEnabled(isInputValid());
                AppMethodBeat.B(75713);
            }
        });

        // Focus changes only restyle the divider under the field; they do not affect validation or
        // the button.
        expiredEdit.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            onExpiredFocusChanged(v, hasFocus);
        });

        cvvEdit.setOnFocusChangeListener((View v, boolean hasFocus) -> {
            onCvvFocusChanged(v, hasFocus);
        });

        expiredFaqIcon.setOnClickListener((view) -> {
            onExpiredFaqClick(view);
        });

        cvvFaqIcon.setOnClickListener((view) -> {
            onCvvFaqClick(view);
        });
        AppMethodBeat.B(75807);
    }

    @Override
    public void navigate(Navigator navigator) {
        AppMethodBeat.x(75861);
        navigator.navigate(this);
        AppMethodBeat.B(75861);
    }

    @Override
    public IPresenter onCreatePresenter() {
        AppMethodBeat.x(75781);
        CheckCvvPresenter presenter = new CheckCvvPresenter();
        AppMethodBeat.B(75781);
        return presenter;
    }

    /**
     * The cast assumes getPresenter returns the instance created by onCreatePresenter, which is
     * always a CheckCvvPresenter.
     */
    private CheckCvvPresenter getCheckCvvPresenter() {
        AppMethodBeat.x(75784);
        CheckCvvPresenter presenter = (CheckCvvPresenter) getPresenter();
        AppMethodBeat.B(75784);
        return presenter;
    }

    private final View.OnClickListener submitClickListener = new View.OnClickListener() {

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            AppMethodBeat.x(75733);
            // The CVV is trimmed here just as in isCvvValid, so the value sent matches the one
            // that passed the length check.
            String cvv2 = cvvEdit.getText().toString().trim();
            String validDate = expiredEdit.getText().toString();

            // Splits at the first '/': "08/27" gives month "08" and year "27"; the button is
            // clickable only after isExpiryValid accepted the date.
            int separatorIndex = validDate.indexOf('/');
            String expireMonth = validDate.substring(0, separatorIndex);
            String expireYear = validDate.substring(separatorIndex + 1);

            // The presenter takes the values in cvv, year, month order, the reverse of how the
            // date is typed.
            getCheckCvvPresenter().handleButtonClick(cvv2, expireYear, expireMonth);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.B(75733);
        }
    };

    private boolean isInputValid() {
        AppMethodBeat.x(75821);
        boolean result = isCvvValid() && isExpiryValid();
        AppMethodBeat.B(75821);
        return result;
    }

    private boolean isCvvValid() {
        AppMethodBeat.x(75824);
        int cvv2Length = cvvEdit.getText().toString().trim().length();
        // Only an exact trimmed length of 3 passes, whatever the characters: "123" passes, while
        // "12", "1234" and " 12 " (2 after trimming) fail.
        boolean result = cvv2Length == 3;
        AppMethodBeat.B(75824);
        return result;
    }

    private boolean isExpiryValid() {
        AppMethodBeat.x(75829);
        String validDate = expiredEdit.getText().toString().trim();
        // Validity is decided entirely by FormatterUtils for the valid-date type set on this field
        // in initView.
        boolean result = FormatterUtils.isValid(validDate, FormatterUtils.FormatterType.TYPE_VALID_DATE);
        AppMethodBeat.B(75829);
        return result;
    }

    private void onExpiredFocusChanged(View view, boolean hasFocus) {
        AppMethodBeat.x(75887);
        if (hasFocus) {
            // The focused field's divider switches to one color resource and back to the other on
            // blur; the CVV divider uses the same two resources.
            validDateDivider.setBackgroundResource(R.color.counter_ff131c31);
        } else {
            validDateDivider.setBackgroundResource(R.color.counter_32131c31);
        }
        AppMethodBeat.B(75887);
    }

    private void onCvvFocusChanged(View view, boolean hasFocus) {
        AppMethodBeat.x(75883);
        if (hasFocus) {
            cvv2Divider.setBackgroundResource(R.color.counter_ff131c31);
        } else {
            cvv2Divider.setBackgroundResource(R.color.counter_32131c31);
        }
        AppMethodBeat.B(75883);
    }

    @SensorsDataInstrumented
    private void onExpiredFaqClick(View view) {
        AppMethodBeat.x(75878);
        showFaqDialog(getString(R.string.norlatix_faq_dialog_valid_title),
                getString(R.string.norlatix_faq_dialog_valid_content));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.B(75878);
    }

    @SensorsDataInstrumented
    private void onCvvFaqClick(View view) {
        AppMethodBeat.x(75874);
        showFaqDialog(getString(R.string.norlatix_faq_dialog_cvv2_title),
                getString(R.string.norlatix_faq_dialog_cvv2_content));
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.B(75874);
    }

    private void showFaqDialog(String title, String message) {
        AppMethodBeat.x(75819);
        // Both FAQ icons share this builder, and only the title and message strings differ between
        // them.
        SimpleDialogFragment dialogFragment =
                new SimpleDialogFragment.Builder(1)
                        .setTitle(title)
                        .setMessage(message)
                        .create();
        dialogFragment.setPositiveButton(R.string.norlatix_button_ok,
                ((dialog, which) -> onDialogOkClick(dialog, which)));
        // Showing is skipped unless the fragment is resumed and attached, since committing a
        // dialog after state is saved throws; in that case the built dialog is simply discarded.
        if (isResumed() && isAdded()) {
            dialogFragment.show(getChildFragmentManager(), null);
        }
        AppMethodBeat.B(75819);
    }

    @SensorsDataInstrumented
    private static void onDialogOkClick(DialogInterface dialog, int which) {
        AppMethodBeat.x(75869);
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.B(75869);
    }
}
