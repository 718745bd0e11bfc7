/*
 * Collects an SMS verification code for a code-pay trade, submits it through CheckSmsPresenter,
 * and finishes with the trade result on success. onCreate reads processId and tailNo from the
 * arguments. onCreateView builds the view and binds a secure keyboard to the code input.
 * onActivityCreated wires the listeners and summary text, so it relies on the fields onCreateView
 * set. Resending asks the API for a new code and starts a 60-second countdown driven by a Handler,
 * which onDestroy clears. Presenter replies arrive on the shared smsCallback field, which ignores
 * them once the fragment is detached and otherwise stops the confirm button's progress.
 */
package com.xiaomi.jr.mipay.codepay.ui;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.jr.common.utils.Utils;
import com.norlatix.codepay.R;
import com.norlatix.common.component.ProgressButton;
import com.norlatix.wallet.component.edit.SmsCaptchaEditText;
import com.norlatix.codepay.data.TradeResult;
import com.xiaomi.jr.mipay.safekeyboard.SafeKeyboardManager;
import com.norlatix.wallet.component.keyboard.SafeKeyboardView;
import com.xiaomi.jr.permission.GrantState;
import com.xiaomi.jr.permission.NeedPermission;

/**
 * Fragment is responsible to input sms code and check
 * it.
 */
public class CodePayCheckSmsFragment extends BaseFragment {
    /**
     * One presenter per fragment; submitSmsCode hands it processId, the typed code and
     * smsCallback.
     */
    private com.xiaomi.jr.mipay.codepay.presenter.CheckSmsPresenter smsPresenter = new com.xiaomi.jr.mipay.codepay.presenter.CheckSmsPresenter();
    private String processId;
    private String tailNo;

    private TextView summaryText;
    private SmsCaptchaEditText captchaInput;
    private Button resendButton;
    private ProgressButton confirmButton;

    /**
     * Created with the fragment and used only for countdown ticks; onDestroy removes every
     * callback still pending on it.
     */
    private Handler handler = new Handler();
    /**
     * Seconds elapsed since startCountdown, from 0 up to COUNTDOWN_TIME; the label shows
     * COUNTDOWN_TIME minus this value.
     */
    private int countdownSeconds;
    private static final int COUNTDOWN_TIME = 60;

    private com.xiaomi.jr.mipay.codepay.presenter.CheckSmsPresenter.Callback smsCallback = new com.xiaomi.jr.mipay.codepay.presenter.CheckSmsPresenter.Callback() {
        @Override
        public void onTradeResult(int code, String message, TradeResult info) {
            // A reply can arrive after the fragment is detached, when getActivity may be null, so
            // the UI is left alone.
            if (!isAdded()) {
                return;
            }
            // Only code 200 with trade status TRADE_SUCCESS counts as accepted; any other code, or
            // 200 with another status, shows a toast. Short-circuiting means info is read only
            // when code is 200.
            if (code == 200
                    && TextUtils.equals(info.mTradeStatus, "TRADE_SUCCESS")) {
                // 受理成功
                com.xiaomi.jr.mipay.codepay.util.CodePayNavigator.finishWithResult(
                        CodePayCheckSmsFragment.this, info.toResult());
            } else {
                showErrorToast(code, message);
            }
            // Runs on both branches, so after an error the confirm button leaves its progress
            // state and can be pressed again.
            stopProgress();
        }

        @Override
        public void onCheckError(int code, String message, com.norlatix.codepay.data.DoPayResult errorInfo) {
            if (!CodePayCheckSmsFragment.this.isAdded()) {
                return;
            }
            // wrong sms captcha
            if (code == 2010002) {
                Utils.showToast(getActivity().getApplicationContext(), R.string.jr_norlatix_check_sms_captcha_code_error);
            } else {
                showErrorToast(code, message);
            }
            stopProgress();
        }

        private void showErrorToast(int code, String message) {
            // Example: code 500 with message "busy" shows "[500] busy".
            Utils.showToast(getActivity().getApplicationContext(), "[" + code + "] " + message);
        }

        private void stopProgress() {
            confirmButton.stopProgress();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments must be non-null; the keys match the bundle that
        // CodePayConfirmFragment.requestCheckSms builds.
        tailNo = getArguments().getString("tailNo");
        processId = getArguments().getString("processId");
        // Only tailNo is checked; an empty processId passes through to the API and the presenter
        // unchanged.
        if (TextUtils.isEmpty(tailNo)) {
            throw new IllegalArgumentException("tailNum is null");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(
                R.layout.jr_norlatix_check_pay_sms_captcha, container, false);

        summaryText = (TextView) root.findViewById(R.id.sms_summary);
        captchaInput = (SmsCaptchaEditText) root.findViewById(R.id.sms_captcha);
        resendButton = (Button) root.findViewById(R.id.resend);
        confirmButton = (ProgressButton) root.findViewById(R.id.confirm);
        // Stays disabled until the TextWatcher added in onActivityCreated sees at least one
        // character.
        confirmButton.setEnabled(false);

        // A new secure keyboard is created and bound to the code field each time the view is
        // created.
        SafeKeyboardView keyboard = SafeKeyboardManager.createKeyboard(
                this.getActivity(), "norlatixPassword");
        SafeKeyboardManager.attachKeyboard(keyboard);
        SafeKeyboardManager.bindKeyboard(captchaInput, keyboard);
        checkSmsPermission();

        return root;
    }

    /**
     * Finishes the screen when the grant states report RECEIVE_SMS as denied; otherwise it does
     * nothing.
     */
    @NeedPermission(Manifest.permission.RECEIVE_SMS)
    public void checkSmsPermission(GrantState... grantStates) {
        if (GrantState.isDenied(grantStates)) {
            finish();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        resendButton.setText(R.string.jr_norlatix_check_sms_captcha_resend);

        resendButton.setOnClickListener(v -> CodePayCheckSmsFragment.this.onResendClick(v));
        confirmButton.setOnClickListener(v -> CodePayCheckSmsFragment.this.onConfirmClick(v));
        summaryText.setText(getString(R.string.jr_norlatix_check_sms_captcha_summary, tailNo));
        captchaInput.requestFocus();
        // The confirm button comes on once a code is typed.
        captchaInput.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
                confirmButton.setEnabled(s.length() > 0);
            }
        });
    }

