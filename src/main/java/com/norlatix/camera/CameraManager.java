/*
 * Owns the device camera for a preview surface. Surface events arrive through the callback from
 * getSurfaceCallback: on creation the camera is opened and the display attached, on a size change
 * the preview size, focus mode and orientation are set and the preview starts, and on destruction
 * the camera is closed. A handler message with code 1 runs a focus loop every 500 ms from preview
 * start until stop or close. Results go to an optional CameraStateListener, and frames go to the
 * preview callback, which is attached only when a preview starts.
 */
package com.norlatix.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

import app.camera.CameraUtils;

public class CameraManager {
    private static final String TAG = "CameraManager";

    /**
     * Created lazily by getInstance and shared by every caller afterwards.
     */
    private static CameraManager instance;

    private final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Runs whether focus succeeded or not, so the loop continues half a second after every
            // pass.
            getHandler().sendEmptyMessageDelayed(1, 500);
        }
    };
    private Camera camera;
    private Camera.PreviewCallback previewCallback;
    private Camera.Size previewSize;
    private CameraStateListener stateListener;
    private Handler handler;
    /**
     * True when the camera lacks continuous-picture focus, so the focus loop must call autoFocus
     * itself.
     */
    private boolean useAutoFocus;

    private ISurfaceCallback surfaceCallback = new ISurfaceCallback() {
        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            Log.d(TAG, "surfaceCreated");
            try {
                // openCamera returns true without reopening if a camera is already held; the
                // display is attached only once the camera is open.
                if (openCamera()) {
                    setPreviewDisplay(holder);
                    if (stateListener != null) {
                        stateListener.onOpenSuccess();
                    }
                } else if (stateListener != null) {
                    stateListener.onError();
                }
            } catch (IOException e) {
                Log.e(TAG, "setPreviewDisplay IOException", e);
                if (stateListener != null) {
                    stateListener.onError();
                }
                // Releases the camera so that a failed display setup does not keep it held.
                closeCamera();
            }
        }

        @Override
        public void onSurfaceChanged(Context context, int width, int height) {
            Log.d(TAG, "surfaceChanged width:" + width + "height:" + height);
            // Size changes that arrive before a successful open are ignored.
            if (isOpen()) {
                configureCamera(context, width, height);
                if (stateListener != null) {
                    stateListener.onParameterChanged();
                }
                // Starting the preview here also schedules the first focus check.
                if (!tryStartPreview()) {
                    if (stateListener != null) {
                        stateListener.onError();
                    }
                }
            }
        }

        @Override
        public void onSurfaceDestroyed() {
            Log.d(TAG, "surfaceDestroyed");
            if (isOpen()) {
                closeCamera();
            }
        }
    };

    private CameraManager() {
    }

    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static CameraManager getInstance() {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    /**
     * Attaches the frame callback, starts the preview, and only on success schedules focus message
     * 1 after 500 ms; any exception yields false and schedules nothing.
     */
    private boolean tryStartPreview() {
        try {
            applyPreviewCallback();
            camera.startPreview();
        } catch (Exception e) {
            Log.d(TAG, "failed to start preview", e);
            return false;
        }
        getHandler().sendEmptyMessageDelayed(1, 500);
        Log.d(TAG, "Camera start preview");
        return true;
    }

    private void configureCamera(Context context, int width, int height) {
        Camera.Parameters parameters = getCameraParameters();
        if (parameters == null) {
            return;
        }
        // The supported sizes and the surface width and height go to CameraUtils, and its choice
        // is kept for getPreviewSize.
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            previewSize = CameraUtils.chooseBestPreviewSize(sizes, width, height);
            Log.d(TAG, "camera preview size width: " + previewSize.width + " height: " + previewSize.height);
        }
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous-picture mode focuses on its own, so the loop only reschedules; otherwise auto
        // mode is set and the loop calls autoFocus.
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            useAutoFocus = false;
        } else {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            useAutoFocus = true;
        }
        int rotation = getDisplayOrientation(context);
        Log.d(TAG, "degree : " + rotation);
        // Parameters are applied before the orientation is reported and set.
        camera.setParameters(parameters);
        if (stateListener != null) {
            stateListener.updateDegree(rotation);
        }
        camera.setDisplayOrientation(rotation);
    }

    // Message 1 drives the focus loop: either trigger auto focus or re-schedule the check.
    private void requestAutoFocus() {
        // Ends the loop if the camera has been closed.
        if (!isOpen()) {
            return;
        }
        if (useAutoFocus) {
            camera.autoFocus(autoFocusCallback);
        } else {
            getHandler().sendEmptyMessageDelayed(1, 500);
        }
    }

    private Handler getHandler() {
        if (handler == null) {
            // The no-argument Handler binds to the looper of the thread that first calls
            // getHandler, so focus messages run on that thread.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 1) {
                        requestAutoFocus();
                    }
                }
            };
        }
        return handler;
    }

    /**
     * Returns null when no camera is open or the driver throws, and callers then skip their
     * change.
     */
    private Camera.Parameters getCameraParameters() {
        if (camera == null) {
            return null;
        }
        try {
            return camera.getParameters();
        } catch (Exception e) {
            Log.d(TAG, "failed to get parameters", e);
        }
        return null;
    }

    // Converts the display rotation into the camera display orientation in degrees.
    private int getDisplayOrientation(Context context) {
        int rotation;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            rotation = context.getDisplay().getRotation();
        } else {
            rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        }
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }

        // Unknown rotations keep degrees at 0. For example, ROTATION_0 gives (90 - 0 + 360) % 360
        // = 90, ROTATION_90 gives 0, ROTATION_180 gives 270 and ROTATION_270 gives (90 - 270 +
        // 360) % 360 = 180.
        return (90 - degrees + 360) % 360;
    }

    private boolean isOpen() {
        return camera != null;
    }

    private boolean isFlashOn(Camera.Parameters parameters) {
        // A null flash mode is not equal to off and so counts as on, which makes toggleFlash turn
        // it off.
        return !TextUtils.equals(parameters.getFlashMode(), Camera.Parameters.FLASH_MODE_OFF);
    }

    private void clearPreviewCallback() {
        try {
            camera.setPreviewCallback(null);
        } catch (Exception e) {
            Log.d(TAG, "failed to release PreviewCallbackWithBuffer", e);
        }
    }

    private void applyPreviewCallback() {
        try {
            camera.setPreviewCallback(previewCallback);
        } catch (Exception e) {
            Log.d(TAG, "failed to set PreviewCallbackWithBuffer", e);
        }
    }

    private void setPreviewDisplay(SurfaceHolder holder) throws IOException {
        Log.d(TAG, "Camera set preview display");
        camera.setPreviewDisplay(holder);
    }

    public void toggleFlash() {
        Camera.Parameters parameters = getCameraParameters();
        if (parameters == null) {
            return;
        }
        // Switches between off and torch, the steady light mode, rather than the flash used for
        // capture.
        if (isFlashOn(parameters)) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        } else {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        }
        camera.setParameters(parameters);
    }

    public void closeCamera() {
        if (camera == null) {
            return;
        }

        // Pending focus messages are dropped first so that none reaches a released camera.
        getHandler().removeMessages(1);
        try {
            camera.stopPreview();
            camera.cancelAutoFocus();
            clearPreviewCallback();
            camera.release();
        } catch (Exception e) {
            Log.e(TAG, "Camera release failed", e);
        }
        // Cleared even when release throws, so isOpen reports closed and openCamera can try again.
        camera = null;
        Log.d(TAG, "Camera is closed");
    }

    public boolean openCamera() {
        boolean isCameraReady = camera != null;
        if (!isCameraReady) {
            try {
                // Camera.open opens the first back-facing camera and returns null if there is
                // none.
                camera = Camera.open();
                Log.d(TAG, "Camera is open" + (camera != null ? "success" : "failed"));
                isCameraReady = camera != null;
            } catch (Exception e) {
                Log.e(TAG, "Camera open failed", e);
                camera = null;
            }
        }
        return isCameraReady;
    }

    public void stopPreview() {
        if (camera != null) {
            // Stops the focus loop and detaches the frame callback before stopping the preview.
            getHandler().removeMessages(1);
            clearPreviewCallback();
            camera.stopPreview();
        }
    }

    public void startPreview() {
        if (camera != null) {
            applyPreviewCallback();
            camera.startPreview();
            // Unlike the surface path, the first focus check runs at once instead of after 500 ms.
            getHandler().sendEmptyMessage(1);
        }
    }

    public Camera.Size getPreviewSize() {
        return previewSize;
    }

    public void setCameraStateListener(CameraStateListener listener) {
        this.stateListener = listener;
    }

    /**
     * Takes effect at the next preview start, when it is attached.
     */
    public void setPreviewCallback(Camera.PreviewCallback callback) {
        this.previewCallback = callback;
    }

    public ISurfaceCallback getSurfaceCallback() {
        return surfaceCallback;
    }

    /**
     * Receives open results, errors, parameter changes and the display orientation in degrees that
     * is passed to the camera.
     */
    public interface CameraStateListener {
        void onOpenSuccess();

        void onError();

        void onParameterChanged();

        void updateDegree(int degree);
    }
}
