/*
 * Intercepts calls to TelephonyManager.getSimSerialNumber and getSubscriberId and answers each one
 * from its own static cache, which is refreshed at most every ten minutes. Each around advice
 * proceeds to the real call only when its own timestamp is stale, so the two caches never affect
 * each other.
 */
package com.xiaomi.jr.common.utils;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class TelephonyProxyAspect {

    private static final long CACHE_TIME = 10 * 60 * 1000; // 10Min

    private static Object sCachedSubscriberId;
    private static long sLastUpdateSubscriberIdTime;

    private static Object sCachedSimSerialNumber;
    private static long sLastUpdateSimSerialNumberTime;

    @Pointcut("call(java.lang.String android.telephony.TelephonyManager.getSimSerialNumber(..))")
    private void callGetSimSerialNumber() {
    }

    @Around("callGetSimSerialNumber()")
    public Object aroundCallGetSimSerialNumber(ProceedingJoinPoint joinPoint) throws Throwable {
        // The timestamps start at 0, so the first call always proceeds. Whatever it returns, null
        // included, is then returned unchanged until more than ten minutes have passed; for
        // example, a call five minutes after a refresh gets the cached value.
        long now = System.currentTimeMillis();
        if (now - sLastUpdateSimSerialNumberTime > CACHE_TIME) {
            sCachedSimSerialNumber = joinPoint.proceed(joinPoint.getArgs());
            sLastUpdateSimSerialNumberTime = now;
        }
        return sCachedSimSerialNumber;
    }

    @Pointcut("call(java.lang.String android.telephony.TelephonyManager.getSubscriberId(..))")
    private void callGetSubscriberId() {
    }

    @Around("callGetSubscriberId()")
    public Object aroundCallGetSubscriberId(ProceedingJoinPoint joinPoint) throws Throwable {
        long now = System.currentTimeMillis();
        if (now - sLastUpdateSubscriberIdTime > CACHE_TIME) {
            sCachedSubscriberId = joinPoint.proceed(joinPoint.getArgs());
            sLastUpdateSubscriberIdTime = now;
        }
        return sCachedSubscriberId;
    }
}
