/*
 * Implements the fingerprint manager contract by combining a hardware helper, a delegate that
 * lists enrolled fingerprint ids and runs identification, and a data wrapper that produces
 * register, bind and sign payloads. Register, bind and sign requests are queued to a background
 * thread that starts on first use. Their results, like identify outcomes, are posted to a
 * main-looper handler, which forwards them to whichever callback is registered when the message is
 * handled. Enrolled ids are fetched once and cached after a non-empty array is obtained. Callers
 * register callbacks before starting work, and call release to stop the thread and cancel
 * identification.
 */
package com.norlatix.fingerprint.sdk.v22;

import fingerprint.hardware.FingerprintHelper;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import app.fingerprint.proxy.FingerprintInterface.IdentifyCallback;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.fingerprint.keystore.tida.ITida;
import com.norlatix.fingerprint.sdk.common.FPDataCallback;
import com.norlatix.fingerprint.sdk.common.FPDataWrapper;
import com.norlatix.fingerprint.sdk.common.FPIdentifyCallback;
import com.norlatix.fingerprint.sdk.common.FPSignReqInfo;
import com.norlatix.fingerprint.sdk.common.FPSignRspInfo;
import com.norlatix.fingerprint.sdk.common.IFingerprintManager;
import com.norlatix.fingerprint.sdk.common.TEEUtils;

import delegate.FingerprintDelegate;

import app.tida.TidaCreator;

public class FingerprintManager implements IFingerprintManager {

    private static final String TAG = "Norlatix_Fingerprint";

    /**
     * Codes for mUiHandler; they reuse the same small integers as WorkerHandler's codes, but each
     * handler only receives messages it obtained itself.
     */
    private static final int MSG_ON_IDENTIFIED = 1;
    private static final int MSG_ON_NO_MATCH = 2;
    private static final int MSG_ON_DATA_ACQUIRED = 3;
    private static final int MSG_ON_SIGN_ACQUIRED = 4;

    /**
     * Callbacks are plain fields read on the main thread when a message is handled, so clearing
     * one drops any result still queued for it.
     */
    private FPDataCallback mFPDataCallback;
    private FPIdentifyCallback mFPIdentifyCallback;

    private FingerprintHelper mFingerprintManager;
    private FPDataWrapper mDataWrapper;
    private ITida mTida;
    private Context mContext;
    /**
     * Cached id arrays; null or empty means not fetched yet, so a failed or empty fetch is retried
     * on the next use.
     */
    private int[] mFpIds;
    private int[] mFpTemplateIds;
    private HandlerThread mWorkerThread;
    private WorkerHandler mWorkerHandler;
    /**
     * Created on demand by initDelegate and cleared by cancelIdentify and release, so the next use
     * asks FingerprintDelegate.getInstance again.
     */
    private FingerprintDelegate mFingerprintDelegate = null;

