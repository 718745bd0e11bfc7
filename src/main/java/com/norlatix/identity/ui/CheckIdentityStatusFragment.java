/*
 * Runs the identity-check step of a payment flow and reports the outcome as a fragment result. The
 * presenter decides whether the user is already verified; if so the fragment returns OK, otherwise
 * it shows an introduction fragment or goes straight to a permission-gated ID card verification.
 * Camera and image permissions are requested through PermissionAspect around startVerify, which
 * launches verification with request code 1. doActivityResult parses that result; on success the
 * presenter's callback runs and its answer comes back through returnResult, while every failure
 * path sets a cancel or error result and finishes.
 */
package com.norlatix.identity.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.norlatix.common.base.IPresenter;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.common.ui.pub.TranslucentStatusActivity;
import com.norlatix.identity.R;
import com.norlatix.identity.data.VerifyResponse;
import com.norlatix.identity.presenter.CheckIdentityStatusContract;
import com.norlatix.identity.presenter.CheckIdentityStatusPresenter;
import com.norlatix.wallet.model.CheckIdentityModel;
import com.xiaomi.jr.permission.GrantState;
import com.xiaomi.jr.permission.NeedPermission;
import com.xiaomi.jr.permission.PermissionAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

import app.idcard2.IdCardVerifyStarter;

import app.util.WalletLog;
import app.util.AmountFormatter;

