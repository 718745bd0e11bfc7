/*
 * Wraps an IFingerprintPayProvider for fingerprint payment and exposes its progress as LiveData.
 * The constructor fetches the provider and the user's bind id. startListen rechecks availability
 * and the bind id, then starts the provider with a pay code built from the bind id and a caller's
 * bind code. Provider callbacks become FingerprintState values on one stream and, on success, a
 * PayPassResult on the other. mIsFingerListening keeps startListen from starting twice; release
 * stops listening and drops the provider, after which startListen returns early.
 */
package com.norlatix.fingerprint.viewmodle;

import android.content.Context;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.fingerprint.data.FingerprintState;
import com.norlatix.wallet.extension.fingerprint.IFingerprintPayProvider;
import com.xiaomi.jr.common.CustomizedSnippets;

import fingerpay.PayPassResult;

import fingerpay.FingerprintSupport;

public class FingerPayMethodModel extends ViewModel {

  private static final String TAG = "_Finger";

  private boolean mIsFingerHardwareSupported;

  private IFingerprintPayProvider mFingerPayProvider;
  private String mFingerBindId;

  private final MutableLiveData<FingerprintState> mFingerStateData;
  private final MutableLiveData<PayPassResult> mPayPassData;

  private Context mContext;

  private boolean mIsFingerListening;

  private final String mUserId;

  public FingerPayMethodModel(Context context,String userId) {
    super();
    AppMethodBeat.i(60787);
    // The application context is kept, so the model holds no Activity.
    mContext = context.getApplicationContext();
    mUserId = userId;
    // 创建时一般处于识别初始化阶段
    mFingerStateData = new MutableLiveData<>(FingerprintState.STATE_IDENTIFY_INIT);
    mPayPassData = new MutableLiveData<>();

    initProvider();

    mFingerBindId = FingerprintSupport.getFingerBindId(mContext, mUserId);
    // Computed here and refreshed by startListen when it re-reads the bind id.
    mIsFingerHardwareSupported = !TextUtils.isEmpty(mFingerBindId) && mFingerPayProvider != null;
    AppMethodBeat.o(60787);
  }

  /**
   * onError and onVerifyFailed stop listening and attach the message to the state; onVerifyNoMatch
   * only vibrates and reports, leaving the provider listening for another try.
   */
  private IFingerprintPayProvider.FingerprintVerifyCallback mFingerVerifyCallback =
      new IFingerprintPayProvider.FingerprintVerifyCallback() {
    @Override
    public void onError(String msg) {
      AppMethodBeat.i(60752);
      Log.d(TAG, "finger verify error happened: " + msg);
      stopListen();
      updateFingerState(FingerprintState.STATE_FINGERPRINT_INVALID.setErrorMessage(msg));
      AppMethodBeat.o(60752);
    }

    @Override
    public void onVerifyFailed(String msg) {
      AppMethodBeat.i(60748);
      Log.d(TAG, "onVerifyFailed, " + msg);
      vibrate();
      // The flag is cleared before observers see the failed state.
      stopListen();
      updateFingerState(FingerprintState.STATE_IDENTIFY_FAILED.setErrorMessage(msg));
      AppMethodBeat.o(60748);
    }

    @Override
    public void onVerifyNoMatch(String msg) {
      AppMethodBeat.i(60740);
      Log.d(TAG, "onVerifyNoMatch");
      vibrate();
      updateFingerState(FingerprintState.STATE_IDENTIFY_NOMATCH);
      AppMethodBeat.o(60740);
    }

    @Override
    public void onVerifyStarted() {
      AppMethodBeat.i(60731);
      Log.d(TAG, "onVerifyStarted");
      updateFingerState(FingerprintState.STATE_IDENTIFY_START);
      CustomizedSnippets.execSnippet(6);
      AppMethodBeat.o(60731);
    }

    @Override
    public void onVerifySuccess(String extra, String code) {
      AppMethodBeat.i(60736);
      Log.d(TAG, "onVerifySuccess");
      // The state is posted before the pay result, so observers see success first.
      updateFingerState(FingerprintState.STATE_IDENTIFY_SUCCESS);
      setPayPassData(extra, code);
      AppMethodBeat.o(60736);
    }
  };

