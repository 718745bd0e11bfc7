/*
 * Enables fingerprint payment for the signed-in user by starting a platform process and confirming
 * it with the payment password. handleArguments accepts only the "ACTIVATE_FINGERPRINT" process
 * type. doActivityCreated then starts that process behind a progress dialog, and a successful
 * start opens the password fragment in a bottom sheet, carrying the new process id. When that
 * fragment returns RESULT_OK under request code 1, the fingerprint flag is saved for the session's
 * user, a toast and a statistics event follow, and the fragment finishes; any other result simply
 * finishes. processType is filled by handleArguments and read by startActivateProcess, so
 * arguments must be handled before the process starts.
 */
package com.norlatix.fingerprint.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.http.NorlatixCallback;
import com.norlatix.common.http.NorlatixResponse;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.fingerprint.R;
import com.norlatix.password.ui.InputPasswordFragment;
import com.norlatix.wallet.api.PlatformApiUtil;
import com.norlatix.wallet.data.ProcessInfo;
import com.norlatix.wallet.ui.BottomSheetActivity;

import fingerprint.FingerprintHelper;
import app.stat.MiStatistics;
import app.util.AmountFormatter;
import app.util.WalletLog;

import java.util.HashMap;
import java.util.Map;

public class ActivateFingerprintFragment extends BasePaymentFragment {

    /**
     * After handleArguments returns, this can only be "ACTIVATE_FINGERPRINT"; startActivateProcess
     * sends it to the platform.
     */
    private String processType;

    /**
     * The miref value falls back to "wallet" when there are no arguments or no miref key, so
     * missing arguments produce {miref=wallet, function=on}.
     */
    private void trackFingerprintFunction() {
        AppMethodBeat.x(59726);
        Map<String, String> params = new HashMap<>();
        params.put("miref",
                getArguments() != null ? getArguments().getString("miref", "wallet")
                        : "wallet");
        params.put("function", "on");
        MiStatistics.trackGroupEvent("fingerprint", "fingerprint_function", params);
        AppMethodBeat.B(59726);
    }

    private void startActivateProcess() {
        AppMethodBeat.x(59697);
        // The dialog stays up until the success or error callback below dismisses it.
        showProgressDialog(R.string.norlatix_handle_loading);
        PlatformApiUtil.startProcess(getSession(), processType, "",
                new NorlatixCallback(getContext()) {

                    // The process id in the bundle links the password step to the process just
                    // started.
                    protected void handleProcessSuccess(ProcessInfo response) {
                        AppMethodBeat.x(59669);
                        super.handleSuccess(response);
                        WalletLog.debugWithTag("ActivateFingerprintFragment", "activate finger start process success");
                        dismissProgressDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("processId", response.mProcessId);
                        bundle.putString("miref", "activateFingerprint");
                        bundle.putBoolean("isPassSet", true);
                        // Only an activation process continues with the password check
                        if (TextUtils.equals(response.mProcessType,
                                "ACTIVATE_FINGERPRINT")) {
                            // Request code 1 is the value doFragmentResult matches to handle the
                            // password result.
                            startFragmentForResult(InputPasswordFragment.class, bundle, 1, null,
                                    BottomSheetActivity.class);
                        }
                        AppMethodBeat.B(59669);
                    }

                    @Override
                    protected void handleError(int errCode, String errDesc, Throwable throwable) {
                        AppMethodBeat.x(59679);
                        super.handleError(errCode, errDesc, throwable);
                        // On failure the dialog is closed, the server's description is shown as a
                        // toast, and the fragment ends without enabling anything.
                        WalletLog.errorWithTagAndThrowable("ActivateFingerprintFragment", "activate finger start process failed code : "
                                + errCode + " ; errDesc : " + errDesc, throwable);
                        dismissProgressDialog();
                        AmountFormatter.showToast(getActivity(), errDesc);
                        finish();
                        AppMethodBeat.B(59679);
                    }

                    @Override
                    protected void handleSuccess(NorlatixResponse response) {
                        AppMethodBeat.x(59682);
                        // The cast relies on the start-process response being a ProcessInfo, and
                        // success handling is routed through handleProcessSuccess.
                        handleProcessSuccess((ProcessInfo) response);
                        AppMethodBeat.B(59682);
                    }

                });
        AppMethodBeat.B(59697);
    }

    @Override
    public void doActivityCreated(Bundle savedState) {
        AppMethodBeat.x(59693);
        super.doActivityCreated(savedState);
        // A jump-back result delivered to this fragment ends it in doJumpBackResult.
        addFlag("jumpbackpoint");

        // A restored fragment does not start the process again
        if (null == savedState) {
            startActivateProcess();
        }
        AppMethodBeat.B(59693);
    }

    @Override
    public void doFragmentResult(int which, int retCode, Bundle data) {
        AppMethodBeat.x(59718);
        super.doFragmentResult(which, retCode, data);
        switch (which) {
            case 1: {
                // Only a confirmed password enables the feature. The caller gets RESULT_OK, and
                // the enabled flag is stored per user id.
                if (retCode == RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    FingerprintHelper.saveFingerprintEnabled(getActivity(), getSession().getUserId(), true);
                    AmountFormatter.showToast(getActivity(), getString(R.string.norlatix_open_fingerprint_result_ok));
                    trackFingerprintFunction();
                }
                // finish runs for every request-code-1 result, so a cancelled password step closes
                // the flow without saving anything.
                finish();
            }
        }
        AppMethodBeat.B(59718);
    }

    @Override
    public void doJumpBackResult(int message, Bundle data) {
        AppMethodBeat.x(59708);
        super.doJumpBackResult(message, data);
        finish();
        AppMethodBeat.B(59708);
    }

    @Override
    protected void handleArguments(Bundle bundle) {
        AppMethodBeat.x(59703);
        super.handleArguments(bundle);
        // Any other value, including a missing key that gives null, throws. The exit trace call is
        // made before the throw so it still runs.
        processType = bundle.getString("processType");
        if (!TextUtils.equals(processType, "ACTIVATE_FINGERPRINT")) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException(
                    "processType is wrong");
            AppMethodBeat.B(59703);
            throw illegalArgumentException;
        }
        AppMethodBeat.B(59703);
    }
}
