/*
 * Asks for a six-character SMS code sent for the card ending in tailNo, verifies it through the
 * auto-pay checkSms call and finishes with RESULT_OK when it passes. handleArguments must supply
 * tailNo before doActivityCreated fills the summary and starts the resend countdown. When the
 * countdown's restart listener fires, restartListener requests a new code, and sendSmsCallback
 * restarts the countdown when the request succeeds. Verification results pass through
 * CheckSmsErrorHandler: on onSmsError the screen stays open with an error, while on onError the
 * error is recorded and the screen closes. The fragment is registered with EventBus between
 * doStart and doStop.
 */
package com.norlatix.autopay.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlatix.autopay.api.AutoPayApi;
import com.norlatix.autopay.data.CheckRiskData;
import com.norlatix.autopay.model.CheckSmsErrorHandler;
import com.norlatix.common.component.ProgressButton;
import com.norlatix.common.component.SafeKeyboard;
import com.norlatix.common.http.CodeErrorCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.common.ui.pub.BasePaymentProcessFragment;
import com.norlatix.counter.data.CounterResults;
import com.norlatix.wallet.api.PlatformApi;
import com.norlatix.wallet.component.SmsCountDownButton;
import com.norlatix.wallet.component.edit.SmsCaptchaEditText;
import com.norlatix.wallet.data.DialogUtils;
import com.norlatix.wallet.platform.R;

import app.rx.RxUtils;

import app.stat.MiStatistics;

import app.util.AmountFormatter;
import app.util.WalletLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import plugin.base.BundleApplication;

import event.SmsCaptchaEvent;

public class AutoPaySmsFragment extends BasePaymentProcessFragment {
    private final String tag = AutoPaySmsFragment.class.getSimpleName();
    protected ProgressButton mConfirmButton;
    private TextView titleView;
    private TextView summaryView;
    private ImageView faqView;
    private SmsCaptchaEditText smsCaptchaInput;
    private SmsCountDownButton resendButton;
    private String tailNo;

    /**
     * CheckSmsErrorHandler decides which of these two methods a failed check reaches; both stop
     * the button's progress first.
     */
    private CheckSmsErrorHandler.OnCheckSmsErrorListener smsErrorListener =
            new CheckSmsErrorHandler.OnCheckSmsErrorListener() {
                @Override
                public void onError(int code, String errDesc,
                        Throwable e) {
                    WalletLog.debugWithTag(tag, "onError--" + code + ":" + errDesc);
                    mConfirmButton.stopProgress();

                    markError(CounterResults.toCounterCode(code), errDesc);
                    showToast(errDesc);
                    // Unlike onSmsError, this path ends the screen, so the user cannot enter
                    // another code after it.
                    finish();
                }

                @Override
                public void onSmsError() {
                    WalletLog.debugWithTag(tag, "onSmsError--");
                    mConfirmButton.stopProgress();

                    // Leaves the screen open so the user can type the code again.
                    showSmsCodeError();
                }
            };

    private CodeErrorCallback<NorlatixResponse> sendSmsCallback =
            new CodeErrorCallback<NorlatixResponse>(BundleApplication.getAppContext()) {
                @Override
                protected void handleError(int code, String errCode, Throwable e) {
                    super.handleError(code, errCode, e);
                    WalletLog.warnWithTagAndThrowable(tag, "send sms failed code : " + code
                            + " ; errDesc : " + errCode, e);

                    // A failed resend records the error and shows a toast but leaves the countdown
                    // and the screen as they are.
                    markError(CounterResults.toCounterCode(code), errCode);
                    showToast(errCode);
                }

                @Override
                protected void handleSuccess(NorlatixResponse data) {
                    super.handleSuccess(data);

                    WalletLog.debugWithTag(tag, "send sms success");
                    // Clears any earlier recorded error before restarting the countdown; 600 / 10
                    // evaluates to 60.
                    markNormal();
                    resendButton.start(600 / 10, true);
                }

                @Override
                protected boolean handleRetryError(int code, String highlight,
                        NorlatixResponse data) {
                    // Shows the process error dialog and returns true after it.
                    WalletLog.debugWithTag(tag, "send sms process expired");
                    showProcessErrorDialog();

                    return true;
                }
            };

    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String smsCode = smsCaptchaInput.getSmsCaptcha();

