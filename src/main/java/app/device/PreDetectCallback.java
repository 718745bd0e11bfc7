/*
 * Receives the SDK's pre-detect callbacks, showing a loading dialog when pre-detect starts and
 * dismissing it when it ends. On code 1000 it creates a lock and a one-slot image array, registers
 * an image callback that fills the slot, and starts liveness-file detection with a
 * `LivenessFileCallback` that holds the same lock and slot. Any other code is reported through the
 * provider's `notifyFailure`. The fields carry the activity, manager, flag and caller param to
 * that next stage.
 */
package app.device;

import android.app.Activity;

import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.facepp.R;

import verify.liveness.LoadingDialogHelper;
import verify.liveness.VerificationResponse;

class PreDetectCallback implements PreCallback {
    final Activity activity;
    final boolean isLiveDetection;
    final Object param;
    final FaceVerificationProvider provider;
    final MegLiveManager manager;

    PreDetectCallback(FaceVerificationProvider provider, Activity activity, MegLiveManager manager, boolean isLiveDetection, Object param) {
        this.provider = provider;
        this.activity = activity;
        this.manager = manager;
        this.isLiveDetection = isLiveDetection;
        this.param = param;
    }

    @Override
    public void onPreStart() {
        AppMethodBeat.x(261);
        LoadingDialogHelper.show(this.activity, this.activity.getString(R.string.liveness_loading));
        AppMethodBeat.B(261);
    }

    @Override
    public void onPreFinish(String token, int errorCode, String errorMsg) {
        AppMethodBeat.x(287);
        MifiLog.d("Verification", "onPreFinish,errorCode:" + errorCode + ",errorMessage:" + errorMsg);
        LoadingDialogHelper.dismiss();
        if (errorCode == 1000) {
            // Each successful pre-detect gets a fresh lock and slot, so separate runs share no
            // image state.
            Object lock = new Object();
            String[] images = {null};
            this.manager.setVerticalDetectionType(0);
            // The image callback is registered before detection starts, and it writes into the
            // same slot and lock that `LivenessFileCallback` receives.
            this.manager.setImageCallBack(image -> storeImageAndNotify(images, lock, image));
            this.manager.startDetectForLivenessFile(new LivenessFileCallback(this, lock, images));
        } else {
            final VerificationResponse response = new VerificationResponse();
            response.code = errorCode;
            response.desc = errorMsg;
            this.provider.notifyFailure(this.activity, response, this.isLiveDetection);
        }
        AppMethodBeat.B(287);
    }

    /**
     * Stores the image, then wakes one waiter under the lock. The waiting loop checks the slot
     * first, so a notify that comes before anyone waits is not lost.
     */
    private static void storeImageAndNotify(String[] images, Object lock, String image) {
        AppMethodBeat.x(296);
        MifiLog.d("Verification", "setImageCallBack");
        images[0] = image;
        synchronized (lock) {
            try {
                MifiLog.d("Verification", "notify image");
                lock.notify();
            } catch (Throwable e) {
                AppMethodBeat.B(296);
                throw e;
            }
        }
        AppMethodBeat.B(296);
    }
}
