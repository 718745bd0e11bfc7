/*
 * Logs, through MifiLogAspect, that a cancel arrived on the authenticator's CancellationSignal.
 * startAuthenticate registers a new instance on each signal it creates. When that signal is
 * canceled, onCancel packs its fixed message into a CancelSignalLogClosure, whose run calls
 * logCancelSignal and through it MifiLog.i. The StaticPart for the join point is built once in the
 * static block.
 */
package app.fingerprint4;

import android.os.CancellationSignal;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class CancelListener implements CancellationSignal.OnCancelListener {
    private static JoinPoint.StaticPart cancelLogPoint;
    final FingerprintAuthenticator authenticator;

    @Override
    public void onCancel() {
        try {
            AppMethodBeat.x(39641);
            // This handler only logs and changes no state; setting cancellationSignal to null is
            // left to AuthenticationCallbackWrapper and startAuthenticate.
            MifiLogAspect.aspectOf().aroundCallAutoTaggedMifiLog(new CancelSignalLogClosure(new Object[]{
                    this,
                    "received cancel signal",
                    new String[0],
                    Factory.makeJP(
                            cancelLogPoint,
                            this,
                            null,
                            "received cancel signal",
                            new String[0])
            }).linkClosureAndJoinPoint(4096));
            AppMethodBeat.B(39641);
        } catch (Throwable thrown) {
            // Rethrows any throwable from the aspect unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Called only from CancelSignalLogClosure.run; the listener and join point arguments are not
     * read.
     */
    static final void logCancelSignal(CancelListener cancelListener, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(39646);
        MifiLog.i(message, options);
        AppMethodBeat.B(39646);
    }

    CancelListener(FingerprintAuthenticator fingerprintAuthenticator) {
        this.authenticator = fingerprintAuthenticator;
    }

    static {
        // Builds cancelLogPoint on class load, before any onCancel can use it.
        AppMethodBeat.x(39642);
        initPointcuts();
        AppMethodBeat.B(39642);
    }

    private static void initPointcuts() {
        AppMethodBeat.x(39652);
        Factory factory = new Factory("FingerprintManager.java", CancelListener.class);
        // Describes a method-call to MifiLog.i with (String, String[]) parameters named message
        // and options.
        cancelLogPoint = factory.makeSJP("method-call",
                factory.makeMethodSig("89",
                        "i",
                        "com.xiaomi.jr.common.utils.MifiLog",
                        "java.lang.String:[Ljava.lang.String;",
                        "message:options",
                        "",
                        "void"),
                106);
        AppMethodBeat.B(39652);
    }

    // Rethrows checked throwables from the logging aspect without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked, erased cast lets the throwable leave unchanged without a throws clause on
        // onCancel.
        throw (T) thrown;
    }
}
