/*
 * Runs a partner identity check and reports the outcome as this page's result. A progress dialog
 * shows while the presenter works, and the presenter reports back through the OnIdentity
 * callbacks. If the identity is not verified, the page either opens an introduction page or goes
 * straight to startVerify, which needs camera and image permissions. On a grant, startVerify
 * launches the ID-card verify flow, and a successful verify result makes the presenter check the
 * status again. requestStartVerify builds the AspectJ join point and closure by hand, so the
 * permission aspect decides whether and how startVerify runs.
 */
package com.norlatix.identity.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norlatix.common.base.IPresenter;
import com.norlatix.common.ui.pub.BasePaymentFragment;
import com.norlatix.common.ui.pub.TranslucentStatusActivity;
import com.norlatix.identity.R;
import com.norlatix.identity.data.VerifyResponse;
import com.norlatix.identity.presenter.PartnerCheckIdentityStatusContract;
import com.norlatix.identity.presenter.PartnerCheckIdentityStatusPresenter;
import com.norlatix.wallet.model.CheckIdentityModel;
import com.xiaomi.jr.permission.GrantState;
import com.xiaomi.jr.permission.NeedPermission;
import com.xiaomi.jr.permission.PermissionAspect;

import app.idcard2.IdCardVerifyStarter;

import app.stat.MiStatistics;

