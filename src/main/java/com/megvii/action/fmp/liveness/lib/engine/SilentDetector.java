/*
 * Wraps one native silent-liveness handle. loadModel creates it from the model name, padding
 * length, expiry and key, then loads three model buffers. detect passes one frame and copies the
 * state for the reported step into a new result, while getDeltaInfo and getBestImage read from the
 * same handle. All methods lock on the SilentDetector class, so separate instances still run one
 * at a time, and every method other than loadModel checks nativeHandle before any native call.
 */
package com.megvii.action.fmp.liveness.lib.engine;

import com.megvii.action.fmp.liveness.lib.jni.MegFMPLiveDetector;
import com.megvii.action.fmp.liveness.lib.result.FmpLivenessResult;
import com.selrerio.apm.trace.core.AppMethodBeat;

public class SilentDetector {

    public MegFMPLiveDetector liveDetector;
    /**
     * Zero means nothing is loaded; only a nonzero value from the native create call lets the
     * other methods reach native code.
     */
    public long nativeHandle;

    public SilentDetector() {
        AppMethodBeat.i(57118);
        nativeHandle = 0;
        liveDetector = new MegFMPLiveDetector();
        AppMethodBeat.o(57118);
    }

    public final boolean loadModel(String modelFileName, String aesKey, int modelsPaddingLength,
                                   long expiredTime, byte[] magicModelArray, byte[] detectModelArray, byte[] faceModelArray) {
        AppMethodBeat.i(57133);
        synchronized (SilentDetector.class) {
            // A handle already held by this instance blocks a reload.
            if (nativeHandle != 0) {
                AppMethodBeat.o(57133);
                return false;
            }
            nativeHandle = liveDetector.nativeCreateSilentHandle(modelFileName, modelsPaddingLength,
                    expiredTime, aesKey);
            if (nativeHandle == 0) {
                AppMethodBeat.o(57133);
                return false;
            }
            // A failed model load keeps the handle, so later loadModel calls on this instance
            // return false at the check above.
            boolean result = liveDetector.nativeLoadSilentModel(nativeHandle, magicModelArray,
                    detectModelArray, faceModelArray);
            AppMethodBeat.o(57133);
            return result;
        }
    }

    public final FmpLivenessResult detect(byte[] imageData, int imageWidth, int imageHeight, int rotation) {
        AppMethodBeat.i(57170);
        synchronized (SilentDetector.class) {
            FmpLivenessResult fmpLivenessResult = new FmpLivenessResult();
            if (nativeHandle != 0) {
                liveDetector.nativeSilentLiveDetect(nativeHandle, imageData, imageWidth, imageHeight, rotation);
            } else {
                AppMethodBeat.o(57170);
                // Without a handle detect returns null, not an empty result, so callers must
                // null-check.
                return null;
            }
            int currentStep = liveDetector.getSilentCurrentStep(nativeHandle);
            fmpLivenessResult.currentStep = currentStep;
            // Step 1 fills progress, step 2 the failure type, and step 0 the quality error with
            // its failed score. Other steps leave only currentStep set.
            switch (currentStep) {
                case 1:
                    fmpLivenessResult.progress = liveDetector.getProgress(nativeHandle);
                    break;
                case 2:
                    fmpLivenessResult.detectResult = liveDetector.getSilentDetectFailedType(nativeHandle);
                    break;
                case 0:
                    fmpLivenessResult.qualityResult = liveDetector.getSilentQualityErrorType(nativeHandle);
                    // 质量错误类型为1时没有失败分值
                    if (fmpLivenessResult.qualityResult == 1) {
                        fmpLivenessResult.failedScore = "";
                    } else {
                        // Any quality error other than 1, such as 2, also fetches the native
                        // failed value.
                        fmpLivenessResult.failedScore = liveDetector.getFailedValue(nativeHandle);
                    }
                    break;
                default:
                    break;
            }
            AppMethodBeat.o(57170);
            return fmpLivenessResult;
        }
    }

    public final String getDeltaInfo(String serverKey, boolean needBestImg,
                                     boolean isReturnDelta, String selectActionSet, String selectVideoAction,
                                     byte[] magicModelArray, byte[] detectModelArray,
                                     byte[] versionKey, int rotation, int imgColorStatus) {
        AppMethodBeat.i(57187);
        synchronized (SilentDetector.class) {
            if (nativeHandle != 0) {
                // Null model arrays become the bytes of an empty string before the native call;
                // versionKey is passed as given.
                if (magicModelArray == null) {
                    magicModelArray = "".getBytes();
                }
                if (detectModelArray == null) {
                    detectModelArray = "".getBytes();
                }
                String deltaInfo = liveDetector.getSilentDeltaInfo(nativeHandle, serverKey, needBestImg,
                        isReturnDelta, selectActionSet, selectVideoAction, magicModelArray, detectModelArray,
                        versionKey, rotation, imgColorStatus);

                AppMethodBeat.o(57187);
                return deltaInfo;
            } else {
                AppMethodBeat.o(57187);
                return "";
            }
        }
    }

    public final byte[] getBestImage() {
        AppMethodBeat.i(57191);
        synchronized (SilentDetector.class) {
            if (nativeHandle != 0) {
                byte[] imageBest = liveDetector.nativeSilentGetImageBest(nativeHandle);
                AppMethodBeat.o(57191);
                return imageBest;
            } else {
                AppMethodBeat.o(57191);
                // No handle gives null rather than an empty array.
                return null;
            }
        }
    }
}
