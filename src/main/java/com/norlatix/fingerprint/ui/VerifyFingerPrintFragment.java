/*
 * Runs a fingerprint check inside a payment process and falls back to password entry. On activity
 * creation it builds a VerifyFingerPrintViewModel and observes two of its LiveData streams: the
 * state stream redraws the dialog layout, and the pay-pass stream finishes with RESULT_OK. If
 * fingerprint is unavailable it opens InputPasswordFragment under request code 1001 at once.
 * Otherwise it starts listening and shows a non-cancelable dialog whose callbacks lead to the
 * password step or to closing. The password screen's result is relayed only for code 1001, and the
 * fragment finishes after any fragment result; miref picks which analytics events are sent.
 */
package com.norlatix.fingerprint.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.common.ui.pub.AlertDialog;
import com.norlatix.common.ui.pub.BasePaymentProcessFragment;
import com.norlatix.counter.type.CHANGE_REASON;
import com.norlatix.fingerprint.R;
import com.norlatix.fingerprint.component.FingerprintVerifyLayout;
import com.norlatix.fingerprint.data.FingerprintState;
import com.norlatix.fingerprint.listener.PassValidateCallBack;
import com.norlatix.fingerprint.viewmodle.VerifyFingerPrintViewModel;
import com.norlatix.fingerprint.viewmodle.ViewModelFactory;
import com.norlatix.password.ui.InputPasswordFragment;
import com.norlatix.wallet.ui.BottomSheetActivity;

import app.fingerprint3.FingerprintUtils;

import app.stat.PageEventTracker;

import app.util.EmptyCheckUtils;

import app.util.WalletLog;

public class VerifyFingerPrintFragment extends BasePaymentProcessFragment {
    private static final String TAG = "VerifyFPFragment";

    private VerifyFingerPrintViewModel viewModel;

    private Dialog dialog;

    private FingerprintVerifyLayout fingerprintLayout;

    private String miref;


    /**
     * Handed to the dialog layout in showFingerDialog. The two password paths do nothing once the
     * fragment is detached; close finishes with RESULT_CANCELED after reporting the click.
     */
    private final PassValidateCallBack passValidateCallBack = new PassValidateCallBack() {
        @Override
        public void onUsePass(CHANGE_REASON changeReason) {

            AppMethodBeat.i(60447);
            WalletLog.debugWithTag(TAG, "onUsePass: " + changeReason.getDesc());

            // Returns early when the fragment is no longer added, so no password screen is started
            // and the dialog is left as it is.
            if (!isAdded()) {
                AppMethodBeat.o(60447);
                return;
            }
            // The password screen is started before the dialog is dismissed; dismissing fires
            // onDialogDismiss, which stops the view model's listening.
            gotoCheckPwd();
            dismissDialog();
            AppMethodBeat.o(60447);
        }

        @Override
        public void onFingerInvalid() {
            AppMethodBeat.i(60455);
            WalletLog.debugWithTag(TAG, "onFingerInvalid: ");

            if (!isAdded()) {
                AppMethodBeat.o(60455);
                return;
            }
            gotoCheckPwd();
            dismissDialog();
            AppMethodBeat.o(60455);
        }

        @Override
        public void onClose() {
            AppMethodBeat.i(60459);
            // The result is set before finish, which also dismisses the dialog and so stops
            // listening.
            setResult(Activity.RESULT_CANCELED);
            reportCloseClick();
            finish();
            AppMethodBeat.o(60459);
        }
    };

    public VerifyFingerPrintFragment() {
        AppMethodBeat.i(60481);
        AppMethodBeat.o(60481);
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        AppMethodBeat.i(60510);
        super.doActivityCreated(savedInstanceState);

        LifecycleOwner owner = getViewLifecycleOwner();

        // The provider is scoped to this fragment, so the same view model instance is returned
        // while the fragment lives; the factory is given the session.
        viewModel = new ViewModelProvider(this, new ViewModelFactory(getSession())).get(VerifyFingerPrintViewModel.class);
        // Observers are bound to the view lifecycle and stop when the view is destroyed; a state
        // that arrives before the layout is inflated is dropped in updateFingerState.
        viewModel.getVerifyViewData().observe(owner, this::updateFingerState);

        // Any emitted value counts as success; the string's content is not read.
        viewModel.getPayPassData().observe(owner, this::onFingerprintSuccess);

        // Without usable fingerprint hardware no dialog is shown and no listening starts; the
        // password screen is the only path.
        if (!FingerprintUtils.isFingerprintAvailable(getActivity())){
            gotoCheckPwd();
        }else {

            //启动指纹识别
            startListen();
            // Listening starts before the dialog exists; showFingerDialog then sets the layout to
            // STATE_IDENTIFY_INIT directly.
            showFingerDialog();

        }
        AppMethodBeat.o(60510);
    }

    private void dismissDialog() {
        AppMethodBeat.i(60568);
        // The dialog exists only after showFingerDialog, so this is called safely on the password
        // path too.
        if (null != dialog) {
            dialog.dismiss();
        }
        AppMethodBeat.o(60568);
    }

    @Override
    public void doBackPressed() {

        AppMethodBeat.i(60609);
        setResult(Activity.RESULT_CANCELED);
        super.doBackPressed();
        AppMethodBeat.o(60609);
    }

    @Override
    public void doDestroy() {
        AppMethodBeat.i(60605);
        super.doDestroy();
        WalletLog.debugWithTag(TAG, "do destroy");
        // Relies on doActivityCreated having assigned viewModel; release cancels fingerprint
        // authentication.
        viewModel.release();
        AppMethodBeat.o(60605);
    }

