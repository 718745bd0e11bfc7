// Stand-in for the AnyChat SDK's camera helper: the local camera that feeds the preview surface.
// The engine's capture is not rebuilt: the helper knows the device's cameras and which one is
// chosen, and opens none.
package com.bairuitech.anychat;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;

public class AnyChatCameraHelper implements SurfaceHolder.Callback {
    public static final int CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private Context mContext;
    private int mSelected;

    public void SetContext(Context context) {
        mContext = context;
    }

    public int GetCameraNumber() {
        return Camera.getNumberOfCameras();
    }

    public void SelectVideoCapture(int index) {
        mSelected = index;
    }

    public int getSelectedCapture() {
        return mSelected;
    }

    public void setCameraDisplayOrientation() {
    }

    public void CloseCamera() {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
