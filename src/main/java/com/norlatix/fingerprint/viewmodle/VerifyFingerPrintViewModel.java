/*
 * Drives system fingerprint authentication through FingerprintUtils and reports progress as
 * LiveData. startListen checks availability, resets the miss count and starts authentication with
 * callBackListener. Each callback is ignored unless mIsFingerListening is set, so results arriving
 * after stopListen are dropped. A match publishes STATE_IDENTIFY_SUCCESS and then a value on the
 * pay-pass stream; a third miss in a row or an error stops authentication and publishes
 * STATE_FINGERPRINT_INVALID.
 */
package com.norlatix.fingerprint.viewmodle;

import android.content.Context;
import android.os.Vibrator;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.fingerprint.data.FingerprintState;
import com.norlatix.fingerprint.listener.FingerCallBackListener;

import app.fingerprint3.FingerprintUtils;

import app.util.WalletLog;

public class VerifyFingerPrintViewModel extends ViewModel {

  private static final String TAG = "VerifyFpViewModel";


  private Context mContext;

  private boolean mIsFingerListening;

  // Failed matches in the current session. It is reset by startListen, on the third
  // failure or on an error.
  private int mNoMatchCount = 0;

  private final MutableLiveData<FingerprintState> mFingerStateData;
  private final MutableLiveData<String> mPayPassData;

  public VerifyFingerPrintViewModel(Context context, String userId) {
    super();
    AppMethodBeat.i(60918);
    mContext = context;
    // 创建时一般处于识别初始化阶段
    mFingerStateData = new MutableLiveData<>(FingerprintState.STATE_IDENTIFY_INIT);
    mPayPassData = new MutableLiveData<>();
    AppMethodBeat.o(60918);
  }

  /**
   * Passed to FingerprintUtils.startAuthentication; all three callbacks share the listening guard.
   */
  FingerCallBackListener callBackListener = new FingerCallBackListener() {

    @Override
    public void onAuthSuccess() {
      AppMethodBeat.i(60882);
      WalletLog.debugWithTag(TAG, "onAuthSuccess");
      if (!mIsFingerListening) {
        AppMethodBeat.o(60882);
        return;
      }

      updateFingerState(FingerprintState.STATE_IDENTIFY_SUCCESS);

      // Runs after the success state, so observers see the state before the pay-pass signal.
      setPayPassData();
      AppMethodBeat.o(60882);
    }

    @Override
    public void onAuthFail() {
      AppMethodBeat.i(60893);
      WalletLog.debugWithTag(TAG, "onAuthFail");
      if (!mIsFingerListening) {
        AppMethodBeat.o(60893);
        return;
      }

      // First and second misses vibrate and show STATE_IDENTIFY_NOMATCH; the third makes the count
      // 3, stops listening, shows STATE_FINGERPRINT_INVALID and resets the count to 0.
      mNoMatchCount++;
      if (mNoMatchCount >= 3) {
        WalletLog.debugWithTag(TAG, "onAuthFail count >= 3");
        stopListen();
        updateFingerState(FingerprintState.STATE_FINGERPRINT_INVALID);
        mNoMatchCount = 0;
      } else {
        WalletLog.debugWithTag(TAG, "onAuthFail <3");
        vibrate();
        updateFingerState(FingerprintState.STATE_IDENTIFY_NOMATCH);
      }
      AppMethodBeat.o(60893);
    }


    @Override
    public void onAuthError() {
      AppMethodBeat.i(60900);
      WalletLog.debugWithTag(TAG, "onAuthError");
      if (!mIsFingerListening) {
        AppMethodBeat.o(60900);
        return;
      }

      // An error ends the session at once, whatever the miss count, and resets it.
      stopListen();
      updateFingerState(FingerprintState.STATE_FINGERPRINT_INVALID);
      mNoMatchCount = 0;
      AppMethodBeat.o(60900);
    }

  };

  private void setPayPassData() {
    AppMethodBeat.i(60927);
    // The fixed string carries no data; observers only react to the emission.
    mPayPassData.setValue("update");
    AppMethodBeat.o(60927);
  }

  private void updateFingerState(FingerprintState state) {
      AppMethodBeat.i(60922);
    mFingerStateData.setValue(state);
      AppMethodBeat.o(60922);
  }

  private void vibrate() {
      AppMethodBeat.i(60955);
    final int duration = 100;
    Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
    if (vibrator != null && vibrator.hasVibrator()) {
      vibrator.vibrate(duration);
    }
      AppMethodBeat.o(60955);
  }


  public void release() {
    AppMethodBeat.i(60930);
    WalletLog.debugWithTag(TAG, "release");
    // Release only cancels authentication; the LiveData values stay.
    stopListen();
    AppMethodBeat.o(60930);
  }

  public void startListen() {
    AppMethodBeat.i(60941);
    WalletLog.debugWithTag(TAG, "startListen called");
    // When unavailable, authentication is not started and the listening flag is left unchanged.
    if (!FingerprintUtils.isFingerprintAvailable(mContext)) {
      updateFingerState(FingerprintState.STATE_FINGERPRINT_INVALID);
      AppMethodBeat.o(60941);
      return;
    }
    // Each new session starts with a fresh miss count.
    mNoMatchCount = 0;
    FingerprintUtils.startAuthentication(callBackListener, 0);
    mIsFingerListening = true;
    AppMethodBeat.o(60941);
  }

  public void stopListen() {
    AppMethodBeat.i(60946);
    WalletLog.debugWithTag(TAG, "stopListen called, is listening:" + mIsFingerListening);
    // Cancels even when not listening, so callers may call this more than once.
    FingerprintUtils.cancelAuthentication();
    mIsFingerListening = false;
    AppMethodBeat.o(60946);
  }

  public LiveData<String> getPayPassData() {
    return mPayPassData;
  }

  public LiveData<FingerprintState> getVerifyViewData() {
    return mFingerStateData;
  }
}
