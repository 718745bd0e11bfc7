/*
 * Receives camera auto-focus results and posts each one, once per bindHandler call, to the bound
 * Handler as a delayed message. With no handler bound, it logs a fixed message through
 * MifiLogAspect's around advice instead, via a closure that ends in MifiLog.d.
 */
package app.scan;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class AutoFocusCallback implements Camera.AutoFocusCallback {
    /**
     * Describes the MifiLog.d(String, String[]) call site; it is set once in the static
     * initializer and used by onAutoFocus to build each join point.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private Handler handler;
    private int what;

    /**
     * Reached only through AutoFocusLogClosure.run; the instance and join point are passed along,
     * but only message and options are used.
     */
    static final void logMessage(AutoFocusCallback autoFocusCallback, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.i(74189);
        MifiLog.d(message, options);
        AppMethodBeat.o(74189);
    }

    static {
        AppMethodBeat.i(74187);
        ajc$preClinit();
        AppMethodBeat.o(74187);
    }

    private static void ajc$preClinit() {
        AppMethodBeat.i(74200);
        Factory factory = new Factory("AutoFocusCallback.java", AutoFocusCallback.class);
        ajc$tjp_0 = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 43);
        AppMethodBeat.o(74200);
    }

    /**
     * onAutoFocus clears the handler after one delivery, so call this again before each focus
     * request whose result should be posted.
     */
    public void bindHandler(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        AppMethodBeat.i(74184);
        Handler handler = this.handler;
        if (handler != null) {
            // For example, what 5 and success true post a message with what 5 and obj
            // Boolean.TRUE, 1500 ms later.
            Message message = handler.obtainMessage(this.what, Boolean.valueOf(success));
            this.handler.sendMessageDelayed(message, 1500L);
            // Clearing sends later callbacks to the logging branch until bindHandler runs again.
            this.handler = null;
        } else {
            String[] options = new String[0];
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, null, "Got auto-focus callback, but no handler for it", options);
            try {
                MifiLogAspect.aspectOf().aroundCallAutoTaggedMifiLog(
                        new AutoFocusLogClosure(new Object[]{this, "Got auto-focus callback, but no handler for it", options, joinPoint})
                                .linkClosureAndJoinPoint(4096));
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }
        AppMethodBeat.o(74184);
    }

    // Throws any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged, and this method
        // never returns normally.
        throw (T) thrown;
    }
}
