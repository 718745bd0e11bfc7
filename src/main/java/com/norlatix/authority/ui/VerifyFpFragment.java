/*
 * Fingerprint payment-verification screen shown in a bottom sheet, with password entry as the
 * fallback. A FingerPayMethodModel listens for a fingerprint for the trade id while the fragment
 * is resumed and reports identify states and, on a match, a pay-pass result. That result goes to
 * FpApiVerifyViewModel for server validation, whose progress and outcome drive a dialog and this
 * fragment's result. Server success finishes with RESULT_OK; an identify failure, an invalid
 * fingerprint or a server rejection opens InputPasswordFragment with the same arguments, and
 * whatever that screen returns under request code 100 is passed straight back as this fragment's
 * result.
 */
package com.norlatix.authority.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.authority.R;
import com.norlatix.authority.model.FpApiVerifyViewModel;
import com.norlatix.authority.model.FpViewModelFactory;
import com.norlatix.common.decorator.AutoSave;
import com.norlatix.common.ui.pub.BasePaymentProcessFragment;
import com.norlatix.fingerprint.data.FingerprintState;
import com.norlatix.fingerprint.viewmodle.FingerPayMethodModel;
import com.norlatix.password.ui.InputPasswordFragment;

import app.click.SimpleClickListener;
import app.model.StatusInfo;

import app.util.AmountFormatter;
import app.util.WalletLog;
import app.util.MiuiUtils;

import fingerpay.PayPassResult;

import com.xiaomi.jr.common.utils.ViewTouchUtils;

public class VerifyFpFragment extends BasePaymentProcessFragment implements AutoSave {

    private static final String TAG = "VerifyFpFragment";

    private FingerPayMethodModel fingerPayMethodModel;

    private FpApiVerifyViewModel fpApiVerifyViewModel;

    private View iconView;
    private TextView hintView;

    /**
     * Read from the arguments and used both by the fingerprint listener and by the server check.
     */
    @AutoSavable
    private String tradeId;

    /**
     * True when the device reports on-screen fingerprint support; in that case the static
     * fingerprint icon is hidden.
     */
    private boolean fingerEnabled;

    @Override
    protected void handleArguments(Bundle args) {
        AppMethodBeat.x(88141);
        super.handleArguments(args);
        // The entry routes here only when tradeId is non-empty, so listening starts with a real
        // trade.
        tradeId = getArguments().getString("tradeId");
        AppMethodBeat.B(88141);
    }

