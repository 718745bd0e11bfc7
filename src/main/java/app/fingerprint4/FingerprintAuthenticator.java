/*
 * Runs fingerprint authentication through the platform FingerprintManager from one process-wide
 * instance built on the application context. authenticate checks enrollment; then
 * startAuthenticate creates a fresh CancellationSignal with a CancelListener and starts the scan.
 * authenticateSafely puts an AuthenticationCallbackWrapper in front of the caller's callback. The
 * cancellationSignal field is shared state: startAuthenticate sets it, the wrapper or a failed
 * start sets it to null, and cancelAuthenticate cancels it only while it is set and not yet
 * canceled. Start, exception and cancel messages go through MifiLogAspect, using closures that
 * call back into the static log methods here.
 */
package app.fingerprint4;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.text.TextUtils;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.DeviceUtils2;
import app.util2.SystemPropertyReader;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FingerprintAuthenticator {
    private Context context;
    private FingerprintManager fingerprintManager;
    /**
     * Package-visible so that AuthenticationCallbackWrapper can set it to null; null means no
     * attempt is tracked, and cancelAuthenticate then does nothing.
     */
    CancellationSignal cancellationSignal;
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static FingerprintAuthenticator instance;
    private static JoinPoint.StaticPart startAuthPoint;
    private static JoinPoint.StaticPart exceptionPoint;
    private static JoinPoint.StaticPart cancelPoint;

    /**
     * Always true here, so the constructor always asks for the fingerprint service.
     */
    public static boolean supportsFingerprint() {
        return true;
    }

    private FingerprintAuthenticator(Context context) {
        AppMethodBeat.x(39876);
        this.context = context;
        if (supportsFingerprint()) {
            // getSystemService can return null where the service is absent; hasFingerprintEnrolled
            // and isHardwareDetected test for null first, and the scan starts only after
            // hasFingerprintEnrolled has returned true.
            fingerprintManager = (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
        }
        AppMethodBeat.B(39876);
    }

    public static FingerprintAuthenticator getInstance(Context context) {
        AppMethodBeat.x(39902);
        if(instance == null) {
            // Only the application context is kept, so the singleton holds no reference to the
            // caller's context; once the instance exists, later calls ignore their argument.
            instance = new FingerprintAuthenticator(context.getApplicationContext());
        }
        FingerprintAuthenticator fingerprintAuthenticator = instance;
        AppMethodBeat.B(39902);
        return fingerprintAuthenticator;
    }

    /**
     * A sensor under the screen (MIUI's fp.fod property), where the prompt must show over it.
     */
    public static boolean isInScreenFingerprint() {
        // Any property value other than true, in any letter case, gives false, and so does the
        // false default passed here.
        return Boolean.parseBoolean(SystemPropertyReader.getProperty("ro.hardware.fp.fod", "false"));
    }

    /**
     * Returns false only for a device that is not on MIUI, matches that brand and runs
     * API 29 (Q) or later. Every other device returns true.
     */
    public static boolean isFingerprintSupportedDevice() {
        AppMethodBeat.x(40000);
        boolean supported = true;
        // Example: a device where isMiui is false, of that brand, at SDK 29 gives false; the same
        // device at SDK 28, or any device where isMiui is true, keeps true.
        if (!DeviceUtils2.isMiui()) {
            if (TextUtils.equals(Build.BRAND, "samsung")
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                supported = false;
            }
        }
        AppMethodBeat.B(40000);
        return supported;
    }

    private boolean canAuthenticate() {
        AppMethodBeat.x(39928);
        // True when hasFingerprintEnrolled is false, that is, when there is no manager, no
        // detected hardware or no enrolled finger.
        boolean notEnrolled = !hasFingerprintEnrolled();
        AppMethodBeat.B(39928);
        return notEnrolled;
    }

    /**
     * Starts only when canAuthenticate() is false, that is, when a fingerprint is enrolled.
     */
    public void authenticate(FingerprintManager.AuthenticationCallback callback) {
        AppMethodBeat.x(39925);
        // Example: hardware is present but nothing is enrolled, so hasFingerprintEnrolled is false
        // and canAuthenticate is true; the method returns early and the callback receives no event
        // at all.
        if (canAuthenticate()) {
            AppMethodBeat.B(39925);
            return;
        }
        startAuthenticate(callback);
        AppMethodBeat.B(39925);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void authenticateSafely(FingerprintManager.AuthenticationCallback callback) {
        AppMethodBeat.x(39984);
        // The wrapper forwards to the callback, which may be null, and clears cancellationSignal
        // on error or success; calling authenticate directly skips that clearing.
        authenticate(new AuthenticationCallbackWrapper(this, callback));
        AppMethodBeat.B(39984);
    }

    public void cancelAuthenticate() {
        try {
            AppMethodBeat.x(39977);
            // Null covers an attempt never started, one cleared by the wrapper, or a start that
            // threw; a second call after a cancel sees isCanceled true and logs nothing.
            if (this.cancellationSignal == null || this.cancellationSignal.isCanceled()) {
                AppMethodBeat.B(39977);
                return;
            }
            MifiLogAspect.aspectOf().aroundCallAutoTaggedMifiLog(new CancelAuthLogClosure(new Object[]{this, "cancel authenticate...", new String[0], Factory.makeJP(cancelPoint, this, null, "cancel authenticate...", new String[0])}).linkClosureAndJoinPoint(4096));
            // Canceling runs the CancelListener registered in startAuthenticate.
            this.cancellationSignal.cancel();
            AppMethodBeat.B(39977);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void startAuthenticate(FingerprintManager.AuthenticationCallback authenticationCallback) {
        try {
            AppMethodBeat.x(39963);
            MifiLogAspect.aspectOf().aroundCallAutoTaggedMifiLog(new StartAuthLogClosure(new Object[]{this, "start authenticate...", new String[0], Factory.makeJP(startAuthPoint, this, null, "start authenticate...", new String[0])}).linkClosureAndJoinPoint(4096));
            // Each attempt gets a new signal, and the field then refers only to the latest one,
            // which is the one cancelAuthenticate will cancel.
            this.cancellationSignal = new CancellationSignal();
            // The listener is attached before the scan starts, so a cancel at any point in the
            // attempt is logged.
            this.cancellationSignal.setOnCancelListener(new CancelListener(this));
            try {
                // Passes no CryptoObject, flags 0 and a null Handler; fingerprintManager is
                // non-null here because authenticate, this private method's only caller, checks
                // enrollment first.
                this.fingerprintManager.authenticate((FingerprintManager.CryptoObject) null, this.cancellationSignal, 0, authenticationCallback, (Handler) null);
            } catch (Exception e) {
                // On any Exception from the platform call, the exception is logged and the signal
                // is dropped so that cancelAuthenticate becomes a no-op. The caller is then sent
                // FINGERPRINT_ERROR_HW_UNAVAILABLE with e.toString(), so it still gets a final
                // event. Through the wrapper this code is forwarded, because it is not the cancel
                // code.
                MifiLogAspect.aspectOf().aroundCallAutoTaggedMifiLog(new AuthExceptionLogClosure(new Object[]{this, "authenticate exception: " + e.getMessage(), new String[0], Factory.makeJP(exceptionPoint, this, null, "authenticate exception: " + e.getMessage(), new String[0])}).linkClosureAndJoinPoint(4096));
                this.cancellationSignal = null;
                if (authenticationCallback != null) {
                    authenticationCallback.onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE, e.toString());
                }
            }
            AppMethodBeat.B(39963);
        } catch (Throwable thrown) {
            // Rethrows anything else unchanged, including a throw from the callback's
            // onAuthenticationError.
            throw sneakyThrow(thrown);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasFingerprintEnrolled() {
        AppMethodBeat.x(39913);
        // Evaluates left to right and stops at the first false, so a null manager never reaches
        // the platform calls, and enrollment is checked only when hardware is detected.
        boolean enrolled = this.fingerprintManager != null && this.fingerprintManager.isHardwareDetected() && this.fingerprintManager.hasEnrolledFingerprints();
        AppMethodBeat.B(39913);
        return enrolled;
    }

    public boolean isHardwareDetected() {
        AppMethodBeat.x(39918);
        boolean detected = this.fingerprintManager != null && this.fingerprintManager.isHardwareDetected();
        AppMethodBeat.B(39918);
        return detected;
    }


    /**
     * Called only by StartAuthLogClosure.run; it passes message and options to MifiLog.d.
     */
    static final void logAuthenticateStart(FingerprintAuthenticator fingerprintAuthenticator, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(40016);
        MifiLog.d(message, options);
        AppMethodBeat.B(40016);
    }

    /**
     * Called only by AuthExceptionLogClosure.run; it passes message and options to MifiLog.w
     * rather than d.
     */
    static final void logAuthenticateException(FingerprintAuthenticator fingerprintAuthenticator, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(40021);
        MifiLog.w(message, options);
        AppMethodBeat.B(40021);

    }

    /**
     * Called only by CancelAuthLogClosure.run; it passes message and options through to MifiLog.d.
     */
    static final void logCancelAuthenticate(FingerprintAuthenticator fingerprintAuthenticator, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(40025);
        MifiLog.d(message, options);
        AppMethodBeat.B(40025);
    }

    static {
        // Builds the three StaticParts on class load, before any method can log.
        AppMethodBeat.x(40012);
        initPointcuts();
        AppMethodBeat.B(40012);
    }

    private static void initPointcuts() {
        AppMethodBeat.x(40043);
        Factory factory = new Factory("FingerprintManager.java", FingerprintAuthenticator.class);
        // The start and cancel parts describe calls to MifiLog.d and the exception part a call to
        // MifiLog.w, each with (String, String[]) parameters.
        startAuthPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 101);
        exceptionPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "w", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 112);
        cancelPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 128);
        AppMethodBeat.B(40043);
    }

    // Rethrows checked throwables from the logging aspect without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked, erased cast rethrows the original throwable without wrapping it and
        // without a throws clause.
        throw (T) thrown;
    }
}
