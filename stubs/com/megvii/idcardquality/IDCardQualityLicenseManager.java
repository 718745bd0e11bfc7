/*
 * Stand-in for the Megvii (Face++) ID-card quality SDK's licence manager (vendor SDK, not
 * served). No licence is ever cached: the licence stays in force and the licence server
 * (licensemanager.Manager) refuses every request, so the detection screen does not start.
 */
package com.megvii.idcardquality;

import android.content.Context;

public class IDCardQualityLicenseManager {
    private final Context context;
    private long licenseExpiry;

    public IDCardQualityLicenseManager(Context context) {
        this.context = context;
    }

    /** The expiry of the cached licence, 0 when there is none. */
    public long checkCachedLicense() {
        return licenseExpiry;
    }

    /** The licence request context the licence server is asked with for this device. */
    public String getContext(String uuid) {
        return "idcard_quality:" + context.getPackageName() + ":" + uuid;
    }
}
