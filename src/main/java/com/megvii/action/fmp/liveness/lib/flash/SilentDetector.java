/*
 * Gives the program one shared, lazily created wrapper around an engine-level silent liveness
 * detector. Model loading, frame detection, result-string retrieval and best-image retrieval pass
 * straight through without locking. Start, stop, reset, configuration, white-balance,
 * bad-image-type and release calls lock on the engine SilentDetector class object. They reach
 * native code only while the engine's nativeHandle is non-zero, and release zeroes it so later
 * guarded calls do nothing. The action wrapper locks a different class object, so calls on the two
 * detectors do not wait on each other through these locks.
 */
package com.megvii.action.fmp.liveness.lib.flash;

import com.megvii.action.fmp.liveness.lib.result.FmpLivenessResult;
import com.selrerio.apm.trace.core.AppMethodBeat;

/**
 * Final with a private constructor; getInstance is the only way to obtain an instance.
 */
public final class SilentDetector {
    /**
     * Created on the first getInstance call and never cleared, even by release.
     */
    private static SilentDetector instance;
    /**
     * Assigned once in the constructor. The guarded methods read and write its nativeHandle and
     * call through its liveDetector.
     */
    private com.megvii.action.fmp.liveness.lib.engine.SilentDetector core;

    private SilentDetector() {
        AppMethodBeat.x(57377);
        this.core = new com.megvii.action.fmp.liveness.lib.engine.SilentDetector();
        AppMethodBeat.B(57377);
    }

    /**
     * Both the method modifier and the inner block lock SilentDetector.class. Holding that lock
     * across the null check keeps concurrent first calls from creating two instances.
     */
    public static synchronized SilentDetector getInstance() {
        SilentDetector silentDetector;
        synchronized (SilentDetector.class) {
            AppMethodBeat.x(57374);
            if (instance == null) {
                instance = new SilentDetector();
            }
            silentDetector = instance;
            AppMethodBeat.B(57374);
        }
        return silentDetector;
    }

    /**
     * Forwards all arguments unchanged to core.loadModel and returns its boolean without storing
     * it. maxImageDiagonal is an int and faceThreshold a long, and neither is range-checked here.
     */
    public final boolean initSilent(String modelPath, String strSilentNetName, int maxImageDiagonal, long faceThreshold, byte[] authInfo, byte[] signature, byte[] thumbId) {
        AppMethodBeat.x(57382);
        boolean loadModel = this.core.loadModel(modelPath, strSilentNetName, maxImageDiagonal, faceThreshold, authInfo, signature, thumbId);
        AppMethodBeat.B(57382);
        return loadModel;
    }

    /**
     * Unlocked pass-through to core.detect. The size and rotation arguments are not validated.
     */
    public final FmpLivenessResult detectFrame(byte[] imageData, int width, int height, int rotationDegree) {
        AppMethodBeat.x(57385);
        FmpLivenessResult detect = this.core.detect(imageData, width, height, rotationDegree);
        AppMethodBeat.B(57385);
        return detect;
    }

    /**
     * Ten arguments go to core.getDeltaInfo in the same order. Three are byte arrays and five are
     * strings, so swapping two of the same type compiles but mixes up their meaning.
     */
    public final String processFrame(String strBestImgType, boolean isInputYuv, boolean statisticDetect, String pageViewLog, String idCardInfo, byte[] bestImage, byte[] specialImage, byte[] filmImage, int orientation, int bestImgPlaneNum) {
        AppMethodBeat.x(57387);
        String deltaInfo = this.core.getDeltaInfo(strBestImgType, isInputYuv, statisticDetect, pageViewLog, idCardInfo, bestImage, specialImage, filmImage, orientation, bestImgPlaneNum);
        AppMethodBeat.B(57387);
        return deltaInfo;
    }

    /**
     * startDetect and stopDetect are each guarded by the handle. Calling either before a handle
     * exists or after release has no effect and raises nothing.
     */
    public final void startDetect() {
        AppMethodBeat.x(57397);
        try {
            synchronized (com.megvii.action.fmp.liveness.lib.engine.SilentDetector.class) {
                com.megvii.action.fmp.liveness.lib.engine.SilentDetector silentDetector = this.core;
                if (silentDetector.nativeHandle != 0) {
                    silentDetector.liveDetector.nativeStartSilentLiveDetect(silentDetector.nativeHandle);
                }
            }
        } finally {
            AppMethodBeat.B(57397);
        }
    }

    public final void stopDetect() {
        AppMethodBeat.x(57406);
        try {
            synchronized (com.megvii.action.fmp.liveness.lib.engine.SilentDetector.class) {
                com.megvii.action.fmp.liveness.lib.engine.SilentDetector silentDetector = this.core;
                if (silentDetector.nativeHandle != 0) {
                    silentDetector.liveDetector.nativeStopSilentLiveDetect(silentDetector.nativeHandle);
                }
            }
        } finally {
            AppMethodBeat.B(57406);
        }
    }

