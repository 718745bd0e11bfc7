/*
 * Exposes one process-wide flash liveness detector that passes frames, image sets, configuration
 * and lifecycle commands to a single FlashDetector. getInstance creates the object lazily, and the
 * private constructor builds the FlashDetector, so every caller that goes through getInstance
 * shares the same engine state. Frame detection, image submission, model loading and best-image
 * retrieval pass straight through to the detector. The configuration calls and the start, stop,
 * reset and release calls each lock FlashDetector.class, read the native handle and call the
 * native API only when that handle is nonzero.
 */
package com.megvii.action.fmp.liveness.lib.flash;

import com.megvii.action.fmp.liveness.lib.engine.FlashDetector;
import com.megvii.action.fmp.liveness.lib.result.FlashLivenessResult;
import com.selrerio.apm.trace.core.AppMethodBeat;

public final class FlashLivenessDetector {
    /**
     * Created on first use; the static synchronized getInstance guards it, so concurrent first
     * calls still yield a single object.
     */
    private static FlashLivenessDetector instance;
    /**
     * Owns the native handle and the native API that the locked methods below read on every call.
     */
    private FlashDetector detector;

    private FlashLivenessDetector() {
        AppMethodBeat.x(57619);
        this.detector = new FlashDetector();
        AppMethodBeat.B(57619);
    }

    /**
     * Synchronizing on the class makes the null check and the assignment one step; without it two
     * threads could each build their own FlashDetector.
     */
    public static synchronized FlashLivenessDetector getInstance() {
        FlashLivenessDetector flashLivenessDetector;
        AppMethodBeat.x(57615);
        if (instance == null) {
            instance = new FlashLivenessDetector();
        }
        flashLivenessDetector = instance;
        AppMethodBeat.B(57615);
        return flashLivenessDetector;
    }

    /**
     * Hands one camera frame to the detector and returns its result object; this method takes no
     * FlashDetector.class lock and checks no handle itself.
     */
    public final FlashLivenessResult detectFrame(byte[] frame, int width, int height, int orientation, boolean isBackCamera, float cropScale, boolean isFrontalFaceConfirm) {
        AppMethodBeat.x(57630);
        FlashLivenessResult flashLivenessResult = this.detector.detect(frame, width, height, orientation, isBackCamera, cropScale, isFrontalFaceConfirm);
        AppMethodBeat.B(57630);
        return flashLivenessResult;
    }

    /**
     * Passes the header, token, quality string, three images and the video size to getDeltaInfo
     * and returns the string it produces, again without locking here.
     */
    public final String detectImages(String apiHeader, boolean isBackCamera, boolean isFrontalFaceConfirm, String liveToken, String quality, byte[] image1, byte[] image2, byte[] image3, int videoWidth, int videoHeight) {
        AppMethodBeat.x(57636);
        String deltaInfo = this.detector.getDeltaInfo(apiHeader, isBackCamera, isFrontalFaceConfirm, liveToken, quality, image1, image2, image3, videoWidth, videoHeight);
        AppMethodBeat.B(57636);
        return deltaInfo;
    }

    // Native calls are serialized on the detector class; a zero handle means the engine is not loaded or already released.
    public final void setFlashConfig(float WhiteBalanceRBoundLow, float WhiteBalanceGBoundLow, float WhiteBalanceBBoundLow, float WhiteBalanceRBoundHigh, float WhiteBalanceGBoundHigh, float WhiteBalanceBBoundHigh, float WhiteBalanceRGOffset, float WhiteBalanceRBOffset, float WhiteBalanceGBOffset, float WhiteBalanceRoi, float flashBrightnessLower, float flashBrightnessUpper, float flashDimHigh, int nBrightnessDelta, int nNoiseThreshold, boolean isClipThreshold, float faceClip) {
        AppMethodBeat.x(57707);
        synchronized (FlashDetector.class) {
            long handle = this.detector.handle;
            // When the handle is zero the settings are dropped, not kept for a later call.
            if (handle != 0L) {
                this.detector.nativeApi.nativeFlashSetConfig(handle, WhiteBalanceRBoundLow, WhiteBalanceGBoundLow, WhiteBalanceBBoundLow, WhiteBalanceRBoundHigh, WhiteBalanceGBoundHigh, WhiteBalanceBBoundHigh, WhiteBalanceRGOffset, WhiteBalanceRBOffset, WhiteBalanceGBOffset, WhiteBalanceRoi, flashBrightnessLower, flashBrightnessUpper, flashDimHigh, nBrightnessDelta, nNoiseThreshold, isClipThreshold, faceClip);
            }
        }
        AppMethodBeat.B(57707);
    }

