/*
 * Stand-in for the MegLive liveness SDK's public facade (a vendor SDK that no registry serves; its
 * in-tree pieces need its native engine). Pre-detection checks the token, the host and the engine
 * model file; detection opens the front camera and takes its first preview frame as the face: the
 * frame goes to the image callback (Base64), into the liveness file, and its digest with the token
 * into the detection data. Under Robolectric a run hands the frame in through the shadow of
 * getCamera(). No liveness is judged here: the server decides on what it receives.
 */
package com.megvii.meglive_sdk.manager;

import android.content.Context;
import android.hardware.Camera;
import android.text.TextUtils;
import android.util.Base64;

import com.megvii.meglive_sdk.listener.DetectCallbackWithFile;
import com.megvii.meglive_sdk.listener.ImageCallBack;
import com.megvii.meglive_sdk.listener.MegliveLocalFileInfo;
import com.megvii.meglive_sdk.listener.PreCallback;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;

public class MegLiveManager {
    public static final int SUCCESS = 1000;
    public static final int ILLEGAL_PARAMETER = 1001;
    public static final int MODEL_ERROR = 1003;
    public static final int DEVICE_NOT_SUPPORT = 3002;

    private static final MegLiveManager INSTANCE = new MegLiveManager();

    private Context context;
    private String bizToken;
    private ImageCallBack imageCallBack;
    private int verticalDetectionType;
    private Camera camera;

    public static MegLiveManager getInstance() {
        return INSTANCE;
    }

    public void preDetect(Context context, String bizToken, String language, String host, String modelPath, PreCallback callback) {
        this.context = context.getApplicationContext();
        this.bizToken = bizToken;
        callback.onPreStart();
        if (TextUtils.isEmpty(bizToken) || TextUtils.isEmpty(host)) {
            callback.onPreFinish(bizToken, ILLEGAL_PARAMETER, "ILLEGAL_PARAMETER");
            return;
        }
        File model = modelPath == null ? null : new File(modelPath);
        if (model == null || !model.isFile() || model.length() == 0) {
            callback.onPreFinish(bizToken, MODEL_ERROR, "MODEL_ERROR");
            return;
        }
        callback.onPreFinish(bizToken, SUCCESS, "SUCCESS");
    }

    public void setVerticalDetectionType(int type) {
        this.verticalDetectionType = type;
    }

    public void setImageCallBack(ImageCallBack imageCallBack) {
        this.imageCallBack = imageCallBack;
    }

    /** The camera the running detection reads its frame from; null when none runs. */
    public Camera getCamera() {
        return camera;
    }

    public void startDetectForLivenessFile(DetectCallbackWithFile callback) {
        final String token = bizToken;
        try {
            camera = Camera.open(frontCameraId());
        } catch (RuntimeException e) {
            callback.onDetectFinish(token, DEVICE_NOT_SUPPORT, "DEVICE_NOT_SUPPORT", null, null);
            return;
        }
        camera.setOneShotPreviewCallback((frame, cam) -> {
            cam.stopPreview();
            cam.release();
            camera = null;
            finish(token, frame, callback);
        });
        camera.startPreview();
    }

    private void finish(String token, byte[] frame, DetectCallbackWithFile callback) {
        if (frame == null || frame.length == 0) {
            callback.onDetectFinish(token, ILLEGAL_PARAMETER, "NO_FACE_FOUND", null, null);
            return;
        }
        try {
            String image = Base64.encodeToString(frame, Base64.NO_WRAP);
            File file = new File(context.getCacheDir(), "meglive_" + System.currentTimeMillis() + ".bin");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(frame);
            }
            StringBuilder digest = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(frame)) {
                digest.append(String.format("%02x", b));
            }
            JSONObject data = new JSONObject();
            data.put("biz_token", token);
            data.put("vertical", verticalDetectionType);
            data.put("frame_sha256", digest.toString());
            if (imageCallBack != null) {
                imageCallBack.onImageCallBack(image);
            }
            callback.onDetectFinish(token, SUCCESS, "SUCCESS",
                    Base64.encodeToString(data.toString().getBytes("UTF-8"), Base64.NO_WRAP),
                    new MegliveLocalFileInfo(file.getAbsolutePath()));
        } catch (Exception e) {
            callback.onDetectFinish(token, ILLEGAL_PARAMETER, String.valueOf(e.getMessage()), null, null);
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