    @Override
    public View doInflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppMethodBeat.x(88138);
        WalletLog.debugWithTag(TAG, "doInflateView");
        View contentView = inflater.inflate(R.layout.norlatix_verify_fp_layout, container, false);
        View closeView = contentView.findViewById(R.id.iv_close_verify_fp);
        // Widens the close icon's tappable area beyond its drawn bounds.
        ViewTouchUtils.expandClickArea(closeView, 40);
        closeView.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                AppMethodBeat.x(88088);
                WalletLog.debugWithTag(TAG, "close btn clicked");
                finish();
                AppMethodBeat.B(88088);
            }
        });
        View pwdVerifyView = contentView.findViewById(R.id.tv_pwd_verify_fp);
        pwdVerifyView.setOnClickListener(new SimpleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                AppMethodBeat.x(88095);
                WalletLog.debugWithTag(TAG, "switch to pwd validate");
                // Passes an empty message because the user chose to switch and no error caused it.
                switchToPasswordVerify("");
                AppMethodBeat.B(88095);
            }
        });

        iconView = contentView.findViewById(R.id.iv_icon_verify_fp);
        hintView = contentView.findViewById(R.id.tv_hint_verify_fp);
        AppMethodBeat.B(88138);
        return contentView;
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.x(88175);
        super.doActivityCreated(savedInstanceState);
        WalletLog.debugWithTag(TAG, "doActivityCreated savedInstanceState == null ? " + (savedInstanceState == null));
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        fingerEnabled = MiuiUtils.isScreenFingerprintSupported();
        if (fingerEnabled) {
            iconView.setVisibility(View.GONE);
        }
        // One factory serves both view models, so each must expose a public (Context, String)
        // constructor for create to succeed.
        FpViewModelFactory factory = new FpViewModelFactory(getSession().getContext(), getSession().getUserId());
        fingerPayMethodModel = new ViewModelProvider(this, factory).get(FingerPayMethodModel.class);
        fingerPayMethodModel.initProvider();
        // Observers are bound to the view lifecycle, so they stop with the view and are not added
        // twice when the view is recreated.
        LifecycleOwner owner = getViewLifecycleOwner();
        fingerPayMethodModel.getVerifyViewData().observe(owner, (state) -> updateFingerState(state));
        fingerPayMethodModel.getPayPassData().observe(owner, (payPassResult) -> onFingerprintVerified(payPassResult));
        fpApiVerifyViewModel = new ViewModelProvider(this, factory).get(FpApiVerifyViewModel.class);
        fpApiVerifyViewModel.getShowProgressData().observe(owner, (show) -> showProgress(show));
        fpApiVerifyViewModel.getVerifyFpData().observe(owner, (statusInfo) -> handleVerifyFpResult(statusInfo));
        AppMethodBeat.B(88175);
    }

    private void updateFingerState(FingerprintState state) {
        AppMethodBeat.x(88200);
        String errorMsg = state.getErrorMessage();
        WalletLog.debugWithTag(TAG, "update finger state : " + state + " ; msg : " + errorMsg);
        // Success only shows a toast, because the pay pass arrives separately through
        // getPayPassData; a non-match shows a toast and keeps listening for another try; failed or
        // invalid states go to password entry; other states are ignored.
        switch (state) {
            case STATE_IDENTIFY_SUCCESS:
                AmountFormatter.showToast(getActivity(), getString(R.string.norlatix_verify_fp_success));
                break;
            case STATE_IDENTIFY_FAILED:
                WalletLog.debugWithTag(TAG, "fingerprint verify failed, switch to pwd validate");
                switchToPasswordVerify(errorMsg);
                break;
            case STATE_IDENTIFY_NOMATCH:
                AmountFormatter.showToast(getActivity(), state.getDescriptionResId());
                break;
            case STATE_FINGERPRINT_INVALID:
                WalletLog.debugWithTag(TAG, "fingerprint invalid, switch to pwd validate");
                switchToPasswordVerify(getString(R.string.norlatix_verify_fp_invalid));
                break;
            default:
                break;
        }
        AppMethodBeat.B(88200);
    }

    private void showProgress(boolean show) {
        AppMethodBeat.x(88188);
        WalletLog.debugWithTag(TAG, "show progress : " + show);
        if (show) {
            showProgressDialog(R.string.norlatix_fingerprint_state_start);
        } else {
            dismissProgressDialog();
        }
        AppMethodBeat.B(88188);
    }

    private void handleVerifyFpResult(StatusInfo statusInfo) {
        AppMethodBeat.x(88185);
        WalletLog.debugWithTag(TAG, "handle api verify result, success : "
                + statusInfo.isSuccess() + " ; errorCode : " + statusInfo.getErrorCode()
                + " ; errorDesc : " + statusInfo.getErrorDesc());
        // Only server success ends the flow here; a rejection carries the server's description
        // into the password screen's toast.
        if (statusInfo.isSuccess()) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            switchToPasswordVerify(statusInfo.getErrorDesc());
        }
        AppMethodBeat.B(88185);
    }

    @Override
    public void doResume() {
        AppMethodBeat.x(88215);
        super.doResume();
        // Listening follows resume and pause, so it stops whenever the screen leaves the
        // foreground and restarts on return.
        startListening();
        AppMethodBeat.B(88215);
    }

    @Override
    public void doPause() {
        AppMethodBeat.x(88216);
        super.doPause();
        stopListening();
        AppMethodBeat.B(88216);
    }

    private void startListening() {
        AppMethodBeat.x(88207);
        fingerPayMethodModel.startListen(tradeId);
        AppMethodBeat.B(88207);
    }

    private void stopListening() {
        AppMethodBeat.x(88209);
        fingerPayMethodModel.stopListen();
        AppMethodBeat.B(88209);
    }

    @Override
    public void doFragmentResult(int requestCode, int resultCode, Bundle data) {
        AppMethodBeat.x(88236);
        super.doFragmentResult(requestCode, resultCode, data);
        WalletLog.debugWithTag(TAG, "doFragmentResult req : "
                + requestCode + " ; res : " + resultCode);
        // Request code 100 is the one used by switchToPasswordVerify, so the password screen's
        // result and data are returned unchanged to this screen's caller.
        if (requestCode == 100) {
            setResult(resultCode, data);
            finish();
        }
        AppMethodBeat.B(88236);
    }

    private void onFingerprintVerified(PayPassResult payPassResult) {
        AppMethodBeat.x(88246);
        WalletLog.debugWithTag(TAG, "fingerprint verified");
        // Release comes before the request; a later server rejection leads to password entry
        // rather than another fingerprint attempt.
        fingerPayMethodModel.release();
        fpApiVerifyViewModel.onFpVerified(getProcessId(),
                tradeId,
                payPassResult.getFingerBindId(),
                payPassResult.getFingerId(),
                payPassResult.getFingerPayPass()
        );
        AppMethodBeat.B(88246);
    }

    private void switchToPasswordVerify(String errorMsg) {
        AppMethodBeat.x(88204);
        // When the fragment is not visible, for example after a restore, no toast is shown and no
        // password screen is started.
        if (!isVisible()) {
            WalletLog.debugWithTag(TAG, "invisible, maybe is restored");
            AppMethodBeat.B(88204);
            return;
        }
        AmountFormatter.showToast(getActivity(), errorMsg);
        fingerPayMethodModel.release();
        Bundle args = getArguments();
        // The flag is written into this fragment's own arguments bundle, which is then passed on
        // as the password screen's arguments.
        args.putBoolean("needFinishOnStop", false);
        startFragmentForResult(InputPasswordFragment.class, args, 100, null);
        AppMethodBeat.B(88204);
    }

    @Override
    public void finish() {
        AppMethodBeat.x(88222);
        super.finish();
        // Zero for both animations removes the activity transition when the sheet closes.
        getActivity().overridePendingTransition(0, 0);
        AppMethodBeat.B(88222);
    }
}
