/*
 * The state field gates the loop: PREVIEW while a frame is being decoded, SUCCESS after a hit and
 * before the first start, DONE after quitting. A new frame is requested only after a failure, so
 * one frame at a time is in flight.
 */
package com.xiaomi.jr.qrcodescanner.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.xiaomi.jr.qrcodescanner.R;
import com.xiaomi.jr.qrcodescanner.activity.CaptureActivity;

import java.util.Vector;

import app.scan.CameraManager2;

/**
 * Runs the scan loop of CaptureActivity on the main thread: starts the preview, asks the camera
 * for a frame and focus, hands frames to the decode thread and the decoded code to the activity.
 * After a result it waits for restart_preview.
 */
public final class CaptureActivityHandler extends Handler {
    private enum State { PREVIEW, SUCCESS, DONE }

    private final CaptureActivity activity;
    private final DecodeThread decodeThread;
    private State state;

    public CaptureActivityHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet,
            boolean decode) {
        super(Looper.getMainLooper());
        this.activity = activity;
        decodeThread = new DecodeThread(activity, decodeFormats, characterSet);
        decodeThread.start();
        // Starting in SUCCESS lets the first restartPreviewAndDecode pass its check. With decode
        // false the loop stays idle until a restart_preview message.
        state = State.SUCCESS;
        CameraManager2.get().startPreview();
        if (decode) {
            restartPreviewAndDecode();
        }
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.auto_focus) {
            // Focus is renewed only while decoding, so after a hit or a quit the auto_focus
            // replies stop the cycle.
            if (state == State.PREVIEW) {
                CameraManager2.get().requestAutoFocus(this, R.id.auto_focus);
            }
        } else if (message.what == R.id.restart_preview) {
            restartPreviewAndDecode();
        } else if (message.what == R.id.decode_succeeded) {
            state = State.SUCCESS;
            activity.handleDecode((Result) message.obj, null);
        } else if (message.what == R.id.decode_failed) {
            state = State.PREVIEW;
            CameraManager2.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
        }
    }

    public void quitSynchronously() {
        // DONE turns later restart_preview and auto_focus messages into no-ops.
        state = State.DONE;
        CameraManager2.get().stopPreview();
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
        try {
            // Waits at most 500 ms for the decode looper to quit, and restores the interrupt flag
            // if interrupted.
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Drops replies the decode thread posted before stopping, so the activity gets no result
        // after quitting.
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }

    private void restartPreviewAndDecode() {
        // Only from SUCCESS, so a repeated restart_preview during decoding does not request a
        // second frame.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            CameraManager2.get().startPreview();
            CameraManager2.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
            CameraManager2.get().requestAutoFocus(this, R.id.auto_focus);
            activity.startScanAnim();
        }
    }
}
