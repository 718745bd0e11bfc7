/*
 * Runs camera preview frames through the native bank card detector on a background thread and
 * reports results through RecogCallback. The preview callback lets through at most one frame every
 * 500 ms and hands it to AsyncRecognizor, which posts it to a single RecognizorHander on its own
 * HandlerThread. That handler rotates and crops the frame with YuvUtil, calls BankCard.detect and
 * notifies the callback. After a final result, mIsShowingResult blocks further frames until
 * resumePreview clears it. start must run before frames arrive, because the handler arrays are
 * only created there.
 */
package com.xiaomi.recognizer;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class PredictControll {
    private static final int MSG_RECOGNIZE = 0;
    /**
     * Minimum gap in milliseconds between submitted frames. For example, a 30 fps preview delivers
     * a frame about every 33 ms, so roughly one frame in fifteen is submitted.
     */
    private static final int PREVIEW_FRAME_PARSE_INTERVAL = 500;
    protected static final String TAG = "PredictControll";
    private AsyncRecognizor mAsyncRecognizor;
    private HandlerThread mCaptrueThread;
    private int mDegree;
    private long mLastPreviewFrameParseTimeMillis;
    private boolean mIsShowingResult;
    private RecogCallback mNotifyCallback;
    private int mPreviewCropHeight;
    private int mPreviewCropWidth;
    private int mPreviewHeight;
    private Camera.PreviewCallback mPreviewCallback;
    private int mPreviewWidth;
    /**
     * True while stopped; start rebuilds the threads only when it is true.
     */
    private boolean mQuit;
    /**
     * Set during stop, so that both the preview callback and the handler drop frames while threads
     * are being torn down.
     */
    private boolean mQuiting;

    public interface RecogCallback {
        void notifyFinalResult(RecognizeResult recognizeResult);

        void notifyResult(RecognizeResult recognizeResult);
    }

    /**
     * Overrides dispatchMessage, not handleMessage, so every message posted to it is treated as a
     * recognize request. Each message carries the NV21 frame in obj and the rotation in arg1.
     */
    private class RecognizorHander extends Handler {
        private int mId;
        /**
         * Volatile because isFree reads it on the thread that delivers preview frames, while
         * dispatchMessage writes it on the recognizing thread.
         */
        private volatile boolean mIsBusy;

        public RecognizorHander(Looper looper, int threadId) {
            super(looper);
            this.mIsBusy = false;
            this.mId = threadId;
        }

        @Override
        public void dispatchMessage(Message msg) {
            AppMethodBeat.x(25392);
            // A queued frame is dropped, not processed, if stop is under way, a final result is
            // showing, or the native module is not initialised.
            if (PredictControll.this.mQuiting || PredictControll.this.mIsShowingResult || !BankCard.isInstantialize()) {
                AppMethodBeat.B(25392);
                return;
            }
            this.mIsBusy = true;
            byte[] data = (byte[]) msg.obj;
            int degree = msg.arg1;
            Log.d(PredictControll.TAG, "degree : " + degree + " ; pw :" + PredictControll.this.mPreviewWidth + " ; ph : " + PredictControll.this.mPreviewHeight + " ; cw : " + PredictControll.this.mPreviewCropWidth + " ; ch : " + PredictControll.this.mPreviewCropHeight);
            long start = System.currentTimeMillis();
            // The crop size is passed to detect both as the image size and as the model size.
            byte[] cropData = YuvUtil.rotateAndCrop(data, PredictControll.this.mPreviewWidth, PredictControll.this.mPreviewHeight, PredictControll.this.mPreviewCropWidth, PredictControll.this.mPreviewCropHeight, degree);
            RecognizeResult result = BankCard.detect(cropData, PredictControll.this.mPreviewCropWidth, PredictControll.this.mPreviewCropHeight, PredictControll.this.mPreviewCropWidth, PredictControll.this.mPreviewCropHeight);
            // A missing result or an empty card area reports null to notifyResult, so the callback
            // must accept null.
            if (result == null || result.cardArea.length <= 0) {
                PredictControll.this.mNotifyCallback.notifyResult(null);
            } else {
                result.recogData = cropData;
                result.raw = data;
                result.degree = degree;
                // On a valid final result, notifyFinalResult fires first. Then native work is
                // paused, queued frames are cleared and mIsShowingResult is set, so later frames
                // are dropped until resumePreview. notifyResult is still called afterwards with
                // the same result.
                if (result.hasResult && !PredictControll.this.mIsShowingResult && result.resultValid) {
                    PredictControll.this.mNotifyCallback.notifyFinalResult(result);
                    BankCard.pause();
                    PredictControll.this.mAsyncRecognizor.clearAllMessages();
                    PredictControll.this.mIsShowingResult = true;
                }
                PredictControll.this.mNotifyCallback.notifyResult(result);
                Log.d(PredictControll.TAG, "RecognizorHander[" + this.mId + "]. BankCard.detect cost time:" + (System.currentTimeMillis() - start) + "\tresult:" + result.result());
            }
            this.mIsBusy = false;
            AppMethodBeat.B(25392);
        }

        /**
         * The handler counts as free only when it is not processing and has no queued message, so
         * at most one frame is queued or in progress at a time.
         */
        public boolean isFree() {
            AppMethodBeat.x(25344);
            boolean isFree = !this.mIsBusy && !hasMessages(0);
            AppMethodBeat.B(25344);
            return isFree;
        }

        public void destroyNative() {
        }
    }

    /**
     * Clears the result-shown state and resets the native recognizer; start also calls this.
     */
    public void resumePreview() {
        AppMethodBeat.x(25436);
        this.mIsShowingResult = false;
        BankCard.reset();
        AppMethodBeat.B(25436);
    }

    public PredictControll(RecogCallback callback) {
        AppMethodBeat.x(25413);
        // Starts true so that the first start builds the threads.
        this.mQuit = true;
        this.mIsShowingResult = false;
        this.mAsyncRecognizor = new AsyncRecognizor();
        this.mPreviewCallback = new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                AppMethodBeat.x(25253);
                // Frames inside the 500 ms window are dropped before any other check. For example,
                // a frame 300 ms after the last submit is ignored, while one at 520 ms goes on to
                // the next checks.
                if (System.currentTimeMillis() - PredictControll.this.mLastPreviewFrameParseTimeMillis < PREVIEW_FRAME_PARSE_INTERVAL) {
                    AppMethodBeat.B(25253);
                } else if (data == null || PredictControll.this.mIsShowingResult || PredictControll.this.mQuiting || data.length == 0) {
                    AppMethodBeat.B(25253);
                } else {
                    if (PredictControll.this.mAsyncRecognizor != null && PredictControll.this.mAsyncRecognizor.hasFreeThread()) {
                        // The timestamp moves only when a free handler was found, so a busy period
                        // does not delay the next attempt.
                        PredictControll.this.mLastPreviewFrameParseTimeMillis = System.currentTimeMillis();
                        // submit is called inside the log message, so deleting this log line would
                        // also stop frames from being submitted.
                        Log.d(PredictControll.TAG, "mAsyncRecognizor.submit(data):" + PredictControll.this.mAsyncRecognizor.submit(data, PredictControll.this.mDegree));
                    }
                    AppMethodBeat.B(25253);
                }
            }
        };
        this.mNotifyCallback = callback;
        AppMethodBeat.B(25413);
    }

    public void setPreviewSize(int previewWidth, int previewHeight, int cropWidth, int cropHeight) {
        AppMethodBeat.x(25483);
        // All four sizes must be positive. The crop size is stored only when the preview size
        // itself changes, so a call with the same preview size and a new crop size is ignored.
        if (isValidateDimension(previewWidth, previewHeight, cropWidth, cropHeight) && (this.mPreviewWidth != previewWidth || this.mPreviewHeight != previewHeight)) {
            this.mPreviewWidth = previewWidth;
            this.mPreviewHeight = previewHeight;
            this.mPreviewCropWidth = cropWidth;
            this.mPreviewCropHeight = cropHeight;
        }
        AppMethodBeat.B(25483);
    }

    public void start() {
        AppMethodBeat.x(25433);
        // Synchronized so start and stop cannot interleave; the mQuit check makes a second start
        // do nothing.
        synchronized (this) {
            try {
                if (this.mQuit) {
                    this.mAsyncRecognizor.start();
                    this.mIsShowingResult = false;
                    this.mCaptrueThread = new HandlerThread("xiaomi_digit_recognizing_captrue_thread");
                    this.mCaptrueThread.start();
                    this.mQuiting = false;
                    resumePreview();
                    this.mQuit = false;
                }
            } catch (Throwable th) {
                AppMethodBeat.B(25433);
                throw th;
            }
        }
        AppMethodBeat.B(25433);
    }

    public void stop() {
        AppMethodBeat.x(25451);
        synchronized (this) {
            try {
                // Teardown runs only if start has created the capture thread. mQuiting is set
                // first so the handler drops frames. The capture thread is then quit and joined
                // before the recognizing thread is stopped. An interrupted join is logged, and
                // teardown continues.
                if (this.mCaptrueThread != null) {
                    this.mQuiting = true;
                    this.mCaptrueThread.quit();
                    try {
                        this.mCaptrueThread.join();
                    } catch (InterruptedException e) {
                        Log.d(TAG, "Stop captrue thread failed!");
                    }
                    this.mAsyncRecognizor.stop();
                    this.mCaptrueThread = null;
                }
                this.mQuit = true;
            } catch (Throwable th) {
                AppMethodBeat.B(25451);
                throw th;
            }
        }
        AppMethodBeat.B(25451);
    }

    /**
     * Any zero or negative value fails the check; an empty argument list passes.
     */
    private boolean isValidateDimension(int... nums) {
        for (int n : nums) {
            if (n <= 0) {
                return false;
            }
        }
        return true;
    }

    public Camera.PreviewCallback getPreviewCallback() {
        return this.mPreviewCallback;
    }

    /**
     * The new degree applies to the next submitted frame, not to frames already queued.
     */
    public void updateDegree(int degree) {
        this.mDegree = degree;
    }

    /**
     * Owns the recognizing HandlerThread and its RecognizorHander, both at index 0. start creates
     * them and stop tears them down.
     */
    private class AsyncRecognizor {
        private static final int THREAD_NUM = 1;
        RecognizorHander[] mHandlers;
        HandlerThread[] mThreads;

        void clearAllMessages() {
            AppMethodBeat.x(25294);
            // Removes queued frames only; a frame already being processed runs to completion.
            this.mHandlers[0].removeMessages(0);
            AppMethodBeat.B(25294);
        }

        synchronized boolean hasFreeThread() {
            AppMethodBeat.x(25300);
            if (this.mHandlers[0].isFree()) {
                AppMethodBeat.B(25300);
                return true;
            }
            AppMethodBeat.B(25300);
            return false;
        }

        synchronized void start() {
            AppMethodBeat.x(25274);
            this.mThreads = new HandlerThread[1];
            this.mHandlers = new RecognizorHander[1];
            this.mThreads[0] = new HandlerThread("xiaomi_digit_recognizing_thread" + 0);
            this.mThreads[0].start();
            // getLooper waits until the new thread has prepared its looper, so the handler is
            // bound to that thread.
            this.mHandlers[0] = new RecognizorHander(this.mThreads[0].getLooper(), 0);
            AppMethodBeat.B(25274);
        }

        synchronized void stop() {
            AppMethodBeat.x(25286);
            // Pending frames are removed before quitting. join then waits for any frame in
            // progress to finish.
            this.mHandlers[0].removeMessages(0);
            this.mThreads[0].quit();
            try {
                this.mThreads[0].join();
            } catch (InterruptedException e) {
                Log.d(PredictControll.TAG, "Stop digit recognizing thread " + 0 + " failed!");
            }
            this.mHandlers[0].destroyNative();
            AppMethodBeat.B(25286);
        }

        /**
         * Returns true once the frame is posted. Returns false if the handler is busy or stop has
         * begun.
         */
        synchronized boolean submit(byte[] data, int degree) {
            AppMethodBeat.x(25314);
            for (int i = 0; i < 1; i++) {
                if (this.mHandlers[i].isFree() && !PredictControll.this.mQuiting) {
                    Message msg = this.mHandlers[i].obtainMessage(0);
                    msg.obj = data;
                    msg.arg1 = degree;
                    msg.sendToTarget();
                    AppMethodBeat.B(25314);
                    return true;
                }
            }
            AppMethodBeat.B(25314);
            return false;
        }
    }
}
