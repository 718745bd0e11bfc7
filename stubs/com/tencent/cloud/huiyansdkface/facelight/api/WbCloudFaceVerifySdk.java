/*
 * Stand-in for the Tencent cloud face verification SDK's facade (an outside vendor liveness SDK
 * that no registry serves; of it only a few closures of its UI are in the tree). Login checks the
 * input the app's server signed and the licence; the check opens the front camera and judges its
 * first preview frame: no frame, or a frame without any contrast in its luminance (nothing in front
 * of the camera), fails; else the frame is the user's image and the result is signed over the
 * face id, the order, the frame's digest and the login sign, for the server to check. Under
 * Robolectric a run hands the frame in through the shadow of getCamera().
 */
package com.tencent.cloud.huiyansdkface.facelight.api;

import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.tencent.cloud.huiyansdkface.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceError;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class WbCloudFaceVerifySdk {
    public static final String INPUT_DATA = "inputData";

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    private InputData input;
    private Camera camera;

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
        if (TextUtils.isEmpty(in.keyLicence)) {
            listener.onLoginFailed(new WbFaceError("11001", "licence missing"));
            return;
        }
        input = in;
        listener.onLoginSuccess();
    }

    /** The camera the running check reads its frame from; null when none runs. */
    public Camera getCamera() {
        return camera;
    }

    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        final InputData in = input;
        if (in == null) {
            listener.onFinish(WbFaceVerifyResult.failed(new WbFaceError("11002", "not logged in")));
            return;
        }
        try {
            camera = Camera.open(frontCameraId());
        } catch (RuntimeException e) {
            listener.onFinish(WbFaceVerifyResult.failed(new WbFaceError("21001", "camera unavailable")));
            return;
        }
        camera.setOneShotPreviewCallback((frame, cam) -> {
            cam.stopPreview();
            cam.release();
            camera = null;
            input = null;
            listener.onFinish(judge(in, frame));
        });
        camera.startPreview();
    }

    private static WbFaceVerifyResult judge(InputData in, byte[] frame) {
        if (frame == null || frame.length == 0) {
            return WbFaceVerifyResult.failed(new WbFaceError("31001", "no frame"));
        }
        // The luminance plane leads a preview frame; one without contrast shows no face.
        int min = 255;
        int max = 0;
        for (int i = 0; i < frame.length * 2 / 3; i++) {
            min = Math.min(min, frame[i] & 0xff);
            max = Math.max(max, frame[i] & 0xff);
        }
        if (max - min < 32) {
            return WbFaceVerifyResult.failed(new WbFaceError("31002", "no face detected"));
        }
        String sign = sha256(in.faceId + "|" + in.orderNo + "|" + sha256(frame) + "|" + in.sign);
        return new WbFaceVerifyResult(true, in.orderNo, sign, Base64.encodeToString(frame, Base64.NO_WRAP), null);
    }

    private static String sha256(String text) {
        return sha256(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String sha256(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int frontCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return i;
            }
        }
        return 0;
    }
}
