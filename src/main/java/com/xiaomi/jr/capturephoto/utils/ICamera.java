/*
 * Callers open a camera with openCamera, which also stores the chosen preview size and display
 * orientation. getSurfaceLayoutParams sizes the SurfaceView from that stored size, startPreview
 * attaches the surface's holder, and closeCamera releases everything. The open camera is held in
 * the public camera field, and the preview, focus and close methods do nothing while it is null.
 * Failures while opening, previewing or focusing are logged rather than thrown.
 */
package com.xiaomi.jr.capturephoto.utils;

import android.app.Activity;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.xiaomi.jr.common.utils.MifiLog;

import java.io.IOException;
import java.util.List;

/**
 * The camera of the capture screens (android.hardware.Camera): opens the back or front camera
 * with the preview size nearest the one asked for, sets the display orientation for the
 * activity, lays the preview surface out on the screen and runs the preview.
 */
public class ICamera {
    private static final String TAG = "ICamera";

    public enum SurfaceScaleType {
        /** The whole preview shows, centred, inside the screen. */
        FIT_CENTER,
        /** The preview fills the screen, cut at its edges. */
        CENTER_CROP
    }

    /**
     * Null whenever no camera is open; isOpened, the preview methods and autoFocus test it before
     * use, and closeCamera sets it back to null.
     */
    public Camera camera;
    private final Activity activity;
    private final boolean portrait;
    private int cameraId;
    /**
     * Width, height and orientation are written by openCamera after the camera takes its
     * parameters, and they keep their values after closeCamera.
     */
    private int cameraWidth;
    private int cameraHeight;
    private int cameraOrientation;

    public ICamera(Activity activity, boolean portrait) {
        this.activity = activity;
        this.portrait = portrait;
    }

    public boolean isOpened() {
        return camera != null;
    }

    /**
     * Opens the front or back camera; a width or height of 0 asks for the screen's size. Returns
     * null when no such camera can be opened.
     */
    public Camera openCamera(boolean front, int width, int height, boolean flash) {
        int facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo info = new Camera.CameraInfo();
        try {
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == facing) {
                    cameraId = i;
                    camera = Camera.open(i);
                    break;
                }
            }
            if (camera == null) {
                return null;
            }
            Camera.Parameters params = camera.getParameters();
            // With no requested size, width is the longer screen side and height the shorter, the
            // landscape order that getSurfaceLayoutParams also assumes when it swaps sides for
            // portrait: a 1080x2340 screen asks for 2340x1080.
            Camera.Size size = nearestSize(params.getSupportedPreviewSizes(),
                    width > 0 ? width : Math.max(getScreenWidth(), getScreenHeight()),
                    height > 0 ? height : Math.min(getScreenWidth(), getScreenHeight()));
            if (size != null) {
                params.setPreviewSize(size.width, size.height);
            }
            if (flash) {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            }
            camera.setParameters(params);
            // The size is read back from the camera, so the stored width and height are the ones
            // in use even when no size was chosen above.
            Camera.Size preview = camera.getParameters().getPreviewSize();
            cameraWidth = preview.width;
            cameraHeight = preview.height;
            cameraOrientation = displayOrientation(info);
            camera.setDisplayOrientation(cameraOrientation);
            return camera;
        } catch (RuntimeException e) {
            MifiLog.e(TAG, "open camera failed: " + e);
            closeCamera();
            return null;
        }
    }

    /**
     * Front cameras are mirrored, so their angle is the sensor angle plus the screen rotation,
     * negated; back cameras subtract the rotation. A front sensor at 270 with the screen at 90
     * gives (360 - 0) % 360 = 0, and a back sensor at 90 with the screen at 0 gives 90.
     */
    private int displayOrientation(Camera.CameraInfo info) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = rotation == Surface.ROTATION_90 ? 90 : rotation == Surface.ROTATION_180 ? 180
                : rotation == Surface.ROTATION_270 ? 270 : 0;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * Picks the size whose pixel count is closest to width*height, ignoring aspect ratio. The
     * products use long so they cannot overflow, ties keep the earlier size, and a null or empty
     * list gives null. For a 1920x1080 request (2073600 pixels), 1280x720 is off by 1152000 and
     * 2560x1440 by 1612800, so 1280x720 wins.
     */
    private static Camera.Size nearestSize(List<Camera.Size> sizes, int width, int height) {
        Camera.Size best = null;
        long bestDistance = Long.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                long distance = Math.abs((long) size.width * size.height - (long) width * height);
                if (distance < bestDistance) {
                    best = size;
                    bestDistance = distance;
                }
            }
        }
        return best;
    }

    /** The surface's layout so that the preview keeps its aspect ratio on this screen. */
    public RelativeLayout.LayoutParams getSurfaceLayoutParams(SurfaceView surfaceView, SurfaceScaleType type) {
        // The camera size is in landscape order, so a portrait screen swaps its sides.
        float previewWidth = portrait ? cameraHeight : cameraWidth;
        float previewHeight = portrait ? cameraWidth : cameraHeight;
        int screenWidth = getScreenWidth();
        int screenHeight = getScreenHeight();
        // FIT_CENTER takes the smaller screen/preview ratio and CENTER_CROP the larger; an unknown
        // preview size keeps scale 1, and the surface then fills the screen. A 1080x1920 portrait
        // preview on a 1080x2340 screen gives 1080x1920 with a top margin of 210 for FIT_CENTER,
        // and 1316x2340 with left and right margins of -118 for CENTER_CROP.
        float scale = previewWidth <= 0 || previewHeight <= 0 ? 1
                : type == SurfaceScaleType.FIT_CENTER
                ? Math.min(screenWidth / previewWidth, screenHeight / previewHeight)
                : Math.max(screenWidth / previewWidth, screenHeight / previewHeight);
        int width = previewWidth > 0 ? (int) (previewWidth * scale) : screenWidth;
        int height = previewHeight > 0 ? (int) (previewHeight * scale) : screenHeight;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        lp.leftMargin = (screenWidth - width) / 2;
        // Right and bottom take the remainder, so an odd difference still adds up to the screen
        // size.
        lp.rightMargin = screenWidth - width - lp.leftMargin;
        lp.topMargin = (screenHeight - height) / 2;
        lp.bottomMargin = screenHeight - height - lp.topMargin;
        surfaceView.setLayoutParams(lp);
        return lp;
    }

    public int getScreenWidth() {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public int getScreenHeight() {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public int getCameraWidth() {
        return cameraWidth;
    }

    public int getCameraHeight() {
        return cameraHeight;
    }

    public int getCameraOrientation() {
        return cameraOrientation;
    }

    /**
     * Does nothing without an open camera; a failure to attach the surface or to start is logged,
     * not thrown.
     */
    public void startPreview(SurfaceHolder holder, boolean autoFocus) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            if (autoFocus) {
                autoFocus();
            }
        } catch (IOException | RuntimeException e) {
            MifiLog.e(TAG, "start preview failed: " + e);
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void autoFocus() {
        if (camera == null) {
            return;
        }
        try {
            camera.autoFocus(null);
        } catch (RuntimeException e) {
            MifiLog.e(TAG, "auto focus failed: " + e);
        }
    }

    /**
     * Clears the callback and stops the preview before release, then nulls the field, so a second
     * call does nothing.
     */
    public void closeCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
