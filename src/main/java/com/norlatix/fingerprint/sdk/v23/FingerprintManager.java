/*
 * Wraps platform fingerprint authentication and a Tida-backed data source behind
 * IFingerprintManager. For identification, the helper's authenticate call reports results to
 * mAuthenticationCallback, which posts messages to a main-looper handler that forwards them to the
 * identify callback. Register, bind and sign requests are queued to a background HandlerThread
 * started on first use; its handler asks FPDataWrapper for the result and posts it back to the
 * main-looper handler for the data callback. The helper, its cancellation signal and the worker
 * thread are created lazily and shared across calls, and a result is dropped if its callback is
 * not registered when the message is handled.
 */
package com.norlatix.fingerprint.sdk.v23;

import fingerprint.hardware.FingerprintItem;
import fingerprint.hardware.FingerprintHelper;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.norlatix.fingerprint.keystore.tida.ITida;
import com.norlatix.fingerprint.sdk.common.FPDataCallback;
import com.norlatix.fingerprint.sdk.common.FPDataWrapper;
import com.norlatix.fingerprint.sdk.common.FPIdentifyCallback;
import com.norlatix.fingerprint.sdk.common.FPSignReqInfo;
import com.norlatix.fingerprint.sdk.common.FPSignRspInfo;
import com.norlatix.fingerprint.sdk.common.IFingerprintManager;

import app.tida.TidaCreator;

import java.util.List;

@TargetApi(23)
public class FingerprintManager implements IFingerprintManager {
    /**
     * Message codes for mUiHandler only; WorkerHandler reuses the values 1 to 3 on its own queue,
     * so the overlap does not clash.
     */
    private static final int MSG_ON_DATA_ACQUIRED = 3;
    private static final int MSG_ON_ERROR = 5;
    private static final int MSG_ON_IDENTIFIED = 1;
    private static final int MSG_ON_NO_MATCH = 2;
    private static final int MSG_ON_SIGN_ACQUIRED = 4;

    private static final String TAG = "Norlatix_Fingerprint";

    private final Context mContext;
    private FPDataWrapper mDataWrapper;
    private ITida mTida;
    private FingerprintHelper mFingerprintManager;
    private List<FingerprintItem> mFingerprintList;
    private CancellationSignal mCancellationSignal;

    private WorkerHandler mWorkerHandler;

