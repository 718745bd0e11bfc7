/*
 * Forwards the platform's fingerprint-authentication callbacks to a listener that is held only
 * weakly, so events are dropped once that listener has been collected. Success, failure and error
 * each record an unlock event through UnlockTracker before they reach the listener, while help
 * messages go straight through with no tracking. A failed attempt shows a retry prompt only on
 * devices that FingerprintAuthenticator reports as supported.
 */
package com.xiaomi.jr.guard;

import android.annotation.TargetApi;
import android.hardware.fingerprint.FingerprintManager;

import com.selrerio.apm.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;

import app.fingerprint4.FingerprintAuthenticator;

@TargetApi(23)
public class GuardFingerAuthCallback extends FingerprintManager.AuthenticationCallback {
    /**
     * The reference is weak, so this callback does not keep the listener alive. Every callback
     * checks get() first and does nothing once the reference is cleared.
     */
    private WeakReference<GuardFingerAuthActionListener> listenerRef;

    public GuardFingerAuthCallback(GuardFingerAuthActionListener listener) {
        AppMethodBeat.enter(38204);
        this.listenerRef = new WeakReference<>(listener);
        AppMethodBeat.exit(38204);
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public void onAuthenticationFailed() {
        AppMethodBeat.enter(38213);
        if (this.listenerRef != null && this.listenerRef.get() != null) {
            UnlockTracker.trackUnlockEvent("fingerprint", "failed");
            // The attempt is tracked as failed on any device, but the retry prompt appears only on
            // supported devices.
            if (FingerprintAuthenticator.isFingerprintSupportedDevice()) {
                this.listenerRef.get().showFingerprintPrompt(R.string.fingerprint_verify_retry_prompt);
            }
        }
        AppMethodBeat.exit(38213);
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        AppMethodBeat.enter(38229);
        if (this.listenerRef != null && this.listenerRef.get() != null) {
            UnlockTracker.trackUnlockEvent("fingerprint", "succeed");
            this.listenerRef.get().onAuthenticationSucceeded();
        }
        AppMethodBeat.exit(38229);
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        AppMethodBeat.enter(38220);
        if (this.listenerRef != null && this.listenerRef.get() != null) {
            // Errors are tracked with the same "failed" label as a rejected finger, so the tracker
            // cannot tell them apart. The listener still receives the raw error code.
            UnlockTracker.trackUnlockEvent("fingerprint", "failed");
            this.listenerRef.get().onAuthenticationError(errorCode);
        }
        AppMethodBeat.exit(38220);
    }

    @Override // android.hardware.fingerprint.FingerprintManager.AuthenticationCallback
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        AppMethodBeat.enter(38241);
        if (this.listenerRef != null && this.listenerRef.get() != null) {
            // Help messages are not tracked; the code and text are passed on unchanged.
            this.listenerRef.get().onAuthenticationHelp(helpCode, helpString);
        }
        AppMethodBeat.exit(38241);
    }
}
