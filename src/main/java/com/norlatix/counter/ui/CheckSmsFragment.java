/*
 * Shows the SMS verification-code step of a checkout flow and acts as the CheckSmsContract.View
 * for a CheckSmsPresenter2. initView fills the summary, starts the resend countdown and watches
 * the code field. The submit button then sends the trimmed code to the presenter. The callbacks
 * updateInputStatus, doMarkNormal, doMarkError, handleProgress, startCountDown and navigate change
 * the screen on request. Between doStart and doStop the fragment is registered on the default
 * EventBus for SmsCaptchaEvent. Exposures and clicks go out as counterSMSPage events, and page
 * timing is recorded in doResume and doPause.
 */
package com.norlatix.counter.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.MainThread;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.component.ProgressButton;
import com.norlatix.common.ui.pub.BasePaymentProcessFragment;
import com.norlatix.counter.R;
import com.norlatix.counter.data.Navigator;
import com.norlatix.counter.data.CounterStatHelper;
import com.norlatix.counter.data.CounterResults;
import com.norlatix.counter.presenter.CheckSmsContract;
import com.norlatix.wallet.component.SmsCountDownButton;
import com.norlatix.wallet.component.edit.SafeEditText;
import com.norlatix.wallet.data.DialogUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.counter.presenter.CheckSmsPresenter2;

import app.stat.EventBuilder;

import app.stat.MiStatistics;

import app.stat.PageEventTracker;

import app.util.WalletLog;

import app.click.TextWatcherAdapter;