    private HandlerThread mWorkerThread;
    /**
     * Every result reaches the callbacks on the main thread, whether it was posted from the worker
     * thread or from the authentication callback. Each case reads the callback field when the
     * message is handled, so a callback unregistered after posting is skipped.
     */
    private final Handler mUiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ON_IDENTIFIED:
                    if (mFPIdentifyCallback != null) {
                        mFPIdentifyCallback.onIdentified();
                    }
                    break;
                case MSG_ON_NO_MATCH:
                    if (mFPIdentifyCallback != null) {
                        mFPIdentifyCallback.onNoMatch();
                    }
                    break;
                case MSG_ON_SIGN_ACQUIRED:
                    // obj is whatever getSignInfo returned. When it is null the callback is still
                    // invoked with nulls so the caller is not left waiting.
                    FPSignRspInfo signInfo = (FPSignRspInfo) msg.obj;
                    if (mFPDataCallback != null) {
                        if (signInfo != null) {
                            mFPDataCallback.onSignAcquired(signInfo.mCipher, signInfo.mFpId);
                        } else {
                            Log.e(TAG, "FPSignRspInfo is null");
                            mFPDataCallback.onSignAcquired(null, null);
                        }
                    }
                    break;
                case MSG_ON_DATA_ACQUIRED:
                    if (mFPDataCallback != null) {
                        mFPDataCallback.onDataAcquired((String) msg.obj);
                    }
                    break;
                case MSG_ON_ERROR:
                    if (mFPIdentifyCallback != null) {
                        mFPIdentifyCallback.onError(msg.arg1);
                    }
            }
        }
    };

    /**
     * FPDataWrapper and Tida are created eagerly, while the helper and worker thread wait for
     * first use; later methods guard against mTida being null.
     */
    public FingerprintManager(Context context) {
        mContext = context;
        mDataWrapper = new FPDataWrapper(context);
        mTida = TidaCreator.createTida();
    }

    /**
     * Starts the thread at most once while it is alive; after release() clears mWorkerThread, the
     * next start call builds a fresh thread and handler.
     */
    private void ensureWorkThread() {
        if (mWorkerThread == null) {
            mWorkerThread = new HandlerThread(TAG);
            mWorkerThread.start();
            mWorkerHandler = new WorkerHandler(mWorkerThread.getLooper());
        }
    }

    /**
     * The list is cached and re-queried only while it is null or empty, so a non-empty list stays
     * as first read even if enrollment changes later.
     */
    private List<FingerprintItem> getEnrolledFingerprints() {
        initFingerprintManager();
        if (mFingerprintList == null || mFingerprintList.size() == 0) {
            mFingerprintList = mFingerprintManager.getEnrolledFingerprints();
        }
        return mFingerprintList;
    }

    /**
     * Joins non-null finger ids with commas, so ids 3, null, 7 give "3,7". It returns "" when
     * nothing is enrolled or every id is null.
     */
    private String getFingerprintSetFromManager() {
        List<FingerprintItem> fingerprints = getEnrolledFingerprints();
        if (fingerprints != null && fingerprints.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (FingerprintItem fp : fingerprints) {
                Integer fingerId = fp.getFingerId();
                if (fingerId != null) {
                    sb.append(fingerId);
                    sb.append(",");
                } else {
                    Log.i(TAG, "fingerId is null");
                }
            }
            // Guards the case where every id was null and the builder is empty, so deleteCharAt is
            // not called on index -1.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }

            Log.i(TAG, "getFingerprintSetFromManager: " + sb.toString());
            return sb.toString();
        }
        return "";
    }


    /**
     * The helper and the first cancellation signal are created together, once. A cancelled signal
     * is replaced before the next authenticate call.
     */
    private void initFingerprintManager() {
        if (mFingerprintManager == null) {
            mFingerprintManager = new FingerprintHelper(mContext);
            mCancellationSignal = new CancellationSignal();
        }
    }

    @Override
    public void cancelIdentify() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
        }
    }

    @Override
    public String getFingerprintSet() {
        // Returns null when nothing is enrolled or mTida is missing. Otherwise it prefers
        // mTida.getFpIds() and falls back to the helper's list when that is empty or the method is
        // absent, so the result can still be "".
        initFingerprintManager();
        if (!mFingerprintManager.hasEnrolledFingerprints()) {
            return null;
        }
        if (mTida == null) {
            return null;
        }
        String fingerprintSet = null;
        try {
            fingerprintSet = mTida.getFpIds();
        } catch (NoSuchMethodException e) {
            Log.i(TAG, "getFpIds is not existed");
        }
        if (TextUtils.isEmpty(fingerprintSet)) {
            fingerprintSet = getFingerprintSetFromManager();
        }
        try {
            if (TextUtils.isEmpty(fingerprintSet)) {
                Log.i(TAG, "getFingerprintSet: " + " is not existed");
            } else {
                // Only the count is logged, so "3,7" logs 2.
                Log.i(TAG, "getFingerprintSet: " + fingerprintSet.split(",").length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fingerprintSet;
    }

    @Override
    public boolean isFingerprintExist() {
        // True only when getFingerprintSet returns a non-null, non-empty string; any null path
        // there makes this false.
        String fpids = getFingerprintSet();
        return !TextUtils.isEmpty(fpids);
    }

    @Override
    public boolean isHardwareDetected() {
        initFingerprintManager();
        boolean available;
        available = mFingerprintManager.isHardwareDetected();
        // Both conditions must hold: the sensor is present and the Tida provider reports ready.
        available = available && mDataWrapper.isTidaProviderReady();
        return available;
    }

    @Override
    public void release() {
        // Looper quit stops the thread without processing queued messages, so pending register,
        // bind or sign requests are dropped and their callbacks never fire.
        if (mWorkerThread != null) {
            mWorkerThread.quit();
            mWorkerThread = null;
        }
    }

    @Override
    public int removeAllKey() {
        // -1 signals that no Tida instance exists; otherwise Tida's own return value is passed
        // through.
        if (mTida == null) {
            Log.d(TAG, "remove key tida is null");
            return -1;
        }
        return mTida.removeAllKey();
    }

    @Override
    public void startBind(String deviceId) {
        ensureWorkThread();
        // deviceId travels as msg.obj and is cast back to String in WorkerHandler.
        mWorkerHandler.obtainMessage(WorkerHandler.MSG_BIND, deviceId).sendToTarget();
    }

    @Override
    public void startIdentify() {
        // Without an identify callback nothing starts, because results would have nowhere to go.
        if (mFPIdentifyCallback != null) {
            initFingerprintManager();
            // A CancellationSignal stays cancelled once cancelIdentify has fired it, so a fresh
            // one is needed before each new authentication.
            if (mCancellationSignal.isCanceled()) {
                mCancellationSignal = new CancellationSignal();
            }
            mFingerprintManager.authenticate(null, mCancellationSignal, 0, mAuthenticationCallback, null);
        }
    }

    @Override
    public void startRegister() {
        ensureWorkThread();
        mWorkerHandler.sendEmptyMessage(WorkerHandler.MSG_REGISTER);
    }



    @Override
    public void startSign(String userId, String plainText) {
        ensureWorkThread();
        mWorkerHandler.obtainMessage(WorkerHandler.MSG_SIGN, new FPSignReqInfo(userId, plainText)).sendToTarget();
    }

    /**
     * Runs the FPDataWrapper calls on the worker looper, keeping them off the main thread. Each
     * result is handed back through mUiHandler.
     */
    private class WorkerHandler extends Handler {
        public WorkerHandler(Looper looper) {
            super(looper);
        }

        private static final int MSG_REGISTER = 1;
        private static final int MSG_BIND = 2;
        private static final int MSG_SIGN = 3;

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_REGISTER:
                    // The register and bind results are both delivered as MSG_ON_DATA_ACQUIRED,
                    // and mUiHandler casts obj to String.
                    mUiHandler.obtainMessage(MSG_ON_DATA_ACQUIRED, mDataWrapper.getDeviceRegisterInfo()).sendToTarget();
                    break;
                case MSG_BIND:
                    mUiHandler.obtainMessage(MSG_ON_DATA_ACQUIRED, mDataWrapper.getDeviceBindInfo((String) msg.obj)).sendToTarget();
                    break;
                case MSG_SIGN:
                    FPSignReqInfo signInfo = (FPSignReqInfo) msg.obj;
                    // Sign results use MSG_ON_SIGN_ACQUIRED, so mUiHandler can unpack
                    // FPSignRspInfo into cipher and fingerprint id.
                    mUiHandler.obtainMessage(MSG_ON_SIGN_ACQUIRED, mDataWrapper.getSignInfo(signInfo.mUserId, signInfo.mPlainText)).sendToTarget();
                    break;
            }
        }
    }

    @Override
    public void registerIdentifyCallback(FPIdentifyCallback cb) {
        mFPIdentifyCallback = cb;
    }

    @Override
    public void unregisterIdentifyCallback() {
        mFPIdentifyCallback = null;
    }

    @Override
    public void registerDataCallback(FPDataCallback cb) {
        mFPDataCallback = cb;
    }

    @Override
    public void unregisterDataCallback() {
        mFPDataCallback = null;
    }

    /**
     * Read by mUiHandler at delivery time, so registering or unregistering affects messages
     * already queued.
     */
    private FPDataCallback mFPDataCallback;
    private FPIdentifyCallback mFPIdentifyCallback;

    /**
     * Each callback only logs and posts to mUiHandler. Authentication outcomes therefore reach the
     * identify callback through the same main-thread path as every other result.
     */
    private final android.hardware.fingerprint.FingerprintManager.AuthenticationCallback mAuthenticationCallback = new android.hardware.fingerprint.FingerprintManager.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(final int errMsgId, final CharSequence errString) {
            Log.i(TAG, "onAuthenticationError, error = " + errMsgId
                    + " errString = " + errString);
            Message msg = new Message();
            msg.what = MSG_ON_ERROR;
            msg.arg1 = errMsgId;
            // The platform error code rides in arg1 and is passed unchanged to onError.
            mUiHandler.sendMessage(msg);
        }

        @Override
        public void onAuthenticationFailed() {
            Log.i(TAG, "onAuthenticationFailed");
            // A rejected finger is reported the same way as the help codes counted below.
            mUiHandler.sendEmptyMessage(MSG_ON_NO_MATCH);
        }

        @Override
        public void onAuthenticationHelp(final int helpMsgId, final CharSequence helpString) {
            Log.i(TAG, "onAuthenticationHelper, helpCode = " + helpMsgId);
            // Only non-vendor help codes other than "too fast" count as a failed match
            if (helpMsgId != FingerprintHelper.ACQUIRED_TOO_FAST
                    && helpMsgId < FingerprintHelper.ACQUIRED_VENDOR_BASE) {
                mUiHandler.sendEmptyMessage(MSG_ON_NO_MATCH);
            }
        }

        @Override
        public void onAuthenticationSucceeded(android.hardware.fingerprint.FingerprintManager.AuthenticationResult result) {
            Log.i(TAG, "onAuthenticationSucceeded");
            mUiHandler.sendEmptyMessage(MSG_ON_IDENTIFIED);
        }
    };
}