public class CheckIdentityStatusFragment extends BasePaymentFragment implements
        CheckIdentityStatusContract.View {
    /**
     * Request code for the introduction fragment; doFragmentResult acts only on results carrying
     * it.
     */
    private static final int VERIFY_IDENTITY_REQUEST_CODE = 2;
    private static final JoinPoint.StaticPart startVerifyStaticPart;

    static {
        Factory factory = new Factory("CheckIdentityStatusFragment.java", CheckIdentityStatusFragment.class);
        // Describes startVerify's signature for the join point that requestStartVerify builds each
        // time.
        startVerifyStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("2", "startVerify",
                "com.norlatix.identity.ui.CheckIdentityStatusFragment", "[Lcom.xiaomi.jr.permission.GrantState;",
                "grantStateArray", "", "void"), 0);
    }

    @Override
    public IPresenter onCreatePresenter() {
        return new CheckIdentityStatusPresenter();
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);
        WalletLog.debugWithTag("verify_local", "doActivityCreated savedInstanceState == null ? " + (savedInstanceState == null));
        // A restored instance does not resume the check; it reports a cancel with an empty bundle
        // and closes.
        if (savedInstanceState == null) {
            directShowProgressDialog(getResources().getString(R.string.norlatix_handle_loading));
        } else {
            setResult(BasePaymentFragment.RESULT_CANCELED, new Bundle());
            finish();
        }
    }

    @Override
    public void OnIdentityVerified() {
        dismissProgressDialog();
        setResult(BasePaymentFragment.RESULT_OK, new Bundle());
        finish();
    }

    @Override
    public void OnIdentityNotVerified() {
        dismissProgressDialog();
        WalletLog.debugWithTag("verify_local", "identity not match");

        // without arguments the introduction page is shown
        boolean skipIntroduction = false;
        if (getArguments() != null) {
            // With arguments present but no skipIntroduction key the default is true, so such
            // callers go straight to verification.
            skipIntroduction = getArguments().getBoolean("skipIntroduction", true);
        }

        if (skipIntroduction) {
            requestStartVerify(false);
        } else {
            startFragmentForResult(VerifyIdentityIntroductionFragment.class,
                    getArguments(),
                    VERIFY_IDENTITY_REQUEST_CODE, null, TranslucentStatusActivity.class);
        }
    }

    @Override
    public void doFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.doFragmentResult(requestCode, resultCode, data);
        if (requestCode == VERIFY_IDENTITY_REQUEST_CODE) {
            // The introduction's result code and data are passed on unchanged before deciding
            // whether to retry.
            setResult(resultCode, data);

            boolean isNeedVerifyIdentity = false;
            if (data != null) {
                isNeedVerifyIdentity = data.getBoolean("isNeedVerifyIdentity", false);
            }

            // Example: the introduction returns RESULT_CANCELED with isNeedVerifyIdentity true, so
            // verification starts through the retry path; any other combination finishes with the
            // forwarded result.
            if (resultCode == BasePaymentFragment.RESULT_CANCELED && isNeedVerifyIdentity) {
                requestStartVerify(true);
            } else {
                finish();
            }
        }
    }

    @NeedPermission({Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES})
    private void startVerify(GrantState... grantStateArray) {
        // Verification starts only when GrantState.isGranted accepts the states the aspect passed
        // in; otherwise the flow ends as cancelled.
        if (GrantState.isGranted(grantStateArray)) {
            WalletLog.debugWithTag("verify_local", "permission grant");
            CheckIdentityModel.VerifyParam param =
                    ((CheckIdentityStatusContract.Presenter) getPresenter()).getVerifyParam();
            new IdCardVerifyStarter(getSession())
                    .startVerify(this, 1, param, this::onVerifyFinished);
        } else {
            WalletLog.debugWithTag("verify_local", "permission denied");
            setResult(BasePaymentFragment.RESULT_CANCELED);
            finish();
        }
    }

    /** The call as the permission aspect weaves it: startVerify runs with the grant. */
    private void requestStartVerify(boolean retry) {
        // Starts with an empty state array; the permission aspect receives it inside the join
        // point and closure.
        GrantState[] state = new GrantState[0];
        JoinPoint point = Factory.makeJP(startVerifyStaticPart, this, this, new Object[] {state});
        Object[] closureState = {this, this, state, point};
        AroundClosure closure = retry ? new CheckIdentityPermissionClosureG(closureState)
                : new CheckIdentityPermissionClosureF(closureState);
        try {
            // The NeedPermission annotation is read from startVerify by reflection and passed to
            // the aspect, so the permission list lives only on that method; renaming startVerify
            // or changing its parameter type makes getDeclaredMethod fail and throw
            // IllegalStateException.
            PermissionAspect.aspectOf().aroundCallNeedPermissionMethod(closure.linkClosureAndJoinPoint(4112),
                    CheckIdentityStatusFragment.class.getDeclaredMethod("startVerify", GrantState[].class)
                            .getAnnotation(NeedPermission.class));
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Static entry that calls startVerify on target with the given states; fragment and point are
     * not used.
     */
    static void invokeStartVerify(CheckIdentityStatusFragment fragment, CheckIdentityStatusFragment target,
            GrantState[] state, JoinPoint point) {
        target.startVerify(state);
    }

    /**
     * Same call as invokeStartVerify, kept as a separate entry for the retry path.
     */
    static void invokeStartVerifyRetry(CheckIdentityStatusFragment fragment, CheckIdentityStatusFragment target,
            GrantState[] state, JoinPoint point) {
        target.startVerify(state);
    }

    private void onVerifyFinished(boolean result) {
        WalletLog.debugWithTag("verify_local", "verify start finished, result: " + result);
        // A true result needs no action here, since the outcome arrives later in doActivityResult.
        if (!result) {
            setResult(BasePaymentFragment.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        super.doActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            WalletLog.debugWithTag("verify_local", "verify result code: " + resultCode);
            if (data == null) {
                WalletLog.debugWithTag("verify_local", "verify result data is null");
                setResult(BasePaymentFragment.RESULT_CANCELED);
            } else {
                String verifyResult = data.getStringExtra("verifyResult");
                Bundle bundle = new Bundle();
                bundle.putString("message", verifyResult);
                VerifyResponse response = VerifyResponse.parse(verifyResult);
                if (response != null) {
                    // Success does not finish yet: the bundle carrying the raw verifyResult goes
                    // to the presenter, and returnResult closes the fragment later.
                    if (response.isSuccess()) {
                        showProgressDialog(getResources().getString(R.string.norlatix_handle_loading));
                        ((CheckIdentityStatusContract.Presenter) getPresenter()).callback(bundle);
                        WalletLog.debugWithTag("verify_local", "verify success");
                        return;
                    } else {
                        WalletLog.debugWithTag("verify_local", "verify failed, errCode: " + response.getErrCode() + "  errDesc: " + response.getErrDesc());
                        // The error code is stored under both "code" and "errcode" with
                        // RESULT_ERROR, so readers of either key get it.
                        bundle.putInt("code", response.getErrCode());
                        bundle.putInt("errcode", response.getErrCode());
                        bundle.putString("errDesc", response.getErrDesc());
                        setResult(BasePaymentFragment.RESULT_ERROR, bundle);
                    }
                } else {
                    WalletLog.debugWithTag("verify_local", "verify response is null");
                    // Unparseable verifyResult text is reported as a cancel with code 2.
                    bundle.putInt("code", 2);
                    setResult(BasePaymentFragment.RESULT_CANCELED, bundle);
                }
            }
        }
        // Only the success branch above returns early; every other path, including request codes
        // other than 1, reaches this finish.
        finish();
    }

    @Override
    public void returnResult(int resultCode, Bundle data) {
        WalletLog.debugWithTag("verify_local", "return result code : " + resultCode);
        dismissProgressDialog();
        // On OK, data must be non-null, because code is written into it before it is set as the
        // result.
        if (resultCode == BasePaymentFragment.RESULT_OK) {
            data.putInt("code", BasePaymentFragment.RESULT_OK);
            setResult(BasePaymentFragment.RESULT_OK, data);
        } else {
            setResult(BasePaymentFragment.RESULT_CANCELED, data);
        }
        finish();
    }

    @Override
    public void handleError(int errorCode, String errorDesc, Throwable throwable) {
        // The error text is shown as a toast and recorded with markError before the fragment
        // closes.
        AmountFormatter.showToast(getActivity(), errorDesc);
        markError(errorCode, errorDesc);
        finish();
    }
}