            // TextUtils.isEmpty also covers null, so a null captcha goes to the error path instead
            // of failing on length(); only exactly six characters are sent.
            if (!TextUtils.isEmpty(smsCode) && smsCode.length() == 6) {
                checkSms(smsCode);
            } else {
                showSmsCodeError();
            }

        }
    };

    private void checkSms(String smsCode) {
        mConfirmButton.startProgress();

        RxUtils.executeCall(ServiceFactory.get(AutoPayApi.class)
                        .checkSms(getProcessId(), smsCode),
                new CheckSmsErrorHandler(getContext(),
                        smsErrorListener) {
                    protected void onCheckRiskSuccess(CheckRiskData data) {
                        super.handleSuccess(data);

                        WalletLog.debugWithTag(tag, "checkSms--success");
                        mConfirmButton.stopProgress();
                        markNormal();

                        // markNormal clears any error recorded by an earlier failed resend before
                        // the result is set.
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void handleSuccess(NorlatixResponse response) {
                        // The cast assumes checkSms always answers with CheckRiskData; any other
                        // response type throws ClassCastException.
                        onCheckRiskSuccess((CheckRiskData) response);
                    }
                }
        );
    }

    private SmsCountDownButton.OnRestartListener restartListener =
            new SmsCountDownButton.OnRestartListener() {
                @Override
                public void onRestart() {
                    // Each restart sends a new code through the platform API; sendSmsCallback
                    // decides whether the countdown runs again.
                    RxUtils.executeCall(ServiceFactory.get(PlatformApi.class)
                            .sendSmsCaptcha(getProcessId()), sendSmsCallback);
                }
            };

    private void showSmsCodeError() {
        AmountFormatter.showError(this.getActivity(),
                R.string.norlatix_check_sms_captcha_code_error);
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.norlatix_check_sms_captcha, container, false);
        mConfirmButton = root.findViewById(R.id.confirm);
        titleView = root.findViewById(R.id.title);
        summaryView = root.findViewById(R.id.sms_summary);
        faqView = root.findViewById(R.id.faq);
        smsCaptchaInput = root.findViewById(R.id.sms_captcha);
        resendButton = root.findViewById(R.id.resend);

        return root;
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);

        titleView.setText(R.string.norlatix_check_sms_captcha_title);
        // tailNo is formatted into the summary string, which is why handleArguments rejects an
        // empty value.
        summaryView.setText(getString(R.string.norlatix_check_sms_captcha_summary, tailNo));

        mConfirmButton.setOnClickListener(confirmClickListener);

        resendButton.setOnRestartListener(restartListener);
        resendButton.setRestartText(R.string.norlatix_check_sms_captcha_resend);
        resendButton.setProgressText(R.string.norlatix_check_sms_captcha_wait);
        // The first countdown starts as soon as the screen is set up, with the same 60 count used
        // after a resend.
        resendButton.start(600 / 10, false);

        faqView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the secure keyboard for the captcha field as the FAQ dialog opens.
                SafeKeyboard.show(smsCaptchaInput);
                DialogUtils.showSmsCaptchaFaqDialog(getActivity());
            }
        });
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);

        // An empty or missing "tailNo" throws, so the fragment cannot be set up without a card
        // tail.
        tailNo = arguments.getString("tailNo");
        if (TextUtils.isEmpty(tailNo)) {
            throw new IllegalArgumentException("tailNum is empty");
        }
    }

    @Override
    public void doResume() {
        super.doResume();
        // The page name is the process type plus "_CheckRiskSms", matched by the same name in
        // doPause.
        MiStatistics.recordPageStart(getActivity(), getProcessType() + "_CheckRiskSms");
    }

    @Override
    public void doPause() {
        super.doPause();
        MiStatistics.recordPageEnd(getActivity(), getProcessType() + "_CheckRiskSms");
    }

    @Override
    public void doStart() {
        super.doStart();
        // EventBus throws if an already registered subscriber registers again, so the check keeps
        // a repeated doStart from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void doStop() {
        super.doStop();
        // Unregistered on every stop, so events arrive only while the fragment is started.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SmsCaptchaEvent event) {
        throw null;
    }
}
