/*
 * getRealtimeLocation checks the location permissions, then looks through the enabled providers
 * for the newest last known location and returns its latitude, longitude and time. It asks for no
 * new fix, so the answer is only as recent as the newest cached location.
 */
package com.xiaomi.jr.feature.data;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.xiaomi.jr.hybrid.BaseFeature;
import com.xiaomi.jr.hybrid.FeatureResponder;
import com.xiaomi.jr.hybrid.HybridContext;
import com.xiaomi.jr.hybrid.HybridResponse;
import com.xiaomi.jr.hybrid.annotation.Action;
import com.xiaomi.jr.hybrid.annotation.Feature;

import java.util.HashMap;
import java.util.Map;

/**
 * Data of the device that pages read. The app's subclass adds its own (see MiFiAppData).
 */
@Feature("Data")
public class Data extends BaseFeature {
    /**
     * Index 0 is the fine permission and index 1 the coarse one; the denied response lists both.
     */
    private static final String[] LOCATION_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * The device's latest known location as {latitude, longitude, time}; refused without the
     * location permission, and null content when no provider knows one.
     */
    @Action
    public HybridResponse getRealtimeLocation(HybridContext context) {
        Context appContext = FeatureResponder.getContext(context);
        // Either permission is enough; the request is refused only when both are missing.
        if (appContext.checkSelfPermission(LOCATION_PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED
                && appContext.checkSelfPermission(LOCATION_PERMISSIONS[1]) != PackageManager.PERMISSION_GRANTED) {
            return new HybridResponse.PermissionDeniedResponse(appContext, LOCATION_PERMISSIONS);
        }
        LocationManager manager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);
        Location latest = null;
        // getProviders(true) gives only enabled providers; with fixes at times 1000 and 2000 the
        // one at 2000 wins, and because the test is a strict >, a tie keeps the fix found first.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (latest == null || location.getTime() > latest.getTime())) {
                latest = location;
            }
        }
        if (latest == null) {
            return new HybridResponse(null);
        }
        Map<String, Object> answer = new HashMap<>();
        answer.put("latitude", latest.getLatitude());
        answer.put("longitude", latest.getLongitude());
        // Location.getTime is milliseconds since the epoch in UTC.
        answer.put("time", latest.getTime());
        return new HybridResponse(answer);
    }
}
