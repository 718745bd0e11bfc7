/*
 * Adapts a fingerprint delegate and an FPDataWrapper to IFingerprintManager, and delivers results
 * to the registered callbacks on the main thread. Bind, register and sign requests are queued to a
 * background HandlerThread that starts on first use. Its WorkerHandler calls FPDataWrapper and
 * posts the return value to mUiHandler. Identification goes through the delegate instance, whose
 * IdentifyCallback also forwards to mUiHandler. Callback fields are read when the UI message is
 * handled, not when the request starts, so unregistering in between drops the result.
 */
package com.norlatix.fingerprint.sdk.hennessy;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import app.fingerprint.proxy.FingerprintInterface;

import com.norlatix.fingerprint.sdk.common.FPDataCallback;
import com.norlatix.fingerprint.sdk.common.FPDataWrapper;
import com.norlatix.fingerprint.sdk.common.FPIdentifyCallback;
import com.norlatix.fingerprint.sdk.common.FPSignReqInfo;
import com.norlatix.fingerprint.sdk.common.FPSignRspInfo;
import com.norlatix.fingerprint.sdk.common.IFingerprintManager;
import com.norlatix.fingerprint.sdk.common.TEEUtils;

import delegate.FingerprintDelegate;

public class FingerprintManager implements IFingerprintManager {
    private static final String TAG = "Norlatix_Fingerprint";

    /**
     * These codes go to mUiHandler; they share values with WorkerHandler's codes without clashing
     * because each set is handled by a different Handler.
     */
    private static final int MSG_ON_IDENTIFIED = 1;
    private static final int MSG_ON_NO_MATCH = 2;
    private static final int MSG_ON_DATA_ACQUIRED = 3;
    private static final int MSG_ON_SIGN_ACQUIRED = 4;

    private FPIdentifyCallback mFPIdentifyCallback;
    private FPDataCallback mFPDataCallback;

    private Context mContext;
    private FingerprintDelegate mFingerprintDelegate = null;

    private FPDataWrapper mDataWrapper;
    /**
     * Cached ids from the delegate, fetched again only while this is null or empty.
     */
    private int[] mFpIds;

    private HandlerThread mWorkerThread;
    private WorkerHandler mWorkerHandler;

    public FingerprintManager(Context context) {
        mContext = context;
        mDataWrapper = new FPDataWrapper(context);
    }

