/*
 * Runs the password login page: the user enters a login ID and password, accepts the agreement,
 * and `login()` starts an asynchronous request through
 * `LoginAndRegisterController.loginIdPassword`. When the arguments carry a phone number, the ID
 * field is pre-filled with it, tagged with the given country code and locked, and that country
 * code is added to the ID and sent as its own argument. Results come back through
 * `_LoginIdPasswordCallback`, which dismisses the shared loading dialog. It then finishes with the
 * account, shows the failure, or asks for a captcha or a notification page and can start the
 * request again. `onCreateView` must bind the views before `onActivityCreated` configures them,
 * and `onDestroyView` cancels any pending task.
 */
package com.xiaomi.passport.ui.page;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.account.passportsdk.account_sso.R;
import com.xiaomi.accountsdk.account.data.AccountInfo;
import com.xiaomi.accountsdk.account.serverpassthrougherror.data.PassThroughErrorInfo;
import com.xiaomi.passport.accountmanager.XiaomiAccountManager;
import com.xiaomi.passport.callback.LoginIdPasswordCallback;
import com.xiaomi.passport.ui.utils.AccountToast;
import com.xiaomi.passport.ui.utils.LoginAndRegisterController;
import com.xiaomi.passport.ui.utils.LoginFailedReasonHolder;
import com.xiaomi.passport.ui.utils.PassportPageIntent;
import com.xiaomi.passport.ui.view.AgreementView;
import com.xiaomi.passport.ui.view.EditTextGroupView;
import com.xiaomi.passport.uicontroller.PhoneLoginController;
import com.xiaomi.passport.uicontroller.SimpleFutureTask;
import com.xiaomi.passport.utils.CountryCodePhoneNumber;

public class PasswordLoginFragment extends BaseLoginFragment implements View.OnClickListener {
    /**
     * The presence of a non-null phone number under this key switches the page into phone-number
     * mode, checked separately in `initVars` and `getLoginId`'s stat counterpart
     * `getLoginTypeStatName`.
     */
    public static final String KEY_STRING_LOGIN_PHONE_NUMBER = "login_phone_number";
    public static final String KEY_INT_LOGIN_COUNTRY_CODE = "login_country_code";

    /**
     * Zero means no country code: it stays zero unless `initVars` finds a phone number argument,
     * and `Bundle.getInt` also yields zero when the country key is absent.
     */
    private int mCountryCode;

    private EditTextGroupView mEtgvLoginId;
    private EditTextGroupView mEtgvPassword;
    private TextView mTvFindPassword;
    private Button mBtnLogin;
    private TextView mTvVerifyCodeLogin;
    private TextView mTvGotoH5Register;

    private AgreementView mAgreementView;

    /**
     * Holds the single in-flight login request; each new attempt cancels the previous one before
     * replacing it, and `releaseVars` cancels and clears it.
     */
    private SimpleFutureTask<AccountInfo> mLoginTask;

    @Override
    public String getAgreements() {
        AppMethodBeat.x(97427);
        String appAgreement = mAgreementView.getAppAgreement();
        AppMethodBeat.B(97427);
        return appAgreement;
    }

    @Override
    protected BaseFragment.StatParams getStatParams() {
        AppMethodBeat.x(97446);
        StatParams statParams = new StatParams("密码登录页面",
                getString(R.string.passport_stat_tip_password_login_page_browse));
        AppMethodBeat.B(97446);
        return statParams;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.x(97421);
        super.onActivityCreated(savedInstanceState);
        initSettings();
        initVars();
        AppMethodBeat.B(97421);
    }

    private void initVars() {
        AppMethodBeat.x(97434);
        // Only a non-null phone number triggers pre-filling; the field is disabled so the passed
        // number cannot be edited and stays consistent with `mCountryCode`.
        BaseBundle fullArguments = getFullArguments();
        if (fullArguments.getString(KEY_STRING_LOGIN_PHONE_NUMBER, null) != null) {
            mCountryCode = fullArguments.getInt(KEY_INT_LOGIN_COUNTRY_CODE);
            mEtgvLoginId.setInputText(fullArguments.getString(KEY_STRING_LOGIN_PHONE_NUMBER));
            mEtgvLoginId.setCountryCode(mCountryCode);
            mEtgvLoginId.setEnabled(false);
        }
        AppMethodBeat.B(97434);
    }

    private void releaseVars() {
        // Cancelling with interruption and then nulling the field means a later `login()` starts
        // fresh and has no stale task to cancel.
        AppMethodBeat.x(97437);
        if (mLoginTask != null) {
            mLoginTask.cancel(true);
            mLoginTask = null;
        }
        AppMethodBeat.B(97437);
    }

    private void initSettings() {
        AppMethodBeat.x(97431);
        // Uses state inherited from the base fragment: the SNS login area is shown, and the
        // agreement view is visible only when `mNeedShowUserAgreement` is set.
        mLoginUIAction.showSNSLoginFragment(true);
        mAgreementView.setLoginAgreementAndPrivacy(mLoginAgreementAndPrivacy);
        mAgreementView.updateUserAgreement(null);
        mAgreementView.setVisibility(mNeedShowUserAgreement ? View.VISIBLE : View.GONE);
        AppMethodBeat.B(97431);
    }

