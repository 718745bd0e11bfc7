/*
 * Shows a password keypad that either checks the user's existing payment password or sets a new
 * one by asking for it twice, depending on the presenter's isPassSet. inputListener sends each
 * finished entry to checkPassword (CheckPasswordModel) or, after two matching entries, to
 * setPassword (SetPasswordModel). Outcomes go back to the caller through setResult followed by
 * finish: RESULT_OK with the processId on success, RESULT_CANCELED on back, on error or on stop,
 * and RESULT_ERROR from the expired-process dialog. Session storage keyed by argProcessId supplies
 * guide info and encryption settings and receives the preSwitch flag. passwordView is bound in
 * doInflateView, and setupPasswordView reads argProcessId and payType, which handleArguments
 * fills.
 */
package com.norlatix.password.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.base.IPresenter;
import com.norlatix.common.data.AccessibilityUtils2;
import com.norlatix.common.data.RequestParams;
import com.norlatix.common.entry.EntryManager;
import com.norlatix.common.exception.ProcessExpiredException;
import com.norlatix.common.ui.pub.AlertDialog;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.common.ui.pub.BasePaymentProcessFragment;
import com.norlatix.counter.component.pub.AgreementCheckBox;
import com.norlatix.counter.data.CounterStatHelper;
import com.norlatix.counter.model.GuideOpenInfo;
import com.norlatix.password.InputPasswordContract;
import com.norlatix.password.model.CheckPasswordModel;
import com.norlatix.password.model.SetPasswordModel;
import com.norlatix.password.presenter.InputPasswordPresenter2;
import com.norlatix.wallet.component.edit.PasswordInputView;
import com.norlatix.wallet.component.edit.PasswordView;
import com.norlatix.wallet.data.DialogUtils;
import com.norlatix.wallet.data.PasswordInfo;
import com.norlatix.wallet.data.SetPwdResponse;
import com.norlatix.wallet.data.WalletUtils;
import com.norlatix.wallet.exception.PayPassValidateException;
import com.norlatix.wallet.platform.R;
import com.norlatix.wallet.ui.PasswordErrorDialogFragment;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.click.SimpleClickListener;

import app.stat.EventBuilder;
import app.stat.MiStatistics;
import app.stat.PageEventTracker;

import app.util.WalletLog;

public class InputPasswordFragment extends BasePaymentProcessFragment implements InputPasswordContract.View {
    private static final String TAG = "InputPasswordFragment";
    /**
     * Read from the "miref" argument, defaulting to "wallet", and used only as the label passed by
     * sendAnalyticsData.
     */
    private String norlatixRef;

    /**
     * Set by finish(); doStop checks it so that a fragment that has already finished, for example
     * with RESULT_OK, is not finished again as cancelled.
     */
    private boolean finished;
    /**
     * Holds the first entry while a new password is being set; empty or null means the next
     * finished entry is treated as the first. Reset to null on a mismatch and on a set failure.
     */
    private String firstPassword;
    /**
     * Bound in doInflateView; every view call in this class assumes it is already non-null.
     */
    private PasswordView passwordView;

    private AgreementCheckBox.OnAgreementClickedListener agreementClickListener = (title, url) -> openAgreement(title, url);
    private PasswordView.OnBackClickListener backClickListener = v -> onBackClick(v);