    @Override
    public void doFragmentResult(int requestCode, int resultCode, Bundle data) {
        AppMethodBeat.i(60626);
        super.doFragmentResult(requestCode, resultCode, data);
        Log.d(TAG, "handle fragment result, requestCode: " + requestCode + "resultCode: " + resultCode);
        // Only 1001, the code gotoCheckPwd uses, copies the password screen's code and data; any
        // other request code finishes without setting a result here.
        if (requestCode == 1001) {
            //处理传递code
            setResult(resultCode, data);
        }
        finish();
        AppMethodBeat.o(60626);
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        AppMethodBeat.i(60490);
        super.handleArguments(arguments);

        // miref may be absent; the emptiness check guards equals. Only the two known values send
        // an exposure event, and any other non-empty value sends none.
        miref = arguments.getString("miref");
        if (EmptyCheckUtils.isCharSequenceNotEmpty(miref)){
            if(miref.equals("支付结果页_指纹_指纹验证")){
                PageEventTracker.trackExpose("支付结果页_指纹_指纹验证","resultpage_pay_finger_verification","指纹_指纹验证页",
                        "1");
            }else if(miref.equals("支付结果页_免密_指纹验证")){
                PageEventTracker.trackExpose("支付结果页_免密_指纹验证","resultpage_pay_freepassword_verification","免密_指纹验证页",
                        "1");
            }
        }else{
            WalletLog.errorWithTag(TAG,"mMiref is null");
        }
        AppMethodBeat.o(60490);
    }

    @Override
    public void finish() {
        AppMethodBeat.i(60635);
        // Dismissing first lets onDialogDismiss stop listening before the fragment goes away.
        dismissDialog();
        super.finish();
        AppMethodBeat.o(60635);
    }

    private void onFingerprintSuccess(String info) {
        AppMethodBeat.i(60654);
        WalletLog.debugWithTag(TAG, "fingerprint success");
        // Listening is stopped before the result is set; finish will dismiss the dialog, which
        // calls stopListen on the view model once more.
        stopListen();
        setResult(Activity.RESULT_OK);
        finish();
        AppMethodBeat.o(60654);
    }

    /**
     * Runs however the dialog is closed, so authentication never outlives the dialog.
     */
    private void onDialogDismiss(DialogInterface dialog) {
        AppMethodBeat.i(60642);
        WalletLog.debugWithTag(TAG, "OnDismiss");
        viewModel.stopListen();
        AppMethodBeat.o(60642);
    }

    private void startListen() {
        AppMethodBeat.i(60576);
        WalletLog.debugWithTag(TAG, "startListen");
        viewModel.startListen();
        AppMethodBeat.o(60576);
    }

    private void stopListen() {
        AppMethodBeat.i(60584);
        WalletLog.debugWithTag(TAG, "stopListen");
        viewModel.stopListen();
        AppMethodBeat.o(60584);
    }

    /**
     * Opens the password screen in a BottomSheetActivity under request code 1001, which
     * doFragmentResult matches; the process id joins it to this payment process.
     */
    public void gotoCheckPwd() {
        AppMethodBeat.i(60523);
        WalletLog.debugWithTag(TAG, "gotoCheckPwd");
        Bundle bundle = new Bundle();
        bundle.putString("processId", getProcessId());
        bundle.putString("miref","bindFingerprint");
        bundle.putBoolean("isPassSet",true);
        startFragmentForResult(InputPasswordFragment.class, bundle,
                1001, null, BottomSheetActivity.class);

        AppMethodBeat.o(60523);
    }


    /**
     * Uses the same miref mapping as handleArguments but reports the close button element.
     */
    private void reportCloseClick() {
        AppMethodBeat.i(60560);
        if (EmptyCheckUtils.isCharSequenceNotEmpty(miref)) {
            if(miref.equals("支付结果页_指纹_指纹验证")){
                PageEventTracker.trackExpose("支付结果页_指纹_指纹验证","resultpage_pay_finger_verification","关闭按钮",
                        "1");
            }else if(miref.equals("支付结果页_免密_指纹验证")){
                PageEventTracker.trackExpose("支付结果页_免密_指纹验证","resultpage_pay_freepassword_verification","关闭按钮",
                        "1");
            }
        }else{
            WalletLog.errorWithTag(TAG, "mMiref is null");
        }
        AppMethodBeat.o(60560);
    }

    public void updateFingerState(FingerprintState state) {
        AppMethodBeat.i(60598);
        // The layout is only inflated in showFingerDialog, so states arriving earlier or on the
        // password path are logged and dropped.
        if (null == fingerprintLayout) {
            WalletLog.debugWithTag(TAG, "update finger state but view is null, state: " + state);
            AppMethodBeat.o(60598);
            return;
        }
        fingerprintLayout.updateFingerState(state);
        AppMethodBeat.o(60598);
    }

    private void showFingerDialog() {
        AppMethodBeat.i(60548);
        WalletLog.debugWithTag(TAG, "showFingerDialog:");
        // The dialog and layout are built once and reused; the callback and the initial state are
        // reapplied on every show.
        if (null == dialog) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            fingerprintLayout = (FingerprintVerifyLayout) View.inflate(getActivity(),
                    R.layout.norlatix_verify_fp_layout, null);
            builder.setLayoutType(1);

            // Not cancelable, so back or an outside touch cannot close it; closing goes through
            // the layout's callbacks.
            dialog = builder.setView(fingerprintLayout).setCancelable(false).create();
            dialog.setOnDismissListener(this::onDialogDismiss);
        }

        fingerprintLayout.setUsePassCallBack(passValidateCallBack);
        fingerprintLayout.updateFingerState(FingerprintState.STATE_IDENTIFY_INIT);
        dialog.show();

        AppMethodBeat.o(60548);
    }

}
