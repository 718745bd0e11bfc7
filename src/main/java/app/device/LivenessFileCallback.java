/*
 * Handles the SDK's detect-finish event for a liveness run. It logs the result and brings the
 * activity to the front. On code 1000 it hands work to a background runnable, which shows a
 * loading dialog and Base64-encodes the liveness file if one exists. That runnable then waits on a
 * lock shared with `PreDetectCallback`'s image callback, sends the verification request and
 * dispatches its result. Any other code goes to the provider's `notifyFailure`.
 */
package app.device;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Base64;

import com.megvii.meglive_sdk.listener.DetectCallbackWithFile;
import com.megvii.meglive_sdk.listener.MegliveLocalFileInfo;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.FileUtils;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.facepp.R;

import verify.liveness.LivenessManager;
import verify.liveness.LoadingDialogHelper;
import verify.liveness.VerificationResponse;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

class LivenessFileCallback implements DetectCallbackWithFile {
    final PreDetectCallback preDetect;
    /**
     * The lock and the one-slot image array come from `PreDetectCallback.onPreFinish`, whose image
     * callback writes `images[0]` and notifies this lock.
     */
    final Object lock;
    final String[] images;

    LivenessFileCallback(PreDetectCallback preDetect, Object lock, String[] images) {
        this.preDetect = preDetect;
        this.lock = lock;
        this.images = images;
    }

    @Override
    public void onDetectFinish(final String bizToken, final int errorCode, final String errorMessage,
            final String megliveData, final MegliveLocalFileInfo megliveLocalFileInfo) {
        AppMethodBeat.x(210);
        MifiLog.d("Verification", "onDetectFinish,errorCode:" + errorCode + ",errorMessage:" + errorMessage);
        Map<String, String> reportParams = new HashMap<>();
        reportParams.put("facepp_v3_verification", "onDetectFinish");
        reportParams.put("facepp_v3_verification_token", bizToken);
        reportParams.put("facepp_v3_verification_code", String.valueOf(errorCode));
        reportParams.put("facepp_v3_verification_message", String.valueOf(errorMessage));
        // The detect result is logged through `reportStart` on both the success and failure paths.
        this.preDetect.provider.reportStart(this.preDetect.activity, reportParams);
        Utils.moveToFront(this.preDetect.activity);
        if (errorCode == 1000) {
            // `submitVerification` is static, so each value it needs is copied out of the
            // pre-detect callback here.
            final Activity activity = this.preDetect.activity;
            final Object lock = this.lock;
            final String[] images = this.images;
            final boolean isLiveDetection = this.preDetect.isLiveDetection;
            final Object param = this.preDetect.param;
            // This runs off the calling thread through `LoadingDialogHelper`, because it can block
            // until the image callback fires.
            LoadingDialogHelper.runInBackground(new Runnable() {
                @Override
                public void run() {
                    submitVerification(activity, megliveLocalFileInfo, lock, images, isLiveDetection, param, megliveData);
                }
            });
        } else {
            final VerificationResponse response = new VerificationResponse();
            response.code = errorCode;
            response.desc = errorMessage;
            this.preDetect.provider.notifyFailure(this.preDetect.activity, response, this.preDetect.isLiveDetection);
        }
        AppMethodBeat.B(210);
    }

    private static void submitVerification(final Activity activity, final MegliveLocalFileInfo megliveLocalFileInfo,
            final Object lock, final String[] images, final boolean isLiveDetection,
            final Object param, final String megliveData) {
        AppMethodBeat.x(236);
        // The dialog is posted to the UI thread, because this method runs on the background
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LoadingDialogHelper.show(activity, activity.getString(R.string.verifying));
            }
        });

        // A null file info, empty path, missing file or null bytes all leave `livenessFileData`
        // null, and verification still goes ahead. Flag 0 is `Base64.DEFAULT`, which inserts line
        // breaks.
        String livenessFilePath = megliveLocalFileInfo != null ? megliveLocalFileInfo.getFilePath() : null;
        MifiLog.d("Verification", "livenessFilePath read start:" + livenessFilePath);
        String livenessFileData = null;
        if (!TextUtils.isEmpty(livenessFilePath)) {
            File livenessFile = new File(livenessFilePath);
            if (livenessFile.exists()) {
                byte[] bytes = FileUtils.readFileBytes(livenessFilePath);
                if (bytes != null) {
                    livenessFileData = Base64.encodeToString(bytes, 0);
                }
            }
        }
        MifiLog.d("Verification", "livenessFilePath read end");

        // wait until the image callback has delivered the image; an interrupt stops waiting
        synchronized (lock) {
            try {
                // The loop checks the slot again after each wake-up. If the image was stored
                // before this point, the thread never waits.
                while (TextUtils.isEmpty(images[0])) {
                    MifiLog.d("Verification", "wait image");
                    lock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                AppMethodBeat.B(236);
                throw e;
            }
        }

        MifiLog.d("Verification", "requestVerification start");
        // `images[0]` is sent as the image. The dialog is dismissed before the result is
        // dispatched, with null as the third argument.
        VerificationResponse response = LivenessManager.requestVerification(isLiveDetection, param, megliveData,
                livenessFileData, images[0]);
        MifiLog.d("Verification", "requestVerification end");
        LoadingDialogHelper.dismiss();
        LivenessManager.dispatchResult(activity, response, null);
        AppMethodBeat.B(236);
    }
}