    private void ensureWorkThread() {
        // Only mWorkerThread is checked, so after release() sets it to null the next start call
        // builds a fresh thread and handler.
        if (mWorkerThread == null) {
            mWorkerThread = new HandlerThread(TAG);
            mWorkerThread.start();
            mWorkerHandler = new WorkerHandler(mWorkerThread.getLooper());
        }
    }

    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread produced the
     * result; a null callback field at delivery time silently drops the result.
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
                case MSG_ON_DATA_ACQUIRED:
                    if (mFPDataCallback != null) {
                        mFPDataCallback.onDataAcquired((String) msg.obj);
                    }
                    break;
                case MSG_ON_SIGN_ACQUIRED:
                    FPSignRspInfo signRawInfo = (FPSignRspInfo) msg.obj;
                    if (mFPDataCallback != null) {
                        // A null sign result is still reported, as onSignAcquired(null, null), so
                        // the caller learns the request finished.
                        if (signRawInfo != null) {
                            mFPDataCallback.onSignAcquired(signRawInfo.mCipher, signRawInfo.mFpId);
                        } else {
                            mFPDataCallback.onSignAcquired(null, null);
                        }
                    }
                    break;
            }
        }
    };

    private final FingerprintInterface.IdentifyCallback mIdentifyCallback = new FingerprintInterface.IdentifyCallback() {
        @Override
        public void onIdentified(int fpId) {
            mUiHandler.sendEmptyMessage(MSG_ON_IDENTIFIED);
        }

        @Override
        public void onNoMatch() {
            mUiHandler.sendEmptyMessage(MSG_ON_NO_MATCH);
        }
    };

    private class WorkerHandler extends Handler {
        private static final int MSG_REGISTER = 1;
        private static final int MSG_BIND = 2;
        private static final int MSG_SIGN = 3;

        public WorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Each case runs the FPDataWrapper call on the worker thread and passes its return
            // value, which may be null, to the UI handler as msg.obj.
            switch (msg.what) {
                case MSG_BIND:
                    mUiHandler.obtainMessage(MSG_ON_DATA_ACQUIRED, mDataWrapper.getDeviceBindInfo((String) msg.obj))
                            .sendToTarget();
                    break;
                case MSG_REGISTER:
                    mUiHandler.obtainMessage(MSG_ON_DATA_ACQUIRED, mDataWrapper.getDeviceRegisterInfo())
                            .sendToTarget();
                    break;
                case MSG_SIGN:
                    // Only startSign posts MSG_SIGN, and it always wraps the user id and plain
                    // text in an FPSignReqInfo.
                    FPSignReqInfo rawInfo = (FPSignReqInfo) msg.obj;
                    mUiHandler.obtainMessage(MSG_ON_SIGN_ACQUIRED,
                            mDataWrapper.getSignInfo(rawInfo.mUserId, rawInfo.mPlainText))
                            .sendToTarget();
                    break;
                default:
                    break;
            }
        }
    }

    private int[] getFpIds() {
        // An empty array counts as unset, so with no enrolled fingerprints every call queries the
        // delegate again; an exception is logged and leaves mFpIds as it was.
        if (mFpIds == null || mFpIds.length == 0) {
            initDelegate();
            try {
                mFpIds = mFingerprintDelegate.getFpIds();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        return mFpIds;
    }

    private void initDelegate() {
        if (mFingerprintDelegate == null) {
            mFingerprintDelegate = FingerprintDelegate.getInstance(mContext);
        }
    }

    @Override
    public void cancelIdentify() {
        if (mFingerprintDelegate != null) {
            // The delegate is set to null so that the next startIdentify fetches the instance
            // again through initDelegate.
            mFingerprintDelegate.cancelIdentify();
            mFingerprintDelegate = null;
        }
    }

    @Override
    public String getFingerprintSet() {
        return mDataWrapper.getFingerprintSet();
    }

    @Override
    public boolean isFingerprintExist() {
        int[] fpIds = getFpIds();
        return fpIds != null && fpIds.length > 0;
    }

    @Override
    public boolean isHardwareDetected() {
        return TEEUtils.isTidaLibReady() && mDataWrapper.isTidaProviderReady();
    }

    @Override
    public void release() {
        if (mWorkerThread != null) {
            // quit() discards bind, register or sign messages not yet handled; mWorkerHandler is
            // left set but is replaced by ensureWorkThread because that checks mWorkerThread.
            mWorkerThread.quit();
            mWorkerThread = null;
        }
        if (mFingerprintDelegate != null) {
            mFingerprintDelegate.cancelIdentify();
            mFingerprintDelegate = null;
        }
    }

    @Override
    public int removeAllKey() {
        return 0;
    }

    @Override
    public void registerDataCallback(FPDataCallback callback) {
        mFPDataCallback = callback;
    }

    @Override
    public void registerIdentifyCallback(FPIdentifyCallback callback) {
        mFPIdentifyCallback = callback;
    }

    @Override
    public void unregisterDataCallback() {
        mFPDataCallback = null;
    }

    @Override
    public void unregisterIdentifyCallback() {
        mFPIdentifyCallback = null;
    }

    @Override
    public void startBind(String deviceId) {
        ensureWorkThread();
        // The device id travels as msg.obj and reaches getDeviceBindInfo on the worker thread.
        mWorkerHandler.obtainMessage(WorkerHandler.MSG_BIND, deviceId).sendToTarget();
    }

    @Override
    public void startRegister() {
        ensureWorkThread();
        mWorkerHandler.sendEmptyMessage(WorkerHandler.MSG_REGISTER);
    }

    @Override
    public void startIdentify() {
        // Without a registered identify callback nothing starts. When no ids are found, onNoMatch
        // is called directly on the caller's thread, not through mUiHandler.
        if (mFPIdentifyCallback != null) {
            initDelegate();
            int[] fpIds = getFpIds();
            if (fpIds == null || fpIds.length == 0) {
                mFPIdentifyCallback.onNoMatch();
            } else {
                mFingerprintDelegate.startIdentify(mIdentifyCallback, fpIds);
            }
        }
    }

    @Override
    public void startSign(String userId, String plainText) {
        ensureWorkThread();
        mWorkerHandler.obtainMessage(WorkerHandler.MSG_SIGN, new FPSignReqInfo(userId, plainText)).sendToTarget();
    }
}
