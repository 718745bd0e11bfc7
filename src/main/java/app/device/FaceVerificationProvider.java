/*
 * Starts a face liveness check through the liveness SDK and reports how it ends. `config` must run
 * first: it stores the biz token, host and liveness type that `start` and `notifyFailure` read
 * later. `start` copies the model asset to external storage and calls the SDK's pre-detect with a
 * `PreDetectCallback`. That callback, and the `LivenessFileCallback` it creates, call back into
 * `notifyFailure` and `reportStart`. `composeGenericVerifyParam` builds the JSON request body from
 * detection output. The static initializer creates the single instance eagerly.
 */
package app.device;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.QualityMonitor;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.facepp.R;
import com.xiaomi.jr.verification.IVerificationProvider;

import verify.liveness.LivenessManager;
import verify.liveness.VerificationResponse;

import generic.ComposedVerifyParam;

import verify.result.LoanVerifyParams;

import crypto.CipherUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class FaceVerificationProvider implements IVerificationProvider {
    /**
     * Assigned only in the static initializer, so `getInstance` returns the same non-null object
     * after class load.
     */
    private static FaceVerificationProvider instance;
    /**
     * Null until `config` runs; `start` passes it to pre-detect and `notifyFailure` puts it in the
     * analytics map.
     */
    private String bizToken = null;
    private String host = null;
    /**
     * Read only in `start`'s debug log lines.
     */
    private String livenessType = null;

    // Copies an asset into the "megvii" external files dir and returns the copy's path, or null on failure.
    private String extractModelFile(Context context, String assetName, String dirName) {
        AppMethodBeat.x(385);
        File dir = new File(context.getExternalFilesDir("megvii"), dirName);
        if (!dir.exists() && !dir.mkdirs()) {
            AppMethodBeat.B(385);
            return null;
        }
        File modelFile = new File(dir, assetName);
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        try {
            byte[] buffer = new byte[1024];
            // Opening the output stream truncates any earlier copy, so each call rewrites the
            // model from the asset.
            fileOutputStream = new FileOutputStream(modelFile);
            inputStream = context.getAssets().open(assetName);
            // Copies in 1024-byte chunks until `read` returns -1; a read can return fewer bytes
            // than the buffer holds, hence `write(buffer, 0, read)`.
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            String absolutePath = modelFile.getAbsolutePath();
            // After a full copy, errors while closing are only printed and the path is still
            // returned.
            try {
                fileOutputStream.close();
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppMethodBeat.B(385);
            return absolutePath;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception closeError) {
                closeError.printStackTrace();
            }
            AppMethodBeat.B(385);
            return null;
        } catch (Throwable th) {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception closeError) {
                closeError.printStackTrace();
            }
            AppMethodBeat.B(385);
            throw th;
        }
    }

    public static FaceVerificationProvider getInstance() {
        return instance;
    }

    private FaceVerificationProvider() {
    }

    static {
        AppMethodBeat.x(431);
        instance = new FaceVerificationProvider();
        AppMethodBeat.B(431);
    }

    /**
     * Reports one failure four ways: an error to `LivenessManager`, a toast showing `desc`, a stat
     * event carrying `errorCode`, `bizToken` and the flag, and a quality-monitor event with the
     * code. Both callbacks call it for any code other than 1000.
     */
    final void notifyFailure(Context context, VerificationResponse verificationResponse, boolean isLiveDetection) {
        AppMethodBeat.x(399);
        LivenessManager.notifyError(context, verificationResponse.code, verificationResponse.desc);
        Utils.showToast(context, verificationResponse.desc);
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("errorCode", String.valueOf(verificationResponse.code));
        hashMap.put("bizToken", this.bizToken);
        hashMap.put("isLiveDetection", String.valueOf(isLiveDetection));
        LivenessManager.trackCurrentDetectorEvent(context, R.string.stat_liveness_failure, hashMap);
        QualityMonitor.reportEvent("face_verify", "facepp_v3_liveness_fail", "code", String.valueOf(verificationResponse.code));
        AppMethodBeat.B(399);
    }

    @Override
    public boolean config(Map<String, Object> map) {
        AppMethodBeat.x(321);
        // A null or empty map returns false before any field is touched, so earlier token and host
        // values stay in place.
        if (map == null || map.isEmpty()) {
            AppMethodBeat.B(321);
            return false;
        }
        // Each value must be a String or the cast throws `ClassCastException`; a missing key
        // stores null.
        this.bizToken = (String) map.get("biz_token");
        this.host = (String) map.get("host");
        this.livenessType = (String) map.get("liveness_type");
        boolean valid = true;
        // The result depends only on token and host; `liveness_type` may be empty.
        if (TextUtils.isEmpty(this.bizToken) || TextUtils.isEmpty(this.host)) {
            valid = false;
        }
        AppMethodBeat.B(321);
        return valid;
    }

    @Override
    public String[] getRequiredPermissions() {
        return new String[]{"android.permission.CAMERA"};
    }

    @Override
    public void start(Activity activity, Object param, boolean isLiveDetection) {
        AppMethodBeat.x(337);
        MifiLog.d("Verification", "start face++ v3 verification.mLivenessType:" + this.livenessType + ",mHost:" + this.host);
        // This early return shows a front-camera toast and sends no error to `LivenessManager`,
        // unlike the missing-model path below.
        if (DeviceUtils2.isSpecialDevice() && !DeviceUtils2.isNormalScreen()) {
            Utils.showToast(activity, R.string.use_front_camera, 1);
            AppMethodBeat.B(337);
            return;
        }
        MegLiveManager megLiveManager = MegLiveManager.getInstance();
        // The model is copied again on every start; if the copy fails, error code 0 with an empty
        // message is reported and detection never begins.
        String modelPath = extractModelFile(activity, "faceidmodel.bin", "model");
        MifiLog.d("Verification", "modelPath:" + modelPath);
        if (TextUtils.isEmpty(modelPath)) {
            LivenessManager.notifyError(activity, 0, "");
            AppMethodBeat.B(337);
            return;
        }
        MifiLog.d("Verification", "face++ v3 pre detect, and Liveness Type is :" + this.livenessType);
        // The second token argument is passed as null. The callback carries activity, manager,
        // flag and caller param forward, and the flow continues in
        // `PreDetectCallback.onPreFinish`.
        megLiveManager.preDetect(activity, this.bizToken, (String) null, this.host, modelPath, new PreDetectCallback(this, activity, megLiveManager, isLiveDetection, param));
        AppMethodBeat.B(337);
    }

    /**
     * `LivenessFileCallback` uses this to log the SDK's detect-finish result under the
     * verification-start stat key.
     */
    final void reportStart(Context context, Map<String, String> map) {
        AppMethodBeat.x(341);
        LivenessManager.trackCurrentDetectorEvent(context, R.string.stat_verification_start_from_h5, map);
        AppMethodBeat.B(341);
    }

    @Override
    public ComposedVerifyParam composeGenericVerifyParam(String encryptKey, Object... params) {
        AppMethodBeat.x(410);
        ComposedVerifyParam composedVerifyParam = new ComposedVerifyParam();
        VerifyRequestBody verifyRequestBody = new VerifyRequestBody();
        verifyRequestBody.megliveData = (String) params[0];
        Object livenessData = params[1];
        if (livenessData != null) {
            verifyRequestBody.encLivenessData = (String) livenessData;
        }
        Object image = params[2];
        if (image != null) {
            // The image text's bytes, in the platform default charset, go to `CipherUtil.encrypt`
            // with this transformation and `encryptKey`; the liveness data is stored unchanged.
            verifyRequestBody.image = CipherUtil.encrypt("AES/ECB/PKCS5Padding", ((String) image).getBytes(), encryptKey);
        }
        composedVerifyParam.json = new Gson().toJson(verifyRequestBody);
        AppMethodBeat.B(410);
        return composedVerifyParam;
    }

    @Override
    public LoanVerifyParams composeLoanVerifyParam(Object... params) {
        return null;
    }
}
