package com.xiaomi.jr.common.utils;

import android.provider.Settings;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Intercepts device-identifier and hardware API calls and returns either a fixed value or a result
 * reused for up to CACHE_TIME.
 */
@Aspect
public class ApiFrequencyControlAspect {
    /**
     * 10 * 60 * 1000 = 600,000 ms.
     */
    private static final long CACHE_TIME = 10 * 60 * 1000; //cache for 10 minutes
    private static final boolean DEBUG = false;

    /**
     * Static, so one cache is shared by every intercepted call site in the process.
     */
    private static Map<String, CachedResult> sResultCacheMap = new HashMap<>();

    @Around("call(* android.app.ApplicationPackageManager.getInstalledApplications(..))")
    public Object aroundCallGetInstalledApplications(ProceedingJoinPoint joinPoint) throws Throwable {
        return invokeWithFrequency(joinPoint);
    }

    @Around("call(* android.net.wifi.WifiInfo.getMacAddress(..))")
    public Object aroundCallGetMacAddress(ProceedingJoinPoint joinPoint) throws Throwable {
        // Fixed value, so the real Wi-Fi MAC address is never read.
        return "02:00:00:00:00:00";
    }

    /**
     * Returns an empty device id instead of querying it.
     */
    @Around("call(java.lang.String android.telephony.TelephonyManager.getDeviceId(..))")
    public Object aroundCallGetDeviceId(ProceedingJoinPoint joinPoint) throws Throwable {
        return "";
    }

    @Around("call(java.lang.String android.telephony.TelephonyManager.getSimSerialNumber(..))")
    public Object aroundCallGetSimSerialNumber(ProceedingJoinPoint joinPoint) throws Throwable {
        return invokeWithFrequency(joinPoint);
    }

    @Around("call(java.lang.String android.telephony.TelephonyManager.getSubscriberId(..))")
    public Object aroundCallGetSubscriberId(ProceedingJoinPoint joinPoint) throws Throwable {
        return invokeWithFrequency(joinPoint);
    }

    @Around("call(* android.hardware.SensorManager.getDefaultSensor(..))")
    public Object aroundCallGetDefaultSensor(ProceedingJoinPoint joinPoint) throws Throwable {
        return invokeWithFrequency(joinPoint);
    }

    @Around("call(java.lang.String android.provider.Settings.Secure.getString(..))")
    public Object aroundCallSecureGetString(ProceedingJoinPoint joinPoint) throws Throwable {
        return getAndroidIdWithFrequency(joinPoint);
    }

    @Around("call(java.lang.String android.provider.Settings.System.getString(..))")
    public Object aroundCallSystemGetString(ProceedingJoinPoint joinPoint) throws Throwable {
        return getAndroidIdWithFrequency(joinPoint);
    }

    private static Object getAndroidIdWithFrequency(ProceedingJoinPoint joinPoint) throws Throwable {
        // Only android_id lookups are cached; other keys are passed through directly
        Object[] args = joinPoint.getArgs();
        // Expects the two-argument form (resolver, name). Any other shape proceeds uncached.
        if (args != null && args.length == 2) {
            Object nameObject = args[1];
            if (nameObject instanceof String && TextUtils.equals((String) nameObject, Settings.Secure.ANDROID_ID)) {
                return invokeWithFrequency(joinPoint);
            }
        }

        return joinPoint.proceed(args);
    }

    public static synchronized Object invokeWithFrequency(ProceedingJoinPoint joinPoint) throws Throwable {
        // Keyed by method name and arguments, so calls to same-named methods with the same
        // arguments share one cached value.
        String id = joinPoint.getSignature().getName() + Arrays.deepToString(joinPoint.getArgs());
        CachedResult result = sResultCacheMap.get(id);
        if (result == null) {
            result = new CachedResult();
            sResultCacheMap.put(id, result);
        }

        // A new entry has time 0, so the first call always proceeds. After that, a call proceeds
        // only once more than 600,000 ms have passed since the last refresh.
        if (System.currentTimeMillis() - result.time > CACHE_TIME) {
            // If proceed throws, value and time stay unchanged and the next call tries again.
            result.value = joinPoint.proceed(joinPoint.getArgs());
            result.time = System.currentTimeMillis();
            log("id=" + id + ", newValue=" + result.value + ", newTime=" + result.time);
        } else {
            log("id=" + id + ", cacheValue=" + result.value + ", cacheTime=" + result.time);
        }

        // A null result is cached too and returned until it expires.
        return result.value;
    }

    private static void log(String msg) {
    }

    private static class CachedResult {
        Object value;
        long time;
    }
}
