/*
 * Risk-check step of a payment process that asks for a six-digit SMS code. The code was sent to a
 * number whose tail comes in through the arguments. Confirm sends the code with the session and
 * process id to the risk check, and riskInfoCallback turns the answer into a fragment result and
 * finish(). The resend button runs a countdown, and when the user restarts it, restartListener
 * asks for a new SMS through sendSmsCallback. EventBus registration follows doStart/doStop, and
 * page statistics follow doResume/doPause.
 */
package com.norlatix.wallet.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.component.ProgressButton;
import com.norlatix.common.component.SafeKeyboard;
import com.norlatix.common.data.CommonConstants;
import com.norlatix.common.http.CodeErrorCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.http.ServiceFactory;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.common.ui.pub.BasePaymentProcessFragment;
import com.norlatix.wallet.api.PlatformApi;
import com.norlatix.wallet.api.PlatformApiUtil;
import com.norlatix.wallet.component.SmsCountDownButton;
import com.norlatix.wallet.component.edit.SmsCaptchaEditText;
import com.norlatix.wallet.data.DialogUtils;
import com.norlatix.wallet.data.RiskInfo;
import com.norlatix.wallet.platform.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.rx.RxUtils;

import app.stat.MiStatistics;

import app.util.WalletLog;

import event.CountrySelectedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import plugin.base.BundleApplication;

public class CheckRiskSmsFragment extends BasePaymentProcessFragment {
    protected ProgressButton mConfirmButton;

    private TextView titleView;
    private TextView summaryView;
    private ImageView faqView;
    private SmsCaptchaEditText smsCaptchaInput;
    private SmsCountDownButton resendButton;

    /**
     * Tail of the phone number shown in the summary text. handleArguments makes it required, so a
     * missing or empty value stops the fragment before any view is set up.
     */
    private String tailNo;

    /**
     * Result handler for resend requests. On success it clears the error state and starts a new 60
     * count with true. On failure it marks the error and shows the server's description as a
     * toast.
     */
    private CodeErrorCallback<NorlatixResponse> sendSmsCallback = new CodeErrorCallback<NorlatixResponse>(
            BundleApplication.getAppContext()) {
        @Override
        protected void handleSuccess(NorlatixResponse result) {
            AppMethodBeat.x(90872);
            super.handleSuccess(result);
            WalletLog.debugWithTag("CheckRiskSmsFragment", "send sms success");
            markNormal();
            resendButton.start(60, true);
            AppMethodBeat.B(90872);
        }

        @Override
        protected void handleError(int errorCode, String errDesc, Throwable e) {
            AppMethodBeat.x(90881);
            super.handleError(errorCode, errDesc, e);
            WalletLog.debugWithTagAndThrowable("CheckRiskSmsFragment",
                    "sen sms failed code : " + errorCode + " ; errDesc : " + errDesc, e);
            markError(errorCode, errDesc);
            showToast(errDesc);
            AppMethodBeat.B(90881);
        }

        // An expired process cannot be resumed by resending, so this shows the process error
        // dialog and returns true to claim the error.
        @Override
        protected boolean handleRetryError(int errorCode, String errDesc,
                NorlatixResponse riskInfo) {
            AppMethodBeat.x(90883);
            WalletLog.debugWithTag("CheckRiskSmsFragment", "send-sms process expired");
            showProcessErrorDialog();
            AppMethodBeat.B(90883);
            return true;
        }

    };

    /**
     * Result handler for the captcha check. Success closes the step with RESULT_OK; every other
     * branch decides whether the user stays on the page or the step ends.
     */
    private CodeErrorCallback<RiskInfo> riskInfoCallback =
        new CodeErrorCallback<RiskInfo>(BundleApplication.getAppContext()) {

            @Override
            protected void handleSuccess(RiskInfo result) {
                AppMethodBeat.x(90897);
                super.handleSuccess(result);
                mConfirmButton.stopProgress();
                markNormal();
                setResult(BasePaymentFragment.RESULT_OK);
                finish();
                AppMethodBeat.B(90897);
            }

            @Override
            protected boolean handleRetryError(int errorCode, String errDesc,
                    RiskInfo riskInfo) {
                AppMethodBeat.x(90910);
                showProcessErrorDialog();
                AppMethodBeat.B(90910);
                return true;
            }

            // Device-level rejection ends the step with RESULT_THROTTING. The error code, the
            // description and the RiskInfo are packed under the payThrotting* keys so the caller
            // can react.
            @Override
            protected boolean handleDeviceError(int errorCode, String errDesc,
                    RiskInfo riskInfo) {
                AppMethodBeat.x(90908);
                Bundle result = new Bundle();
                result.putInt("payThrottingErrorCode", errorCode);
                result.putString("payThrottingErrorDesc", errDesc);
                result.putSerializable("payThrottingResult", riskInfo);
                setResult(BasePaymentFragment.RESULT_THROTTING, result);
                finish();
                AppMethodBeat.B(90908);
                return true;
            }

            @Override
            protected boolean handleServiceError(int errorCode, String errDesc,
                    RiskInfo riskInfo) {
                AppMethodBeat.x(90902);
                // A wrong code only shows the captcha toast and returns true, so the page stays
                // open for another try. Any other service error goes to the base handling.
                if (errorCode == CommonConstants.Mgc.USER_CAPTCHA_VALIDATE_ERROR) {
                    showCaptchaError();
                    AppMethodBeat.B(90902);
                    return true;
                }

                boolean result = super.handleServiceError(errorCode, errDesc, riskInfo);
                AppMethodBeat.B(90902);
                return result;
            }

            // Both error paths stop the button progress. This variant then defers to the base
            // handler; the three-argument one also marks the error, shows a toast and finishes the
            // step.
            @Override
            protected boolean handleError(int errorCode, String errDesc, Throwable e,
                    RiskInfo riskInfo) {
                AppMethodBeat.x(90913);
                mConfirmButton.stopProgress();
                boolean result = super.handleError(errorCode, errDesc, e, riskInfo);
                AppMethodBeat.B(90913);
                return result;
            }

            @Override
            protected void handleError(int errorCode, String errDesc, Throwable e) {
                AppMethodBeat.x(90916);
                super.handleError(errorCode, errDesc, e);
                mConfirmButton.stopProgress();
                markError(errorCode, errDesc);
                showToast(errDesc);
                finish();
                AppMethodBeat.B(90916);
            }

        };

    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            AppMethodBeat.x(90942);
            String smsCaptcha = smsCaptchaInput.getSmsCaptcha();
            // Only an exact length of six is sent. For example "12345" or an empty field shows the
            // error toast and makes no request.
            if (TextUtils.isEmpty(smsCaptcha) || smsCaptcha.length() != 6) {
                // wrong format sms captcha
                showCaptchaError();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.B(90942);
                return;
            }

