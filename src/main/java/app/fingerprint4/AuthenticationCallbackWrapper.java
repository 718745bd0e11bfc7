/*
 * Each event handler builds a log message and packs the owner, the message, an empty options array
 * and a JoinPoint into a closure, which it passes to MifiLogAspect. The closure's run calls the
 * matching static log method here, and that method writes through MifiLog. Only after logging does
 * the handler reach the wrapped callback. Only onAuthenticationError and onAuthenticationSucceeded
 * touch the authenticator, whose cancellationSignal field
 * FingerprintAuthenticator.cancelAuthenticate also reads. The static block builds the four
 * StaticParts once, before any handler can run.
 */
package app.fingerprint4;

import android.hardware.fingerprint.FingerprintManager;
import android.hardware.fingerprint.FingerprintManager.AuthenticationCallback;
import android.hardware.fingerprint.FingerprintManager.AuthenticationResult;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Decorates a caller's callback. It logs every event, forwards it (a cancel error aside) to the
 * wrapped callback when that is non-null, and clears the authenticator's cancellation signal on
 * error or success.
 */
class AuthenticationCallbackWrapper extends AuthenticationCallback {
    /**
     * Set once by initPointcuts from the static block; each handler pairs its own StaticPart with
     * the event's message through Factory.makeJP.
     */
    private static JoinPoint.StaticPart failedPoint;
    private static JoinPoint.StaticPart errorPoint;
    private static JoinPoint.StaticPart succeededPoint;
    private static JoinPoint.StaticPart helpPoint;
    /**
     * Shared with FingerprintAuthenticator; its cancellationSignal field is written from here on
     * error and on success.
     */
    final FingerprintAuthenticator authenticator;
    /**
     * May be null, because authenticateSafely passes its argument straight through; every handler
     * checks it before forwarding.
     */
    final AuthenticationCallback wrappedCallback;

