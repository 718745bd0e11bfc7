/*
 * Shows a live camera preview with a card-shaped window, takes one photo, and returns it as a
 * cached JPEG path. The surface callbacks drive the camera: surfaceCreated opens it,
 * surfaceChanged configures it and starts preview, and surfaceDestroyed releases it. onPause,
 * onResume and onRestart repeat those steps when the surface outlives the pause. A shutter tap
 * captures a picture, which is rotated, cropped to centerRect and shown for review. Retry restarts
 * the preview, and confirm saves the picture and finishes with its path. The previewing flag is
 * shared by all these paths so that preview is never started or stopped twice.
 */
package com.xiaomi.jr.feature.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.xiaomi.jr.common.utils.BitmapUtils;
import com.xiaomi.jr.common.utils.DensityUtils;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.scaffold.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {
    /**
     * Holds the retry and confirm controls; it is shown only while a captured photo is under
     * review.
     */
    private View checkResultView;

    private Camera camera;

    private ImageView takePhotoButton;
    private ImageView previewImage;
    private OverLayerTopView overlayView;
    /**
     * The photo under review; it is recycled before a new capture replaces it and again in
     * onDestroy.
     */
    private Bitmap capturedBitmap;

    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;

    /**
     * The card window in screen pixels, computed once in init; the overlay and the crop both use
     * this same instance.
     */
    private Rect centerRect;
    private Point screenSize;

    /**
     * True only between startPreview and stopPreview; initCamera, onPause and releaseCamera check
     * it.
     */
    private boolean previewing = false;
    /**
     * Camera.open takes the first back-facing camera; if attaching the holder throws, the error is
     * printed and the camera is still kept.
     */
    private void openCamera() {
        camera = Camera.open();
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the preview only if it is running, then releases the camera and clears both fields, so
     * a second call does nothing.
     */
    private void releaseCamera() {
        if (camera != null) {
            if (previewing) {
                camera.stopPreview();
            }
            camera.release();
            camera = null;
        }
        previewing = false;
    }

    /**
     * 根据屏幕尺寸,设置相机具体配置
     */
    private void configureCamera(int screenWidth, int screenHeight) {
        // Runs before each preview start and again before each capture, so the picture and preview
        // sizes are always reapplied.
        Camera.Parameters parameters = camera.getParameters();

        //找出符合条件的图片尺寸
        List<Camera.Size> picSizes = parameters.getSupportedPictureSizes();
        // Height over width of the screen, e.g. 2160/1080 = 2.0 in portrait.
        float screenRatio = ((float) screenHeight) / screenWidth;
        Camera.Size chosenPictureSize = findSizeByRatio(picSizes, screenRatio);
        if (chosenPictureSize == null) {
            // If no size matches, the camera's current picture size is kept.
            chosenPictureSize = parameters.getPictureSize();
        }
        int picWidth = chosenPictureSize.width;
        int picHeight = chosenPictureSize.height;
        parameters.setPictureSize(picWidth, picHeight);

        //根据图片尺寸调整surfaceview显示尺寸
        final float picRatio = ((float) picHeight) / picWidth;
        // The view is as tall as the screen and its width follows the picture ratio, e.g. a
        // 4000x3000 picture on a 2160-pixel-tall screen gives 2160*0.75 = 1620 pixels wide.
        surfaceView.setLayoutParams(new FrameLayout.LayoutParams((int) (screenHeight * picRatio), screenHeight));

        //配置预览尺寸
        Camera.Size chosenPreviewSize = findSizeByRatio(parameters.getSupportedPreviewSizes(), screenRatio);
        // With no match the preview size is left unchanged.
        if (chosenPreviewSize != null) {
            parameters.setPreviewSize(chosenPreviewSize.width, chosenPreviewSize.height);
        }

        //设置Jpeg质量系统
        parameters.setJpegQuality(90);

        //设置连续自动聚焦
        List<String> supportFocusModes = parameters.getSupportedFocusModes();
        if (supportFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }

        // Rotates the preview 90 degrees so the landscape sensor image shows upright in portrait.
        camera.setDisplayOrientation(90);
        camera.setParameters(parameters);
    }

    private void init() {
        surfaceView = findViewById(R.id.camera_surface_view);
        takePhotoButton = findViewById(R.id.take_photo);
        previewImage = findViewById(R.id.camera_preview);
        overlayView = findViewById(R.id.over_layer_view);
        checkResultView = findViewById(R.id.check_result);

        takePhotoButton.setOnClickListener(this::onTakePhotoClick);
        findViewById(R.id.retry).setOnClickListener(this::onRetryClick);
        findViewById(R.id.confirm).setOnClickListener(this::onConfirmClick);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenSize = new Point(metrics.widthPixels, metrics.heightPixels);
        FrameLayout.LayoutParams centerParams = (FrameLayout.LayoutParams) previewImage.getLayoutParams();
        // Example at density 3 on a 1080-pixel-wide screen: margin 60, window width 1080-120 =
        // 960, height 960*600/960 = 600.
        int margin = DensityUtils.dpToPx(this, 20.0F);
        centerParams.leftMargin = margin;
        centerParams.rightMargin = margin;
        centerParams.topMargin = DensityUtils.dpToPx(this, 170.0F);
        centerParams.width = (screenSize.x - 2 * margin);
        centerParams.height = centerParams.width * 600 / 960;
        previewImage.requestLayout();

        //计算overlayView中间透明区域的尺寸
        centerRect = new Rect(centerParams.leftMargin, centerParams.topMargin, centerParams.leftMargin + centerParams.width, centerParams.topMargin + centerParams.height);
        // The overlay draws nothing until this is set.
        overlayView.setCenterRect(centerRect);

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * 在候选集合中找到和目标ratio相符的sizes,如果没有找到的话,找到4/3的sizes并返回
     */
    private Camera.Size findSizeByRatio(List<Camera.Size> candidateSizes, float ratio) {
        // Returns the first size whose width/height equals ratio exactly, since lastDiff stays 0;
        // e.g. ratio 2.0 matches a 1920x960 size.
        Camera.Size bestSize = null;
        float lastDiff = 0;
        for (Camera.Size size : candidateSizes) {
            float curRatio = ((float) size.width) / size.height;
            if (curRatio - ratio == lastDiff) {
                bestSize = size;
                break;
            }
        }

        // Fallback: the first size that is exactly 4:3, such as 1600x1200; if none exists, null is
        // returned.
        float targetRatio = 4f / 3;
        if (bestSize == null) {
            for (Camera.Size size : candidateSizes) {
                float curRatio = ((float) size.width) / size.height;
                if (curRatio == targetRatio) {
                    bestSize = size;
                    break;
                }
            }
        }

        return bestSize;
    }

    /**
     * Runs once per takePicture; a null byte array only brings the shutter button back.
     */
    private Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] bytes, Camera camera) {
            if (bytes == null) {
                takePhotoButton.setVisibility(View.VISIBLE);
                return;
            }

            BitmapUtils.recycleBitmap(capturedBitmap);

            //调整图像为正方向
            Bitmap originBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            Matrix matrix = new Matrix();
            // The 90-degree turn matches the display orientation set in configureCamera.
            matrix.setRotate(90, 0.1f, 0.1f);
            Bitmap rotatedBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), matrix, false);
            Bitmap targetBitmap;

            //对rotatedBitmap进行裁剪
            if (centerRect != null) {
                ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
                // The crop uses the surface view's laid-out width and height as the reference size
                // for centerRect.
                targetBitmap = BitmapUtils.cropScaledBitmap(centerRect, rotatedBitmap, new Point(layoutParams.width, layoutParams.height));
            }else {
                // Without a window the unrotated picture is used, so the rotated copy can still be
                // recycled below.
                targetBitmap = originBitmap;
            }
            BitmapUtils.recycleBitmap(rotatedBitmap);

            previewImage.setVisibility(View.VISIBLE);
            capturedBitmap = targetBitmap;
            previewImage.setImageBitmap(targetBitmap);

            checkResultView.setVisibility(View.VISIBLE);

            overlayView.updateTips(getString(R.string.bankcard_confirm_hint));
            // Freezes the preview behind the review image; previewing is cleared so that
            // onRetryClick can start it again.
            if (CameraActivity.this.camera != null) {
                CameraActivity.this.camera.stopPreview();
                previewing = false;
            }
        }
    };

    private void onTakePhotoClick(View view) {
        // The button is hidden until the callback runs, which blocks a second takePicture during
        // capture.
        takePhotoButton.setVisibility(View.GONE);
        configureCamera(screenSize.x, screenSize.y);
        camera.takePicture(null, null, pictureCallback);
    }

    private void onRetryClick(View view) {
        checkResultView.setVisibility(View.GONE);
        previewImage.setVisibility(View.GONE);
        takePhotoButton.setVisibility(View.VISIBLE);
        overlayView.restoreTips();

        // The camera may already have been released by onPause, so preview restarts only if it is
        // present.
        if (camera != null) {
            camera.startPreview();
            previewing = true;
        }
    }

    private void returnResult(String path) {
        Intent data = new Intent();
        data.putExtra("bankcard_image_path", path);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    private void saveBitmapAndReturn() {
        // The file name is the current time in milliseconds with a ".bankcard" suffix, placed in
        // the app cache directory.
        File file = new File(getCacheDir(), System.currentTimeMillis() + ".bankcard");
        final String filePath = file.getAbsolutePath();
        BitmapUtils.saveBitmapAsJpeg(capturedBitmap, filePath);
        // setResult and finish go through runOnUiThread, whichever thread runs this method.
        runOnUiThread(() -> returnResult(filePath));
    }

    private void onConfirmClick(View view) {
        // With no usable photo the activity finishes without calling setResult, so the caller
        // receives RESULT_CANCELED.
        if (capturedBitmap == null || capturedBitmap.isRecycled()) {
            finish();
        }else {
            FeatureResponder.post(this::saveBitmapAndReturn);
        }
    }

    public void initCamera() {
        // The guard makes repeated calls from surfaceChanged, onRestart and onResume harmless: it
        // does nothing with no camera or while the preview is already running.
        if (camera != null && !previewing) {
            Camera.Parameters flashParameters = camera.getParameters();
            flashParameters.setFlashMode(Camera.Parameters.FLASH_MODE_AUTO);
            camera.setParameters(flashParameters);
            configureCamera(screenSize.x, screenSize.y);

            camera.startPreview();
            previewing = true;

            camera.cancelAutoFocus();
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reloads the mask color from resources, e.g. after a day/night change, while the activity
        // stays alive.
        if (overlayView != null) {
            overlayView.updateShadeColor();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BitmapUtils.recycleBitmap(capturedBitmap);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released here only if the preview runs; otherwise surfaceDestroyed or
        // releaseCamera handles it.
        if (camera != null && previewing) {
            camera.stopPreview();
            camera.release();
            camera = null;
            previewing = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens a camera released in onPause while the surface stayed alive.
        if (camera == null && surfaceHolder.getSurface().isValid()) {
            openCamera();
            initCamera();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Does nothing if the camera was released and not yet reopened.
        initCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Each surface resize reconfigures the camera only when the preview is stopped.
        initCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }
}
