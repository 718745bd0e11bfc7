/*
 * Shows the payment-password entry step of a checkout flow and acts as the
 * CheckPasswordContract.View for a CheckPasswordPresenter, which receives the finished password.
 * The screen is driven through initView, showError, showPasswordErrorDialog, handleProgress and
 * navigate. initView wires the PasswordView listeners, so passwordView, assigned in doInflateView,
 * must already exist. Encryption settings come from the session's per-process memory storage under
 * processId. User actions also emit analytics: checkPass events via sendAnalyticsData,
 * counterPasswordPage events via statPageExpose and statClick, and page start/end timing in
 * doResume and doPause.
 */
package com.norlatix.counter.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.base.pub.StepFragment;
import com.norlatix.common.data.AccessibilityUtils2;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.counter.R;
import com.norlatix.counter.data.Navigator;
import com.norlatix.counter.data.CounterStatHelper;
import com.norlatix.counter.model.BriefBankCard;
import com.norlatix.counter.model.GuideOpenInfo;
import com.norlatix.counter.model.PayType;
import com.norlatix.counter.model.trade.TradeInfo;
import com.norlatix.counter.presenter.CheckPasswordContract;
import com.norlatix.wallet.component.edit.PasswordInputView;
import com.norlatix.wallet.component.edit.PasswordView;
import com.norlatix.wallet.data.ProcessInfo;
import com.norlatix.wallet.ui.PasswordErrorDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.counter.presenter.CheckPasswordPresenter;

import app.stat.EventBuilder;

import app.stat.MiStatistics;

import app.stat.PageEventTracker;

import app.util.WalletLog;

public class CheckPasswordFragment extends BasePaymentFragment implements CheckPasswordContract.View {
    private PasswordView passwordView;
    /**
     * Method-reference listeners for the guide extend layout; they are handed out only in
     * initView's guide branch, so they can fire only when a guide is shown.
     */
    private final View.OnClickListener forgetPasswordListener = this::onGuideForgetClick;
    private final View.OnClickListener agreementClickListener = this::onAgreementClick;
    private final CompoundButton.OnCheckedChangeListener guideSwitchListener = this::onGuideSwitchChecked;

    public CheckPasswordFragment() {
        AppMethodBeat.x(75266);
        AppMethodBeat.B(75266);
    }

    @Override
    public IPresenter onCreatePresenter() {
        AppMethodBeat.x(75270);
        // A new presenter is built on every call; getCheckPresenter relies on the presenter being
        // of this type.
        CheckPasswordPresenter checkPasswordPresenter = new CheckPasswordPresenter();
        AppMethodBeat.B(75270);
        return checkPasswordPresenter;
    }

    private CheckPasswordPresenter getCheckPresenter() {
        AppMethodBeat.x(75271);
        // If getPresenter() returns anything other than a CheckPasswordPresenter, this cast throws
        // ClassCastException, which breaks every method that goes through getCheckPresenter.
        CheckPasswordPresenter checkPasswordPresenter = (CheckPasswordPresenter) getPresenter();
        AppMethodBeat.B(75271);
        return checkPasswordPresenter;
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.x(75285);
        super.doActivityCreated(savedInstanceState);
        setAnimatorFactory(new StepFragment.StepAnimatorFactory());
        // passwordView is assigned only in doInflateView; if inflation has not run, this line
        // throws NullPointerException.
        AccessibilityUtils2.sendFocusEventDelayed(passwordView.getTitleView());
        // The base exposure is sent here; guide-specific exposures are sent later from initView.
        statPageExpose("mainPage");
        AppMethodBeat.B(75285);
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
        AppMethodBeat.x(75279);
        // With attachToRoot false, the inflated root is returned rather than added to container.
        View inflate = inflater.inflate(R.layout.norlatix_counter_check_password, container, false);
        passwordView = inflate.findViewById(R.id.pv_input_pwd);
        AppMethodBeat.B(75279);
        return inflate;
    }

    @Override
    public void doResume() {
        AppMethodBeat.x(75348);
        super.doResume();
        // The page name is the process type plus a suffix: if getProcessType() returns T, the page
        // is T_CheckPassword. doPause builds the same string, so the start and end records pair
        // up.
        MiStatistics.recordPageStart(getActivity(), getCheckPresenter().getProcessType() + "_CheckPassword");
        AppMethodBeat.B(75348);
    }

    @Override
    public void doPause() {
        AppMethodBeat.x(75351);
        super.doPause();
        MiStatistics.recordPageEnd(getActivity(), getCheckPresenter().getProcessType() + "_CheckPassword");
        AppMethodBeat.B(75351);
    }

