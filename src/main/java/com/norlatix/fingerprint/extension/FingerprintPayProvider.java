/*
 * Runs one fingerprint payment verification at a time. startListening stores the request and the
 * caller's callback and starts identification. A match switches the manager from identifying to
 * signing bizInfo and signInfo, and the signed result or a failure is reported back to the caller.
 * The identify and data callbacks share the provider's fields, so one instance serves one session
 * until stopListening sets cancelled, releases the manager and clears that state.
 * handleFingerprintState turns identification states into localized messages for the matching
 * caller method.
 */
package com.norlatix.fingerprint.extension;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.norlatix.annotation.Entry;
import com.norlatix.fingerprint.data.FingerprintState;
import com.norlatix.fingerprint.sdk.FingerprintManagerCreator;
import com.norlatix.fingerprint.sdk.common.FPDataCallback;
import com.norlatix.fingerprint.sdk.common.FPIdentifyCallback;
import com.norlatix.fingerprint.sdk.common.IFingerprintManager;
import com.norlatix.wallet.extension.fingerprint.IFingerprintPayProvider;

import fingerprint.FingerprintHelper;

import plugin.base.BundleApplication;

@Entry(id = "entry.fingerprintPay", extensionPoint = "com.norlatix.wallet.platform.fingerprint_provider")
public class FingerprintPayProvider implements IFingerprintPayProvider{

    private Context appContext;
    private String bizInfo;
    private String signInfo;
    /**
     * Null before startListening and after stopListening. The notify helpers check it for null,
     * but onIdentified and onNoMatch call it directly and rely on the cancelled guard instead.
     */
    private IFingerprintPayProvider.FingerprintVerifyCallback verifyCallback;
    /**
     * Counts misses in the current session; it is reset on start, on a match and after the third
     * miss.
     */
    private int noMatchCount;
    /**
     * Set by stopListening and cleared by startListening. It makes a repeated stopListening return
     * at once and makes every callback drop events that arrive after a stop.
     */
    private boolean cancelled;

    /**
     * Created lazily by getFingerprintManager and set back to null by releaseFingerprintManager,
     * so each session after a stop gets a new manager.
     */
    private IFingerprintManager fingerprintManager;

    /**
     * Both callbacks are built once here and read the provider's fields at call time, so each
     * startListening can change bizInfo, signInfo and verifyCallback without new callbacks.
     */
    public FingerprintPayProvider() {
        AppMethodBeat.enter(59471);
        identifyCallback = new FPIdentifyCallback() {
            @Override
            public void onIdentified() {
                AppMethodBeat.enter(59420);
                Log.d("Norlatix_Fingerprint", "onIdentified");
                if (cancelled) {
                    Log.d("Norlatix_Fingerprint", "Cancelled");
                    AppMethodBeat.exit(59420);
                    return;
                }
                noMatchCount = 0;
                // Identification is cancelled and the data callback registered before startSign,
                // so the signing result arrives through dataCallback.
                fingerprintManager.cancelIdentify();
                fingerprintManager.registerDataCallback(dataCallback);
                verifyCallback.onVerifyStarted();
                Log.d("Norlatix_Fingerprint", "startSign");
                fingerprintManager.startSign(bizInfo, signInfo);
                AppMethodBeat.exit(59420);
            }

            @Override
            public void onNoMatch() {
                AppMethodBeat.enter(59434);
                Log.d("Norlatix_Fingerprint", "onNoMatch");
                if (cancelled) {
                    Log.d("Norlatix_Fingerprint", "Cancelled");
                    AppMethodBeat.exit(59434);
                    return;
                }
                // onVerifyStarted goes out before the availability check, so the caller hears it
                // on every miss.
                verifyCallback.onVerifyStarted();
                // When pay has become unavailable, isFingerPayUnavailable has already reported an
                // error, so the miss is not counted.
                if (isFingerPayUnavailable()) {
                    AppMethodBeat.exit(59434);
                    return;
                }
                noMatchCount++;
                // Trace: the first and second misses report no-match with noMatchCount at 1 and 2.
                // The third miss reaches 3, stops identification, reports identify-failed and
                // resets the count to 0.
                if (noMatchCount >= 3) {
                    Log.d("Norlatix_Fingerprint", "onNoMatch count above");
                    fingerprintManager.cancelIdentify();
                    handleFingerprintState(FingerprintState.STATE_IDENTIFY_FAILED);
                    noMatchCount = 0;
                } else {
                    Log.d("Norlatix_Fingerprint", "onNoMatch below");
                    handleFingerprintState(FingerprintState.STATE_IDENTIFY_NOMATCH);
                }
                AppMethodBeat.exit(59434);
            }

            @Override
            public void onError(int fpError) {
                AppMethodBeat.enter(59444);
                Log.d("Norlatix_Fingerprint", "onError errorCode:" + fpError);
                if (cancelled) {
                    Log.d("Norlatix_Fingerprint", "Cancelled");
                    AppMethodBeat.exit(59444);
                    return;
                }
                // An unavailable pay switch takes priority over the error code; either way the
                // caller gets onError.
                if (isFingerPayUnavailable()) {
                    AppMethodBeat.exit(59444);
                    return;
                }
                handleFingerprintState(FingerprintState.STATE_FINGERPRINT_INVALID);
                AppMethodBeat.exit(59444);
            }
        };
        dataCallback = new FPDataCallback() {

            @Override
            public void onDataAcquired(String encryptToken) {
                // 预留接口
            }

            @Override
            public void onSignAcquired(String cipher, String signData) {
                AppMethodBeat.enter(59456);
                Log.d("Norlatix_Fingerprint", "onSignAcquired");
                if (cancelled) {
                    Log.d("Norlatix_Fingerprint", "Cancelled");
                    AppMethodBeat.exit(59456);
                    return;
                }
                // TextUtils.isEmpty also treats null as empty, so a missing cipher fails too;
                // otherwise cipher and signData go to onVerifySuccess.
                if (TextUtils.isEmpty(cipher)) {
                    Log.d("Norlatix_Fingerprint", "onSignAcquired empty");
                    notifyVerifyFailed("cipher is empty");
                } else {
                    Log.d("Norlatix_Fingerprint", "onSignAcquired");
                    notifyVerifySuccess(cipher, signData);
                }
                AppMethodBeat.exit(59456);
            }
        };
        AppMethodBeat.exit(59471);
    }

