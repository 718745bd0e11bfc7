/*
 * Scans both sides of an ID card through the camera preview, then encrypts and uploads the two
 * images for recognition and opens the card-addition screen with the recognized data. Preview
 * frames go from onPreviewFrame into QualityThread's one-slot queue. A worker rotates each frame,
 * maps the on-screen mask rectangle into frame pixels and runs the quality assessor, then posts
 * each result to the main-thread handler for handleResult. A valid front result stores frontBitmap
 * and, after one second, moves state to the back side; a valid back result moves it to upload.
 * setScanState drives the preview, the scan-line animation, the 20-second timeout and which side
 * the worker checks, while OcrUploadCallback routes the server reply to showUploadError or
 * uploadCard.
 */
package com.xiaomi.jr.card.detect;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.megvii.idcardquality.IDCardQualityAssessment;
import com.megvii.idcardquality.IDCardQualityResult;
import com.megvii.idcardquality.bean.IDCardAttr;
import com.miui.supportlite.app.Activity;
import com.miui.supportlite.app.AlertDialog;
import com.miui.supportlite.app.ProgressDialog;
import com.xiaomi.jr.capturephoto.utils.ICamera;
import com.xiaomi.jr.card.R;
import com.xiaomi.jr.card.add.CardAdditionActivity;
import com.xiaomi.jr.card.model.IdCardCommentInfo;
import com.xiaomi.jr.common.CustomizedSnippets;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.common.utils.BitmapUtils;
import com.xiaomi.jr.common.utils.FileUtils;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.ThreadUtils;
import com.xiaomi.jr.common.utils.Utils;
import com.xiaomi.jr.deeplink.DeeplinkUtils;
import com.xiaomi.jr.idcardverifier.PreviewMaskResultView;
import com.xiaomi.ocr.sdk.imgprocess.DocumentProcess;

import app.cardfolder.CardFolderStat;
import app.cardfolder.SafeStore;
import app.idcard.IdCardUiUtils;
import app.idcard.YuvUtils;

import cardapi.CardService;
import cardapi.CardConfig;
import com.xiaomi.jr.http.model.ApiResponse;
import crypto.CipherUtil;
import docprocess.DocumentProcessLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