    @Override
    public void initView(String processId, GuideOpenInfo guideOpenInfo) {
        AppMethodBeat.x(75309);
        // Both values are read under the same processId and passed to PasswordView together, so
        // they must be stored for that process before initView runs.
        String encryptPriority = getSession().getMemoryStorage().getString(processId, "encryptPriority");
        String serverRandom = getSession().getMemoryStorage().getString(processId, "serverRandom");
        passwordView.setEncryptPriority(encryptPriority, serverRandom);
        passwordView.setTitle(R.string.norlatix_check_password_title);
        passwordView.setErrorMsg(R.string.norlatix_password_incorrect);
        // The listener field is created by the field initializers at construction, so it is
        // already set here even though it is declared further down.
        passwordView.setPasswordInputListener(this.passwordInputListener);
        passwordView.setOnBackClickListener(this::onBackClick);

        // Reset the preSwitch flag stored for this process
        getSession().getMemoryStorage().remove(processId, "preSwitch");
        // A null guideOpenInfo becomes an empty type, which the isEmpty check below treats the
        // same as having no guide.
        String guidePayType = guideOpenInfo == null ? "" : guideOpenInfo.mGuidePayType;
        // The guide layout needs both a non-empty guide type and the presenter's permission; if
        // either is missing, the plain forget-password link is used instead.
        if (!TextUtils.isEmpty(guidePayType) && getCheckPresenter().canShowGuide()) {
            passwordView.showExtendLayout(R.layout.norlatix_counter_password_extend_view,
                    guideOpenInfo, false, forgetPasswordListener, agreementClickListener, guideSwitchListener);
            getCheckPresenter().trackGuideExpose();
            // Only PWD_FREE and FINGER_PRINT send a named exposure. Any other non-empty type still
            // shows the layout and calls trackGuideExpose, but sends no page exposure here.
            if (TextUtils.equals(guidePayType, "PWD_FREE")) {
                statPageExpose("ExemptPassword");
            } else if (TextUtils.equals(guidePayType, "FINGER_PRINT")) {
                statPageExpose("Fingerprint");
            }
        } else {
            // Without a guide, the extend area becomes a text link: the forget-password string
            // with "?" appended. The agreement is cleared with null.
            String secondPageForgetPassword = getResources().getString(R.string.norlatix_key_text_forget_password)
                    + "?";
            passwordView.setExtendText(secondPageForgetPassword);
            passwordView.setOnExtendViewClickListener(this::onExtendForgetClick);
            passwordView.setAgreement(null);
        }
        AppMethodBeat.B(75309);
    }

    private void onBackClick(View view) {
        AppMethodBeat.x(75455);
        WalletLog.debugWithTag("counter_passwordFG", "back clicked");
        // The view's back button goes through the full doBackPressed path, so it gets the same
        // exit decision and analytics.
        doBackPressed();
        AppMethodBeat.B(75455);
    }

    private void onExtendForgetClick(View view) {
        AppMethodBeat.x(75452);
        // Unlike onGuideForgetClick, this path sends no forgetPasswordMain click stat.
        showForgetPassword();
        AppMethodBeat.B(75452);
    }

    @SensorsDataInstrumented
    private void onGuideForgetClick(View view) {
        AppMethodBeat.x(75448);
        showForgetPassword();
        statClick("forgetPasswordMain");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.B(75448);
    }

    @SensorsDataInstrumented
    private void onAgreementClick(View view) {
        AppMethodBeat.x(75441);
        // Agreement handling is left entirely to the presenter.
        getCheckPresenter().handleAgreementClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.B(75441);
    }

