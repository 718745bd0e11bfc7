package app.scan;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;

/**
 * Hands one preview frame to the handler bound by setHandler: message what with the frame's
 * width and height as arg1 and arg2 and the NV21 bytes as obj. A frame with no handler is
 * dropped.
 */
public final class PreviewCallback implements Camera.PreviewCallback {
    private final CameraManager2 cameraManager;
    private Handler handler;
    private int what;

    PreviewCallback(CameraManager2 cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void setHandler(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Point size = cameraManager.getPreviewSize();
        Handler target = handler;
        if (target != null && size != null) {
            target.obtainMessage(what, size.x, size.y, data).sendToTarget();
            handler = null;
        }
    }
}
