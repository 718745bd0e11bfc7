package app.scan;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * The scanner's camera: opens it on the preview surface, runs the preview, asks for single
 * frames and auto-focus for a handler, and cuts the scan window out of a frame. The window is
 * scanWindowWidth x scanWindowHeight screen pixels, centred across, scanWindowMarginTop from the
 * top (set by ScanEntryActivity).
 */
public final class CameraManager2 {
    public static int scanWindowMarginTop;
    public static int scanWindowWidth;
    public static int scanWindowHeight;

    private static CameraManager2 cameraManager;

    private final Context context;
    private final PreviewCallback previewCallback;
    private final AutoFocusCallback autoFocusCallback;
    private Camera camera;
    private Point previewSize;
    private boolean previewing;

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager2(context.getApplicationContext());
        }
    }

    public static CameraManager2 get() {
        return cameraManager;
    }

    private CameraManager2(Context context) {
        this.context = context;
        this.previewCallback = new PreviewCallback(this);
        this.autoFocusCallback = new AutoFocusCallback();
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewSize = new Point(size.width, size.height);
            // The preview is landscape; the scanner is shown in portrait.
            camera.setDisplayOrientation(90);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    public Camera getCamera() {
        return camera;
    }

    public Point getPreviewSize() {
        return previewSize;
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewCallback.setHandler(null, 0);
            autoFocusCallback.bindHandler(null, 0);
            previewing = false;
        }
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public void setPreviewing(boolean previewing) {
        this.previewing = previewing;
    }

    public boolean usesOneShotPreviewCallback() {
        return true;
    }

    public PreviewCallback getPreviewCallback() {
        return previewCallback;
    }

    public AutoFocusCallback getAutoFocusCallback() {
        return autoFocusCallback;
    }

    /** The next preview frame goes to handler as message what. */
    public void requestPreviewFrame(Handler handler, int what) {
        if (camera != null && previewing) {
            previewCallback.setHandler(handler, what);
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /** The next focus result goes to handler as message what. */
    public void requestAutoFocus(Handler handler, int what) {
        if (camera != null && previewing) {
            autoFocusCallback.bindHandler(handler, what);
            try {
                camera.autoFocus(autoFocusCallback);
            } catch (RuntimeException e) {
                // A camera without auto-focus keeps its fixed focus.
            }
        }
    }

    /** The scan window in screen pixels. */
    public Rect getFramingRect() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = Math.min(scanWindowWidth > 0 ? scanWindowWidth : metrics.widthPixels / 2, metrics.widthPixels);
        int height = Math.min(scanWindowHeight > 0 ? scanWindowHeight : width, metrics.heightPixels);
        int left = (metrics.widthPixels - width) / 2;
        int top = Math.max(0, Math.min(scanWindowMarginTop, metrics.heightPixels - height));
        return new Rect(left, top, left + width, top + height);
    }

    /**
     * The scan window of a portrait frame (a preview frame turned upright), scaled from screen
     * pixels to the frame's.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        Rect window = getFramingRect();
        int left = window.left * width / metrics.widthPixels;
        int top = window.top * height / metrics.heightPixels;
        int right = window.right * width / metrics.widthPixels;
        int bottom = window.bottom * height / metrics.heightPixels;
        return new PlanarYUVLuminanceSource(data, width, height, left, top, right - left, bottom - top, false);
    }
}
