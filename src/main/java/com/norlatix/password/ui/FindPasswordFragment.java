/*
 * Runs the forgotten-password flow. It starts a FORGET_PAYPASS process, then verifies the user
 * either by confirming account credentials or through a bank card screen. After that it opens the
 * input screen to set a new password. Results return to doFragmentResult by request code and are
 * recorded as analytics events under miref.
 */
package com.norlatix.password.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.norlatix.common.decorator.AutoSave;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.common.ui.pub.CommonActivity;
import com.norlatix.wallet.api.PlatformApiUtil;
import com.norlatix.wallet.data.ProcessInfo;
import com.norlatix.wallet.platform.R;
import com.norlatix.wallet.ui.BottomSheetActivity;
import com.norlatix.wallet.ui.SelectBankCardFragment;
import com.xiaomi.jr.account.ConfirmCredentials;

import app.stat.MiStatistics;
import app.util.AmountFormatter;
import app.util.WalletLog;

public class FindPasswordFragment extends BasePaymentFragment implements AutoSave {
    private String miref;

    @AutoSavable
    private String processId;

    private void startInputPasswordFragment() {
        final Bundle args = new Bundle();
        args.putString("processId", processId);
        // isPassSet is false, so the input screen's presenter picks the set-password title. The
        // result comes back with request code 1.
        args.putString("miref", "findPassword");
        args.putBoolean("isPassSet", false);
        startFragmentForResult(InputPasswordFragment.class, args,
                1, null,
                BottomSheetActivity.class);
    }

    private void startForgetPasswordProcess() {
        showProgressDialog(R.string.norlatix_handle_loading);
        // The progress dialog shown just before this call is dismissed on both the success and
        // error paths.
        PlatformApiUtil.startProcess(getSession(), "FORGET_PAYPASS",
                "", new NorlatixCallback(getContext()) {

                    @Override
                    protected void handleSuccess(NorlatixResponse response) {
                        handleProcessInfo((ProcessInfo) response);
                    }

                    protected void handleProcessInfo(ProcessInfo info) {
                        super.handleSuccess(info);
                        WalletLog.debugWithTag("FindPasswordFragment",
                                "start process success");
                        dismissProgressDialog();

                        final Bundle args = new Bundle();
                        // The id is stored before branching, so startInputPasswordFragment, which
                        // reads the field, has it on either verification path.
                        processId = info.mProcessId;
                        args.putString("processId", info.mProcessId);
                        args.putString("processType", info.mProcessType);
                        // A forget type of NEVER takes the credential confirmation route. Any
                        // other value, null included because TextUtils.equals handles null, opens
                        // SelectBankCardFragment with request code 2.
                        if (TextUtils.equals(info.mForgetType, "NEVER")) {
                            ConfirmCredentials.confirm(getActivity(), null,
                                    (result) -> handleConfirmResult(result));
                        } else {
                            startFragmentForResult(SelectBankCardFragment.class, args,
                                    2, null, CommonActivity.class);
                        }
                    }

                    private void handleConfirmResult(ConfirmCredentials.ConfirmResult result) {
                        // Only PASS continues to the input screen; any other result records failed
                        // and closes the fragment.
                        if (result == ConfirmCredentials.ConfirmResult.PASS) {
                            showToast(R.string.norlatix_find_password_check_success);
                            startInputPasswordFragment();
                        } else {
                            sendAnalyticsData("failed");
                            finish();
                        }
                    }

                    @Override
                    protected void handleError(int desc, String errDesc, Throwable e) {
                        super.handleError(desc, errDesc, e);
                        WalletLog.debugWithTagAndThrowable("FindPasswordFragment",
                                "start process failed code : " + desc + " ; errDesc : " + errDesc, e);
                        dismissProgressDialog();
                        AmountFormatter.showToast(getActivity(), errDesc);

                        finish();
                    }
                });
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        // Only a fresh creation starts the process, so recreation from saved state never starts a
        // second one.
        if (savedInstanceState == null) {
            startForgetPasswordProcess();
        }
    }

    @Override
    protected void handleArguments(Bundle args) {
        super.handleArguments(args);
        miref = args.getString("miref", "wallet");
    }

    @Override
    public void doFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.doFragmentResult(requestCode, resultCode, data);

        // 1: input new password, 2: bank card validation
        if (requestCode == 1) {
            // Code 1 ends the flow whatever the result. Only RESULT_OK shows the success toast and
            // records success; a cancel records nothing.
            if (resultCode == Activity.RESULT_OK) {
                AmountFormatter.showToast(getActivity(), getString(R.string.norlatix_modify_password_success));
                sendAnalyticsData("success");
            }
            finish();
        } else if (requestCode == 2) {
            // Code 2 mirrors the credential path: success opens the input screen, anything else
            // records failed and finishes.
            if (resultCode == Activity.RESULT_OK) {
                showToast(R.string.norlatix_find_password_check_success);
                startInputPasswordFragment();
            } else {
                sendAnalyticsData("failed");
                finish();
            }
        }
    }

    @Override
    protected boolean isTransNavSupported() {
        return false;
    }

    public void sendAnalyticsData(String suffix) {
        MiStatistics.recordGroupEventWithParam("password",
                "setPassword", miref, suffix);
    }
}
