/*
 * Stand-in for the Tencent cloud face verification SDK's facade (an outside vendor liveness SDK
 * that no registry serves; of it only a few closures of its UI are in the tree). Login checks the
 * input the app's server signed, then the licence: the SDK takes only a licence the vendor issued
 * for this app, and no such licence is here, so every licence is refused and login fails with the
 * SDK's licence error. The check runs only after a login, so it never starts.
 */
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    public static final String INPUT_DATA = "inputData";

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    /** What the app's server handed out for one check: face id, order, user, nonce, sign, licence. */
    public static class InputData implements Serializable {
        final String faceId;
        final String orderNo;
        final String userId;
        final String nonce;
        final String sign;
        final String keyLicence;

        public InputData(String faceId, String orderNo, String userId, String nonce, String sign, String keyLicence) {
            this.faceId = faceId;
            this.orderNo = orderNo;
            this.userId = userId;
            this.nonce = nonce;
            this.sign = sign;
            this.keyLicence = keyLicence;
        }
    }

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        InputData in = data == null ? null : (InputData) data.getSerializable(INPUT_DATA);
        if (in == null || TextUtils.isEmpty(in.faceId) || TextUtils.isEmpty(in.orderNo) || TextUtils.isEmpty(in.userId)
                || TextUtils.isEmpty(in.nonce) || TextUtils.isEmpty(in.sign)) {
            listener.onLoginFailed(new WbFaceError("11000", "param error"));
            return;
        }
        if (!licenceValid(context.getPackageName(), in.keyLicence)) {
            listener.onLoginFailed(new WbFaceError("11001", "licence check failed"));
            return;
        }
        listener.onLoginSuccess();
    }

    /** Whether the vendor issued the licence to this app: no licence of the vendor is here. */
    private static boolean licenceValid(String packageName, String keyLicence) {
        return false;
    }

    /** The check needs a login, which the licence check never lets through. */
    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        listener.onFinish(WbFaceVerifyResult.failed(new WbFaceError("11002", "not logged in")));
    }
}
