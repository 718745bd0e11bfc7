/*
 * Wraps every method annotated with UncheckedException so that any Throwable it throws, checked or
 * not, is logged at info level together with its arguments and then swallowed.
 */
package com.xiaomi.jr.common.opt;

import com.selrerio.apm.trace.core.AppMethodBeat;
import com.xiaomi.jr.common.utils.MifiLog;

import java.util.Arrays;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class UncheckedExceptionAspect {
    private static final UncheckedExceptionAspect ajc$perSingletonInstance = new UncheckedExceptionAspect();

    /** The aspect's one instance, as ajc adds it to a singleton aspect. */
    public static UncheckedExceptionAspect aspectOf() {
        return ajc$perSingletonInstance;
    }

    private static final String TAG = "UncheckedException";

    @Around("execution(@com.xiaomi.jr.common.opt.UncheckedException * *(..))")
    public Object aroundExecUncheckedExceptionMethod(ProceedingJoinPoint joinPoint) {
        AppMethodBeat.x(11274);
        // The array is captured once, so the same arguments are passed to proceed and shown in the
        // log.
        Object[] args = joinPoint.getArgs();
        try {
            Object result = joinPoint.proceed(args);
            AppMethodBeat.B(11274);
            return result;
        } catch (Throwable e) {
            // Arrays.toString renders each argument with its toString, for example [42, null];
            // after logging, null is returned in place of the method's result.
            MifiLog.i(TAG, "Caught @UncheckedException:\n args=" + Arrays.toString(args), e);
            AppMethodBeat.B(11274);
            return null;
        }
    }
}
