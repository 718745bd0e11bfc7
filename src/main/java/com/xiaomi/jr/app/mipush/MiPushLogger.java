/*
 * Adapts the MiPush SDK's LoggerInterface so its log lines reach MifiLog.d by way of the
 * MifiLogAspect around-advice. Each log call builds a join point from one of two static parts
 * prepared in the class initializer, packs the logger, its arguments and that join point into a
 * closure, and hands the closure to aroundCallAutoTaggedMifiLog; when run, the closure calls
 * logErrorAround or logInfoAround, which write to MifiLog.d. The static parts must exist before
 * any log call, which the static block ensures. setTag ignores its tag.
 */
package com.xiaomi.jr.app.mipush;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.jr.common.utils.MifiLog;
import com.xiaomi.jr.common.utils.MifiLogAspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Forwards MiPush SDK log output to MifiLog.
class MiPushLogger implements LoggerInterface {
    /**
     * logPoint describes the message-only MifiLog.d call and logThrowablePoint the one that also
     * takes a Throwable; both are assigned once in initJoinPoints.
     */
    private static JoinPoint.StaticPart logPoint;
    private static JoinPoint.StaticPart logThrowablePoint;

    static {
        AppMethodBeat.x(7994);
        initJoinPoints();
        AppMethodBeat.B(7994);
    }

    private static void initJoinPoints() {
        AppMethodBeat.x(8016);
        Factory factory = new Factory("MiPushManager.java", MiPushLogger.class);
        logThrowablePoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:java.lang.Throwable:[Ljava.lang.String;", "message:t:options", "", "void"), 102);
        logPoint = factory.makeSJP("method-call", factory.makeMethodSig("89", "d", "com.xiaomi.jr.common.utils.MifiLog", "java.lang.String:[Ljava.lang.String;", "message:options", "", "void"), 107);
        AppMethodBeat.B(8016);
    }

    static final void logErrorAround(MiPushLogger miPushLogger, String message, Throwable throwable, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(8001);
        MifiLog.d(message, throwable, options);
        AppMethodBeat.B(8001);
    }

    static final void logInfoAround(MiPushLogger miPushLogger, String message, String[] options, JoinPoint joinPoint) {
        AppMethodBeat.x(8007);
        MifiLog.d(message, options);
        AppMethodBeat.B(8007);
    }

    @Override
    public void log(String message, Throwable t) {
        try {
            AppMethodBeat.x(7981);
            String[] options = new String[0];
            // The argument array follows the signature of logThrowablePoint: message, throwable,
            // then an empty options array.
            JoinPoint joinPoint = Factory.makeJP(logThrowablePoint, this, null, new Object[]{message, t, options});
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            // This state order must match the casts in MiPushErrorLogClosure.run, or run fails
            // with a ClassCastException.
            Object[] closureState = {this, message, t, options, joinPoint};
            aspect.aroundCallAutoTaggedMifiLog(new MiPushErrorLogClosure(closureState).linkClosureAndJoinPoint(4096));
            AppMethodBeat.B(7981);
        } catch (Throwable throwable) {
            // Whatever the advice throws, checked exceptions included, leaves log unchanged even
            // though log declares none.
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public void setTag(String tag) {
    }

    @Override
    public void log(String message) {
        try {
            AppMethodBeat.x(7992);
            String[] options = new String[0];
            // The join point arguments follow the signature of logPoint: message, then an empty
            // options array.
            JoinPoint joinPoint = Factory.makeJP(logPoint, this, null, message, options);
            MifiLogAspect aspect = MifiLogAspect.aspectOf();
            // This state order must match the casts in MiPushInfoLogClosure.run.
            Object[] closureState = {this, message, options, joinPoint};
            aspect.aroundCallAutoTaggedMifiLog(new MiPushInfoLogClosure(closureState).linkClosureAndJoinPoint(4096));
            AppMethodBeat.B(7992);
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