@SuppressWarnings("deprecation")
public class IDCardDetectActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Camera wrapper, opened in surfaceCreated and closed in surfaceDestroyed and onDestroy; the
     * worker thread also reads its frame size and orientation.
     */
    private ICamera camera;
    /**
     * Created lazily in cropDocument and released in onDestroy; stays null while creation returns
     * null.
     */
    private DocumentProcess documentProcess;

    /**
     * 20 * 1000 = 20000 ms; when it elapses, timeoutRunnable shows the timeout dialog unless a
     * side was detected or the timer was restarted first.
     */
    private static final int SCAN_TIMEOUT = 20 * 1000;

    /**
     * When true, the worker logs every result and writes an annotated JPEG of each assessed frame
     * under the app's external files directory.
     */
    public static boolean DEBUG_FRAME = false;

    /**
     * Current scan step; assigned at the end of setScanState and read only on the main thread.
     */
    private com.xiaomi.jr.card.detect.State state;
    private QualityThread qualityThread;
    private ExecutorService executors;
    private Handler handler = new Handler();
    /**
     * Set by showScanTimeout and cleared only by resetScan; while true, valid results are dropped
     * and surfaceCreated and onResume don't restart scanning.
     */
    private boolean timedOut;
    /**
     * Failure type last shown in stateView, so the same message isn't set again for every frame;
     * cleared on success, reset and upload error so the next failure always shows.
     */
    private IDCardQualityResult.IDCardResultType lastResultType;
    /**
     * Card mask bounds relative to scan_root, captured once by MaskRectListener; the worker
     * converts them into frame pixels.
     */
    RectF maskRect;
    /**
     * Mask border bounds relative to scan_root, captured once by MaskBorderRectListener and used
     * to place the result overlay.
     */
    RectF maskBorderRect;
    /**
     * Cropped card images returned by the assessor for each side, recycled in onDestroy.
     */
    private Bitmap frontBitmap, backBitmap;
    /**
     * From the launching intent; when empty or null the card screen opens in add mode, otherwise
     * in edit mode.
     */
    private String cardId;

    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private TextView titleView;
    private TextView tipView;
    private TextView infoView;
    private TextView stateView;
    private TextView pickAlbumView;
    private ImageView maskView;
    private ImageView maskBorderView;
    PreviewMaskResultView resultMaskView;
    private ImageView maskBorderDecorator;

    private ObjectAnimator scanLineAnimator;
    private ProgressDialog progressDialog;
    /**
     * Kept as one instance so removeCallbacks can find and cancel the pending timeout.
     */
    private Runnable timeoutRunnable = () -> showScanTimeout();

    /**
     * Converts an NV21 frame to an ARGB_8888 bitmap by compressing the whole frame to a
     * quality-100 JPEG and decoding it again; within this class only saveDebugFrame calls it.
     */
    private static Bitmap yuvToBitmap(byte[] yuvData, int width, int height) {
        // Init the YuvImage and convert to JPG
        YuvImage yuvImage = new YuvImage(yuvData, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        yuvImage.compressToJpeg(new Rect(0, 0, width, height), 100, baos);
        byte[] byteArray = baos.toByteArray();

        BitmapFactory.Options bitmapFatoryOptions = new BitmapFactory.Options();
        bitmapFatoryOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, bitmapFatoryOptions);
    }

    /**
     * Below API 26 the input is returned unchanged. Otherwise the engine is created on first use,
     * the card's corners are detected and the image is cropped along them; with no engine or no
     * crop result the input bitmap is returned.
     */
    private Bitmap cropDocument(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return bitmap;
        }
        if (documentProcess == null) {
            String path = getDocumentProcessPath(this);
            documentProcess = DocumentProcessLoader.create(path , path);
        }
        if (documentProcess != null) {
            float[] outputPoints = documentProcess.detectCorners(
                    bitmap,
                    DocumentProcess.DocumentType.ID_CARD,
                    DocumentProcess.RotateFlags.ROTATE_0);
            Bitmap result = documentProcess.cropByCorners(
                    bitmap,
                    outputPoints,
                    DocumentProcess.DocumentType.ID_CARD);
            if (result != null) {
                return result;
            }
        }
        return bitmap;
    }

    /**
     * Draws the frame with a red outline of the assessed rectangle, and either "Success" or the
     * failure type name (plus inBound for a not-in-bound failure), then saves it with a timestamp
     * name; a success also saves the cropped card separately.
     */
    private static void saveDebugFrame(Context context, byte[] data, int width, int height, Rect rectInt, IDCardQualityResult result) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(yuvToBitmap(data, width, height), 0, 0, null);

        Paint paint = new Paint();
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setTextSize(30);
        canvas.drawRect(rectInt, paint);
        boolean isSuccess = result.isValid();
        if (isSuccess) {
            canvas.drawText("Success", 50, 50, paint);
            Bitmap croppedBitmap = result.croppedImageOfIDCard();
            BitmapUtils.saveBitmapAsJpeg(croppedBitmap, context.getExternalFilesDir(null) + "/idcard_detect_img/" + System.currentTimeMillis() + "_CROPPED.jpg");
        } else {
            canvas.drawText(result.idCardResultType.name(), 50, 50, paint);
            if (result.idCardResultType == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_NOTINBOUND) {
                canvas.drawText("inBound: " + result.attr.inBound, 50, 100, paint);
            }
        }
        BitmapUtils.saveBitmapAsJpeg(bitmap, context.getExternalFilesDir(null) + "/idcard_detect_img/" + System.currentTimeMillis() + (isSuccess ? "_SUCCESS":"") + ".jpg");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any Boolean result sets mDarkThemeMode before super.onCreate runs; other results leave
        // it unchanged.
        Object obj = CustomizedSnippets.execSnippet(3, getApplicationContext());
        if (obj instanceof Boolean) {
            mDarkThemeMode = (boolean) obj;
        }
        super.onCreate(savedInstanceState);
        // Full screen brightness and keep-screen-on hold for as long as this window is shown.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
        getWindow().setAttributes(lp);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_id_card_detect);
        setTitle("");
        // Order matters: the worker must exist before setScanState calls its setSide, and initView
        // must run before initScanAnimator reads maskBorderView.
        startQualityThread();
        initView();
        readCardIdExtra();
        initDocumentProcess();
        initScanAnimator();
        // startPreview does nothing until the camera is open, so surfaceCreated starts the preview
        // again once the surface exists.
        setScanState(com.xiaomi.jr.card.detect.State.SCAN_FRONT_SIDE_ONGOING);
    }

    private void readCardIdExtra() {
        cardId = getIntent().getStringExtra("key_card_id");
    }

    /**
     * Loads the engine files on a ThreadUtils background thread; cropDocument later creates the
     * instance from the same path.
     */
    private void initDocumentProcess() {
        String path = getDocumentProcessPath(this);
        ThreadUtils.execute(() -> initDocumentEngine(path));
    }

    /**
     * Creates the worker once. The executor starts only when the assessor initializes; otherwise a
     * toast is shown instead.
     */
    private void startQualityThread() {
        if (qualityThread == null) {
            qualityThread = new QualityThread();
            if (!qualityThread.initAssessor()) {
                IdCardUiUtils.showToastByResId(this, R.string.detector_init_fail);
            } else {
                executors = Executors.newSingleThreadExecutor();
                executors.execute(qualityThread);
            }
        }
    }

    /**
     * The scan line moves from one line-width before its start position to one line-width past the
     * border drawable's width, e.g. for a 40 px line over a 600 px border with start translation
     * 0, from -40 to 640, so it enters and leaves fully off each edge; each pass lasts 2 s and
     * restarts indefinitely.
     */
    private void initScanAnimator() {
        // Align scan line to left and right edges
        ImageView scanLine = (ImageView) findViewById(R.id.scan_line);
        int scanLineWidth = scanLine.getDrawable().getIntrinsicWidth();
        scanLineAnimator = ObjectAnimator.ofFloat(scanLine, "translationX",
                scanLine.getTranslationX() - scanLineWidth,
                maskBorderView.getDrawable().getIntrinsicWidth() + scanLineWidth);
        scanLineAnimator.setDuration(2000);
        scanLineAnimator.setInterpolator(new LinearInterpolator());
        scanLineAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scanLineAnimator.setRepeatMode(ObjectAnimator.RESTART);
    }

    /**
     * Target of the one-second post after a valid side; hands the state straight to setScanState.
     */
    private void enterStateDelayed(com.xiaomi.jr.card.detect.State state) {
        setScanState(state);
    }

    /**
     * Static, so the background task captures only the path string.
     */
    private static void initDocumentEngine(String path) {
        DocumentProcessLoader.load(path, path);
    }

    /**
     * Stops the worker with CMD_QUIT and shuts its executor down, closes the camera, detaches
     * listeners and recycles both bitmaps; removing every handler callback keeps queued results,
     * state changes and timeouts from running after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DocumentProcessLoader.release(documentProcess);
        if (qualityThread != null) {
            qualityThread.quit();
        }
        if (executors != null) {
            executors.shutdown();
        }
        if (camera != null) {
            camera.closeCamera();
        }
        if (scanLineAnimator != null) {
            scanLineAnimator.cancel();
            scanLineAnimator = null;
        }
        if (maskView != null) {
            maskView.removeOnLayoutChangeListener(maskLayoutListener);
        }
        if (maskBorderView != null) {
            maskBorderView.removeOnLayoutChangeListener(maskBorderLayoutListener);
        }
        recycleBitmap(frontBitmap);
        recycleBitmap(backBitmap);
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        // The camera is opened only when not already open; a failed open shows a toast and returns
        // without starting the preview.
        if (!camera.isOpened()) {
            Camera c = camera.openCamera(false, 0, 0, false);
            if (c == null) {
                Utils.showToast(this, getString(R.string.open_camera_fail), Toast.LENGTH_LONG);
                return;
            }
            RelativeLayout.LayoutParams lp = camera.getSurfaceLayoutParams(surfaceView, ICamera.SurfaceScaleType.FIT_CENTER);
            MifiLog.d("[TestDetect] screenSize=" + camera.getScreenWidth() + "*" + camera.getScreenHeight() +
                    ", cameraSize=" + camera.getCameraWidth() + "*" + camera.getCameraHeight() +
                    ", layout={w=" + lp.width + ",h=" + lp.height + ",marginL=" + lp.leftMargin + ",marginR=" + lp.rightMargin + ",marginTop=" + lp.topMargin + ",marginBottom=" + lp.bottomMargin);

            // Gives the result overlay the preview's size and position; relies on maskBorderRect
            // captured by MaskBorderRectListener.
            applyPreviewLayout(lp);
        }

        // Preview and animation resume only during a side scan that hasn't timed out, so a surface
        // recreated during upload or on the timeout dialog stays idle.
        if (!timedOut && (state == com.xiaomi.jr.card.detect.State.SCAN_FRONT_SIDE_ONGOING || state == com.xiaomi.jr.card.detect.State.SCAN_BACK_SIDE_ONGOING)) {
            startPreview();
        }
        if (!timedOut && (state == com.xiaomi.jr.card.detect.State.SCAN_FRONT_SIDE_ONGOING || state == com.xiaomi.jr.card.detect.State.SCAN_BACK_SIDE_ONGOING)) {
            startScanAnimation();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Closing here lets surfaceCreated reopen the camera when the surface comes back.
     */
    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        camera.closeCamera();
    }

    /**
     * Runs as the camera's preview callback; enqueueFrame keeps only the newest frame, so a slow
     * assessment drops older frames instead of letting them pile up.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data != null) {
            qualityThread.enqueueFrame(new PreviewFrame(data,
                    com.xiaomi.jr.card.detect.PreviewDataType.DATA));
        }
    }

    private void clearResultImage() {
        resultMaskView.setResultImage(null);
    }

    /**
     * Posted 100 ms after entering the back state: hides the front image and points the worker at
     * the back side, which also restarts the timeout.
     */
    private void showBackScanState() {
        resultMaskView.setResultImage(null);
        startDetectForSide(IDCardAttr.IDCardSide.IDCARD_SIDE_BACK);
    }

    /**
     * Each resume during scanning restarts the full 20 s, and onPause cancels it, so time spent in
     * the background never counts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!timedOut && (state == com.xiaomi.jr.card.detect.State.SCAN_FRONT_SIDE_ONGOING || state == com.xiaomi.jr.card.detect.State.SCAN_BACK_SIDE_ONGOING)) {
            scheduleTimeout();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(timeoutRunnable);
    }

    @Override
    public void onHomeSelected() {
        super.onHomeSelected();
        // Logs which side was on screen when the user left.
        CardFolderStat.trackAppClick("id_card_detect_back_pressed",
                "IDCardSide", sideName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the started child screen is passed back with its resultCode, and the
        // scan closes.
        setResult(resultCode, data);
        finish();
    }

    /**
     * Upload retry and cancel both restart at the front side and differ only in the logged click.
     */
    private void onUploadRetry(DialogInterface dialog, int which) {
        setScanState(State.SCAN_FRONT_SIDE_ONGOING);
        CardFolderStat.trackAppClick("id_card_detect_fail", "Button", "retry");
    }
    private void onUploadCancel(DialogInterface dialog, int which) {
        setScanState(State.SCAN_FRONT_SIDE_ONGOING);
        CardFolderStat.trackAppClick("id_card_detect_fail", "Button", "cancel");
    }
    /**
     * Timeout retry and cancel both go through resetScan and differ only in the logged click.
     */
    private void onTimeoutRetry(DialogInterface dialog, int which) {
        resetScan();
        CardFolderStat.trackAppClick("id_card_detect_timeout", "Button", "retry");
    }
    private void onTimeoutCancel(DialogInterface dialog, int which) {
        resetScan();
        CardFolderStat.trackAppClick("id_card_detect_timeout", "Button", "cancel");
    }

    private void onSurfaceClick(View v) {
        // Tapping the preview asks the camera to focus again.
        camera.autoFocus();
    }

    /**
     * Clearing timedOut first lets handleResult accept valid results again; clearing
     * lastResultType lets the first failure message reappear.
     */
    private void resetScan() {
        timedOut = false;
        lastResultType = null;
        setScanState(State.SCAN_FRONT_SIDE_ONGOING);
    }

    /**
     * Runs on the single-thread executor: takes frames from a one-slot queue, skips them while no
     * side is set, assesses the rest and posts results to the main handler. side and quitting are
     * volatile because the main thread writes them while this thread reads them.
     */
    class QualityThread extends Thread {

        /**
         * Capacity 1, created in initAssessor before any frame can be queued.
         */
        private BlockingQueue<PreviewFrame> frameQueue;
        private IDCardQualityAssessment qualityAssessment;
        /**
         * Side being detected; null means incoming frames are skipped.
         */
        private volatile IDCardAttr.IDCardSide side;
        private volatile boolean quitting;

        public QualityThread() {
        }

        /**
         * Builds the assessor with shadow and highlight checks enabled and inBound set to 0.5,
         * then returns the init result, which decides whether startQualityThread starts this
         * thread.
         */
        public boolean initAssessor() {
            frameQueue = new LinkedBlockingDeque<>(1);
            qualityAssessment = new IDCardQualityAssessment
                    .Builder()
                    .setIsIgnoreShadow(false)
                    .setIsIgnoreHighlight(false)
                    .setInBound(0.5f)
                    .build();
            return qualityAssessment.init(getApplicationContext(),
                    IdCardUiUtils.readModelAsset(getApplicationContext()));
        }

        public void enqueueFrame(PreviewFrame frame) {
            // Frames are accepted only while a side is set, and CMD_QUIT is always accepted.
            // Clearing before offering keeps the newest frame; if another caller fills the slot in
            // between, offer fails and this frame is dropped without blocking.
            if (frame != null && (side != null || frame.type == com.xiaomi.jr.card.detect.PreviewDataType.CMD_QUIT)) {
                frameQueue.clear();
                frameQueue.offer(frame);
            }
        }

        public void setSide(IDCardAttr.IDCardSide side) {
            if (side != null) {
                // Pending frames go first so a frame queued for the previous side is never
                // assessed against the new one; a null side is ignored.
                clearPending();
                this.side = side;
            }
        }

        public void clearPending() {
            // Setting side to null also makes the worker skip a frame it has already taken.
            side = null;
            frameQueue.clear();
        }

        public void quit() {
            // clearPending runs first; CMD_QUIT still passes enqueueFrame's filter and wakes a
            // worker blocked in take, and the quitting flag stops the loop at its next check.
            clearPending();
            enqueueFrame(new PreviewFrame(null, com.xiaomi.jr.card.detect.PreviewDataType.CMD_QUIT));
            quitting = true;
        }

        @Override
        public void run() {
            try {
                while (!quitting) {
                    final PreviewFrame previewFrame = frameQueue.take();
                    // Both checks are needed: the quit command can arrive before quitting is set,
                    // and quitting can be set while a data frame waits.
                    if (quitting || previewFrame.type == com.xiaomi.jr.card.detect.PreviewDataType.CMD_QUIT) {
                        break;
                    }
                    // No side is being detected right now, so the frame is skipped
                    if (side == null) {
                        continue;
                    }

                    byte[] data;
                    int width;
                    int height;

                    // On-screen size and margins of the preview, used to map the mask into frame
                    // pixels.
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
                    // In portrait the width and height are swapped, and the NV21 data is rotated
                    // by the camera orientation; rotate receives the sensor's own dimensions
                    // (cameraWidth, cameraHeight).
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        width = camera.getCameraHeight();
                        height = camera.getCameraWidth();
                        int cameraOrientation = camera.getCameraOrientation();
                        data = YuvUtils.rotate(previewFrame.data, height, width, cameraOrientation);
                    } else {
                        width = camera.getCameraWidth();
                        height = camera.getCameraHeight();
                        data = previewFrame.data;
                    }

                    // scale is screen pixels per frame pixel. The mask, relative to scan_root, is
                    // shifted by the preview margins and divided by scale: for a 1080 px wide
                    // preview showing a 720 px frame, scale is 1.5, and a mask left of 120 with a
                    // left margin of 0 becomes 80. The same factor is used vertically, which
                    // matches only while the preview keeps the frame's aspect ratio.
                    float scale = lp.width * 1.0f / width;
                    float left = maskRect.left - lp.leftMargin;
                    float top = maskRect.top - lp.topMargin;
                    float right = maskRect.right - lp.leftMargin;
                    float bottom = maskRect.bottom - lp.topMargin;
                    int leftInt = Math.round(left / scale);
                    int topInt = Math.round(top / scale);
                    int rightInt = Math.round(right / scale);
                    int bottomInt = Math.round(bottom / scale);
                    Rect rectInt = new Rect(leftInt, topInt, rightInt, bottomInt);
                    IDCardQualityResult result = qualityAssessment.getQuality(data, width, height, side, rectInt);

                    if (result != null) {
                        if (DEBUG_FRAME) {
                            MifiLog.d("side=" + side + ", result=" + result.idCardResultType + "," + attrToString(result.attr)
                                    + ". posToSurface=" + left + "," + top + "," + right + "," + bottom);
                            saveDebugFrame(IDCardDetectActivity.this, data, width, height, rectInt, result);
                        }
                        final IDCardQualityResult fResult = result;
                        // Results go to the main thread because handleResult touches views and
                        // state.
                        handler.post(() -> deliverResult(fResult));
                    } else {
                        MifiLog.d("result=null");
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Release happens after the loop, on the thread that used the assessor, whether the
            // loop ended by quitting or by interruption.
            qualityAssessment.release();
        }

        /**
         * Runs on the main thread; once the activity is no longer available, quitting stops the
         * worker the next time it wakes.
         */
        private void deliverResult(IDCardQualityResult result) {
            if (ActivityChecker.isActivityAvailable(IDCardDetectActivity.this)) {
                handleResult(result);
            } else {
                quitting = true;
            }
        }
    }

    /**
     * Formats the assessor attributes for debug logs; a null attr gives null.
     */
    private static String attrToString(IDCardAttr attr) {
        return attr != null ? (
                "IDCardAttr{" +
                        "brightness=" + attr.brightness +
                        ", side=" + attr.side +
                        ", type=" + attr.type +
                        ", inBound=" + attr.inBound +
                        ", isIdcard=" + attr.isIdcard +
                        ", lowQuality=" + attr.lowQuality +
                        ", highLightScore=" + attr.highLightScore +
                        ", shadowScore=" + attr.shadowScore +
                        ", occludeScore=" + attr.occludeScore +
                        ", hasSpecularHighlight=" + attr.hasSpecularHighlight +
                        ", hasShadow=" + attr.hasShadow +
                        ", hasOcclude=" + attr.hasOcclude +
                        ", rect=" + attr.idcard_real_rect +
                        '}') : null;
    }

    /**
     * Layout bounds are relative to the parent, so each ancestor's left and top is added until
     * scan_root is reached; e.g. a view at (20,30) inside a container at (0,200) under scan_root
     * gives (20,230).
     */
    final RectF toSurfaceRect(View view, int left, int top, int right, int bottom) {
        ViewGroup parentView = (ViewGroup) view.getParent();
        int parentLeft = 0;
        int parentTop = 0;
        while (parentView != null && parentView.getId() != R.id.scan_root) {
            parentLeft += parentView.getLeft();
            parentTop += parentView.getTop();
            MifiLog.d("parentView:" + parentView + ",parentLeft:" + parentLeft + ",parentTop:" + parentTop);
            parentView = (ViewGroup) parentView.getParent();
        }
        return new RectF(left + parentLeft, top + parentTop, right + parentLeft, bottom + parentTop);
    }

    /**
     * Runs on the main thread. A valid result stops detection and animation, stores and shows the
     * cropped image for the current side, and after one second moves front to back or back to
     * upload; a valid result in any other state schedules no change. An invalid result during a
     * side scan only updates the failure message.
     */
    private void handleResult(IDCardQualityResult result) {
        com.xiaomi.jr.card.detect.State newState = null;
        if (result.isValid()) {
            // Ignore success result if we have timed out
            if (timedOut) {
                return;
            }
            // This also sets the worker's side to null, so no further results arrive during the
            // one-second pause; the next state sets a side again.
            clearPendingFrames();
            endScanAnimation();

            lastResultType = null;
            if (state == com.xiaomi.jr.card.detect.State.SCAN_FRONT_SIDE_ONGOING) {
                newState = com.xiaomi.jr.card.detect.State.SCAN_BACK_SIDE_ONGOING;
            } else if (state == com.xiaomi.jr.card.detect.State.SCAN_BACK_SIDE_ONGOING) {
                newState = com.xiaomi.jr.card.detect.State.SCAN_UPLOAD_ONGOING;
            }
            if (newState != null) {
                Bitmap bitmap = result.croppedImageOfIDCard();
                if (state == com.xiaomi.jr.card.detect.State.SCAN_FRONT_SIDE_ONGOING) {
                    frontBitmap = bitmap;
                } else if (state == com.xiaomi.jr.card.detect.State.SCAN_BACK_SIDE_ONGOING) {
                    backBitmap = bitmap;
                }
                resultMaskView.setResultImage(bitmap);
                final com.xiaomi.jr.card.detect.State fNewState = newState;
                // The delay keeps the cropped image visible before the next step.
                handler.postDelayed(() -> enterStateDelayed(fNewState), 1000);
            }
        } else if (state == com.xiaomi.jr.card.detect.State.SCAN_FRONT_SIDE_ONGOING ||
                state == com.xiaomi.jr.card.detect.State.SCAN_BACK_SIDE_ONGOING) {
            IDCardAttr.IDCardSide side = null;
            if (state == com.xiaomi.jr.card.detect.State.SCAN_FRONT_SIDE_ONGOING) {
                side = IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT;
            } else if (state == com.xiaomi.jr.card.detect.State.SCAN_BACK_SIDE_ONGOING) {
                side = IDCardAttr.IDCardSide.IDCARD_SIDE_BACK;
            }
            if (side != null) {
                IDCardQualityResult.IDCardResultType type = result.idCardResultType;
                // A repeated failure type leaves the message as it is, so the text doesn't flicker
                // on every frame.
                if (type != null && type != lastResultType) {
                    lastResultType = type;
                    String message = IdCardUiUtils.getFailureMessage(IDCardDetectActivity.this, type, side);
                    stateView.setText(message);
                }
            }
        }
    }

    private void initView() {
        // Portrait or landscape is taken once, when the camera wrapper is created.
        camera = new ICamera(this,
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        surfaceView = (SurfaceView) findViewById(R.id.surface_view);
        surfaceHolder = surfaceView.getHolder();
        // Registering this callback makes surfaceCreated and surfaceDestroyed open and close the
        // camera.
        surfaceHolder.addCallback(this);
        surfaceView.setOnClickListener(IDCardDetectActivity.this::onSurfaceClick);
        titleView = (TextView) findViewById(R.id.scan_title);
        tipView = (TextView) findViewById(R.id.scan_tip);
        infoView = (TextView) findViewById(R.id.scan_info);
        stateView = (TextView) findViewById(R.id.scan_state);
        maskView = (ImageView) findViewById(R.id.id_card_mask);
        resultMaskView = (PreviewMaskResultView) findViewById(R.id.preview_mask_result);
        maskBorderView = (ImageView) findViewById(R.id.id_card_mask_border);
        // Each layout listener records its rectangle once the view is first laid out.
        maskView.addOnLayoutChangeListener(maskLayoutListener);
        maskBorderView.addOnLayoutChangeListener(maskBorderLayoutListener);

        maskBorderDecorator = (ImageView) findViewById(R.id.id_card_mask_border_decorator);

        pickAlbumView = (TextView) findViewById(R.id.pick_from_album);
        pickAlbumView.setOnClickListener(IDCardDetectActivity.this::onPickFromAlbumClick);
    }

    private void onPickFromAlbumClick(View v) {
        pickFromAlbum();
    }

    /**
     * Front sets the worker's side right away and clears any old result image 100 ms later. Back
     * defers both the clearing and the side change by 100 ms through showBackScanState. Upload
     * stops the preview, animation and timeout, shows the progress dialog and starts the upload
     * one second later. state changes only after the branch, and posted tasks run after it is set.
     */
    private void setScanState(com.xiaomi.jr.card.detect.State targetState) {
        if (targetState == com.xiaomi.jr.card.detect.State.SCAN_FRONT_SIDE_ONGOING) {
            titleView.setText(R.string.scan_id_card_front_side);
            stateView.setText(null);
            maskView.setImageResource(R.drawable.id_card_front_mask);
            pickAlbumView.setVisibility(View.VISIBLE);

            startPreview();
            startScanAnimation();

            handler.postDelayed(() -> clearResultImage(), 100);
            startDetectForSide(IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT);
        } else if (targetState == com.xiaomi.jr.card.detect.State.SCAN_BACK_SIDE_ONGOING) {
            titleView.setText(R.string.scan_id_card_back_side);
            stateView.setText(null);
            maskView.setImageResource(R.drawable.id_card_back_mask);
            pickAlbumView.setVisibility(View.VISIBLE);

            startPreview();
            startScanAnimation();

            handler.postDelayed(() -> showBackScanState(), 100);
        } else if (targetState == com.xiaomi.jr.card.detect.State.SCAN_UPLOAD_ONGOING) {
            stopPreview();
            endScanAnimation();
            cancelTimeout();
            showUploadProgress();

            handler.postDelayed(() -> uploadImages(), 1000);
        }

        state = targetState;
        applyScanStyle(targetState);
    }

    /**
     * Stops the preview, which also unregisters the frame callback, and sets timedOut so late
     * valid results are discarded; the dialog can't be cancelled, so the user must pick one of its
     * buttons.
     */
    private void showScanTimeout() {
        stopPreview();
        endScanAnimation();
        cancelTimeout();
        timedOut = true;
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.id_card_scan_timeout_title)
                .setMessage(R.string.id_card_scan_timeout_msg)
                .setCancelable(false)
                .setPositiveButton(R.string.id_card_scan_retry, this::onTimeoutRetry)
                .setNegativeButton(R.string.id_card_scan_cancel, this::onTimeoutCancel);
        AlertDialog dialog = builder.create();
        Utils.showDialog(dialog, getSupportFragmentManager(),"ScanTimeoutDialog");
    }

    private void showUploadProgress() {
        progressDialog = new ProgressDialog();
        progressDialog.setMessage(getString(R.string.id_card_uploading));
        progressDialog.setCancelable(false);
        Utils.showDialog(progressDialog, getSupportFragmentManager(),"progress dialog");
    }

    private void scheduleTimeout() {
        // Removing first keeps at most one pending timeout, and each call restarts the full 20 s.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, SCAN_TIMEOUT);
    }

    private void clearPendingFrames() {
        qualityThread.clearPending();
    }

    private void cancelTimeout() {
        handler.removeCallbacks(timeoutRunnable);
    }

    /**
     * Forwards every extra of the launching intent plus cardId; the request code comes from
     * "__mifi_request_code" (0 when absent), and the result reaches onActivityResult.
     */
    private void pickFromAlbum() {
        CardFolderStat.trackAppClick("id_card_detect_pick_from_album",
                "IDCardSide", sideName());
        Intent intent = new Intent(IDCardDetectActivity.this, IDCardPhotoActivity.class);
        intent.putExtras(getIntent());
        intent.putExtra("key_card_id", cardId);
        DeeplinkUtils.startActivityForResult(this, intent, intent.getIntExtra("__mifi_request_code", 0));
    }

    private String sideName() {
        // Every state other than the front scan counts as "back", including upload.
        return state == com.xiaomi.jr.card.detect.State.SCAN_FRONT_SIDE_ONGOING ? "front" : "back";
    }

    private void startPreview() {
        // Does nothing until the camera is open; any exception from starting is caught and
        // ignored, leaving no preview and no frames.
        try {
            if (camera != null && camera.isOpened()) {
                camera.startPreview(surfaceHolder, false);
                // Registered after the preview starts so frames reach onPreviewFrame.
                camera.camera.setPreviewCallback(IDCardDetectActivity.this);
            }
        } catch (Exception e) {}
    }

    /**
     * Unregistering the callback stops any further frames from being queued.
     */
    private void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
            if (camera.camera != null) {
                camera.camera.setPreviewCallback(null);
            }
        }
    }

    /**
     * Each side gets its own 20 s, because the timeout is restarted here.
     */
    private void startDetectForSide(IDCardAttr.IDCardSide side) {
        qualityThread.setSide(side);
        scheduleTimeout();
    }

    private void startScanAnimation() {
        if (scanLineAnimator != null) {
            scanLineAnimator.start();
        }
    }

    private void endScanAnimation() {
        if (scanLineAnimator != null) {
            scanLineAnimator.end();
        }
    }

    /**
     * Matches the overlay to the preview and shifts the border rect from scan_root coordinates
     * into the overlay's own, e.g. a border at (60,300) with margins (0,100) becomes (60,200).
     */
    private void applyPreviewLayout(RelativeLayout.LayoutParams lp) {
        resultMaskView.setLayoutParams(lp);
        RectF mask = new RectF(maskBorderRect);
        mask.offset(-lp.leftMargin, -lp.topMargin);
        resultMaskView.setMaskRect(mask);
    }

    /**
     * Only scanning states change the style; upload keeps the current look.
     */
    private void applyScanStyle(com.xiaomi.jr.card.detect.State targetState) {
        if (targetState == com.xiaomi.jr.card.detect.State.SCAN_FRONT_SIDE_ONGOING || targetState == com.xiaomi.jr.card.detect.State.SCAN_BACK_SIDE_ONGOING) {
            maskBorderView.setImageResource(R.drawable.id_card_mask_border_scan);
            maskBorderDecorator.setVisibility(View.VISIBLE);

            resultMaskView.setMaskColor(getResources().getColor(R.color.default_activity_bg_color));
            resultMaskView.invalidate();

            titleView.setTextColor(getResources().getColor(R.color.id_card_scan_tips_color));
            tipView.setTextColor(getResources().getColor(R.color.id_card_scan_instruction));
            stateView.setTextColor(getResources().getColor(R.color.id_card_scan_instruction));
            infoView.setTextColor(getResources().getColor(R.color.id_card_scan_instruction));
        }
    }

    /**
     * Runs on a background thread from uploadCard. The uncropped images are stored first, and only
     * the two cropped saves decide the returned value.
     */
    private Boolean buildUploadImages() throws Exception {
        SafeStore.saveBitmap("key_info_original_image_card_front", frontBitmap);
        SafeStore.saveBitmap("key_info_original_image_card_back", backBitmap);

        boolean ret1 = SafeStore.saveBitmap("key_info_image_card_front", cropDocument(frontBitmap));
        boolean ret2 = SafeStore.saveBitmap("key_info_image_card_back", cropDocument(backBitmap));
        return ret1 && ret2;
    }

    /**
     * Sets key_card_type to ADD_ID when cardId is empty or null and to EDIT_ID otherwise; the
     * request code comes from the same extra that pickFromAlbum uses.
     */
    private void openCardAddition(IdCardCommentInfo cardIdInfo) {
        Intent intent = new Intent(IDCardDetectActivity.this, CardAdditionActivity.class);
        intent.putExtras(getIntent());
        intent.putExtra("key_card_info", cardIdInfo);
        intent.putExtra("key_card_id", cardId);
        intent.putExtra("key_card_type",
                TextUtils.isEmpty(cardId) ? CardAdditionActivity.InfoType.ADD_ID : CardAdditionActivity.InfoType.EDIT_ID);
        DeeplinkUtils.startActivityForResult(
                this, intent, intent.getIntExtra("__mifi_request_code", 0));
    }

    /**
     * Builds <files dir>/document_process and returns null when that path doesn't exist, so
     * cropDocument and initDocumentEngine receive null.
     */
    private String getDocumentProcessPath(Context context) {
        String fileDir = null;
        try {
            fileDir = context.getFilesDir().getCanonicalPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String path = fileDir + File.separator + "document_process";
        if (!FileUtils.exists(path)) {
            path = null;
        }
        return path;
    }

    /**
     * Null and already-recycled bitmaps are skipped.
     */
    private void recycleBitmap(Bitmap bm) {
        if (bm != null && !bm.isRecycled()) {
            bm.recycle();
        }
    }

    /**
     * Kept in fields so onDestroy can remove the same instances it added.
     */
    private final View.OnLayoutChangeListener maskLayoutListener = new MaskRectListener(this);

    private final View.OnLayoutChangeListener maskBorderLayoutListener = new MaskBorderRectListener(this);

    /**
     * Called by uploadImages and OcrUploadCallback; both dialog buttons restart scanning at the
     * front side.
     */
    final void showUploadError(String info){
        if(progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
        }
        lastResultType = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(R.string.id_card_scan_upload_title)
                .setMessage(info)
                .setCancelable(false)
                .setPositiveButton(R.string.id_card_scan_upload_retry, this::onUploadRetry)
                .setNegativeButton(R.string.id_card_scan_upload_cancel, this::onUploadCancel);
        AlertDialog dialog = builder.create();
        Utils.showDialog(dialog, getSupportFragmentManager(),"ScanTimeoutDialog");
    }

    /**
     * Called after a successful recognition reply: closes the progress dialog, saves the images
     * off the main thread, then hands over to onUploadFinished.
     */
    final void uploadCard(IdCardCommentInfo cardIdInfo){
        if(progressDialog != null) {
            progressDialog.dismissAllowingStateLoss();
        }
        ThreadUtils.executeWithCallback(this::buildUploadImages, (Boolean success) -> {
            onUploadFinished(cardIdInfo, success);
        });
    }

    private void onUploadFinished(IdCardCommentInfo cardIdInfo, Boolean success){
        // The callback may run off the main thread, so starting the card screen is moved onto the
        // UI thread.
        runOnUiThread(() -> openCardAddition(cardIdInfo));
    }

    /**
     * Runs on the main thread one second after entering upload. Both images go through
     * scaleUpToMinSize with 450 and 350, are JPEG-encoded and encrypted with the configured key; a
     * null result for either stops here with the error dialog.
     */
    private void uploadImages(){
        Bitmap frontBitmapForUpload = BitmapUtils.scaleUpToMinSize(frontBitmap, 450, 350);
        Bitmap backBitmapForUpload = BitmapUtils.scaleUpToMinSize(backBitmap, 450, 350);
        final CardConfig.Settings authInfo = CardConfig.getSettings();
        byte[] frontBytes = CipherUtil.encrypt(BitmapUtils.bitmapToJpegBytes(frontBitmapForUpload), authInfo.key);
        byte[] backBytes = CipherUtil.encrypt(BitmapUtils.bitmapToJpegBytes(backBitmapForUpload), authInfo.key);
        if(frontBytes == null || backBytes == null){
            showUploadError(getResources().getString(R.string.id_card_scan_upload_fail));
            return;
        }
        MultipartBody.Part frontPart = MultipartBody.Part.createFormData("frontImage", "no-name",
                RequestBody.create(MediaType.parse("application/octet-stream"), frontBytes));
        MultipartBody.Part backPart = MultipartBody.Part.createFormData("backImage", "no-name",
                RequestBody.create(MediaType.parse("application/octet-stream"), backBytes));
        Call<ApiResponse<String>> ocr = CardService.getInstance().getOCR(authInfo.ocrCode, frontPart, backPart);
        // The call is asynchronous; Retrofit on Android delivers the callback on the main thread,
        // where it can show dialogs.
        ocr.enqueue(new OcrUploadCallback(this, authInfo));
    }

}
