/*
 * Gives the program one shared, lazily created wrapper around an engine-level action detector and
 * forwards each call to it. Model loading, frame detection, result-string retrieval and image
 * retrieval pass straight to engine methods without locking here. Reset, action-queue,
 * configuration, white-balance and release calls lock on the engine class object and reach native
 * code only while the engine's nativeHandle is non-zero. Those calls are dropped, not queued,
 * while the handle is zero. After release zeroes the handle, they do nothing.
 */
package com.megvii.action.fmp.liveness.lib.flash;

import com.megvii.action.fmp.liveness.lib.config.ImageConfig;
import com.megvii.action.fmp.liveness.lib.result.ActionLivenessResult;
import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * Final with a private constructor, so getInstance is the only way to obtain an instance.
 */
public final class ActionDetector {
    /**
     * Set on the first getInstance call and never cleared, so release keeps this wrapper and its
     * engine for reuse.
     */
    private static ActionDetector instance;
    /**
     * Assigned once in the constructor. The guarded methods read and write its nativeHandle and
     * use its liveDetector directly.
     */
    private com.megvii.action.fmp.liveness.lib.engine.ActionDetector engine;

    private ActionDetector() {
        AppMethodBeat.x(57489);
        this.engine = new com.megvii.action.fmp.liveness.lib.engine.ActionDetector();
        AppMethodBeat.B(57489);
    }

    /**
     * The static synchronized modifier and the inner block lock the same class object; the lock is
     * reentrant. Holding it across the null check stops two threads from each creating an instance
     * on first use.
     */
    public static synchronized ActionDetector getInstance() {
        ActionDetector actionDetector;
        synchronized (ActionDetector.class) {
            AppMethodBeat.x(57484);
            if (instance == null) {
                instance = new ActionDetector();
            }
            actionDetector = instance;
            AppMethodBeat.B(57484);
        }
        return actionDetector;
    }

    /**
     * Passes every argument unchanged to engine.loadModel and returns its boolean. Nothing here
     * checks the arrays for null or records the result; the guarded setters rely only on the
     * engine's nativeHandle.
     */
    public final boolean initAction(String modelPath, String megviiActionModelName, int trackConfiguration, int maxImageCropSideLength, int[] livenessActionArray, byte[] authInfo, byte[] signature, byte[] thumbId) {
        AppMethodBeat.x(57493);
        boolean loadModel = this.engine.loadModel(modelPath, megviiActionModelName, trackConfiguration, maxImageCropSideLength, livenessActionArray, authInfo, signature, thumbId);
        AppMethodBeat.B(57493);
        return loadModel;
    }

    /**
     * Unlocked pass-through to engine.detect. The dimensions and rotation are not validated here.
     */
    public final ActionLivenessResult detectFrame(byte[] imageData, int width, int height, int rawRotationDegree) {
        AppMethodBeat.x(57498);
        ActionLivenessResult detect = this.engine.detect(imageData, width, height, rawRotationDegree);
        AppMethodBeat.B(57498);
        return detect;
    }

    public final String getActionResult(String imageData, boolean isPlus, String pictureData, String num, byte[] draw, byte[] live, int position, int status) {
        AppMethodBeat.x(57503);
        String deltaInfo = this.engine.getDeltaInfo(imageData, isPlus, pictureData, num, draw, live, position, status);
        AppMethodBeat.B(57503);
        return deltaInfo;
    }

    /**
     * Pattern shared by the guarded methods below: lock the engine class, read the handle, and
     * call native code only if the handle is non-zero. The finally block makes the closing B call
     * run even when the native call throws.
     */
    public final void resetDetect() {
        AppMethodBeat.x(57515);
        try {
            synchronized (com.megvii.action.fmp.liveness.lib.engine.ActionDetector.class) {
                com.megvii.action.fmp.liveness.lib.engine.ActionDetector actionDetector = this.engine;
                if (actionDetector.nativeHandle != 0) {
                    actionDetector.liveDetector.nativeActionDetectReset(actionDetector.nativeHandle);
                }
            }
        } finally {
            AppMethodBeat.B(57515);
        }
    }

    /**
     * The array goes to native code as given, with no null or length check. With a zero handle it
     * is ignored entirely.
     */
    public final void resetActionQueue(int[] livenessActionArray) {
        AppMethodBeat.x(57523);
        try {
            synchronized (com.megvii.action.fmp.liveness.lib.engine.ActionDetector.class) {
                com.megvii.action.fmp.liveness.lib.engine.ActionDetector actionDetector = this.engine;
                if (actionDetector.nativeHandle != 0) {
                    actionDetector.liveDetector.nativeResetActionQueue(actionDetector.nativeHandle, livenessActionArray);
                }
            }
        } finally {
            AppMethodBeat.B(57523);
        }
    }

    /**
     * The handle is zeroed inside the same lock as the native release. A second release, or any
     * later guarded call, then sees zero and skips native code instead of passing a released
     * handle.
     */
    public final void release() {
        AppMethodBeat.x(57532);
        try {
            synchronized (com.megvii.action.fmp.liveness.lib.engine.ActionDetector.class) {
                com.megvii.action.fmp.liveness.lib.engine.ActionDetector actionDetector = this.engine;
                if (actionDetector.nativeHandle != 0) {
                    actionDetector.liveDetector.nativeActionRelease(actionDetector.nativeHandle);
                    actionDetector.nativeHandle = 0;
                }
            }
        } finally {
            AppMethodBeat.B(57532);
        }
    }

