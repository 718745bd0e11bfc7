/*
 * Runs a face check through the cloud face SDK for the liveness flow. start asks the current
 * adapter for a biz token, then hands the token, its extras and the licence kept by config to the
 * SDK. After the SDK login succeeds, it starts the face check. onFinish then has LivenessManager
 * send the result to the server on a background task and dispatch its answer. The singleton keeps
 * the licence and the last biz token between calls, so config must run before start, and
 * composeLoanVerifyParam reads the token stored by the latest start.
 */
package com.xiaomi.jr.verificationWeBank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.cloud.huiyansdkface.facelight.api.WbCloudFaceVerifySdk;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.xiaomi.jr.verification.IVerificationProvider;

import generic.ComposedVerifyParam;
import token.BizTokenResult;
import verify.liveness.LivenessManager;
import verify.liveness.LoadingDialogHelper;
import verify.liveness.VerificationResponse;
import verify.result.LoanVerifyParams;

import java.util.Map;

/**
 * The Tencent cloud face detector (route id 9): the route gives its licence, the adapter the biz
 * token the server signed for the check; the SDK checks the licence, then the face, and the adapter
 * has the server complete the verification with the signed result.
 */
public class WeBankVerificationProvider implements IVerificationProvider {
    private static final WeBankVerificationProvider instance = new WeBankVerificationProvider();
    private String license;
    /**
     * Set by start only once the adapter's token is usable, and read back by
     * composeLoanVerifyParam, so it belongs to the latest check started.
     */
    private String bizToken;

    private WeBankVerificationProvider() {
    }

    public static WeBankVerificationProvider getInstance() {
        return instance;
    }

    /** Keeps the route's licence, as it is, for the SDK's own licence check. */
    @Override
    public boolean config(Map<String, Object> map) {
        // A null map clears the licence and reports failure. A map without a "license" entry still
        // returns true with a null licence, and a non-String value there throws
        // ClassCastException.
        license = map == null ? null : (String) map.get("license");
        return map != null;
    }

    @Override
    public String[] getRequiredPermissions() {
        return new String[]{"android.permission.CAMERA"};
    }

    @Override
    public void start(Activity activity, Object param, boolean isLiveDetection) {
        BizTokenResult token = LivenessManager.getCurrentAdapter()
                .getBizToken(String.valueOf(LivenessManager.getCurrentDetectorId()), isLiveDetection);
        // Without extras there is no userId, nonce or sign to give the SDK, so either gap ends the
        // flow with error code 0 before the SDK is touched.
        if (TextUtils.isEmpty(token.bizToken) || token.extras == null) {
            LoadingDialogHelper.dismiss();
            LivenessManager.notifyError(activity, 0, activity.getString(R.string.sdk_config_error));
            return;
        }
        bizToken = token.bizToken;
        Bundle data = new Bundle();
        data.putSerializable(WbCloudFaceVerifySdk.INPUT_DATA, new WbCloudFaceVerifySdk.InputData(token.bizToken, token.bizId,
                token.extras.get("userId"), token.extras.get("nonce"), token.extras.get("sign"), license));
        WbCloudFaceVerifySdk sdk = WbCloudFaceVerifySdk.getInstance();
        sdk.initSdk(activity, data, new WbCloudFaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                LoadingDialogHelper.dismiss();
                // The SDK's result callback carries the caller's param and mode on to onFinish,
                // which needs them for the server request.
                sdk.startWbFaceVerifySdk(activity, result -> onFinish(activity, result, param, isLiveDetection));
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                LoadingDialogHelper.dismiss();
                notifyFailure(activity, error);
            }
        });
    }

    private void onFinish(Activity activity, WbFaceVerifyResult result, Object param, boolean isLiveDetection) {
        // A failed check goes to notifyFailure with the SDK's own error; only a successful one is
        // sent to the server.
        if (!result.isSuccess()) {
            notifyFailure(activity, result.getError());
            return;
        }
        // The server request runs in the background with the wait dialog shown around it. Whatever
        // response comes back is dispatched to activity.
        LoadingDialogHelper.runInBackground(() -> {
            LoadingDialogHelper.show(activity, activity.getString(R.string.please_wait_a_moment));
            VerificationResponse response = LivenessManager.requestVerification(isLiveDetection, param, result);
            LoadingDialogHelper.dismiss();
            LivenessManager.dispatchResult(activity, response, null);
        });
    }

    private static void notifyFailure(Context context, WbFaceError error) {
        String code = error.getCode();
        // A code made only of digits becomes the error number, for example "407" gives 407. Any
        // other code, such as one with letters, becomes 0.
        LivenessManager.notifyError(context, TextUtils.isDigitsOnly(code) ? Integer.parseInt(code) : 0, error.getDesc());
    }

    /** From the check's result: the order it ran for, its signed result (sent as the data) and the user's image. */
    @Override
    public LoanVerifyParams composeLoanVerifyParam(Object... objs) {
        // objs[0] must be the WbFaceVerifyResult of the finished check; any other type throws
        // ClassCastException.
        WbFaceVerifyResult result = (WbFaceVerifyResult) objs[0];
        LoanVerifyParams params = new LoanVerifyParams();
        params.bizToken = bizToken;
        params.bizId = result.getOrderNo();
        params.sign = result.getSign();
        params.livenessData = result.getSign();
        params.faceImage = result.getUserImageString();
        return params;
    }

    @Override
    public ComposedVerifyParam composeGenericVerifyParam(String customBizType, Object... objs) {
        // The generic check's routes name only the Face++ detector.
        return null;
    }
}
