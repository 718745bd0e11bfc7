/*
 * Runs the camera QR scanner: onResume or surfaceCreated opens the camera through CameraManager2
 * and creates a CaptureActivityHandler, and decoded Results arrive in handleDecode, which sends
 * text to ScanDispatcher or shows a failure dialog that restarts the preview. Album scanning
 * starts an image picker, keeps the returned Uri until the next onResume, then decodes the file
 * through CodeUtils with the album callback. Two flags, awaitingAlbumResult and resultPending,
 * feed canDecode and so decide whether decoding starts again after the camera reopens. The album
 * button and the flash toggle run through AspectJ closures, so PermissionAspect and
 * UncheckedExceptionAspect wrap onAlbumClick, startAlbumPick and applyFlashLight.
 */
package com.xiaomi.jr.qrcodescanner.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.selrerio.apm.trace.core.AppMethodBeat;
import com.miui.supportlite.app.Activity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xiaomi.jr.common.app.ActivityChecker;
import com.xiaomi.jr.common.opt.UncheckedException;
import com.xiaomi.jr.common.opt.UncheckedExceptionAspect;
import com.xiaomi.jr.common.utils.UriPathUtils;
import com.xiaomi.jr.permission.NeedPermission;
import com.xiaomi.jr.permission.PermissionAspect;
import com.xiaomi.jr.qrcodescanner.CodeUtils;
import com.xiaomi.jr.qrcodescanner.R;
import com.xiaomi.jr.qrcodescanner.ScannerManager;
import com.xiaomi.jr.qrcodescanner.ScanDispatcher;
import com.xiaomi.jr.qrcodescanner.decoding.CaptureActivityHandler;
import com.xiaomi.jr.qrcodescanner.decoding.InactivityTimer;

import app.scan.CameraManager2;