    /**
     * The eight flags are forwarded by position. Because all are boolean, swapping two parameters
     * here would still compile but send each flag to the wrong native slot.
     */
    public final void setActionConfig(boolean faceUpDown, boolean shakeAction, boolean faceTurnRight, boolean faceOut, boolean eyeBlink, boolean mouthBlink, boolean nodeHead, boolean drunkAction) {
        AppMethodBeat.x(57591);
        try {
            synchronized (com.megvii.action.fmp.liveness.lib.engine.ActionDetector.class) {
                com.megvii.action.fmp.liveness.lib.engine.ActionDetector actionDetector = this.engine;
                if (actionDetector.nativeHandle != 0) {
                    actionDetector.liveDetector.nativeSetActionConfig(actionDetector.nativeHandle, faceUpDown, shakeAction, faceTurnRight, faceOut, eyeBlink, mouthBlink, nodeHead, drunkAction);
                }
            }
        } finally {
            AppMethodBeat.B(57591);
        }
    }

    /**
     * Returns engine.getBestImage unchanged, without the lock or handle check the setters use.
     */
    public final byte[] getResultBytes() {
        AppMethodBeat.x(57596);
        byte[] bestImage = this.engine.getBestImage();
        AppMethodBeat.B(57596);
        return bestImage;
    }

    public final byte[] getTrackBytes() {
        AppMethodBeat.x(57598);
        byte[] mirrorBestImage = this.engine.getMirrorBestImage();
        AppMethodBeat.B(57598);
        return mirrorBestImage;
    }

    public final void setWhiteBalance(boolean open) {
        AppMethodBeat.x(57609);
        try {
            synchronized (com.megvii.action.fmp.liveness.lib.engine.ActionDetector.class) {
                com.megvii.action.fmp.liveness.lib.engine.ActionDetector actionDetector = this.engine;
                if (actionDetector.nativeHandle != 0) {
                    actionDetector.liveDetector.nativeEnableWhiteBalance(actionDetector.nativeHandle, open);
                }
            }
        } finally {
            AppMethodBeat.B(57609);
        }
    }

    /**
     * imageConfig is dereferenced only inside the non-zero-handle branch. A null config therefore
     * throws NullPointerException only while a handle is live, and is accepted silently otherwise.
     */
    public final void setImageConfig(ImageConfig imageConfig) {
        AppMethodBeat.x(57568);
        try {
            synchronized (com.megvii.action.fmp.liveness.lib.engine.ActionDetector.class) {
                com.megvii.action.fmp.liveness.lib.engine.ActionDetector actionDetector = this.engine;
                if (actionDetector.nativeHandle != 0) {
                    actionDetector.liveDetector.nativeSetImageConfig(actionDetector.nativeHandle, imageConfig.brightThresh, imageConfig.colorThresh, imageConfig.blurThresh, imageConfig.darkThresh, imageConfig.ratArea, imageConfig.overBright);
                }
            }
        } finally {
            AppMethodBeat.B(57568);
        }
    }

    /**
     * Seventeen values go to nativeSetMirrorConfig in declaration order, and thirteen of them are
     * floats. The compiler cannot catch two float arguments being misordered here.
     */
    public final void setMirrorConfig(float faceCompressionRatio, float horizontalDeflectionOfTheTaskAngle, float faceCompressionBeyondRange, float wideAngleRatio, float moveLeftAndRightFaceTurnToleranceAngle, float moveBackAndForthFaceToleranceAngle, float moveBackAndForthToleranceAngle, float movePitchToleranceYawingAngle, float moveYawAngleUp, float movePitchAngleDown, float blinkOpenEyeOpeningWidth, float mouthOpeningToleranceHeight, float nodHeadAngle, int showDrunkActionLog, int reduceLightType, boolean isOpenLog, float movementRange) {
        AppMethodBeat.x(57561);
        try {
            synchronized (com.megvii.action.fmp.liveness.lib.engine.ActionDetector.class) {
                com.megvii.action.fmp.liveness.lib.engine.ActionDetector actionDetector = this.engine;
                if (actionDetector.nativeHandle != 0) {
                    actionDetector.liveDetector.nativeSetMirrorConfig(actionDetector.nativeHandle, faceCompressionRatio, horizontalDeflectionOfTheTaskAngle, faceCompressionBeyondRange, wideAngleRatio, moveLeftAndRightFaceTurnToleranceAngle, moveBackAndForthFaceToleranceAngle, moveBackAndForthToleranceAngle, movePitchToleranceYawingAngle, moveYawAngleUp, movePitchAngleDown, blinkOpenEyeOpeningWidth, mouthOpeningToleranceHeight, nodHeadAngle, showDrunkActionLog, reduceLightType, isOpenLog, movementRange);
                }
            }
        } finally {
            AppMethodBeat.B(57561);
        }
    }
}
