/*
 * Wraps one native flash-liveness handle. loadModel creates it from the key, expiry and threshold
 * arguments and loads the model buffers; detect then passes one frame along with timing and mode
 * flags; getDeltaInfo and getBestImage read from the same handle. Each call locks on the
 * FlashDetector class, so all instances share one lock and run one at a time. Without a handle,
 * detect returns an empty result, getDeltaInfo returns an empty string and getBestImage returns
 * null.
 */
package com.megvii.action.fmp.liveness.lib.engine;

import com.megvii.action.fmp.liveness.lib.jni.MegFlashLiveDetector;
import com.megvii.action.fmp.liveness.lib.result.FlashLivenessResult;
import com.selrerio.apm.trace.core.AppMethodBeat;

public class FlashDetector {

    public MegFlashLiveDetector liveDetector;

    /**
     * Stays 0 until loadModel gets a nonzero handle from the native create call; every other
     * method tests it before touching native code.
     */
    public long nativeHandle;

    public FlashDetector() {
        AppMethodBeat.i(57287);
        nativeHandle = 0;
        liveDetector = new MegFlashLiveDetector();
        AppMethodBeat.o(57287);
    }

    public final boolean loadModel(String apiKey, String apiName, int aesType,
                                   long expired, long liveThreshold, long frrThreshold,
                                   float realThreshold, String hashkey, float croppedFaceScale,
                                   float retainedFaceScale, String initErrorCode, byte[] name,
                                   byte[] models, byte[] mask, int authorityIgnore) {
        AppMethodBeat.i(57309);
        synchronized (FlashDetector.class) {
            // Refuses a second load while this instance still holds a handle.
            if (nativeHandle != 0) {
                AppMethodBeat.o(57309);
                return false;
            }
            // apiName is passed last here although it is the second Java parameter, so the native
            // argument order differs from the method signature.
            nativeHandle = liveDetector.nativeCreateFlashHandle(apiKey, aesType, expired,
                    liveThreshold, frrThreshold, realThreshold, hashkey, croppedFaceScale,
                    retainedFaceScale, initErrorCode, authorityIgnore, apiName);
            if (nativeHandle == 0) {
                AppMethodBeat.o(57309);
                return false;
            } else {
                // If model loading fails the handle is still kept, so the next loadModel on this
                // instance returns false at the check above.
                boolean result = liveDetector.nativeLoadFlashModel(nativeHandle, name, models, mask);
                AppMethodBeat.o(57309);
                return result;
            }
        }
    }

    public final FlashLivenessResult detect(byte[] imageData, int imageWidth, int imageHeight,
                                            int rotation, boolean useFastMode, float frameInterval,
                                            boolean differenceScoreEnabled) {
        AppMethodBeat.i(57342);
        synchronized (FlashDetector.class) {
            FlashLivenessResult flashLivenessResult = new FlashLivenessResult();
            if (nativeHandle != 0) {
                liveDetector.nativeFlashLiveDetect(nativeHandle, imageData, imageWidth, imageHeight, rotation,
                        useFastMode, frameInterval, differenceScoreEnabled);
            } else {
                // 没有句柄时返回空结果而不是null
                AppMethodBeat.o(57342);
                return flashLivenessResult;
            }
            int currentStep = liveDetector.getFlashCurrentStep(nativeHandle);
            flashLivenessResult.currentStep = currentStep;
            // Steps 2, 4 and 6 all read the failure type, steps 1 and 5 read progress, and step 0
            // reads the quality error. Any other step, such as 3, leaves only currentStep set. For
            // example, step 4 fills detectResult and leaves progress at its default.
            switch (currentStep) {
                case 0:
                    flashLivenessResult.qualityResult = liveDetector.getFlashQualityErrorType(nativeHandle);
                    break;
                case 2:
                    flashLivenessResult.detectResult = liveDetector.getFlashDetectFailedType(nativeHandle);
                    break;
                case 4:
                    flashLivenessResult.detectResult = liveDetector.getFlashDetectFailedType(nativeHandle);
                    break;
                case 6:
                    flashLivenessResult.detectResult = liveDetector.getFlashDetectFailedType(nativeHandle);
                    break;
                case 1:
                    flashLivenessResult.progress = liveDetector.getProgress(nativeHandle);
                    break;
                case 5:
                    flashLivenessResult.progress = liveDetector.getProgress(nativeHandle);
                    break;
                default:
                    break;
            }
            AppMethodBeat.o(57342);
            return flashLivenessResult;
        }
    }

    public final String getDeltaInfo(String serverKey, boolean needBestImg,
                                     boolean isReturnDelta, String selectActionSet, String selectVideoAction,
                                     byte[] magicModelArray, byte[] detectModelArray, byte[] versionKey,
                                     int rotation, int imgColorStatus) {

        AppMethodBeat.i(57352);
        synchronized (FlashDetector.class) {
            if (nativeHandle != 0) {
                // Null model arrays are replaced by the bytes of an empty string so the native
                // call receives arrays; versionKey is passed through unchanged, null included.
                if (magicModelArray == null) {
                    magicModelArray = "".getBytes();
                }
                if (detectModelArray == null) {
                    detectModelArray = "".getBytes();
                }
                String deltaInfo = liveDetector.getFlashDeltaInfo(nativeHandle, serverKey, needBestImg, isReturnDelta,
                        selectActionSet, selectVideoAction, magicModelArray, detectModelArray, versionKey, rotation,
                        imgColorStatus);

                AppMethodBeat.o(57352);
                return deltaInfo;
            } else {
                AppMethodBeat.o(57352);
                return "";
            }
        }
    }

    public final byte[] getBestImage() {

        AppMethodBeat.i(57364);
        synchronized (FlashDetector.class) {
            // Returns null rather than an empty array when no handle exists.
            if (nativeHandle != 0) {
                byte[] imageBest = liveDetector.nativeFlashGetImageBest(nativeHandle);
                AppMethodBeat.o(57364);
                return imageBest;
            } else {
                AppMethodBeat.o(57364);
                return null;
            }
        }
    }
}