    @Override
    protected String getLoginTypeStatName() {
        AppMethodBeat.x(97448);
        String statName;
        // Applies the same argument test as `initVars`, so the reported login type matches whether
        // the ID field was pre-filled.
        if (getFullArguments().getString(KEY_STRING_LOGIN_PHONE_NUMBER, null) != null) {
            statName = "手机号-密码";
        } else {
            statName = "ID-密码";
        }
        AppMethodBeat.B(97448);
        return statName;
    }

    @Override
    public boolean isUserAgreementSelected() {
        AppMethodBeat.x(97426);
        boolean agreed = mAgreementView.isUserAgreedProtocol();
        AppMethodBeat.B(97426);
        return agreed;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        AppMethodBeat.x(97420);
        View root = inflater.inflate(R.layout.passport_fragment_password_login, container, false);
        initViews(root);
        AppMethodBeat.B(97420);
        return root;
    }

    private void initViews(View root) {
        AppMethodBeat.x(97429);
        mEtgvLoginId = root.findViewById(R.id.login_id);
        mEtgvPassword = root.findViewById(R.id.password);
        mTvFindPassword = root.findViewById(R.id.find_password);
        mBtnLogin = root.findViewById(R.id.login);
        mAgreementView = root.findViewById(R.id.agreement_view);
        mTvVerifyCodeLogin = root.findViewById(R.id.verify_code_login);
        mTvGotoH5Register = root.findViewById(R.id.goto_h5_register);

        // All four clickable views share this fragment as listener, and `onClick` tells them apart
        // by reference identity.
        mTvFindPassword.setOnClickListener(this);
        mBtnLogin.setOnClickListener(this);
        mTvVerifyCodeLogin.setOnClickListener(this);
        mTvGotoH5Register.setOnClickListener(this);
        AppMethodBeat.B(97429);
    }