  private void setPayPassData(String extra, String code) {
    AppMethodBeat.i(60798);
    // The result carries the bind id from the last startListen, or from the constructor if
    // startListen has not reread it.
    PayPassResult result = new PayPassResult(extra, code, mFingerBindId);
    // LiveData.setValue must run on the main thread, so this relies on the provider's callbacks
    // arriving there.
    mPayPassData.setValue(result);
    AppMethodBeat.o(60798);
  }

  private void updateFingerState(FingerprintState state) {
      AppMethodBeat.i(60793);
    mFingerStateData.setValue(state);
      AppMethodBeat.o(60793);
  }

  private void vibrate() {
      AppMethodBeat.i(60858);
    final int duration = 100;
    Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
    if (vibrator != null && vibrator.hasVibrator()) {
      vibrator.vibrate(duration);
    }
      AppMethodBeat.o(60858);
  }

  public void initProvider() {
    AppMethodBeat.i(60790);
    mFingerPayProvider = FingerprintSupport.getFingerPayProvider();
    AppMethodBeat.o(60790);
  }

  public void release() {
      AppMethodBeat.i(60807);
    Log.d(TAG, "release");
    // Stops only when hardware was judged supported; stopListen also checks the listening flag
    // itself.
    if (mIsFingerHardwareSupported) {
      stopListen();
    }
    // With the provider gone, startListen returns early and stopListen only clears the flag.
    mFingerPayProvider = null;
      AppMethodBeat.o(60807);
  }

  public void startListen(String bindCode) {
      AppMethodBeat.i(60843);
    Log.d(TAG, "startListen called");

    // A missing provider or an active session returns without changing the state, so a second call
    // cannot start a parallel listen.
    if (mFingerPayProvider == null || mIsFingerListening) {
      Log.d(TAG, String.format(
          "fingerPayProvider is null: %s, is listening: %s",
          mFingerPayProvider == null, mIsFingerListening
      ));
        AppMethodBeat.o(60843);
      return;
    }

    // Fingerprint pay being unavailable is shown to observers as STATE_FINGERPRINT_INVALID.
    if (!FingerprintSupport.isFingerPayAvailable(mContext, mUserId)) {
      Log.d(TAG, "fingerprint pay not available");
      // 状态不可用
      updateFingerState(FingerprintState.STATE_FINGERPRINT_INVALID);
        AppMethodBeat.o(60843);
      return;
    }

    // The bind id is reread because it may have changed since construction; the support flag is
    // recomputed from it.
    mFingerBindId = FingerprintSupport.getFingerBindId(mContext, mUserId);
    mIsFingerHardwareSupported = !TextUtils.isEmpty(mFingerBindId) && mFingerPayProvider != null;

    if (!mIsFingerHardwareSupported || TextUtils.isEmpty(mFingerBindId)) {
      Log.d(TAG, String.format(
          "cannot use finger, payAvailable: %s, bindId empty: %s",
          mIsFingerHardwareSupported,
          TextUtils.isEmpty(mFingerBindId)
      ));
      // 不可用
      updateFingerState(FingerprintState.STATE_FINGERPRINT_INVALID);
        AppMethodBeat.o(60843);
      return;
    }
    Log.d(TAG, "startListen");
    // For bind id "B1" and bind code "C9" the pay code is "B1&C9"; a null bind code gives
    // "B1&null".
    String extra = mFingerBindId + "&" + bindCode;//拼成paycode
    mFingerPayProvider.startListening(mContext, mUserId, extra, mFingerVerifyCallback);
    // Set only after the provider has been started.
    mIsFingerListening = true;
    AppMethodBeat.o(60843);
  }

  public void stopListen() {
      AppMethodBeat.i(60849);
    Log.d(TAG, "stopListen called, is listening:" + mIsFingerListening);
    // Without a provider or an active session the flag is still cleared, so it never stays true
    // after this call.
    if (mFingerPayProvider == null || !mIsFingerListening) {
      mIsFingerListening = false;
        AppMethodBeat.o(60849);
      return;
    }
    Log.d(TAG, "stopListen");
    mFingerPayProvider.stopListening();
    mIsFingerListening = false;
      AppMethodBeat.o(60849);
  }

  public LiveData<PayPassResult> getPayPassData() {
    return mPayPassData;
  }

  public LiveData<FingerprintState> getVerifyViewData() {
    return mFingerStateData;
  }
}
