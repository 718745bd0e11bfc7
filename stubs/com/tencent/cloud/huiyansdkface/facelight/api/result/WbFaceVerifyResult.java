/*
 * Stand-in for the Tencent cloud face SDK's result (see WbCloudFaceVerifySdk): passed or not, the
 * order, the signed result, the user's image (Base64) and the error of a failed check.
 */
package com.tencent.cloud.huiyansdkface.facelight.api.result;

public class WbFaceVerifyResult {
    private final boolean success;
    private final String orderNo;
    private final String sign;
    private final String userImageString;
    private final WbFaceError error;

    public WbFaceVerifyResult(boolean success, String orderNo, String sign, String userImageString, WbFaceError error) {
        this.success = success;
        this.orderNo = orderNo;
        this.sign = sign;
        this.userImageString = userImageString;
        this.error = error;
    }

    public static WbFaceVerifyResult failed(WbFaceError error) {
        return new WbFaceVerifyResult(false, null, null, null, error);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSign() {
        return sign;
    }

    public String getUserImageString() {
        return userImageString;
    }

    public WbFaceError getError() {
        return error;
    }
}