    /**
     * Reuses the existing manager until it is released. The first call after a release builds a
     * new one from the context and Build.PRODUCT.
     */
    private IFingerprintManager getFingerprintManager(Context context) {
        AppMethodBeat.enter(59545);
        if (fingerprintManager == null) {
            fingerprintManager = FingerprintManagerCreator.create(context, Build.PRODUCT);
        }
        AppMethodBeat.exit(59545);
        return fingerprintManager;
    }

    /**
     * Checks pay availability with bizInfo as the id, using the appContext set by startListening.
     * When pay is unavailable it reports STATE_FINGERPRINT_INVALID through onError itself and
     * returns true, so callers only need to return.
     */
    private boolean isFingerPayUnavailable() {
        AppMethodBeat.enter(59539);
        boolean paySwitch = FingerprintHelper.isPayAvailable(appContext, bizInfo);
        Log.d("Norlatix_Fingerprint", "isFingerPayUnAvailable available is " + paySwitch);
        if (!paySwitch) {
            handleFingerprintState(FingerprintState.STATE_FINGERPRINT_INVALID);
            AppMethodBeat.exit(59539);
            return true;
        }
        AppMethodBeat.exit(59539);
        return false;
    }

    private void notifyError(String msg) {
        AppMethodBeat.enter(59529);
        if (verifyCallback != null) {
            verifyCallback.onError(msg);
        }
        AppMethodBeat.exit(59529);
    }

    private void notifyVerifyFailed(String msg) {
        AppMethodBeat.enter(59515);
        if (verifyCallback != null) {
            verifyCallback.onVerifyFailed(msg);
        }
        AppMethodBeat.exit(59515);
    }

    private void notifyVerifyNoMatch(String msg) {
        AppMethodBeat.enter(59522);
        if (verifyCallback != null) {
            verifyCallback.onVerifyNoMatch(msg);
        }
        AppMethodBeat.exit(59522);
    }

    private void notifyVerifySuccess(String cipher, String signData) {
        AppMethodBeat.enter(59527);
        if (verifyCallback != null) {
            verifyCallback.onVerifySuccess(cipher, signData);
        }
        AppMethodBeat.exit(59527);
    }

    /**
     * Looks up the state's description string through BundleApplication's application context
     * rather than appContext. Identify-nomatch goes to onVerifyNoMatch, identify-failed to
     * onVerifyFailed and fingerprint-invalid to onError; any other state is only logged.
     */
    private void handleFingerprintState(FingerprintState state) {
        AppMethodBeat.enter(59507);
        Log.d("Norlatix_Fingerprint", "onError happen: " + state.toString());
        String msg = BundleApplication.getAppContext().getResources().getString(state.getDescriptionResId());
        if (state == FingerprintState.STATE_IDENTIFY_NOMATCH) {
            notifyVerifyNoMatch(msg);
        } else if (state == FingerprintState.STATE_IDENTIFY_FAILED) {
            notifyVerifyFailed(msg);
        } else if (state == FingerprintState.STATE_FINGERPRINT_INVALID) {
            notifyError(msg);
        }
        AppMethodBeat.exit(59507);
    }

    /**
     * Does nothing when no manager exists.
     */
    private void releaseFingerprintManager() {
        AppMethodBeat.enter(59551);
        if (fingerprintManager != null) {
            fingerprintManager.release();
            fingerprintManager = null;
        }
        AppMethodBeat.exit(59551);
    }

    @Override
    public void startListening(Context context, String bizInfo, String signInfo, IFingerprintPayProvider.FingerprintVerifyCallback callback) {
        AppMethodBeat.enter(59484);
        Log.d("Norlatix_Fingerprint", "startListening");
        // Only the application context is kept for the session, not the caller's context.
        this.appContext = context.getApplicationContext();
        this.bizInfo = bizInfo;
        this.signInfo = signInfo;
        this.verifyCallback = callback;

        // Called for its side effect of assigning fingerprintManager.
        getFingerprintManager(context);

        // Cleared before the callback is registered, so a flag left by an earlier stop does not
        // drop this session's events.
        cancelled = false;
        noMatchCount = 0;
        fingerprintManager.registerIdentifyCallback(identifyCallback);
        fingerprintManager.startIdentify();
        AppMethodBeat.exit(59484);
    }

    @Override
    public void stopListening() {
        AppMethodBeat.enter(59494);
        Log.d("Norlatix_Fingerprint", "stopListening");

        // A second call returns here, so the manager is not unregistered or released twice.
        if (cancelled) {
            AppMethodBeat.exit(59494);
            return;
        }
        cancelled = true;
        fingerprintManager.unregisterIdentifyCallback();
        fingerprintManager.cancelIdentify();
        releaseFingerprintManager();
        // With cancelled already set, the callbacks return before reaching the cleared callback
        // and fields.
        verifyCallback = null;
        appContext = null;
        this.bizInfo = null;
        this.signInfo = null;
        AppMethodBeat.exit(59494);
    }

    /**
     * Assigned in the constructor; declaring these fields after it is fine because they have no
     * initializers.
     */
    private FPIdentifyCallback identifyCallback;
    private FPDataCallback dataCallback;

}