            // The progress started here is stopped by riskInfoCallback on success or on error.
            mConfirmButton.startProgress();
            // request
            PlatformApiUtil.checkRiskSmsCaptcha(getSession(), getProcessId(), "",
                    smsCaptcha,
                    riskInfoCallback);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            AppMethodBeat.B(90942);
        }
    };

    /**
     * Runs when the user restarts the countdown. It requests a new SMS for the current process id,
     * and the new countdown starts only once sendSmsCallback reports success.
     */
    private SmsCountDownButton.OnRestartListener restartListener = new SmsCountDownButton.OnRestartListener() {

        @Override
        public void onRestart() {
            AppMethodBeat.x(90951);
            RxUtils.executeCall(
                    ServiceFactory.get(PlatformApi.class).sendSmsCaptcha(getProcessId()),
                    sendSmsCallback);
            AppMethodBeat.B(90951);
        }
    };

    public CheckRiskSmsFragment() {
        AppMethodBeat.x(90964);
        AppMethodBeat.B(90964);
    }

    private void showCaptchaError() {
        AppMethodBeat.x(90991);
        showToast(R.string.norlatix_check_sms_captcha_code_error);
        AppMethodBeat.B(90991);
    }

    /**
     * Only looks up the views. They are configured in doActivityCreated, which depends on these
     * fields already being set.
     */
    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        AppMethodBeat.x(90972);
        View content = inflater
                .inflate(R.layout.norlatix_check_sms_captcha, container, false);

        mConfirmButton = content.findViewById(R.id.confirm);

        titleView = content.findViewById(R.id.title);
        summaryView = content.findViewById(R.id.sms_summary);
        faqView = content.findViewById(R.id.faq);
        smsCaptchaInput = content.findViewById(R.id.sms_captcha);
        resendButton = content.findViewById(R.id.resend);

        AppMethodBeat.B(90972);
        return content;
    }

    @Override
    public void doActivityCreated(Bundle savedState) {
        AppMethodBeat.x(90987);
        super.doActivityCreated(savedState);

        titleView.setText(R.string.norlatix_check_sms_captcha_title);
        // The tail number fills the placeholder in the summary string.
        summaryView.setText(getString(R.string.norlatix_check_sms_captcha_summary, tailNo));
        mConfirmButton.setOnClickListener(confirmClickListener);

        resendButton.setOnRestartListener(restartListener);
        resendButton.setRestartText(R.string.norlatix_check_sms_captcha_resend);
        resendButton.setProgressText(R.string.norlatix_check_sms_captcha_wait);

        faqView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                AppMethodBeat.x(90858);
                // The keyboard is hidden first so it does not cover the FAQ dialog.
                SafeKeyboard.hide(smsCaptchaInput);
                DialogUtils.showSmsCaptchaFaqDialog(getActivity());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.B(90858);
            }
        });

        // The countdown starts as soon as the page opens, with false. Later starts from a
        // successful resend pass true.
        resendButton.start(60, false);
        AppMethodBeat.B(90987);
    }

    @Override
    protected void handleArguments(Bundle args) {
        AppMethodBeat.x(90978);
        super.handleArguments(args);
        // The check uses TextUtils.isEmpty, so both null and "" throw IllegalArgumentException.
        tailNo = args.getString("tailNo");
        if (TextUtils.isEmpty(tailNo)) {
           IllegalArgumentException e = new IllegalArgumentException("tailNum is empty");
           AppMethodBeat.B(90978);
            throw e;
        }
        AppMethodBeat.B(90978);
    }

    @Override
    public void doStart() {
        AppMethodBeat.x(90994);
        super.doStart();
        // The guard keeps repeated doStart calls from registering this subscriber twice; doStop
        // unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        AppMethodBeat.B(90994);
    }

    @Override
    public void doResume() {
        AppMethodBeat.x(90996);
        super.doResume();
        // The page name is the process type followed by "_CheckRiskSms", and doPause ends the same
        // name.
        MiStatistics.recordPageStart(getActivity(), getProcessType() + "_CheckRiskSms");
        AppMethodBeat.B(90996);
    }

    @Override
    public void doPause() {
        AppMethodBeat.x(91000);
        super.doPause();
        MiStatistics.recordPageEnd(getActivity(), getProcessType() + "_CheckRiskSms");
        AppMethodBeat.B(91000);
    }

    @Override
    public void doStop() {
        AppMethodBeat.x(91005);
        super.doStop();
        EventBus.getDefault().unregister(this);
        AppMethodBeat.B(91005);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountrySelectedEvent countrySelectedEvent) {
        AppMethodBeat.x(91008);
        // receiving this event is unsupported
        throw null;
    }
}