    /**
     * Attached only through showExtendLayout, so it fires only when payType is non-empty. Each
     * toggle stores preSwitch; turning the switch on also records the entrance and reports a click
     * and exposure chosen by payType.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @SensorsDataInstrumented
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            AppMethodBeat.x(83479);

            // Stored for both true and false, so the latest switch position is always in storage;
            // setupPasswordView removes it at setup so a value from an earlier display does not
            // linger.
            getSession().getStorage().put(argProcessId, "preSwitch", isChecked);

            if (isChecked) {
                getSession().getStorage().put(argProcessId, "entrance", "PAY_BIND_CARD_PAGE");
                // Only "PWD_FREE" and "FINGER_PRINT" are reported; any other payType still writes
                // preSwitch and entrance but sends no event.
                if (TextUtils.equals(payType, "PWD_FREE")) {
                    statClick("ExemptPassword");
                    PageEventTracker.trackExpose("绑卡页面_开启免密", "Tied_card_password_free_password_switch", "免密开启按钮", "1");
                } else if (TextUtils.equals(payType, "FINGER_PRINT")) {
                    statClick("Fingerprint");
                    PageEventTracker.trackExpose("绑卡页面_开启指纹", "Tied_card_password_pay_finger_switch", "指纹开启按钮", "1");
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);

            AppMethodBeat.B(83479);
        }
    };

    private PasswordInputView.InputListener inputListener = new PasswordInputView.InputListener() {

        @Override
        public void onPassInputFinish(String password) {
            AppMethodBeat.x(83510);
            WalletLog.debugWithTag(TAG, "onPasswordInputFinish");
            // The presenter decides the mode: with a password set, each finished entry is
            // verified; otherwise entries feed the two-step set flow.
            if (((InputPasswordPresenter2) getPresenter()).isPassSet()) {
                checkPassword(getProcessId(), password);
            } else {
                // Set flow trace: the first finished entry is stored, the title switches to the
                // second prompt and the keypad clears; the next finished entry reaches the else
                // branch for comparison.
                if (TextUtils.isEmpty(firstPassword)) {
                    firstPassword = password;
                    passwordView.setTitle(R.string.norlatix_set_password_second_summary);
                    passwordView.clearPassword();
                } else {
                    // Only the first element of each split pair is compared. If the two entries
                    // differ there, the flow restarts from the first prompt with firstPassword
                    // cleared.
                    Pair<String, String> firstPass = WalletUtils.splitPayPass(firstPassword);
                    Pair<String, String> secondPass = WalletUtils.splitPayPass(password);
                    if (!TextUtils.equals(firstPass.first, secondPass.first)) {
                        showToast(R.string.norlatix_modify_password_disparity);
                        passwordView.setTitle(R.string.norlatix_set_password_title);
                        passwordView.clearPassword();
                        firstPassword = null;
                        AppMethodBeat.B(83510);
                        return;
                    }
                    // On a match the stored first entry is sent, not the second; their first parts
                    // are equal at this point.
                    setPassword(firstPassword);
                }
            }
            AppMethodBeat.B(83510);
        }

        @Override
        public void onPasswordChanged(int length) {
            AppMethodBeat.x(83515);
            WalletLog.debugWithTag(TAG, "onPasswordChanged");
            // Any length below 6 asks for the normal status. For example, after an error the first
            // new keystroke (length 1) restores it, and setPasswordViewStatus skips the call when
            // the status already matches.
            if (length < 6) {
                setPasswordViewStatus(true);
            }
            AppMethodBeat.B(83515);
        }
    };

    /**
     * Taken from the "processId" argument and used as the session-storage key. Network calls and
     * results use getProcessId() instead.
     */
    private String argProcessId;
    /**
     * Null when storage holds no "guideOpen" entry; payType then stays null and setupPasswordView
     * takes the plain branch.
     */
    private GuideOpenInfo guideOpenInfo;
    private String payType;