import java.lang.annotation.Annotation;
import java.util.Vector;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Scans QR codes from the camera preview or from an image picked from the album.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback {
    /**
     * Notified after each camera open attempt in initCamera: with the exception on failure and
     * with null on success.
     */
    interface CameraInitCallBack{
        void callBack(Exception e);
    }
    /**
     * Static join point descriptions built once in ajc$preClinit and reused each time a join point
     * is made for onAlbumClick or enableFlashLight.
     */
    private static JoinPoint.StaticPart albumClickExecutionPart;
    private static JoinPoint.StaticPart flashLightExecutionPart;
    private static JoinPoint.StaticPart albumClickCallPart;
    /**
     * NeedPermission annotation of onAlbumClick, looked up lazily by onAlbumButtonClick and then
     * kept for every later click.
     */
    private static Annotation albumClickPermission;

    /**
     * True between surfaceCreated and surfaceDestroyed; onResume reads it to decide whether to
     * open the camera at once or wait for the surface callback.
     */
    private boolean hasSurface;

    private SurfaceView previewView;
    private SurfaceHolder surfaceHolder;
    private ImageView flashLightImage;
    private boolean flashLightOn;
    private ObjectAnimator scanLineAnimator;
    /**
     * Camera taken from CameraManager2 after a successful open; set to null in onPause, which
     * makes applyFlashLight skip the camera parameters.
     */
    private Camera camera;
    /**
     * Image picked in the album, stored by onActivityResult and consumed once by the next
     * onResume.
     */
    private Uri pendingImageUri;
    /**
     * Set when the picker starts, cleared on a cancelled pick and by both exits of
     * ScanResultCallback; while set, canDecode is false.
     */
    private boolean awaitingAlbumResult;
    /**
     * Set by handleDecode once a code is read and cleared by restartPreview, so a camera reopened
     * in between does not resume decoding.
     */
    private boolean resultPending;

    private InactivityTimer inactivityTimer;
    private MediaPlayer beepPlayer;
    private boolean playBeep;
    private boolean vibrate;
	private CaptureActivityHandler handler;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    CameraInitCallBack cameraInitCallback;
    /**
     * Camera decodes report to scanCallback; albumCallback is the same class with a different
     * failure message.
     */
    CodeUtils.AnalyzeCallback scanCallback;
    CodeUtils.AnalyzeCallback albumCallback;

    static {
        AppMethodBeat.x(74015);
        // Builds the join point statics before any instance can handle a click or toggle the
        // flash.
        ajc$preClinit();
        AppMethodBeat.B(74015);
    }

    public CaptureActivity() {
        AppMethodBeat.x(73742);
        vibrate = true;
        // The two callbacks differ only in the message id shown by the failure dialog.
        scanCallback = new ScanResultCallback(R.string.scan_failure_message);
        albumCallback = new ScanResultCallback(R.string.album_failure_message);
        // Open results go to onCameraInitFailed, which ignores success.
        cameraInitCallback = this::onCameraInitFailed;
        AppMethodBeat.B(73742);
    }

    private static void ajc$preClinit() {
        AppMethodBeat.x(74062);
        Factory factory = new Factory("CaptureActivity.java", CaptureActivity.class);
        // Each static part pairs a join point kind with a method signature; the call part serves
        // onAlbumButtonClick, the execution parts serve onAlbumClick and enableFlashLight.
        albumClickExecutionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onAlbumClick", "com.xiaomi.jr.qrcodescanner.activity.CaptureActivity", "", "", "", "void"),
                108);
        flashLightExecutionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "enableFlashLight", "com.xiaomi.jr.qrcodescanner.activity.CaptureActivity", "boolean",
                "enable", "", "void"), 116);
        albumClickCallPart = factory.makeSJP("method-call",
                factory.makeMethodSig("2", "onAlbumClick", "com.xiaomi.jr.qrcodescanner.activity.CaptureActivity", "", "", "", "void"),
                90);
        AppMethodBeat.B(74062);
    }

    private void pauseScanAnim() {
        AppMethodBeat.x(73820);
        if (scanLineAnimator != null) {
            scanLineAnimator.pause();
        }
        AppMethodBeat.B(73820);
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = player -> {
        AppMethodBeat.x(73970);
        player.seekTo(0);
        AppMethodBeat.B(73970);
    };

    /**
     * Shared handling for camera and album decode outcomes; messageId selects the text of the
     * failure dialog.
     */
    private class ScanResultCallback implements CodeUtils.AnalyzeCallback {
        private int messageId;
        ScanResultCallback(int messageId) {
            this.messageId = messageId;
        }
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            AppMethodBeat.x(73687);
            // The caller charge types come from the extras ScanEntryActivity copied onto this
            // intent; resumeScanning is handed to the dispatcher, and when run it clears the album
            // flag and restarts the preview.
            ScanDispatcher.dispatch(getIntent().getIntArrayExtra(ScanEntryActivity.KEY_CALLER_CHARGE_TYPES), result,
                    CaptureActivity.this, this::resumeScanning);
            AppMethodBeat.B(73687);
        }

        @Override
        public void onAnalyzeFailed() {
            AppMethodBeat.x(73694);
            //如果页面finish或destroy, 则不应该显示弹窗和重启预览
            if (ActivityChecker.isActivityAvailable(CaptureActivity.this)) {
                // A click in the dialog runs onFailureDialogClick, which resumes camera decoding.
                CodeUtils.showDecodeFailure(CaptureActivity.this, messageId,
                        this::onFailureDialogClick);
            }
            AppMethodBeat.B(73694);
        }
        @SensorsDataInstrumented
        private void onFailureDialogClick(DialogInterface dialog, int which) {
            AppMethodBeat.x(73699);
            // Clearing the album flag before restartPreview leaves canDecode true, so the next
            // camera open also decodes.
            awaitingAlbumResult = false;
            restartPreview();
            SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            AppMethodBeat.B(73699);
        }
        private void resumeScanning() {
            AppMethodBeat.x(73704);
            awaitingAlbumResult = false;
            restartPreview();
            AppMethodBeat.B(73704);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.x(73749);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        // Initialised here, before onResume can reach initCamera and its CameraManager2.get()
        // calls.
        CameraManager2.init(getApplication());
        hasSurface = false;
        // The timer is notified on each decode in handleDecode and shut down in onDestroy.
        inactivityTimer = new InactivityTimer(this);
        initView();
        AppMethodBeat.B(73749);
    }
    public void initView() {
        AppMethodBeat.x(73776);
        previewView = findViewById(R.id.preview_view);
        surfaceHolder = previewView.getHolder();
        flashLightImage = findViewById(R.id.flash_light_image);

        // Back only finishes this activity; the flash and album buttons go through their
        // aspect-wrapped paths.
        findViewById(R.id.back).setOnClickListener(this::onBackClick);
        findViewById(R.id.flash_light).setOnClickListener(this::onFlashLightClick);
        findViewById(R.id.album).setOnClickListener(this::onAlbumButtonClick);

        final View scanLine = findViewById(R.id.scan_line);
        // Sweeps the line from 198 px above its current offset to 198 px past the scan window
        // height; for a 600 px window and offset 0 that is -198 to 798 px every 2 s, restarting
        // from the top each time.
        scanLineAnimator = ObjectAnimator.ofFloat(scanLine, View.TRANSLATION_Y, scanLine.getTranslationY()-198, getResources().getDimension(R.dimen.scan_window_height)+198);
        scanLineAnimator.setDuration(2000); // 2 seconds
        scanLineAnimator.setInterpolator(new LinearInterpolator());
        scanLineAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scanLineAnimator.setRepeatMode(ObjectAnimator.RESTART);
        AppMethodBeat.B(73776);
    }
    @SensorsDataInstrumented
    private void onBackClick(View view) {
        AppMethodBeat.x(74011);
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.B(74011);
    }
    @SensorsDataInstrumented
    private void onFlashLightClick(View view) {
        AppMethodBeat.x(74003);
        // Toggles from the recorded flag, so each click flips the flag and icon; the torch itself
        // changes only while a camera is open.
        enableFlashLight(!flashLightOn);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.B(74003);
    }

    @SensorsDataInstrumented
    private void onAlbumButtonClick(View view) {
        try {
            AppMethodBeat.x(73993);
            // The torch is turned off before leaving for the picker.
            enableFlashLight(false);
            // The call to the album picker goes through the permission aspect
            JoinPoint joinPoint = Factory.makeJP(albumClickCallPart, this, this);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            // State order matches the indexes AlbumClickClosure reads: activity, target, join
            // point.
            Object[] state = {this, this, joinPoint};
            // The closure calls onAlbumClick() through invokeAlbumClick only if PermissionAspect lets
            // the call proceed.
            ProceedingJoinPoint proceedingJoinPoint = new AlbumClickClosure(state).linkClosureAndJoinPoint(4112);
            Annotation annotation = albumClickPermission;
            // The NeedPermission annotation of onAlbumClick() is read by reflection once and cached in a
            // static. Renaming onAlbumClick() makes getDeclaredMethod throw NoSuchMethodException.
            if (annotation == null) {
                annotation = CaptureActivity.class.getDeclaredMethod("onAlbumClick").getAnnotation(NeedPermission.class);
                albumClickPermission = annotation;
            }
            aspect.aroundCallNeedPermissionMethod(proceedingJoinPoint, (NeedPermission) annotation);
            // Tracking runs once the advice returns normally, whether or not it proceeded to
            // onAlbumClick.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            AppMethodBeat.B(73993);
        } catch (Throwable throwable) {
            // Checked throwables, such as NoSuchMethodException from the annotation lookup, leave
            // the click handler unwrapped.
            throw rethrow(throwable);
        }
    }

    private void onCameraInitFailed(Exception e) {
        AppMethodBeat.x(73965);
        ScannerManager.ScanCallback scancallback = ScannerManager.getCallback();
        // A null exception marks a successful open; with no registered ScannerManager callback a
        // failure is ignored too and the activity stays open.
        if (e == null || scancallback == null) {
            AppMethodBeat.B(73965);
            return;
        }
        scancallback.onFailure(this.getString(R.string.camera_init_failure));
        // Closes the scanner after reporting, since initCamera returned without creating a
        // handler.
        finish();
        AppMethodBeat.B(73965);
    }

    @Override
    public void onResume() {
        AppMethodBeat.x(73839);
        super.onResume();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // Both stay null, so every CaptureActivityHandler built here gets null formats and a null
        // character set.
        decodeFormats = null;
        characterSet = null;

        // onActivityResult runs before onResume, so the Uri it stored is decoded here; a camera
        // handler created while awaitingAlbumResult is still set starts with decoding off.
        if (pendingImageUri != null) {
            try {
                Uri receivedUri = pendingImageUri;
                // Cleared before decoding so a failed decode or a later resume does not process
                // the same image again.
                pendingImageUri = null;
                CodeUtils.decodeFromFile(UriPathUtils.getPath(getApplicationContext(), receivedUri), albumCallback);
            } catch (Exception e) {
                // Path lookup or decode errors show the album failure dialog, whose click restarts
                // the preview.
                albumCallback.onAnalyzeFailed();
            }
        }
        AppMethodBeat.B(73839);
    }

    @Override
    public void onPause() {
        AppMethodBeat.x(73844);
        // Nulling the handler after quitSynchronously makes the next initCamera build a fresh one.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager2.get().closeDriver();
        // Cleared before enableFlashLight, so that call only resets the flag and icon and leaves
        // the closed camera alone.
        camera = null;
        enableFlashLight(false);
        pauseScanAnim();
        super.onPause();
        AppMethodBeat.B(73844);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.x(73848);
        inactivityTimer.shutdown();
        super.onDestroy();
        AppMethodBeat.B(73848);
    }

    @UncheckedException
    private void enableFlashLight(boolean enable) {
        AppMethodBeat.x(73800);
        // The boolean is boxed for both the join point and the closure state; FlashLightClosure
        // unboxes it again.
        JoinPoint joinPoint = Factory.makeJP(flashLightExecutionPart, this, this, Conversions.booleanObject(enable));
        UncheckedExceptionAspect aspect = UncheckedExceptionAspect.aspectOf();
        Object[] state = {this, Conversions.booleanObject(enable), joinPoint};
        // The around advice decides how FlashLightClosure, and through it applyFlashLight, is run.
        aspect.aroundExecUncheckedExceptionMethod(new FlashLightClosure(state).linkClosureAndJoinPoint(69648));
        AppMethodBeat.B(73800);
    }

    /**
     * Flag and icon always follow the request; camera parameters change only while a camera is
     * open.
     */
    static final void applyFlashLight(CaptureActivity activity, boolean enable, JoinPoint joinPoint) {
        AppMethodBeat.x(74040);
        activity.flashLightOn = enable;
        activity.flashLightImage.setImageResource(enable?R.drawable.ic_scan_light_on:R.drawable.ic_scan_light_off);
        Camera camera = activity.camera;
        if (camera != null) {
            Camera.Parameters parameter = camera.getParameters();
            // Torch mode keeps the flash lit during preview; off turns it off, and the preview is
            // started again after the parameters are set.
            parameter.setFlashMode(activity.flashLightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            activity.camera.setParameters(parameter);
            activity.camera.startPreview();
        }
        AppMethodBeat.B(74040);
    }

    private boolean canDecode() {
        // Decoding may run only with no album pick outstanding and no camera result awaiting
        // handling; e.g. after handleDecode sets resultPending it stays false until
        // restartPreview.
        return !awaitingAlbumResult && !resultPending;
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        AppMethodBeat.x(73872);
        try {
            // Open and initialize the camera
            CameraManager2.get().openDriver(surfaceHolder);
            camera = CameraManager2.get().getCamera();
        } catch (Exception ioe) {
            // Any failure, not only I/O, is reported as a camera init failure and no handler is
            // created.
            if (cameraInitCallback != null) {
                cameraInitCallback.callBack(ioe);
            }
            AppMethodBeat.B(73872);
            return;
        }
        if (cameraInitCallback != null) {
            // Null signals success, which onCameraInitFailed ignores.
            cameraInitCallback.callBack(null);
        }
        // Start decoding, or restart the preview if a handler already exists
        if (handler == null) {
            // A new handler is told through canDecode whether to decode at once; e.g. with an
            // album pick outstanding it is created idle.
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet, canDecode());
        } else if (canDecode()) {
            restartPreview();
        }
        AppMethodBeat.B(73872);
    }

    private void restartPreview() {
        AppMethodBeat.x(73807);
        // Clearing resultPending first lets canDecode become true even when no handler exists, as
        // after onPause.
        resultPending = false;
        if (handler != null) {
            handler.sendEmptyMessage(R.id.restart_preview);
        }
        AppMethodBeat.B(73807);
    }

    private void stopScanAndAnim() {
        AppMethodBeat.x(73811);
        // 停止扫描和动画
        CameraManager2.get().stopPreview();
        pauseScanAnim();
        AppMethodBeat.B(73811);
    }
    /**
     * start begins the sweep from its first frame, while pauseScanAnim only pauses it.
     */
    public void startScanAnim() {
        AppMethodBeat.x(73815);
        if (scanLineAnimator != null) {
            scanLineAnimator.start();
        }
        AppMethodBeat.B(73815);
    }

    /**
     * Handler scan result
     *
     * @param result  the decode string info
     * @param barcode the barcode bitmap
     */
    public void handleDecode(Result result, Bitmap barcode) {
        AppMethodBeat.x(73857);
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        stopScanAndAnim();
        // Set before the callback so a camera reopened during the result dialog or dispatch stays
        // idle.
        resultPending = true;
        // A null Result or empty text counts as a failed scan and shows the camera failure dialog.
        if (result == null || TextUtils.isEmpty(result.getText())) {
            if (scanCallback != null) {
                scanCallback.onAnalyzeFailed();
            }
        } else {
            if (scanCallback != null) {
                scanCallback.onAnalyzeSuccess(barcode, result.getText());
            }
        }
        AppMethodBeat.B(73857);
    }

    private void playBeepAndVibrate() {
        AppMethodBeat.x(73944);
        // The beep plays only when enabled and a player exists; vibration is on from the
        // constructor and lasts 200 ms.
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(200);
            }
        }
        AppMethodBeat.B(73944);
    }

    /**
     * Reached only through invokeAlbumClick after the permission advice proceeds; the body wraps
     * startAlbumPick in the unchecked-exception advice.
     */
    @UncheckedException
    @NeedPermission(Manifest.permission.READ_MEDIA_IMAGES)
    private void onAlbumClick() {
        AppMethodBeat.x(73783);
        JoinPoint joinPoint = Factory.makeJP(albumClickExecutionPart, this, this);
        UncheckedExceptionAspect aspect = UncheckedExceptionAspect.aspectOf();
        // Matches the indexes AlbumPickClosure reads: activity, then join point.
        Object[] state = {this, joinPoint};
        aspect.aroundExecUncheckedExceptionMethod(new AlbumPickClosure(state).linkClosureAndJoinPoint(69648));
        AppMethodBeat.B(73783);
    }

    static final void startAlbumPick(CaptureActivity activity, JoinPoint joinPoint) {
        AppMethodBeat.x(74023);
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 101 is the one onActivityResult accepts.
        activity.startActivityForResult(intent, 101);
        // Set after launching so the camera, reopened on return, stays idle until the picked image
        // is handled.
        activity.awaitingAlbumResult = true;
        AppMethodBeat.B(74023);
    }

    /**
     * Called from AlbumClickClosure when the permission advice proceeds, and calls onAlbumClick on
     * the target.
     */
    static final void invokeAlbumClick(CaptureActivity activity, CaptureActivity target, JoinPoint joinPoint) {
        AppMethodBeat.x(74045);
        target.onAlbumClick();
        AppMethodBeat.B(74045);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.x(73956);
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are left to the superclass.
        if (requestCode != 101) {
            AppMethodBeat.B(73956);
            return;
        }
        // A cancelled or empty pick clears the album flag so the camera decodes again once
        // reopened.
        if (resultCode != RESULT_OK || data == null) {
            awaitingAlbumResult = false;
            AppMethodBeat.B(73956);
            return;
        }
        // Only stored here; the decode waits for onResume, after the camera is reopened.
        pendingImageUri = data.getData();
        AppMethodBeat.B(73956);
    }

    /**
     * Size and format changes need no work; the camera is set up in surfaceCreated.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        AppMethodBeat.x(73884);
        // Opens the camera only on the first creation since the flag was last cleared.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
        AppMethodBeat.B(73884);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        AppMethodBeat.x(73902);
        // Cleared so the next onResume waits for surfaceCreated instead of opening the camera.
        hasSurface = false;
        if (camera != null && camera != null && CameraManager2.get().isPreviewing()) {
            // The preview callback is cleared on the camera only when one-shot callbacks are not
            // in use.
            if (!CameraManager2.get().usesOneShotPreviewCallback()) {
                camera.setPreviewCallback(null);
            }
            camera.stopPreview();
            // Detaches the handler from the preview and autofocus callbacks and marks the preview
            // stopped, so CameraManager2 state matches the stopped camera.
            CameraManager2.get().getPreviewCallback().setHandler(null, 0);
            CameraManager2.get().getAutoFocusCallback().bindHandler(null, 0);
            CameraManager2.get().setPreviewing(false);
        }
        AppMethodBeat.B(73902);
    }

    /**
     * Null until initCamera succeeds and again after onPause.
     */
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.n(this ,hasFocus);
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