    /**
     * Runs on the main looper, so every callback below is invoked on the main thread whichever
     * thread produced the result.
     */
    private final Handler mUiHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            AppMethodBeat.x(75301);
            switch (msg.what) {
                case MSG_ON_IDENTIFIED: {
                    if (mFPIdentifyCallback != null) {
                        mFPIdentifyCallback.onIdentified();
                    }
                    break;
                }

                case MSG_ON_NO_MATCH: {
                    if (mFPIdentifyCallback != null) {
                        mFPIdentifyCallback.onNoMatch();
                    }
                    break;
                }

                case MSG_ON_DATA_ACQUIRED: {
                    if (mFPDataCallback != null) {
                        String extra = (String) msg.obj;
                        mFPDataCallback.onDataAcquired(extra);
                    }
                    break;
                }

                // A null payload from getSignInfo is still reported, as a pair of nulls, so a
                // registered callback hears back even when signing produced nothing.
                case MSG_ON_SIGN_ACQUIRED: {
                    FPSignRspInfo rsp = (FPSignRspInfo) msg.obj;
                    if (mFPDataCallback != null) {
                        if (rsp != null) {
                            mFPDataCallback.onSignAcquired(rsp.mCipher, rsp.mFpId);
                        } else {
                            mFPDataCallback.onSignAcquired(null, null);
                        }
                    }
                    break;
                }
            }
            AppMethodBeat.B(75301);
        }

    };

    /**
     * Bridges delegate identify events onto mUiHandler; only the fact of a match is passed on, not
     * the matched fpId.
     */
    private final IdentifyCallback mIdentifyCallback = new IdentifyCallback() {

        @Override
        public void onIdentified(int fpId) {
            AppMethodBeat.x(75308);
            mUiHandler.sendEmptyMessage(MSG_ON_IDENTIFIED);
            AppMethodBeat.B(75308);
        }

        @Override
        public void onNoMatch() {
            AppMethodBeat.x(75311);
            mUiHandler.sendEmptyMessage(MSG_ON_NO_MATCH);
            AppMethodBeat.B(75311);
        }

    };

    public FingerprintManager(Context context) {
        AppMethodBeat.x(75373);
        mContext = context;
        // The data wrapper and keystore accessor are built eagerly, while the hardware helper and
        // delegate are created only when first needed.
        mDataWrapper = new FPDataWrapper(context);
        mTida = TidaCreator.createTida();
        AppMethodBeat.B(75373);
    }

    @Override
    public boolean isHardwareDetected() {
        AppMethodBeat.x(75432);
        boolean result;
        try {
            // Created inside the try so that a framework lacking FingerprintHelper's dependencies
            // raises LinkageError here rather than at construction.
            if (mFingerprintManager == null) {
                mFingerprintManager = new FingerprintHelper(mContext);
            }
            // Short-circuit order matters: getFpTemplateIds runs first and also creates the
            // delegate, and the first false check skips the rest. All four must hold, so a device
            // with hardware but no readable templates reports false.
            result = (getFpTemplateIds() != null && mFingerprintManager.isHardwareDetected()
                    && TEEUtils.isTidaLibReady() && mDataWrapper.isTidaProviderReady());
        } catch (LinkageError e) {
            Log.e(TAG, "Invalid version of framework, not to support fingerprint");
            Log.e(TAG, e.getMessage(), e);
            result = false;
        }
        AppMethodBeat.B(75432);
        return result;
    }

    @Override
    public boolean isFingerprintExist() {
        AppMethodBeat.x(75437);
        // A null or empty set string counts as no enrolled fingerprint.
        boolean result = !TextUtils.isEmpty(getFingerprintSet());
        AppMethodBeat.B(75437);
        return result;
    }

    @Override
    public void startRegister() {
        AppMethodBeat.x(75440);
        // Work is posted rather than run inline, so the result arrives later through
        // onDataAcquired on the main thread.
        ensureWorkThread();
        mWorkerHandler.sendEmptyMessage(WorkerHandler.MSG_REGISTER);
        AppMethodBeat.B(75440);
    }

    @Override
    public void startBind(String appId) {
        AppMethodBeat.x(75443);
        ensureWorkThread();
        mWorkerHandler.obtainMessage(WorkerHandler.MSG_BIND, appId).sendToTarget();
        AppMethodBeat.B(75443);
    }

    @Override
    public void startSign(String userId, String plainText) {
        AppMethodBeat.x(75492);
        ensureWorkThread();
        // User id and text are packed into one request object because a Message carries a single
        // obj.
        mWorkerHandler.obtainMessage(WorkerHandler.MSG_SIGN, new FPSignReqInfo(userId, plainText))
                .sendToTarget();
        AppMethodBeat.B(75492);
    }

    @Override
    public void startIdentify() {
        AppMethodBeat.x(75458);
        // Without a registered identify callback nothing starts, since there would be nobody to
        // notify.
        if (mFPIdentifyCallback != null) {
            initDelegate();

            int[] fpIds = getFpIds();
            // With no enrolled ids, the no-match result is delivered immediately on the calling
            // thread, not through mUiHandler.
            if (fpIds == null || fpIds.length == 0) {
                mFPIdentifyCallback.onNoMatch();
            } else {
                mFingerprintDelegate.startIdentify(mIdentifyCallback, fpIds);
            }
        }
        AppMethodBeat.B(75458);
    }

    @Override
    public void cancelIdentify() {
        AppMethodBeat.x(75462);
        // Dropping the delegate forces a fresh getInstance on the next identify or id fetch.
        if (mFingerprintDelegate != null) {
            mFingerprintDelegate.cancelIdentify();
            mFingerprintDelegate = null;
        }

        AppMethodBeat.B(75462);
    }

    @Override
    public String getFingerprintSet() {
        AppMethodBeat.x(75484);
        String result;
        try {
            // The keystore's own id list is preferred. NoSuchMethodException signals that it lacks
            // that call, and the ids are then rebuilt from the delegate's template ids.
            result = mTida.getFpIds();
        } catch (NoSuchMethodException e) {
            int[] fpList = getFpTemplateIds();
            StringBuilder fpIdsBuilder = new StringBuilder();
            // Each id is rendered unsigned and followed by a comma; for templates {-1, 5} this
            // yields 4294967295,5 once the trailing comma is trimmed.
            for (int i = 0; fpList != null && i < fpList.length; i++) {
                fpIdsBuilder.append(parseTemplateId(fpList[i])).append(",");
            }
            // Trims the trailing comma; an empty template list leaves the builder empty and the
            // result is an empty string.
            if (fpIdsBuilder.length() > 1) {
                fpIdsBuilder.deleteCharAt(fpIdsBuilder.length() - 1);
            }
            result = fpIdsBuilder.toString();
            Log.d(TAG, "getFpIds is not existed");
        }
        Log.d(TAG, "getFingerprintSet: " + result);
        AppMethodBeat.B(75484);
        return result;
    }

    @Override
    public void registerDataCallback(FPDataCallback callback) {
        mFPDataCallback = callback;
    }

    @Override
    public void unregisterDataCallback() {
        mFPDataCallback = null;
    }

    @Override
    public void registerIdentifyCallback(FPIdentifyCallback callback) {
        mFPIdentifyCallback = callback;
    }

    @Override
    public void unregisterIdentifyCallback() {
        mFPIdentifyCallback = null;
    }

    @Override
    public int removeAllKey() {
        return 0;
    }

    @Override
    public void release() {
        AppMethodBeat.x(75405);
        // quit discards register, bind or sign messages not yet handled, so their callbacks never
        // fire; a later start call builds a new thread through ensureWorkThread.
        if (mWorkerThread != null) {
            mWorkerThread.quit();
            mWorkerThread = null;
        }

        if (mFingerprintDelegate != null) {
            mFingerprintDelegate.cancelIdentify();
            mFingerprintDelegate = null;
        }

        AppMethodBeat.B(75405);
    }

    private void ensureWorkThread() {
        AppMethodBeat.x(75378);
        // Only the thread is checked, and mWorkerHandler is replaced together with it, so after
        // release both are recreated as a pair.
        if (mWorkerThread == null) {
            mWorkerThread = new HandlerThread(TAG);
            mWorkerThread.start();
            mWorkerHandler = new WorkerHandler(mWorkerThread.getLooper());
        }
        AppMethodBeat.B(75378);
    }

    private int[] getFpIds() {
        AppMethodBeat.x(75383);
        // Only a non-empty array is cached; if the delegate throws, the previous value, possibly
        // null, is returned.
        if (mFpIds == null || mFpIds.length == 0) {
            initDelegate();

            try {
                mFpIds = mFingerprintDelegate.getFpIds();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        AppMethodBeat.B(75383);
        return mFpIds;
    }

    private int[] getFpTemplateIds() {
        AppMethodBeat.x(75392);
        // Same caching rule as getFpIds, applied to the raw template ids.
        if (mFpTemplateIds == null || mFpTemplateIds.length == 0) {
            initDelegate();

            try {
                mFpTemplateIds = mFingerprintDelegate.getFpTemplateIds();
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
            }
        }
        AppMethodBeat.B(75392);
        return mFpTemplateIds;
    }

    private void initDelegate() {
        AppMethodBeat.x(75381);
        if (mFingerprintDelegate == null) {
            mFingerprintDelegate = FingerprintDelegate.getInstance(mContext);
        }
        AppMethodBeat.B(75381);
    }

    private String parseTemplateId(int templateId) {
        AppMethodBeat.x(75396);
        // Widening to long and masking the low 32 bits reads the int as unsigned, so -1 becomes
        // 4294967295 while non-negative ids are unchanged.
        String result = String.valueOf(((long) templateId) & 0xFFFFFFFFL);
        AppMethodBeat.B(75396);
        return result;
    }

    /**
     * Runs on mWorkerThread so data wrapper calls stay off the main thread; each result is handed
     * back through mUiHandler.
     */
    private class WorkerHandler extends Handler {

        private static final int MSG_REGISTER = 1;
        private static final int MSG_BIND = 2;
        private static final int MSG_SIGN = 3;

        WorkerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            AppMethodBeat.x(75338);
            switch (msg.what) {
                case MSG_REGISTER: {
                    // getDeviceRegisterInfo is evaluated here on the worker thread before the
                    // reply message is built.
                    Message rsp = mUiHandler.obtainMessage(MSG_ON_DATA_ACQUIRED,
                            mDataWrapper.getDeviceRegisterInfo());
                    rsp.sendToTarget();
                    break;
                }
                case MSG_BIND: {
                    String appId = (String) msg.obj;
                    Message rsp = mUiHandler.obtainMessage(MSG_ON_DATA_ACQUIRED,
                            mDataWrapper.getDeviceBindInfo(appId));
                    rsp.sendToTarget();
                    break;
                }
                case MSG_SIGN: {
                    FPSignReqInfo reqInfo = (FPSignReqInfo) msg.obj;
                    Message rsp = mUiHandler.obtainMessage(MSG_ON_SIGN_ACQUIRED,
                            mDataWrapper.getSignInfo(reqInfo.mUserId, reqInfo.mPlainText));
                    rsp.sendToTarget();
                    break;
                }
            }
            AppMethodBeat.B(75338);
        }
    }
}