    @Override
    public void onDestroyView() {
        AppMethodBeat.x(97422);
        // Cancels the pending request before the view goes away; callbacks that still arrive are
        // guarded by `isActivityAlive`.
        releaseVars();
        super.onDestroyView();
        AppMethodBeat.B(97422);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        AppMethodBeat.x(97425);
        // Each branch first records a click statistic, then either navigates or, for the login
        // button, validates input before logging in.
        if (v == mTvVerifyCodeLogin) {
            statClick(R.string.passport_stat_tip_password_login_page_click_phone_ticket_login);
            mLoginUIAction.gotoFragment(LoginFragmentType.INPUT_PHONE_NUMBER, null, false, false);
        } else if (v == mTvFindPassword) {
            statClick(R.string.passport_stat_tip_password_login_page_click_forget_password);
            startActivity(PassportPageIntent.getFindPasswordPageIntent(getContext(), mExtBannerBiz));
        } else if (v == mTvGotoH5Register) {
            statClick(R.string.passport_stat_tip_password_login_page_click_register);
            startActivity(PassportPageIntent.getRegisterPageIntent(getContext(), mSid, null, mExtBannerBiz));
        } else if (v == mBtnLogin) {
            statClick(R.string.passport_stat_tip_password_login_page_click_login);
            // The ID is checked before the password, so when both are empty only the empty-ID
            // message appears.
            if (TextUtils.isEmpty(mEtgvLoginId.getInputText())) {
                AccountToast.showToastMessage(getActivity_2(),
                        R.string.passport_error_empty_user_id);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.B(97425);
                return;
            }
            if (TextUtils.isEmpty(mEtgvPassword.getInputText())) {
                AccountToast.showToastMessage(getActivity_2(),
                        R.string.passport_error_empty_password);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.B(97425);
                return;
            }
            if (!mAgreementView.isUserAgreedProtocol()) {
                // The current click does not log in; only confirming the agreement dialog ticks
                // the agreement and calls `login()`, so cancelling it leaves the page unchanged.
                onCallAgreementConfirm(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        AppMethodBeat.x(95499);
                        mAgreementView.setUserAgreementSelected(true);
                        login();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        AppMethodBeat.B(95499);
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                AppMethodBeat.B(97425);
                return;
            }
            login();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        AppMethodBeat.B(97425);
    }

    @Override
    public void setUserAgreementState(boolean state) {
        AppMethodBeat.x(97428);
        mAgreementView.setUserAgreementSelected(state);
        AppMethodBeat.B(97428);
    }

    private void login() {
        AppMethodBeat.x(97441);
        // The loading dialog is shown first and is dismissed by whichever callback method handles
        // the result.
        mLoginLoadingDialog.show(R.string.passport_dialog_doing_login);

        if (mLoginTask != null) {
            mLoginTask.cancel(true);
        }

        // The first attempt passes null captcha values; the region argument is an empty string
        // when `mCountryCode` is zero, otherwise the same country-code string that `getLoginId`
        // prefixes.
        mLoginTask = LoginAndRegisterController.loginIdPassword(getActivity_2(),
                getLoginId(),
                mEtgvPassword.getInputText(),
                mCountryCode == 0 ? "" : CountryCodePhoneNumber.getCountryCodeAsString(mCountryCode),
                mSid,
                null,
                null,
                new _LoginIdPasswordCallback(getContext()));
        AppMethodBeat.B(97441);
    }

    /**
     * Every handler returns immediately if the activity is no longer alive, so a late result never
     * touches a finished page or its dialog.
     */
    private class _LoginIdPasswordCallback extends LoginIdPasswordCallback {
        private _LoginIdPasswordCallback(Context context) {
            super(context);
        }

        @Override
        public void onLoginSuccess(AccountInfo accountInfo) {
            AppMethodBeat.x(98236);
            if (!isActivityAlive()) {
                AppMethodBeat.B(98236);
                return;
            }
            mLoginLoadingDialog.dismiss();
            // The pass token is stored before the activity is finished with the login result and
            // the fragment's agreement data.
            LoginAndRegisterController.storePassToken(getActivity_2(), accountInfo);
            LoginAndRegisterController.finishWithLoginResult(getActivity_2(), accountInfo, mLoginAgreementAndPrivacy);
            AppMethodBeat.B(98236);
        }

        @Override
        public void onLoginFailed(String code) {
            AppMethodBeat.x(98238);
            if (!isActivityAlive()) {
                AppMethodBeat.B(98238);
                return;
            }

            // The failure code is recorded before the toast, so the reason is kept even though the
            // page stays open.
            LoginFailedReasonHolder.set(code);

            mLoginLoadingDialog.dismiss();
            showToast(code);
            AppMethodBeat.B(98238);
        }

        @Override
        public void onNeedCaptchaCode(boolean has, String captchaImgUrl) {
            AppMethodBeat.x(98239);
            if (!isActivityAlive()) {
                AppMethodBeat.B(98239);
                return;
            }

            LoginFailedReasonHolder.set("NeedCaptchaCode");

            mLoginLoadingDialog.dismiss();

            // Entering a captcha repeats the whole login with the captcha values and a fresh
            // callback, so a further captcha request comes back to this method.
            showCaptcha(captchaImgUrl, new OnCaptchaCallback() {
                @Override
                public void onCaptcha(String captcha, String captchaIck) {
                    AppMethodBeat.x(92073);
                    if (!isActivityAlive()) {
                        AppMethodBeat.B(92073);
                        return;

                    }

                    mLoginLoadingDialog.show(R.string.passport_dialog_doing_login);

                    if (mLoginTask != null) {
                        mLoginTask.cancel(true);
                    }

                    // Reads the ID and password fields again at captcha time, so edits made while
                    // the captcha was showing are sent.
                    mLoginTask = LoginAndRegisterController.loginIdPassword(getActivity_2(),
                            getLoginId(),
                            mEtgvPassword.getInputText(),
                            mCountryCode == 0 ? "" : CountryCodePhoneNumber.getCountryCodeAsString(mCountryCode),
                            mSid,
                            captcha,
                            captchaIck,
                            new _LoginIdPasswordCallback(PasswordLoginFragment.this.getContext()));
                    AppMethodBeat.B(92073);
                }
            });
            AppMethodBeat.B(98239);
        }

        @Override
        public void onNeedNotification(String tips, String notificationUrl) {
            AppMethodBeat.x(98241);
            if (!isActivityAlive()) {
                AppMethodBeat.B(98241);
                return;
            }

            LoginFailedReasonHolder.set("NeedNotification");

            mLoginLoadingDialog.dismiss();

            // Uses the callback's own context rather than the fragment's, and opens the
            // notification page for the URL the server supplied.
            Intent intent = XiaomiAccountManager.get(context)
                    .getAccountNotificationActivityIntent(
                            "passportapi",
                            notificationUrl, null, null);
            startActivity(intent);
            AppMethodBeat.B(98241);
        }

        @Override
        public void onServerError(PhoneLoginController.ErrorCode errorCode, PassThroughErrorInfo errorInfo) {
            AppMethodBeat.x(98243);
            if (!isActivityAlive()) {
                AppMethodBeat.B(98243);
                return;
            }
            /**
             * The server has returned error.
             */
            LoginFailedReasonHolder.set(errorInfo.getTips(),
                    LoginAndRegisterController.convertErrorCodeToMessage(context, errorCode));
            mLoginLoadingDialog.dismiss();
            super.onServerError(errorCode, errorInfo);
            AppMethodBeat.B(98243);
        }
    }

    private String getLoginId() {
        AppMethodBeat.x(97444);
        // With a non-zero country code the code's string form is placed directly before the typed
        // text; with zero the typed text is returned unchanged.
        String loginId = mCountryCode != 0
                ? CountryCodePhoneNumber.getCountryCodeAsString(mCountryCode) + mEtgvLoginId.getInputText()
                : mEtgvLoginId.getInputText();
        AppMethodBeat.B(97444);
        return loginId;
    }
}
