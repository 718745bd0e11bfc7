/*
 * Runs on the DecodeThread's looper. A decode message carries the frame bytes with width in arg1
 * and height in arg2, and each frame gets one reply on the activity's handler.
 */
package com.xiaomi.jr.qrcodescanner.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.xiaomi.jr.qrcodescanner.R;
import com.xiaomi.jr.qrcodescanner.activity.CaptureActivity;

import java.util.Map;

import app.scan.CameraManager2;

/**
 * Decodes one preview frame at a time: turns the landscape frame upright, cuts out the scan
 * window and reads it; tells the activity's handler decode_succeeded (with the Result) or
 * decode_failed.
 */
final class DecodeHandler extends Handler {
    private final CaptureActivity activity;
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();

    DecodeHandler(CaptureActivity activity, Map<DecodeHintType, Object> hints) {
        this.activity = activity;
        multiFormatReader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == R.id.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            // Quitting this looper ends DecodeThread.run.
            Looper looper = Looper.myLooper();
            if (looper != null) {
                looper.quit();
            }
        }
    }

    private void decode(byte[] data, int width, int height) {
        // Turns the image a quarter turn clockwise: pixel (x, y) lands at row x, column height-1-y
        // of a picture height wide. For width 4 and height 3, (0,0) goes to index 2. Only the
        // first width*height bytes of data are read.
        byte[] upright = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                upright[x * height + height - y - 1] = data[x + y * width];
            }
        }
        Result result = null;
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                    CameraManager2.get().buildLuminanceSource(upright, height, width)));
            result = multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException | IllegalArgumentException e) {
            // no code in this frame
        } finally {
            // Clears the reader's per-decode state so the next frame starts fresh, whether or not
            // this one succeeded.
            multiFormatReader.reset();
        }
        Handler target = activity.getHandler();
        // Once the activity has no handler, the result is dropped.
        if (target == null) {
            return;
        }
        if (result != null) {
            Message.obtain(target, R.id.decode_succeeded, result).sendToTarget();
        } else {
            Message.obtain(target, R.id.decode_failed).sendToTarget();
        }
    }
}