    @SensorsDataInstrumented
    private void onGuideSwitchChecked(CompoundButton compoundButton, boolean isChecked) {
        AppMethodBeat.x(75438);
        // The checked state goes to the presenter, and the switch is reported as a view click.
        getCheckPresenter().handleGuideSwitchChecked(isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
        AppMethodBeat.B(75438);
    }

    private void showForgetPassword() {
        AppMethodBeat.x(75344);
        // The checkPass event with reason forgetPass is logged before the find-password entry is
        // opened.
        sendAnalyticsData("forgetPass");
        WalletLog.debugWithTag("counter_passwordFG", "forget password clicked");
        EntryManager.getInstance().enterByIdFromActivity("norlatix.findPassword", getActivity(), null, -1);

        // Builds the same processId, clientType, payType, payCardType and bankType fields as
        // sendAnalyticsData, but under a different event name and with no reason.
        EventBuilder builder = EventBuilder.create();
        builder.setEventName("payVerify_inputPasswordPage_forgetPassword");
        builder.putString("processId", getCheckPresenter().getProcessId()).
                putString("clientType", "01");

        String processType = getCheckPresenter().getProcessType();
        // payType is added only for pay or credit-installment processes. isPay is checked first,
        // so it wins if both match.
        if (ProcessInfo.isPay(processType)) {
            builder.putString("payType", "0001");
        } else if (ProcessInfo.isCreditInstallment(processType)) {
            builder.putString("payType", "0002");
        }
        TradeInfo tradeInfo = getCheckPresenter().getTradeInfo();
        // Card fields are added only when a trade and its current pay type exist. Bind-card is
        // tested before bank-card, so a type that matches both gets the bind-card code.
        if (tradeInfo != null && tradeInfo.getCurPayType() != null) {
            PayType curPayType = tradeInfo.getCurPayType();
            if (curPayType.isPayTypeBindCard()) {
                builder.putString("payCardType", "002");
            } else if (curPayType.isPayTypeBankCard()) {
                builder.putString("payCardType", "001");
            }
            BriefBankCard briefBankCard = curPayType.mBankCard;
            // bankType is left out when the pay type carries no card.
            if (briefBankCard != null) {
                builder.putString("bankType", briefBankCard.mBankName);
            }
        }
        PageEventTracker.dispatch(builder);
        AppMethodBeat.B(75344);
    }

    @Override
    public void showError() {
        AppMethodBeat.x(75363);
        // Shows the inline error and clears the entered digits, so the user starts over.
        setPasswordViewStatus(false);
        AppMethodBeat.B(75363);
    }

    @Override
    public void showPasswordErrorDialog(String title, String message, boolean inputPassEnabled) {
        AppMethodBeat.x(75369);
        PasswordErrorDialogFragment.PasswordErrorDialogBuilder passwordErrorDialogBuilder =
                new PasswordErrorDialogFragment.PasswordErrorDialogBuilder(title, message);
        // The builder marks the dialog not cancelable, so the user has to leave it through one of
        // the callbacks below.
        passwordErrorDialogBuilder.setCancelable(false);
        passwordErrorDialogBuilder.setInputPassEnabled(inputPassEnabled);
        PasswordErrorDialogFragment buildFragment = passwordErrorDialogBuilder.buildFragment();
        buildFragment.setPasswordErrorDialogListener(new PasswordErrorDialogFragment.PasswordErrorDialogCallback() {
            // Every callback clears the entered password first, so the field is empty whichever
            // button is pressed. Only re-input and find-password also send a click stat.
            @Override
            public void onReInputClick() {
                AppMethodBeat.x(75229);
                passwordView.clearPassword();
                sendAnalyticsData("dialog_ReInput");
                statClick("reinputPassword");
                AppMethodBeat.B(75229);
            }

            @Override
            public void onFindPassClick() {
                AppMethodBeat.x(75236);
                passwordView.clearPassword();
                sendAnalyticsData("dialog_findPass");
                statClick("forgetPasswordError");
                AppMethodBeat.B(75236);
            }

            @Override
            public void onCancelClick() {
                AppMethodBeat.x(75238);
                passwordView.clearPassword();
                sendAnalyticsData("dialog_Cancel");
                AppMethodBeat.B(75238);
            }
        });
        // Shown through the child fragment manager under tag passErr, so the dialog belongs to
        // this fragment.
        buildFragment.show(getChildFragmentManager(), "passErr");
        statPageExpose("passwordErrorPage");
        AppMethodBeat.B(75369);
    }

    private final PasswordInputView.InputListener passwordInputListener = new PasswordInputView.InputListener() {

        @Override
        public void onPassInputFinish(String pass) {
            AppMethodBeat.x(75211);
            WalletLog.debugWithTag("counter_passwordFG", "onPasswordInputFinish");
            // Hands the finished password to the presenter, then logs the InputFinish event.
            getCheckPresenter().onPasswordInputFinished(pass);
            sendAnalyticsData("InputFinish");
            AppMethodBeat.B(75211);
        }

        @Override
        public void onPasswordChanged(int length) {
            AppMethodBeat.x(75218);
            WalletLog.debugWithTag("counter_passwordFG", "onPasswordChanged");
            // Any length below 6 clears the error state. For example, deleting one digit after an
            // error (length 5) hides the message, while a length of 6 leaves the current status as
            // it is.
            if (length < 6) {
                setPasswordViewStatus(true);
            }
            AppMethodBeat.B(75218);
        }
    };

    private void setPasswordViewStatus(boolean normal) {
        AppMethodBeat.x(75359);
        WalletLog.debugWithTag("counter_passwordFG", "setPasswordViewStatus " + normal);
        // true hides the error message; false shows it and clears the input, which is the path
        // showError takes.
        if (normal) {
            passwordView.showErrorMsg(false);
        } else {
            passwordView.showErrorMsg(true);
            passwordView.clearPassword();
        }
        AppMethodBeat.B(75359);
    }

    @Override
    public void navigate(Navigator navigator) {
        AppMethodBeat.x(75408);
        navigator.navigate(this);
        AppMethodBeat.B(75408);
    }

    @Override
    public void doBackPressed() {
        AppMethodBeat.x(75379);
        boolean canBack = getCheckPresenter().canBack();
        WalletLog.debugWithTag("counter_passwordFG", "back pressed, canBack: " + canBack);
        passwordView.onBackPressed();
        // If the presenter allows back, the plain finish() is used; otherwise jumpBack finishes
        // with the counterJumpBack reason.
        if (canBack) {
            finish();
        } else {
            jumpBack();
        }
        // The reason embeds the decision, giving backPress_true or backPress_false.
        sendAnalyticsData("backPress_" + canBack);
        statClick("returnButton");
        AppMethodBeat.B(75379);
    }

    public void jumpBack() {
        AppMethodBeat.x(75411);
        WalletLog.debugWithTag("counter_passwordFG", "jump back");
        finish("counterJumpBack", false);
        AppMethodBeat.B(75411);
    }

    /**
     * Each call sends a new checkPass event with the given reason. The process and payment fields
     * are read from the presenter at call time.
     */
    public void sendAnalyticsData(String reason) {
        AppMethodBeat.x(75402);
        EventBuilder builder = EventBuilder.create();
        builder.setEventName("checkPass");
        builder.putString("reason", reason);
        builder.putString("processId", getCheckPresenter().getProcessId()).
                putString("clientType", "01");

        String processType = getCheckPresenter().getProcessType();
        if (ProcessInfo.isPay(processType)) {
            builder.putString("payType", "0001");
        } else if (ProcessInfo.isCreditInstallment(processType)) {
            builder.putString("payType", "0002");
        }

        TradeInfo tradeInfo = getCheckPresenter().getTradeInfo();
        // Same field rules as in showForgetPassword: bind-card wins over bank-card, and bankType
        // is added only when a card is attached.
        if (tradeInfo != null && tradeInfo.getCurPayType() != null) {
            PayType curPayType = tradeInfo.getCurPayType();
            if (curPayType.isPayTypeBindCard()) {
                builder.putString("payCardType", "002");
            } else if (curPayType.isPayTypeBankCard()) {
                builder.putString("payCardType", "001");
            }
            BriefBankCard briefBankCard = curPayType.mBankCard;
            if (briefBankCard != null) {
                builder.putString("bankType", briefBankCard.mBankName);
            }
        }
        PageEventTracker.dispatch(builder);
        AppMethodBeat.B(75402);
    }

    @Override
    public void handleProgress(int msgId, boolean isShow) {
        AppMethodBeat.x(75418);
        if (isShow) {
            directShowProgressDialog(getString(R.string.norlatix_loading));
        } else {
            dismissProgressDialog();
        }
        AppMethodBeat.B(75418);
    }

    private void statPageExpose(String pageExpose) {
        AppMethodBeat.x(75429);
        // A null or empty name is dropped, so no exposure event goes out without a page name.
        if (TextUtils.isEmpty(pageExpose)) {
            AppMethodBeat.B(75429);
            return;
        }
        EventBuilder builder = EventBuilder.create();
        builder.setEventName("counterPasswordPage");
        builder.putString("pageExpose", pageExpose);
        // CounterStatHelper fills in the session-derived fields for the presenter's process.
        CounterStatHelper.fillEvent(builder, getSession(), getCheckPresenter().getProcessId());
        PageEventTracker.dispatch(builder);
        AppMethodBeat.B(75429);
    }

    private void statClick(String pageClick) {
        AppMethodBeat.x(75435);
        EventBuilder builder = EventBuilder.create();
        builder.setEventName("counterPasswordPage");
        builder.putString("pageClick", pageClick);
        // Unlike statPageExpose, there is no empty check, so a click event is always dispatched.
        CounterStatHelper.fillEvent(builder, getSession(), getCheckPresenter().getProcessId());
        PageEventTracker.dispatch(builder);
        AppMethodBeat.B(75435);
    }
}
