/*
 * Ties the shared CameraManager to the card engine. onInit registers this presenter as the
 * camera's state listener and preview callback and creates the engine. startScan and stopScan set
 * the previewing flag together with the preview, and each frame goes through onPreviewFrame until
 * one yields a number. onRelease unregisters both hooks before releasing the engine.
 */
package com.norlatix.ocr;

import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.text.TextUtils;

import com.norlatix.camera.CameraManager;
import com.norlatix.common.base.IView;
import com.norlatix.common.base.Presenter;
import com.pelrofen.ccrengine.CCREngine;

/**
 * Reads a bank card's number from the camera's preview frames with the card recognition engine.
 * The engine works only with its licence; without one the screen is told that scanning failed.
 */
public class OCRPresenter extends Presenter<OCRContract.View> implements OCRContract.Presenter,
        CameraManager.CameraStateListener, Camera.PreviewCallback {
    private CCREngine engine;
    /**
     * Stays -1 until onInit stores the engine's init result. Frames are only read when it equals
     * CCREngine.AUTH_SUCCESS.
     */
    private int engineState = -1;
    /**
     * Gates frame handling. Set by startScan and by a successful camera open, and cleared by
     * stopScan and by camera errors.
     */
    private boolean previewing;

    public OCRPresenter() {
        super(OCRContract.View.class);
    }

    @Override
    protected void onInit(android.os.Bundle savedState) {
        CameraManager.getInstance().setCameraStateListener(this);
        CameraManager.getInstance().setPreviewCallback(this);
        engine = new CCREngine();
        // No app key is configured for the engine in this app.
        engineState = engine.init(getContext(), null);
    }

    @Override
    protected void onResume(IView view) {
        // Checked on every resume, so an unlicensed engine reports the error each time the screen
        // comes back.
        if (engineState != CCREngine.AUTH_SUCCESS) {
            getView().handleError(engineState, "card recognition engine not licensed", null);
        }
    }

    @Override
    public void startScan() {
        previewing = true;
        CameraManager.getInstance().startPreview();
    }

    @Override
    public void stopScan() {
        previewing = false;
        CameraManager.getInstance().stopPreview();
    }

    @Override
    public boolean isPreviewing() {
        return previewing;
    }

    @Override
    public boolean isFlashAvailable() {
        // A null context counts as no flash.
        return getContext() != null
                && getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    @Override
    public void toggleFlash() {
        CameraManager.getInstance().toggleFlash();
    }

    @Override
    public void onOpenSuccess() {
        previewing = true;
    }

    @Override
    public void onError() {
        previewing = false;
        getView().handleError(OCRContract.CAMERA_ERROR_CODE, null, null);
    }

    @Override
    public void onParameterChanged() {
    }

    @Override
    public void updateDegree(int degree) {
    }

    /** Each frame goes to the engine until it reads a number; then the preview stops on it. */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = CameraManager.getInstance().getPreviewSize();
        // Drops frames that arrive after stopScan, frames that arrive without a licensed init, and
        // frames that arrive before the preview size is known.
        if (!previewing || engineState != CCREngine.AUTH_SUCCESS || size == null) {
            return;
        }
        CCREngine.ResultData result = engine.recognize(data, size.width, size.height);
        // A null result, a non-zero code or an empty number means nothing has been read yet, and
        // the next frame is tried.
        if (result == null || result.getCode() != 0 || TextUtils.isEmpty(result.getCardNumber())) {
            return;
        }
        // Stopping first clears previewing, so frames already queued cannot report the card a
        // second time.
        stopScan();
        getView().onNotifyResult("", result.getCardNumber(), null);
    }

    @Override
    protected void onRelease() {
        CameraManager.getInstance().setCameraStateListener(null);
        CameraManager.getInstance().setPreviewCallback(null);
        if (engine != null) {
            engine.release();
        }
    }
}