    AuthenticationCallbackWrapper(FingerprintAuthenticator fingerprintAuthenticator, AuthenticationCallback wrappedCallback) {
        this.authenticator = fingerprintAuthenticator;
        this.wrappedCallback = wrappedCallback;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        try {
            AppMethodBeat.x(39731);
            // The message is built twice, once as closure state for the logger and once as the
            // join point's argument, so both carry the same text; logging finishes before the
            // wrapped callback runs.
            MifiLogAspect.aspectOf().aroundCallAutoTaggedMifiLog(new AuthErrorLogClosure(new Object[]{
                    this, "onAuthenticationError - errorCode: "
                    + errorCode
                    + ", errString: "
                    + errString
                    + ", obj: "
                    + this, new String[0], Factory.makeJP(
                            errorPoint, this, null,
                            "onAuthenticationError - errorCode: "
                                    + errorCode
                                    + ", errString: "
                                    + errString
                                    + ", obj: "
                                    + this, new String[0])
            }).linkClosureAndJoinPoint(4096));
            // Every error but cancellation reaches the wrapped callback: a cancel comes from a
            // cancelAuthenticate call or the app leaving the screen, and callers restart the scan on
            // resume. The signal is cleared for all error codes, because an error ends the attempt.
            if(errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                // Example: FINGERPRINT_ERROR_LOCKOUT passes the outer check and reaches the
                // callback only when it is non-null, while FINGERPRINT_ERROR_CANCELED skips both
                // checks and goes straight to clearing the signal.
                if(wrappedCallback != null) {
                    wrappedCallback.onAuthenticationError(errorCode, errString);
                }
            }
            // clear cancellation signal in this wrapped cb
            authenticator.cancellationSignal = null;
            AppMethodBeat.B(39731);
        } catch (Throwable thrown) {
            // Rethrows any throwable unchanged, whether it comes from the aspect or from the
            // wrapped callback; a throw from the callback leaves cancellationSignal set, since the
            // clearing step comes after it.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onAuthenticationFailed() {
        try {
            AppMethodBeat.x(39713);
            MifiLogAspect.aspectOf().aroundCallAutoTaggedMifiLog(new AuthFailedLogClosure(new Object[]{
                    this, "onAuthenticationFailed",
                    new String[0], Factory.makeJP(failedPoint, this, null, "onAuthenticationFailed",
                            new String[0])
            }).linkClosureAndJoinPoint(4096));
            // A rejected finger does not end the platform's scan, so the signal stays in place and
            // cancelAuthenticate can still stop the attempt.
            if(this.wrappedCallback != null) {
                this.wrappedCallback.onAuthenticationFailed();
            }
            AppMethodBeat.B(39713);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        try {
            AppMethodBeat.x(39764);
            MifiLogAspect.aspectOf().aroundCallAutoTaggedMifiLog(new AuthHelpLogClosure(new Object[]{
                    this, "onAuthenticationHelp - helpCode="
                    + helpCode
                    + ", helpString="
                    + helpString, new String[0], Factory.makeJP(helpPoint, this, null,
                            "onAuthenticationHelp - helpCode="
                                    + helpCode
                                    + ", helpString="
                                    + helpString, new String[0])
            }).linkClosureAndJoinPoint(4096));
            // Help events arrive while a scan is still running, so, like failures, they leave the
            // signal untouched.
            if(this.wrappedCallback != null) {
                this.wrappedCallback.onAuthenticationHelp(helpCode, helpString);
            }
            AppMethodBeat.B(39764);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onAuthenticationSucceeded(AuthenticationResult result) {
        try {
            AppMethodBeat.x(39744);
            MifiLogAspect.aspectOf().aroundCallAutoTaggedMifiLog(new AuthSucceededLogClosure(new Object[]{
                    this, "onAuthenticationSucceeded",
                    new String[0], Factory.makeJP(succeededPoint, this, null, "onAuthenticationSucceeded",
                            new String[0])
            }).linkClosureAndJoinPoint(4096));
            // The wrapped callback runs first, while cancellationSignal is still set; the field is
            // set to null only after the callback returns, so a cancelAuthenticate call made
            // inside the callback still finds the signal.
            if(this.wrappedCallback != null) {
                this.wrappedCallback.onAuthenticationSucceeded(result);
            }
            // clear cancellation signal in this wrapped cb
            authenticator.cancellationSignal = null;
            AppMethodBeat.B(39744);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    /**
     * Called only from AuthFailedLogClosure.run; the wrapper and join point arguments are not
     * read, and message and options go straight to MifiLog.d.
     */
    static final void logAuthFailed(AuthenticationCallbackWrapper authenticationCallbackWrapper, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(39771);
        MifiLog.d(message, options);
        AppMethodBeat.B(39771);

    }

    /**
     * Target of AuthErrorLogClosure.run; it passes message and options to MifiLog.d in the same
     * way as logAuthFailed.
     */
    static final void logAuthError(AuthenticationCallbackWrapper authenticationCallbackWrapper, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(39773);
        MifiLog.d(message, options);
        AppMethodBeat.B(39773);
    }

    /**
     * Target of AuthSucceededLogClosure.run; it passes message and options straight through to
     * MifiLog.d.
     */
    static final void logAuthSucceeded(AuthenticationCallbackWrapper authenticationCallbackWrapper, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(39775);
        MifiLog.d(message, options);
        AppMethodBeat.B(39775);
    }

    /**
     * Target of AuthHelpLogClosure.run; it passes message and options straight through to
     * MifiLog.d.
     */
    static final void logAuthHelp(AuthenticationCallbackWrapper authenticationCallbackWrapper, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(39777);
        MifiLog.d(message, options);
        AppMethodBeat.B(39777);
    }

    static {
        // Runs on class load, so the StaticParts exist before the first callback builds a join
        // point.
        AppMethodBeat.x(39768);
        initPointcuts();
        AppMethodBeat.B(39768);
    }

    private static void initPointcuts() {
        AppMethodBeat.x(39787);
        // All four StaticParts describe a method-call to MifiLog.d that takes (String, String[])
        // named message and options; they differ only in their final number.
        Factory factory = new Factory("FingerprintManager.java", AuthenticationCallbackWrapper.class);
        failedPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 140);
        errorPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 149);
        succeededPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 167);
        helpPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 177);
        AppMethodBeat.B(39787);
    }

    // Rethrows checked throwables from the logging aspect without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