import event.SmsCaptchaEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CheckSmsFragment extends BasePaymentProcessFragment implements CheckSmsContract.View {
    /**
     * These view references are assigned in doInflateView, and every later callback uses them, so
     * inflation must come first.
     */
    private ProgressButton submitButton;
    private TextView summaryView;
    private TextView faqView;
    private SafeEditText captchaInput;
    private View dividerView;
    private TextView errorView;
    private SmsCountDownButton resendButton;

    public CheckSmsFragment() {
        AppMethodBeat.x(75523);
        AppMethodBeat.B(75523);
    }

    @Override
    public IPresenter onCreatePresenter() {
        AppMethodBeat.x(75527);
        CheckSmsPresenter2 presenter = new CheckSmsPresenter2();
        AppMethodBeat.B(75527);
        return presenter;
    }

    private CheckSmsPresenter2 getCheckPresenter() {
        AppMethodBeat.x(75528);
        // If getPresenter() returns anything other than a CheckSmsPresenter2, this cast throws
        // ClassCastException.
        CheckSmsPresenter2 presenter = (CheckSmsPresenter2) getPresenter();
        AppMethodBeat.B(75528);
        return presenter;
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.x(75549);
        super.doActivityCreated(savedInstanceState);
        statPageExpose("mainPage");
        AppMethodBeat.B(75549);
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        AppMethodBeat.x(75544);
        // With attachToRoot false, the inflated root is returned rather than added to container.
        View inflate = inflater.inflate(R.layout.norlatix_counter_check_sms_captcha, container, false);
        submitButton = inflate.findViewById(R.id.button);
        summaryView = inflate.findViewById(R.id.summary);
        faqView = inflate.findViewById(R.id.faq);
        captchaInput = inflate.findViewById(R.id.sms_captcha);
        dividerView = inflate.findViewById(R.id.divider);
        errorView = inflate.findViewById(R.id.error_view);
        resendButton = inflate.findViewById(R.id.resend);
        AppMethodBeat.B(75544);
        return inflate;
    }

    @Override
    public void startCountDown(int seconds) {
        AppMethodBeat.x(75626);
        // Restarts the resend countdown with the same true flag that initView uses for the first
        // start.
        resendButton.start(seconds, true);
        AppMethodBeat.B(75626);
    }

    @Override
    public void doResume() {
        AppMethodBeat.x(75576);
        super.doResume();
        // The page name is the process type plus _Sms; doPause builds the same string to close the
        // record.
        MiStatistics.recordPageStart(getActivity(), getCheckPresenter().getProcessType() + "_Sms");
        AppMethodBeat.B(75576);
    }

    @Override
    public void doStart() {
        AppMethodBeat.x(75592);
        super.doStart();
        // The isRegistered check prevents the exception EventBus throws on a double registration
        // if doStart runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AppMethodBeat.B(75592);
    }

    @Override
    public void doStop() {
        AppMethodBeat.x(75594);
        super.doStop();
        // Unregistering here pairs with doStart, so events are received only while the fragment is
        // started.
        EventBus.getDefault().unregister(this);
        AppMethodBeat.B(75594);
    }

    @Override
    public void doPause() {
        AppMethodBeat.x(75584);
        super.doPause();
        MiStatistics.recordPageEnd(getActivity(), getCheckPresenter().getProcessType() + "_Sms");
        AppMethodBeat.B(75584);
    }

    @Override
    public void doMarkNormal() {
        AppMethodBeat.x(75628);
        markNormal();
        AppMethodBeat.B(75628);
    }

    @Override
    public void doMarkError(int errorCode, String errorDesc) {
        AppMethodBeat.x(75633);
        markError(errorCode, errorDesc);
        AppMethodBeat.B(75633);
    }

    @Override
    public void updateInputStatus(boolean isError) {
        AppMethodBeat.x(75622);
        WalletLog.debugWithTag("counter_checkSms", "update input status: " + isError);
        // The error state turns the divider to counter_fffe3d28 and shows errorView. The normal
        // state restores counter_ff131c31 and hides errorView with INVISIBLE rather than GONE, so
        // its space in the layout is kept.
        if (isError) {
            dividerView.setBackgroundColor(getResources().getColor(R.color.counter_fffe3d28));
            errorView.setVisibility(View.VISIBLE);
        } else {
            dividerView.setBackgroundColor(getResources().getColor(R.color.counter_ff131c31));
            errorView.setVisibility(View.INVISIBLE);
        }
        AppMethodBeat.B(75622);
    }

    @Override
    public void initView(String content, int seconds) {
        AppMethodBeat.x(75569);
        setTitle("");
        // content is inserted into the summary format string.
        summaryView.setText(getString(R.string.norlatix_counter_check_sms_sumamry, content));
        submitButton.setOnClickListener(submitClickListener);
        resendButton.setOnRestartListener(resendRestartListener);
        resendButton.setRestartText(R.string.norlatix_check_sms_captcha_resend);
        resendButton.setProgressText(R.string.norlatix_check_sms_captcha_wait);
        faqView.setOnClickListener(this::onNotReceiveCodeClick);
        // The countdown starts as soon as the view is set up, with the same flag that
        // startCountDown uses.
        resendButton.start(seconds, true);

        captchaInput.requestFocus();
        captchaInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                AppMethodBeat.x(75489);
                super.onTextChanged(s, start, before, count);
                // count > 0 means characters were inserted, so typing clears the error. A pure
                // deletion has count 0 and leaves any error shown.
                if (count > 0) {
                    updateInputStatus(false);
                }
                AppMethodBeat.B(75489);
            }

            @Override
            public void afterTextChanged(Editable s) {
                AppMethodBeat.x(75493);
                super.afterTextChanged(s);
                // Submit is enabled exactly when the field is non-empty: one typed digit enables
                // it, and clearing the field disables it again.
                submitButton.setEnabled(!TextUtils.isEmpty(s));
                AppMethodBeat.B(75493);
            }
        });
        // Disabled at setup; from then on only afterTextChanged turns it on.
        submitButton.setEnabled(false);
        AppMethodBeat.B(75569);
    }

    private final View.OnClickListener submitClickListener = new View.OnClickListener() {
        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            AppMethodBeat.x(75506);
            // The code is trimmed before it is sent. An entry of only spaces enables the button,
            // but it reaches the presenter as an empty string.
            String captcha = captchaInput.getText().toString().trim();
            getCheckPresenter().handleButtonClick(captcha);
            statClick("SubmitCode");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.B(75506);
        }
    };

    /**
     * Resend goes through the countdown button's restart listener, not a plain click listener.
     */
    private final SmsCountDownButton.OnRestartListener resendRestartListener =
            this::onResendClick;

    @Override
    public void handleProgress(int msgId, boolean isShow) {
        AppMethodBeat.x(75653);
        // Progress is shown on the submit button itself rather than in a dialog.
        if (isShow) {
            submitButton.startProgress();
        } else {
            submitButton.stopProgress();
        }
        AppMethodBeat.B(75653);
    }

    private void onResendClick() {
        AppMethodBeat.x(75670);
        getCheckPresenter().handleResendSms();
        statClick("resendMsg");
        AppMethodBeat.B(75670);
    }

    @SensorsDataInstrumented
    private void onNotReceiveCodeClick(View view) {
        AppMethodBeat.x(75675);
        DialogUtils.showSmsCaptchaFaqDialog(getActivity());
        statClick("notRecieveCode");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.B(75675);
    }

    @Override
    public void navigate(Navigator navigator) {
        AppMethodBeat.x(75643);
        navigator.navigate(this);
        AppMethodBeat.B(75643);
    }

    @Override
    public void doBackPressed() {
        AppMethodBeat.x(75641);
        WalletLog.debugWithTag("counter_checkSms", "doBackPressed");
        statClick("ReturnButton");
        // Back always cancels the step: it sets RESULT_CANCELED with a failure built from code 2
        // and "canceled", then finishes.
        setResult(Activity.RESULT_CANCELED, CounterResults.failure(2, "canceled"));
        finish();
        AppMethodBeat.B(75641);
    }

    @Subscribe
    @MainThread
    public void onEvent(SmsCaptchaEvent event) {
        AppMethodBeat.x(75613);
        throw null;
    }

    @Override
    public void showProcessExpiredDialog() {
        AppMethodBeat.x(75636);
        // An expired process reuses the shared process-error dialog.
        showProcessErrorDialog();
        AppMethodBeat.B(75636);
    }

    private void statPageExpose(String pageExpose) {
        AppMethodBeat.x(75660);
        // A null or empty name is dropped, so no exposure goes out without a page name.
        if (TextUtils.isEmpty(pageExpose)) {
            AppMethodBeat.B(75660);
            return;
        }
        EventBuilder builder = EventBuilder.create();
        builder.setEventName("counterSMSPage");
        builder.putString("pageExpose", pageExpose);
        // Takes the process id from the fragment's own getProcessId, while the password page takes
        // it from its presenter.
        CounterStatHelper.fillEvent(builder, getSession(), getProcessId());
        PageEventTracker.dispatch(builder);
        AppMethodBeat.B(75660);
    }

    private void statClick(String pageClick) {
        AppMethodBeat.x(75666);
        // There is no empty check here, so a click event is always dispatched.
        EventBuilder builder = EventBuilder.create();
        builder.setEventName("counterSMSPage");
        builder.putString("pageClick", pageClick);
        CounterStatHelper.fillEvent(builder, getSession(), getProcessId());
        PageEventTracker.dispatch(builder);
        AppMethodBeat.B(75666);
    }
}