    /**
     * Zeroing the handle under the same lock as the native release makes repeated release calls
     * harmless. It also keeps later guarded calls from passing a released handle to native code.
     */
    public final void release() {
        AppMethodBeat.x(57419);
        try {
            synchronized (com.megvii.action.fmp.liveness.lib.engine.SilentDetector.class) {
                com.megvii.action.fmp.liveness.lib.engine.SilentDetector silentDetector = this.core;
                if (silentDetector.nativeHandle != 0) {
                    silentDetector.liveDetector.nativeSilentRelease(silentDetector.nativeHandle);
                    silentDetector.nativeHandle = 0;
                }
            }
        } finally {
            AppMethodBeat.B(57419);
        }
    }

    /**
     * Resets native detection state only while a handle is live. The handle itself and the
     * wrapper's fields are left as they are.
     */
    public final void resetDetect() {
        AppMethodBeat.x(57426);
        try {
            synchronized (com.megvii.action.fmp.liveness.lib.engine.SilentDetector.class) {
                com.megvii.action.fmp.liveness.lib.engine.SilentDetector silentDetector = this.core;
                if (silentDetector.nativeHandle != 0) {
                    silentDetector.liveDetector.nativeSilentDetectReset(silentDetector.nativeHandle);
                }
            }
        } finally {
            AppMethodBeat.B(57426);
        }
    }

    /**
     * Seventeen values reach nativeSilentSetConfig by position, thirteen of them floats. A
     * misordered pair of floats would compile and silently change which tolerance the native code
     * applies.
     */
    public final void setSilentConfig(float faceCompressionRatio, float horizontalDeflectionOfTheTaskAngle, float faceCompressingLeftBeyondRange, float faceCompressingUpwardToleranceRange, float faceCompressionRightBeyondRange, float faceCompressingDownToleranceRange, float faceCompressingDownScaleRange, float moveLeftToleranceAngle, float moveRightToleranceAngle, float moveBackToleranceAngle, float moveForwardToleranceAngle, float moveDownToleranceAngle, float moveUpToleranceAngle, int coverEyeCount, int dropHeapWidth, boolean isOpenLog, float nodHeadAngle) {
        AppMethodBeat.x(57449);
        try {
            synchronized (com.megvii.action.fmp.liveness.lib.engine.SilentDetector.class) {
                com.megvii.action.fmp.liveness.lib.engine.SilentDetector silentDetector = this.core;
                if (silentDetector.nativeHandle != 0) {
                    silentDetector.liveDetector.nativeSilentSetConfig(silentDetector.nativeHandle, faceCompressionRatio, horizontalDeflectionOfTheTaskAngle, faceCompressingLeftBeyondRange, faceCompressingUpwardToleranceRange, faceCompressionRightBeyondRange, faceCompressingDownToleranceRange, faceCompressingDownScaleRange, moveLeftToleranceAngle, moveRightToleranceAngle, moveBackToleranceAngle, moveForwardToleranceAngle, moveDownToleranceAngle, moveUpToleranceAngle, coverEyeCount, dropHeapWidth, isOpenLog, nodHeadAngle);
                }
            }
        } finally {
            AppMethodBeat.B(57449);
        }
    }

    /**
     * Returns core.getBestImage unchanged, without the lock or handle check.
     */
    public final byte[] getResultBytes() {
        AppMethodBeat.x(57451);
        byte[] bestImage = this.core.getBestImage();
        AppMethodBeat.B(57451);
        return bestImage;
    }

    /**
     * Same guarded pattern as the other setters; with a zero handle the flag is discarded.
     */
    public final void setWhiteBalance(boolean open) {
        AppMethodBeat.x(57460);
        try {
            synchronized (com.megvii.action.fmp.liveness.lib.engine.SilentDetector.class) {
                com.megvii.action.fmp.liveness.lib.engine.SilentDetector silentDetector = this.core;
                if (silentDetector.nativeHandle != 0) {
                    silentDetector.liveDetector.nativeEnableWhiteBalance(silentDetector.nativeHandle, open);
                }
            }
        } finally {
            AppMethodBeat.B(57460);
        }
    }

    /**
     * Null or empty arrays return before the lock is taken, so native code only receives a
     * non-empty array. For example, new int[0] does nothing, while a one-element array is passed
     * through when a handle is live.
     */
    public final void setBadImageTypes(int[] dropHeap) {
        AppMethodBeat.x(57476);
        try {
            if (dropHeap != null) {
                if (dropHeap.length > 0) {
                    synchronized (com.megvii.action.fmp.liveness.lib.engine.SilentDetector.class) {
                        com.megvii.action.fmp.liveness.lib.engine.SilentDetector silentDetector = this.core;
                        if (silentDetector.nativeHandle != 0) {
                            silentDetector.liveDetector.nativeSetBadImageTypes(silentDetector.nativeHandle, dropHeap);
                        }
                    }
                }
            }
        } finally {
            AppMethodBeat.B(57476);
        }
    }
}
