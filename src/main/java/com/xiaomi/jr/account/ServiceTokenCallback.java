/*
 * Delivers the outcome of a service token fetch to an observer: onResult reads the finished task's
 * value with get() and passes it to onServiceTokenReady. When get() throws, the error text goes
 * through MifiLogAspect's around advice as a closure. That closure's run ends in
 * logFetchError_aroundBody0 and MifiLog.e. The static call-site description behind that join point
 * is built once, when the class loads.
 */
package com.xiaomi.jr.account;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ServiceTokenCallback extends CallbackFutureTask.ResultCallback<ServiceTokenInfo> {
    private static JoinPoint.StaticPart callSite;
    /**
     * When null, onResult skips the observer and get() is never called.
     */
    final XiaomiServiceTokenHelper.XiaomiServiceTokenObserver observer;

    static {
        AppMethodBeat.x(5594);
        initCallSites();
        AppMethodBeat.B(5594);
    }

    ServiceTokenCallback(XiaomiServiceTokenHelper.XiaomiServiceTokenObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onResult(CallbackFutureTask<ServiceTokenInfo> future) {
        try {
            AppMethodBeat.x(5592);
            try {
                XiaomiServiceTokenHelper.XiaomiServiceTokenObserver observer = this.observer;
                if (observer != null) {
                    // get() does not block here, because CallbackFutureTask posts onResult only
                    // after the task is done.
                    observer.onServiceTokenReady(future.get());
                }
            } catch (Exception e) {
                String message = "fetchServiceToken throw exception - " + e;
                // No extra options accompany the message.
                String[] options = new String[0];
                JoinPoint joinPoint = Factory.makeJP(callSite, this, null, message, options);
                MifiLogAspect aspect = MifiLogAspect.aspectOf();
                // The slot order must match the casts in ServiceTokenCallbackClosure.run:
                // instance, message, options, join point.
                Object[] state = {this, message, options, joinPoint};
                aspect.aroundCallAutoTaggedMifiLog(new ServiceTokenCallbackClosure(state).linkClosureAndJoinPoint(4096));
            }
            AppMethodBeat.B(5592);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void initCallSites() {
        AppMethodBeat.x(5600);
        Factory factory = new Factory("XiaomiServiceTokenHelper.java", ServiceTokenCallback.class);
        // Describes a call to MifiLog.e taking message and options and returning void, against
        // which the join point in onResult is built.
        callSite = factory.makeSJP(JoinPoint.METHOD_CALL, factory.makeMethodSig("89", "e", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 141);
        AppMethodBeat.B(5600);
    }

    static final void logFetchError_aroundBody0(ServiceTokenCallback serviceTokenCallback, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(5595);
        MifiLog.e(message, options);
        AppMethodBeat.B(5595);
    }

    // Rethrows a checked throwable from the logging advice without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
