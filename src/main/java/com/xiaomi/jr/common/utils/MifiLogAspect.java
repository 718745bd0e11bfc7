package com.xiaomi.jr.common.utils;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class MifiLogAspect {
    private static final MifiLogAspect ajc$perSingletonInstance = new MifiLogAspect();

    /** The aspect's one instance, as ajc adds it to a singleton aspect. */
    public static MifiLogAspect aspectOf() {
        return ajc$perSingletonInstance;
    }


    @Pointcut("call(@com.xiaomi.jr.common.utils.MifiLogAutoTag void *(..))")
    private void callAutoTaggedMifiLog() {

    }

    @Around("callAutoTaggedMifiLog()")
    public void aroundCallAutoTaggedMifiLog(ProceedingJoinPoint joinPoint) throws Throwable {
        Object[] args = joinPoint.getArgs();
        // With no arguments the call is dropped entirely and never proceeds.
        if (args != null && args.length > 0) {
            String fileName = joinPoint.getSourceLocation().getFileName();
            // The tag is the source file name without its extension, e.g. "LoginActivity.java"
            // gives "LoginActivity". A name without a dot throws.
            String tag = fileName.substring(0, fileName.lastIndexOf('.'));
            // Overwrites the last argument, so annotated methods must take a String[] (or String
            // varargs) last.
            args[args.length - 1] = new String[]{tag};
            joinPoint.proceed(args);
        }
    }

    /**
     * Woven around printStackTrace calls (eid's GeneralTask); the trace is printed as the call
     * asks.
     */
    @Around("call(void java.lang.Throwable.printStackTrace())")
    public void aroundCallPrintStackTrace(ProceedingJoinPoint joinPoint) {
        try {
            joinPoint.proceed();
        } catch (Throwable throwable) {
            // printStackTrace itself throws nothing, so callers declare nothing.
            throw new IllegalStateException(throwable);
        }
    }
}
