package com.xiaomi.jr.common.utils;

import android.location.Location;

import com.xiaomi.jr.common.CustomizedSnippets;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class LocationProxyAspect {
    private static final LocationProxyAspect ajc$perSingletonInstance = new LocationProxyAspect();

    /** The aspect's one instance, as ajc adds it to a singleton aspect. */
    public static LocationProxyAspect aspectOf() {
        return ajc$perSingletonInstance;
    }


    @Around("call(android.location.Location android.location.LocationManager.getLastKnownLocation(..))")
    public Object aroundCallGetLastKnownLocation(ProceedingJoinPoint joinPoint) throws Throwable {
        // Goes through the shared cache, so for up to ten minutes the same Location (or null) is
        // returned and passed on again below.
        Object retValue = ApiFrequencyControlAspect.invokeWithFrequency(joinPoint);
        if (retValue instanceof Location) {
            Location location = (Location) retValue;
            // Latitude and longitude are joined by one space, e.g. "39.9 116.4".
            CustomizedSnippets.execSnippet(5, location.getLatitude() + " " + location.getLongitude());
        }
        return retValue;
    }

    @Around("call(android.net.wifi.WifiInfo android.net.wifi.WifiManager.getConnectionInfo())")
    public Object aroundCallGetConnectionInfo(ProceedingJoinPoint joinPoint) throws Throwable {
        // Cached like the other calls, so the WifiInfo can be up to ten minutes old.
        Object retValue = ApiFrequencyControlAspect.invokeWithFrequency(joinPoint);
        return retValue;
    }
}