    private SimpleClickListener forgetListener = new SimpleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            AppMethodBeat.x(83445);
            openForgetPassword();
            statClick("forgetPasswordMain");
            AppMethodBeat.B(83445);
        }
    };
    /**
     * Dereferences guideOpenInfo without a check. This is only reached from the extend layout,
     * which is shown only when payType is non-empty, and that requires guideOpenInfo to have been
     * non-null.
     */
    private SimpleClickListener agreementListener = new SimpleClickListener() {
        @Override
        protected void onSingleClick(View v) {
            AppMethodBeat.x(83455);
            Bundle bundle = new Bundle();
            bundle.putString("title", guideOpenInfo.mProtocolTitle);
            bundle.putString("url", guideOpenInfo.mProtocolUrl);
            EntryManager.getInstance().openUrlFromFragment("norlatix.agreement", InputPasswordFragment.this, guideOpenInfo.mProtocolUrl, bundle, -1);
            WalletLog.debugWithTag(TAG, "click agreement detail");
            AppMethodBeat.B(83455);
        }
    };

    public InputPasswordFragment() {
        AppMethodBeat.x(83650);
        AppMethodBeat.B(83650);
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.x(83668);
        super.doActivityCreated(savedInstanceState);

        WalletLog.debugWithTag(TAG, "doActivityCreated savedInstanceState == null ? " + (savedInstanceState == null));
        // Moves accessibility focus to the title after a delay so screen readers announce the
        // prompt.
        AccessibilityUtils2.sendFocusEventDelayed(passwordView.getTitleView());
        setupPasswordView();
        trackPageExpose("mainPage");
        AppMethodBeat.B(83668);
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.x(83656);
        WalletLog.debugWithTag(TAG, "doInflateView");
        View contentView = inflater.inflate(R.layout.norlatix_fragment_input_pwd, container, false);
        passwordView = contentView.findViewById(R.id.pv_input_pwd);
        AppMethodBeat.B(83656);
        return contentView;
    }


    @Override
    public void doBackPressed() {
        AppMethodBeat.x(83860);
        WalletLog.debugWithTag(TAG, "back pressed");
        // The view handles back first, then the caller receives RESULT_CANCELED before finish; the
        // click stat is sent last and still reads the presenter through getPageName.
        passwordView.onBackPressed();
        setResult(BasePaymentFragment.RESULT_CANCELED);
        finish();
        statClick("returnButton");
        AppMethodBeat.B(83860);
    }

    @Override
    public void doDestroy() {
        AppMethodBeat.x(83758);
        super.doDestroy();
        WalletLog.debugWithTag(TAG, "doDestroy");
        AppMethodBeat.B(83758);
    }

    @Override
    public void doPause() {
        AppMethodBeat.x(83745);
        super.doPause();
        WalletLog.debugWithTag(TAG, "doPause");
        // Uses the same page name as doResume so the start and end records pair up.
        MiStatistics.recordPageEnd(getActivity(), getProcessType() + "_CheckPassword");
        AppMethodBeat.B(83745);
    }

    @Override
    public void doResume() {
        AppMethodBeat.x(83736);
        super.doResume();
        WalletLog.debugWithTag(TAG, "doResume");
        MiStatistics.recordPageStart(getActivity(), getProcessType() + "_CheckPassword");
        AppMethodBeat.B(83736);
    }

    @Override
    public void doStop() {
        AppMethodBeat.x(83755);
        super.doStop();
        WalletLog.debugWithTag(TAG, "doStop");

        InputPasswordContract.Presenter presenter = (InputPasswordContract.Presenter) getPresenter();
        // Auto-cancel on stop applies only when the presenter requests it and a password already
        // exists. The set flow is never cancelled here, for example while a follow-up validation
        // entry is open.
        if (!finished && presenter.needFinishOnStop() && presenter.isPassSet()) {
            setResult(BasePaymentFragment.RESULT_CANCELED);
            finish();
        }
        AppMethodBeat.B(83755);
    }

    @Override
    public void finish() {
        AppMethodBeat.x(83756);
        // The flag is set before super.finish() so that a doStop reached during or after finishing
        // does not call setResult(RESULT_CANCELED) again.
        finished = true;
        super.finish();
        AppMethodBeat.B(83756);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        AppMethodBeat.x(83725);
        super.handleArguments(arguments);
        norlatixRef = arguments.getString("miref", "wallet");
        argProcessId = arguments.getString("processId");
        // The guide info comes from the shared session rather than from the arguments; its pay
        // type drives the extend layout and its events.
        guideOpenInfo = (GuideOpenInfo) getSession().getStorage().get(argProcessId, "guideOpen");
        if (guideOpenInfo != null) {
            payType = guideOpenInfo.mGuidePayType;
        }
        AppMethodBeat.B(83725);
    }

    @Override
    public void handleError(int errorCode, String errorDesc) {
        AppMethodBeat.x(83817);
        WalletLog.debugWithTag(TAG, "handle error code : " + errorCode + " ; desc : " + errorDesc);
        doBackPressed();
        AppMethodBeat.B(83817);
    }

    @Override
    public void handleSuccess() {
        AppMethodBeat.x(83806);
        WalletLog.debugWithTag(TAG, "handle success");
        markNormal();
        dismissProgressDialog();
        Bundle result = new Bundle();
        result.putString("processId", getProcessId());
        setResult(BasePaymentFragment.RESULT_OK, result);
        finish();
        AppMethodBeat.B(83806);
    }

    @Override
    public IPresenter onCreatePresenter() {
        AppMethodBeat.x(83762);
        InputPasswordPresenter2 presenter = new InputPasswordPresenter2();
        AppMethodBeat.B(83762);
        return presenter;
    }

    /**
     * Records the modify-password outcome; called with "success" after a check passes and "failed"
     * from the expired-process dialog in the check flow.
     */
    public void sendAnalyticsData(String status) {
        AppMethodBeat.x(83864);
        MiStatistics.recordGroupEventWithParam("password", "modifyPassword", norlatixRef, status);
        AppMethodBeat.B(83864);
    }

    @Override
    public void updateTitle(String title) {
        AppMethodBeat.x(83873);
        passwordView.setTitle(title);
        AppMethodBeat.B(83873);
    }

    /**
     * Verifies one entry asynchronously behind a progress dialog. On success it returns RESULT_OK
     * with the processId and finishes; failures branch on the throwable type.
     */
    private void checkPassword(final String processId, String password) {
        AppMethodBeat.x(83773);
        WalletLog.debugWithTag(TAG, "checkPassword");
        showProgressDialog(R.string.norlatix_loading);
        statClick("SubmitPassword");

        CheckPasswordModel model = new CheckPasswordModel(getSession());
        model.checkPassword(processId, password, new CheckPasswordModel.OnCheckPasswordResultListener() {
            @Override
            public void onCheckPasswordFailed(int errorCode, String errorDesc, Throwable throwable) {
                AppMethodBeat.x(83547);
                WalletLog.debugWithTag(TAG, "check password failed, errorCode : " + errorCode + " ; errorDesc : " + errorDesc);
                dismissProgressDialog();

                // Failure branches are tried in order: expired process, then a validation error
                // carrying dialog text, then a generic error shown as a toast.
                if (throwable instanceof ProcessExpiredException) {
                    // The dialog click only sets RESULT_ERROR and logs the failure; this callback
                    // does not finish the fragment itself.
                    DialogUtils.showProcessExpiredDialog(getFragmentManager(), getActivity(), (dialog, which) -> onDialogClick(dialog, which));
                    AppMethodBeat.B(83547);
                    return;
                }

                if (throwable instanceof PayPassValidateException) {
                    PayPassValidateException ex = (PayPassValidateException) throwable;
                    // The server decides whether another attempt is allowed, and that choice is
                    // passed on to the error dialog.
                    boolean canInputPass = ex.getCanInputPass();
                    String title = ex.getPassErrorTitle();
                    String desc = ex.getPassErrorDesc();
                    showPassErrDlg(title, desc, canInputPass);
                    AppMethodBeat.B(83547);
                    return;
                }

                // Generic failures keep the fragment open, with the error recorded and the
                // description shown as a toast.
                markError(errorCode, errorDesc);
                showToast(errorDesc);
                AppMethodBeat.B(83547);
            }

            @Override
            public void onCheckPasswordSuccess(PasswordInfo passwordInfo) {
                AppMethodBeat.x(83530);
                WalletLog.debugWithTag(TAG, "check password success");
                dismissProgressDialog();
                markNormal();
                Bundle result = new Bundle();
                result.putString("processId", getProcessId());
                setResult(BasePaymentFragment.RESULT_OK, result);
                sendAnalyticsData("success");
                finish();
                AppMethodBeat.B(83530);
            }

            @SensorsDataInstrumented
            private void onDialogClick(DialogInterface dialog, int which) {
                AppMethodBeat.x(83555);
                setResult(BasePaymentFragment.RESULT_ERROR);
                sendAnalyticsData("failed");
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                AppMethodBeat.B(83555);
            }
        });
        AppMethodBeat.B(83773);
    }

    /**
     * Events from trackPageExpose and statClick are grouped under this name, so the same click is
     * reported separately in check mode and set mode.
     */
    private String getPageName() {
        AppMethodBeat.x(83899);
        if (((InputPasswordPresenter2) getPresenter()).isPassSet()) {
            AppMethodBeat.B(83899);
            return "PasswordPage";
        }
        AppMethodBeat.B(83899);
        return "SetPassword";
    }

    private void openForgetPassword() {
        AppMethodBeat.x(83870);
        WalletLog.debugWithTag(TAG, "forget password clicked");
        // Starts the find-password entry from the activity and does not wait for a result; this
        // fragment stays open.
        EntryManager.getInstance().enterByIdFromActivity("norlatix.findPassword", getActivity(), null, -1);
        AppMethodBeat.B(83870);
    }

    /**
     * Submits the new password asynchronously behind a progress dialog. On success it either
     * completes or opens a follow-up entry; on failure it resets to the first prompt.
     */
    private void setPassword(String password) {
        AppMethodBeat.x(83798);
        showProgressDialog(R.string.norlatix_loading);

        // Optional bundle: when present its card and identity fields are added to the request, and
        // when absent the request carries no extra parameters. getArguments() is assumed non-null
        // here.
        Bundle oneClickBindCardInfo = getArguments().getBundle("oneClickBindCardInfo");
        RequestParams requestParams = new RequestParams();

        if (oneClickBindCardInfo != null) {
            requestParams.add("userName", oneClickBindCardInfo.getString("userName"));
            requestParams.add("idCard", oneClickBindCardInfo.getString("idCard"));
            requestParams.add("certType", oneClickBindCardInfo.getString("certType"));
            requestParams.add("bankId", oneClickBindCardInfo.getString("bankId"));
            requestParams.add("cardType", oneClickBindCardInfo.getString("cardType"));
            requestParams.add("supportFaceVerify", Boolean.TRUE);
        }
        statClick("SubmitPassword");
        SetPasswordModel model = new SetPasswordModel(getSession());
        model.setPassword(getProcessId(), password, requestParams, new SetPasswordModel.OnSetPasswordResultListener() {
            @Override
            public void onSetPasswordFailed(int errorCode, String errorDesc, Throwable throwable) {
                AppMethodBeat.x(83603);
                WalletLog.debugWithTag(TAG, " set password failed, errorCode : " + errorCode + " ; errorDesc : " + errorDesc);
                dismissProgressDialog();

                if (throwable instanceof ProcessExpiredException) {
                    DialogUtils.showProcessExpiredDialog(getFragmentManager(), getActivity(), (dialog, which) -> onDialogClick(dialog, which));
                    AppMethodBeat.B(83603);
                    return;
                }

                // Any non-expired failure discards the first entry, so the user restarts from the
                // first prompt after closing the alert.
                firstPassword = null;
                passwordView.clearPassword();
                passwordView.setTitle(R.string.norlatix_set_password_title);
                markError(errorCode, errorDesc);
                showAlertDialog(errorDesc);
                AppMethodBeat.B(83603);
            }

            @Override
            public void onSetPasswordSuccess(SetPwdResponse setPwdResponse) {
                AppMethodBeat.x(83582);
                WalletLog.debugWithTag(TAG, "set pass success");
                dismissProgressDialog();
                // A null mEntry means no further validation is needed. Otherwise the returned
                // entry is opened with request code 1 and this fragment stays open without setting
                // a result.
                if (null == setPwdResponse.mEntry) {
                    handleSuccess();
                } else {
                    WalletLog.debugWithTag(TAG, "need extra validate");
                    Bundle data = new Bundle();

                    // Only the name, ID and cert type are forwarded to the follow-up entry; bankId
                    // and cardType go only into the set request.
                    if (oneClickBindCardInfo != null) {
                        data.putString("userName", oneClickBindCardInfo.getString("userName"));
                        data.putString("idCard", oneClickBindCardInfo.getString("idCard"));
                        data.putString("certType", oneClickBindCardInfo.getString("certType"));
                        data.putInt("faceVerifyScene", 2);
                    }

                    // The storage key argProcessId is passed here, not getProcessId().
                    data.putString("processId", argProcessId);
                    EntryManager.getInstance().enterFromFragment(InputPasswordFragment.this, setPwdResponse.mEntry, data, 1);
                }
                AppMethodBeat.B(83582);
            }

            @SensorsDataInstrumented
            private void onDialogClick(DialogInterface dialog, int which) {
                AppMethodBeat.x(83606);
                finish();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                AppMethodBeat.B(83606);
            }
        });
        AppMethodBeat.B(83798);
    }

    private void setPasswordViewStatus(boolean normal) {
        AppMethodBeat.x(83840);
        WalletLog.debugWithTag(TAG, "setPasswordViewStatus " + normal);
        // Skips setStatus when the view already has the requested status, so repeated keystrokes
        // cause no redundant updates.
        if (passwordView.isNormal() != normal) {
            passwordView.setStatus(normal);
        }
        AppMethodBeat.B(83840);
    }

    private void showAlertDialog(String message) {
        AppMethodBeat.x(83830);
        // While paused the alert is skipped and its message is not shown later.
        if (isPaused()) {
            AppMethodBeat.B(83830);
            return;
        }
        new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.norlatix_honey_tip))
                .setMessage(message)
                .setCancelable(false)
                .setLayoutType(1)
                .setPositiveButton(getString(R.string.norlatix_button_ok), (dialog, which) -> dismissDialog(dialog, which))
                .create()
                .show();
        AppMethodBeat.B(83830);
    }

    @SensorsDataInstrumented
    private static void dismissDialog(DialogInterface dialog, int which) {
        AppMethodBeat.x(83907);
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        AppMethodBeat.B(83907);
    }

    private void openAgreement(String title, String url) {
        AppMethodBeat.x(83903);
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("url", url);
        // The same opener as agreementListener, but it passes the title and url from the callback
        // instead of from guideOpenInfo.
        EntryManager.getInstance().openUrlFromFragment("norlatix.inputPasswordFragment", this, url, data, -1);
        AppMethodBeat.B(83903);
    }

    private void onBackClick(View v) {
        AppMethodBeat.x(83906);
        WalletLog.debugWithTag(TAG, "back clicked");
        doBackPressed();
        AppMethodBeat.B(83906);
    }

    private void onForgetClick(View v) {
        AppMethodBeat.x(83912);
        openForgetPassword();
        AppMethodBeat.B(83912);
    }

    /**
     * Configures encryption from session values, the error text and the listeners, then picks a
     * layout. With no pay type, the forget-password link appears only in check mode; with a pay
     * type, the guide extend layout is shown and an exposure is reported for "PWD_FREE" or
     * "FINGER_PRINT".
     */
    private void setupPasswordView() {
        AppMethodBeat.x(83710);
        String encryptPriority = getSession().getStorage().getString(argProcessId, "encryptPriority");
        String serverRandom = getSession().getStorage().getString(argProcessId, "serverRandom");
        passwordView.setEncryptPriority(encryptPriority, serverRandom);
        passwordView.setErrorMsg(R.string.norlatix_password_incorrect);
        passwordView.setPasswordInputListener(inputListener);
        passwordView.setOnBackClickListener(backClickListener);
        // Clears any earlier switch value so preSwitch reflects only toggles made on this screen.
        getSession().getStorage().remove(argProcessId, "preSwitch");
        if (TextUtils.isEmpty(payType)) {
            if (((InputPasswordContract.Presenter) getPresenter()).isPassSet()) {
                passwordView.setExtendText(getResources().getString(R.string.norlatix_key_text_forget_password) + "?");
                passwordView.setOnExtendViewClickListener(v -> onForgetClick(v));
            } else {
                passwordView.hideExtendView();
            }
            // The plain layout shows no agreement.
            passwordView.setAgreement(null);
        } else {
            // The extend layout receives the guide info and all three guide listeners: forget
            // password, agreement and switch toggle.
            passwordView.showExtendLayout(R.layout.norlatix_counter_password_extend_view, guideOpenInfo, false, forgetListener, agreementListener, checkedChangeListener);

            if (TextUtils.equals(payType, "PWD_FREE")) {
                trackPageExpose("ExemptPassword");
                PageEventTracker.trackExpose("绑卡页面_开启免密", "Tied_card_password_free_password_switch", "免密引导开关", "1");
            } else if (TextUtils.equals(payType, "FINGER_PRINT")) {
                trackPageExpose("Fingerprint");
                PageEventTracker.trackExpose("绑卡页面_开启指纹", "Tied_card_password_pay_finger_switch", "指纹引导开关", "1");
            }
        }
        AppMethodBeat.B(83710);
    }

    private void trackPageExpose(String exposePageName) {
        AppMethodBeat.x(83884);
        // Empty names are dropped so no event is sent without a pageExpose value.
        if (TextUtils.isEmpty(exposePageName)) {
            AppMethodBeat.B(83884);
            return;
        }

        EventBuilder builder = EventBuilder.create();
        builder.setEventName(getPageName());
        builder.putString("pageExpose", exposePageName);
        // CounterStatHelper adds session and process fields to the event before it is dispatched.
        CounterStatHelper.fillEvent(builder, getSession(), getProcessId());
        PageEventTracker.dispatch(builder);
        AppMethodBeat.B(83884);
    }


    /**
     * Shows a non-cancelable error dialog whose re-input option follows canInputPass, and reports
     * its exposure. Nothing is shown while paused.
     */
    private void showPassErrDlg(String title, String desc, boolean canInputPass) {
        AppMethodBeat.x(83854);
        if (isPaused()) {
            AppMethodBeat.B(83854);
            return;
        }

        PasswordErrorDialogFragment.PasswordErrorDialogBuilder builder = new PasswordErrorDialogFragment.PasswordErrorDialogBuilder(title, desc);
        builder.setCancelable(false);
        builder.setInputPassEnabled(canInputPass);
        PasswordErrorDialogFragment fragment = builder.buildFragment();
        // Both the re-input and find-password callbacks clear the keypad and report their own
        // click; cancel does nothing.
        fragment.setPasswordErrorDialogListener(new PasswordErrorDialogFragment.PasswordErrorDialogCallback() {
            @Override
            public void onReInputClick() {
                AppMethodBeat.x(83615);
                passwordView.clearPassword();
                statClick("reinputPassword");
                AppMethodBeat.B(83615);
            }

            @Override
            public void onFindPassClick() {
                AppMethodBeat.x(83617);
                passwordView.clearPassword();
                statClick("forgetPasswordError");
                AppMethodBeat.B(83617);
            }

            @Override
            public void onCancelClick() {

            }
        });

        // Shown under the tag "passErr" in the fragment manager.
        fragment.show(getFragmentManager(), "passErr");
        trackPageExpose("passwordErrorPage");
        AppMethodBeat.B(83854);
    }

    /**
     * Built like trackPageExpose but with a "pageClick" key, so clicks and exposures share one
     * event name per mode.
     */
    private void statClick(String clickName) {
        AppMethodBeat.x(83894);
        EventBuilder builder = EventBuilder.create();
        builder.setEventName(getPageName());
        builder.putString("pageClick", clickName);
        CounterStatHelper.fillEvent(builder, getSession(), getProcessId());
        PageEventTracker.dispatch(builder);
        AppMethodBeat.B(83894);
    }
}
