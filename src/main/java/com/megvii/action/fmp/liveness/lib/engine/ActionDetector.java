/*
 * Wraps one native action-liveness handle, which loadModel must create and fill with the model
 * buffers before anything else works. After that, detect feeds one frame per call and copies the
 * native state for the reported step into a new result, and the delta and best-image getters read
 * from the same handle. Every method other than loadModel checks nativeHandle and, without a
 * handle, returns null or an empty string instead of calling native code. All methods lock on the
 * class object, so even separate instances run them one at a time.
 */
package com.megvii.action.fmp.liveness.lib.engine;

import com.megvii.action.fmp.liveness.lib.jni.MegActionLiveDetector;
import com.megvii.action.fmp.liveness.lib.result.ActionLivenessResult;
import com.selrerio.apm.trace.core.AppMethodBeat;

public class ActionDetector {

    /**
     * Every native call made after the handle is created goes through this object, with
     * nativeHandle as its first argument.
     */
    public MegActionLiveDetector liveDetector;
    /**
     * Zero means nothing is loaded; loadModel sets it from the native create call.
     */
    public long nativeHandle;

    public ActionDetector() {
        AppMethodBeat.i(57201);
        nativeHandle = 0;
        liveDetector = new MegActionLiveDetector();
        AppMethodBeat.o(57201);
    }

    public final boolean loadModel(String currentAction,
                                   String rotation, int isNeedBestImg,
                                   int actionCount, int[] actionArray,
                                   byte[] magicModelArray, byte[] detectModelArray, byte[] faceModelArray) {
        AppMethodBeat.i(57220);
        // 所有检测器实例共用同一把类锁
        synchronized (ActionDetector.class) {
            // A nonzero handle means this instance has already loaded, so a second load is refused
            // instead of creating another handle.
            if (nativeHandle != 0) {
                AppMethodBeat.o(57220);
                return false;
            }
            // Eval mode is on when the declared count differs from the array length: actionCount 3
            // with a 4-element array gives true, and 4 with 4 gives false. A null actionArray
            // throws here.
            boolean isEval = actionCount != actionArray.length;
            nativeHandle = liveDetector.nativeCreateActionHandle(
                    isEval, isNeedBestImg, actionCount, currentAction, actionArray,
                    rotation);

            // Creation failed, so nativeHandle stays 0 and a later loadModel can try again.
            if (nativeHandle == 0) {
                AppMethodBeat.o(57220);
                return false;
            }
            // The handle is kept even when model loading fails, so a retry on this instance
            // returns false at the check above.
            boolean loadActionModel = liveDetector.nativeLoadActionModel(nativeHandle, magicModelArray,
                    detectModelArray, faceModelArray);
            AppMethodBeat.o(57220);
            return loadActionModel;
        }
    }

    public final ActionLivenessResult detect(byte[] imageData, int imageWidth,
                                             int imageHeight, int rotation) {

        AppMethodBeat.i(57245);
        synchronized (ActionDetector.class) {
            ActionLivenessResult actionLivenessResult = new ActionLivenessResult();
            // Start, detect and stop are issued together under the lock, so each call processes
            // the single frame passed in.
            if (nativeHandle != 0) {
                liveDetector.nativeStartActionLiveDetect(nativeHandle);
                liveDetector.nativeActionLiveDetect(nativeHandle, imageData, imageWidth, imageHeight, rotation);
                liveDetector.nativeStopActionLiveDetect(nativeHandle);
            } else {
                AppMethodBeat.o(57245);
                // Unlike FlashDetector, a missing handle yields null here, so callers must check
                // before reading the result.
                return null;
            }
            int currentStep = liveDetector.getActionCurrentStep(nativeHandle);
            actionLivenessResult.currentStep = currentStep;
            // Only the fields for the reported step are filled. Step 0 sets qualityResult, step 1
            // sets the five action fields, step 2 sets detectResult, and any other step leaves
            // just currentStep.
            switch (currentStep) {
                case 0:
                    actionLivenessResult.qualityResult = liveDetector.getActionQualityErrorType(nativeHandle);
                    break;
                case 1:
                    actionLivenessResult.currentActionIndex = liveDetector.getCurrentActionIndex(nativeHandle);
                    actionLivenessResult.selectedAction = liveDetector.getSelectedAction(nativeHandle);
                    actionLivenessResult.actionTimeout = liveDetector.getActionTimeout(nativeHandle);
                    actionLivenessResult.detectTime = liveDetector.getDetectTime(nativeHandle);
                    actionLivenessResult.actionCount = liveDetector.getActionCount(nativeHandle);
                    break;
                case 2:
                    actionLivenessResult.detectResult = liveDetector.getActionDetectFailedType(nativeHandle);
                    break;
            }
            AppMethodBeat.o(57245);
            return actionLivenessResult;
        }
    }

    public final String getDeltaInfo(String rotation, boolean isNeedBestImg,
                                     String actionArray, String actionCount,
                                     byte[] magicModelArray, byte[] detectModelArray, int rotation1, int deltaType) {
        AppMethodBeat.i(57259);
        synchronized (ActionDetector.class) {
            if (nativeHandle != 0) {
                // A null magic model becomes the bytes of an empty string, so the native call
                // receives an array for it.
                if (magicModelArray == null) {
                    magicModelArray = "".getBytes();
                }
                String deltaInfo = liveDetector.getActionDeltaInfo(nativeHandle, rotation, isNeedBestImg, actionArray,
                        actionCount, magicModelArray, detectModelArray, rotation1, deltaType);
                AppMethodBeat.o(57259);
                return deltaInfo;
            } else {
                AppMethodBeat.o(57259);
                return "";
            }
        }
    }

    public final byte[] getBestImage() {
        AppMethodBeat.i(57266);
        synchronized (ActionDetector.class) {
            if (nativeHandle != 0) {
                byte[] imageBest = liveDetector.nativeActionGetImageBest(nativeHandle);
                AppMethodBeat.o(57266);
                return imageBest;
            } else {
                AppMethodBeat.o(57266);
                return null;
            }
        }
    }

    public final byte[] getMirrorBestImage() {
        AppMethodBeat.i(57277);
        synchronized (ActionDetector.class) {
            if (nativeHandle != 0) {
                // Same handle check as getBestImage, but this reads the mirrored best image.
                byte[] nativeActionGetMirrorImageBest = liveDetector.nativeActionGetMirrorImageBest(nativeHandle);
                AppMethodBeat.o(57277);
                return nativeActionGetMirrorImageBest;
            } else {
                AppMethodBeat.o(57277);
                return null;
            }
        }
    }
}