    private void onResendClick(View view) {
        resendCode();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void onConfirmClick(View view) {
        submitSmsCode();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so that tickCountdown cannot run after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    private void resendCode() {
        // 重新请求sms码
        com.norlatix.common.http.ServiceFactory.get(com.norlatix.codepay.api.CodePayApi.class).sendSmsCaptcha(processId)
                .enqueue(new com.norlatix.common.http.NorlatixCallback<com.norlatix.common.http.NorlatixResponse>(getActivity()) {
                    @Override
                    protected void handleSuccess(com.norlatix.common.http.NorlatixResponse data) {
                    }
                });
        startCountdown();
    }

    private void startCountdown() {
        // Example: the label shows 60 and the button is disabled; the first tick fires one second
        // later.
        countdownSeconds = 0;
        resendButton.setText(getString(R.string.jr_norlatix_check_sms_captcha_wait, COUNTDOWN_TIME));
        resendButton.setEnabled(false);
        scheduleTick();
    }

    private void scheduleTick() {
        handler.postDelayed(CodePayCheckSmsFragment.this :: tickCountdown, 1000);
    }

    /**
     * Example: after the first tick the label reads 59. At the 60th tick countdownSeconds reaches
     * 60, the resend text returns, the button is re-enabled and no further tick is posted.
     */
    private void tickCountdown() {
        countdownSeconds++;
        resendButton.setText(getString(R.string.jr_norlatix_check_sms_captcha_wait,
                COUNTDOWN_TIME - countdownSeconds));
        if (countdownSeconds >= COUNTDOWN_TIME) {
            resendButton.setText(R.string.jr_norlatix_check_sms_captcha_resend);
            resendButton.setEnabled(true);
            handler.removeCallbacksAndMessages(null);
        } else {
            scheduleTick();
        }
    }

    private void submitSmsCode() {
        // An empty code shows the wrong-code toast and sends nothing.
        String captcha = captchaInput.getSmsCaptcha();
        if (TextUtils.isEmpty(captcha)) {
            Utils.showToast(getActivity().getApplicationContext(), R.string.jr_norlatix_check_sms_captcha_code_error);
            return;
        }
        // Progress starts before the request; smsCallback stops it on every reply that arrives
        // while the fragment is attached.
        confirmButton.startProgress();
        smsPresenter.checkSms(processId, captcha, smsCallback);
    }
}