    public final void setWhiteBalanceEnabled(boolean bEnabled) {
        AppMethodBeat.x(57721);
        synchronized (FlashDetector.class) {
            long handle = this.detector.handle;
            if (handle != 0L) {
                this.detector.nativeApi.nativeEnableWhiteBalance(handle, bEnabled);
            }
        }
        AppMethodBeat.B(57721);
    }

    public final void setBadImageTypes(int[] types) {
        AppMethodBeat.x(57732);
        // A null or empty array returns before the lock is taken, so the native side never
        // receives an empty type list.
        if (types != null && types.length > 0) {
            synchronized (FlashDetector.class) {
                long handle = this.detector.handle;
                if (handle != 0L) {
                    this.detector.nativeApi.nativeSetBadImageTypes(handle, types);
                }
            }
        }
        AppMethodBeat.B(57732);
    }

    /**
     * Returns the success flag from load; this class never sets the handle to a nonzero value
     * itself, so the guarded methods do nothing unless loading does.
     */
    public final boolean initialize(String apiUrlHead, String liveToken, int timeOut, long metaInfoFps, long flashFps, long faceFocusFps, float blurThreshold, String apiVersion, float occlusionRate, float offsetFactor, String vertices, byte[] model, byte[] runtimeModel, byte[] zlibModel, int modelSize) {
        AppMethodBeat.x(57626);
        boolean load = this.detector.load(apiUrlHead, liveToken, timeOut, metaInfoFps, flashFps, faceFocusFps, blurThreshold, apiVersion, occlusionRate, offsetFactor, vertices, model, runtimeModel, zlibModel, modelSize);
        AppMethodBeat.B(57626);
        return load;
    }

    public final void startFlashDetect() {
        AppMethodBeat.x(57645);
        synchronized (FlashDetector.class) {
            // Start, stop and reset read the handle inside the lock, so a concurrent release
            // cannot zero it between the check and the native call.
            long handle = this.detector.handle;
            if (handle != 0L) {
                this.detector.nativeApi.nativeStartFlashLiveDetect(handle);
            }
        }
        AppMethodBeat.B(57645);
    }

    public final void stopFlashDetect() {
        AppMethodBeat.x(57658);
        synchronized (FlashDetector.class) {
            long handle = this.detector.handle;
            if (handle != 0L) {
                this.detector.nativeApi.nativeStopFlashLiveDetect(handle);
            }
        }
        AppMethodBeat.B(57658);
    }

    public final void release() {
        AppMethodBeat.x(57672);
        synchronized (FlashDetector.class) {
            long handle = this.detector.handle;
            if (handle != 0L) {
                this.detector.nativeApi.nativeFlashRelease(handle);
                // Clearing the handle in the same locked block means a second release, or any
                // later guarded call, sees zero and skips the native API instead of reusing a
                // freed handle.
                this.detector.handle = 0L;
            }
        }
        AppMethodBeat.B(57672);
    }

    public final void resetFlashDetect() {
        AppMethodBeat.x(57687);
        synchronized (FlashDetector.class) {
            long handle = this.detector.handle;
            if (handle != 0L) {
                this.detector.nativeApi.nativeFlashDetectReset(handle);
            }
        }
        AppMethodBeat.B(57687);
    }

    public final byte[] getImageData() {
        AppMethodBeat.x(57710);
        // Returns whatever array the detector gives as its best image, with no lock or handle
        // check here.
        byte[] bestImage = this.detector.getBestImage();
        AppMethodBeat.B(57710);
        return bestImage;
    }
}