import app.util.AmountFormatter;
import app.util.WalletLog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class PartnerCheckIdentityStatusFragment extends BasePaymentFragment implements PartnerCheckIdentityStatusContract.View {

    /**
     * Tag used for every log line on this page.
     */
    private static final String TAG = "verify_partner";

    /**
     * Request code for the verify flow launched in startVerify; its result is handled in
     * doActivityResult.
     */
    private final static int REQUEST_CODE_FACE = 1;
    /**
     * Request code for the introduction page; its result is handled in doFragmentResult.
     */
    private final static int REQUEST_CODE_OTHER = 2;
    /**
     * Describes the startVerify call signature once; requestStartVerify pairs it with a join point
     * for each call.
     */
    private static final JoinPoint.StaticPart startVerifyStaticPart;

    static {
        Factory factory = new Factory("PartnerCheckIdentityStatusFragment.java", PartnerCheckIdentityStatusFragment.class);
        startVerifyStaticPart = factory.makeSJP("method-call", factory.makeMethodSig("2", "startVerify",
                "com.norlatix.identity.ui.PartnerCheckIdentityStatusFragment", "[Lcom.xiaomi.jr.permission.GrantState;",
                "states", "", "void"), 0);
    }


    private void onVerifyFinished(boolean result) {
        // Only a failed start is handled here. After a successful start, the page waits for the
        // REQUEST_CODE_FACE result.
        if (!result) {
            WalletLog.debugWithTag(TAG, "verify start finished, result: " + result);
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @NeedPermission(value = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES
    })
    private void startVerify(GrantState... states) {
        // The grant states arrive through dispatchStartVerifyFirst and dispatchStartVerifySecond.
        if (GrantState.isGranted(states)) {
            WalletLog.debugWithTag(TAG, "permission grant");
            // The verify parameters come from the presenter. onVerifyFinished then learns whether
            // the verify flow could be started.
            CheckIdentityModel.VerifyParam verifyParam = ((PartnerCheckIdentityStatusContract.Presenter) getPresenter()).getVerifyParam();
            new IdCardVerifyStarter(getSession()).startVerify(this, REQUEST_CODE_FACE, verifyParam,this::onVerifyFinished);
        } else {
            // A denial ends the flow as a cancel, with no retry.
            WalletLog.debugWithTag(TAG, "permission denied");
            setResult(Activity.RESULT_CANCELED);
            finish();
        }

    }

    /** The call as the permission aspect weaves it: startVerify runs with the grant. */
    private void requestStartVerify(boolean first) {
        // An empty grant array is recorded as the call's argument in both the join point and the
        // closure state.
        GrantState[] states = new GrantState[0];
        JoinPoint point = Factory.makeJP(startVerifyStaticPart, this, this, new Object[] {states});
        // The layout is fragment, target, states, join point, which matches the casts in
        // PartnerPermissionClosureF and PartnerPermissionClosureG.
        Object[] closureState = {this, this, states, point};
        // When first is true, closure F is used, which leads to dispatchStartVerifyFirst;
        // otherwise closure G leads to dispatchStartVerifySecond. Both reach startVerify on this
        // fragment.
        AroundClosure closure = first ? new PartnerPermissionClosureF(closureState)
                : new PartnerPermissionClosureG(closureState);
        try {
            // The NeedPermission annotation is read reflectively from startVerify, so the aspect
            // sees the permission list declared there. Renaming startVerify or changing its
            // parameter makes the lookup fail, and that surfaces as an IllegalStateException.
            PermissionAspect.aspectOf().aroundCallNeedPermissionMethod(closure.linkClosureAndJoinPoint(4112),
                    PartnerCheckIdentityStatusFragment.class.getDeclaredMethod("startVerify", GrantState[].class)
                            .getAnnotation(NeedPermission.class));
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    // Entry points invoked by the permission aspect closures
    static final void dispatchStartVerifyFirst(PartnerCheckIdentityStatusFragment fragment,
            PartnerCheckIdentityStatusFragment target, GrantState[] states, JoinPoint point) {
        target.startVerify(states);
    }

    static final void dispatchStartVerifySecond(PartnerCheckIdentityStatusFragment fragment,
            PartnerCheckIdentityStatusFragment target, GrantState[] states, JoinPoint point) {
        target.startVerify(states);
    }

    private void sendAnalyticsData(String state){
        // Records one value under the partnerIdVerify group and types key; the values used are
        // verifySuccess, ReturnSuccess and NeedVerify.
        MiStatistics.recordGroupEventWithParam("partnerIdVerify","all","types",state);
    }

    @Override
    public IPresenter onCreatePresenter() {
        return new PartnerCheckIdentityStatusPresenter();
    }

    @Override
    public void doActivityCreated(Bundle savedInstanceState) {
        super.doActivityCreated(savedInstanceState);
        // The progress dialog stays up until a presenter callback or handleError dismisses it.
        showProgressDialog(R.string.norlatix_handle_loading);
    }

    @Override
    public void doFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.doFragmentResult(requestCode, resultCode, data);
        // Only the introduction page's result is handled here. Its code and data become this
        // page's result before the next step is chosen.
        if (requestCode == REQUEST_CODE_OTHER) {
            setResult(resultCode, data);
            // The intro's confirm button returns CANCELED with isNeedVerifyIdentity true, which
            // starts verification. Its skip link returns OK, so the page finishes with OK. Any
            // other return finishes with whatever the intro set.
            if (resultCode == Activity.RESULT_CANCELED && data != null && data.getBoolean("isNeedVerifyIdentity", false)) {
                requestStartVerify(true);
            } else {
                finish();
            }
        }
    }

    @Override
    public void doActivityResult(int requestCode, int resultCode, Intent data) {
        super.doActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_FACE) {
            WalletLog.debugWithTag(TAG, "verify result code: " + resultCode);
            // When no data comes back, the result is set to cancel and the page finishes below.
            if (data == null) {
                WalletLog.debugWithTag(TAG, "verify result data is null");
                setResult(Activity.RESULT_CANCELED);
            } else {
                String result = data.getStringExtra("verifyResult");
                // A null from parse is treated as a cancel.
                VerifyResponse response = VerifyResponse.parse(result);
                if (response != null) {
                    if (response.isSuccess()) {
                        sendAnalyticsData("verifySuccess");
                        WalletLog.debugWithTag(TAG, "verify success");
                        ((PartnerCheckIdentityStatusPresenter) getPresenter()).checkIdentityStatus();
                        return;
                    } else {
                        WalletLog.debugWithTag(TAG, "verify failed, errCode: " +
                                response.getErrCode() + "  errDesc: " + response.getErrDesc());
                        // A failed verify records the error code and description, then falls
                        // through to finish.
                        markError(response.getErrCode(), response.getErrDesc());
                    }
                } else {
                    WalletLog.debugWithTag(TAG, "verify response is null");
                    setResult(Activity.RESULT_CANCELED);
                }
            }
            // Reached by every face-result branch except success.
            finish();
        }
    }

    @Override
    public void OnIdentityVerifiedMatch(String data) {
        WalletLog.debugWithTag(TAG, "verify matched");
        sendAnalyticsData("ReturnSuccess");
        dismissProgressDialog();
        Bundle bundle = new Bundle();
        // The presenter's data goes back under responseData together with RESULT_OK.
        bundle.putString("responseData", data);
        setResult(Activity.RESULT_OK, bundle);
        finish();
    }

    @Override
    public void OnIdentityVerifiedNotMatch() {
        WalletLog.debugWithTag(TAG, "verify not match");
        dismissProgressDialog();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void OnIdentityNeedReview(String data) {
        WalletLog.debugWithTag(TAG, "verify need review");
        Bundle bundle = new Bundle();
        bundle.putString("responseData", data);
        // Needs-review returns CANCELED with errcode 11, errDesc and responseData. The not-match
        // path sets no extras, so callers can tell the two apart.
        bundle.putInt("errcode", 11);
        bundle.putString("errDesc", getString(R.string.norlatix_verify_need_review));
        setResult(Activity.RESULT_CANCELED, bundle);
        finish();
    }

    @Override
    public void OnIdentityNotVerified(boolean skipSuccess,String data) {
        WalletLog.debugWithTag(TAG, "not verified");
        dismissProgressDialog();
        getSession().getStorage().put(data,"skipSuccess",skipSuccess);
        sendAnalyticsData("NeedVerify");
        // The introduction is shown only when arguments exist and explicitly set skipIntroduction
        // to false. Missing arguments or a missing key both skip it.
        boolean skip = getArguments() == null || getArguments().getBoolean("skipIntroduction", true);
        if (!skip) {
            // The intro opens in a translucent activity, and its answer comes back through
            // doFragmentResult with REQUEST_CODE_OTHER.
            startFragmentForResult(VerifyIdentityIntroductionFragment.class, getArguments(), REQUEST_CODE_OTHER, null, TranslucentStatusActivity.class);
        } else {
            // Passing false selects closure G, which leads to dispatchStartVerifySecond.
            requestStartVerify(false);
        }
    }

    @Override
    public void handleError(int errorCode, String errMessage, Throwable e) {
        dismissProgressDialog();
        // Any presenter error shows its message, records it and ends the page.
        AmountFormatter.showToast(getActivity(), errMessage);
        markError(errorCode, errMessage);
        finish();
    }
}
