/*
 * Builds the decode hints once and passes them to a DecodeHandler created on this thread's own
 * looper. A latch makes getHandler block until run has created the handler, so a caller can post
 * frames right after start.
 */
package com.xiaomi.jr.qrcodescanner.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.xiaomi.jr.qrcodescanner.activity.CaptureActivity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/** The thread that decodes preview frames, off the main thread. */
final class DecodeThread extends Thread {
    private final CaptureActivity activity;
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    DecodeThread(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        // A null or empty format list falls back to DEFAULT_FORMATS.
        hints.put(DecodeHintType.POSSIBLE_FORMATS,
                decodeFormats == null || decodeFormats.isEmpty() ? DecodeFormats.DEFAULT_FORMATS : decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
    }

    Handler getHandler() {
        try {
            // Blocks until run has set handler. If interrupted, it may return null.
            handlerInitLatch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        handlerInitLatch.countDown();
        // Loops until DecodeHandler quits the looper on a quit message.
        Looper.loop();
    }
}
