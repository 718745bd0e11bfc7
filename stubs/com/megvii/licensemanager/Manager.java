/*
 * Stand-in for the Megvii licence manager, which activates SDK licences against the vendor's
 * licence server (not served). The licence server always refuses: no licence is stored.
 */
package com.megvii.licensemanager;

import android.content.Context;

import com.megvii.idcardquality.IDCardQualityLicenseManager;

import java.util.ArrayList;
import java.util.List;

public class Manager {
    private final List<IDCardQualityLicenseManager> managers = new ArrayList<>();

    public Manager(Context context, boolean isCN) {
    }

    public void registerLicenseManager(IDCardQualityLicenseManager manager) {
        managers.add(manager);
    }

    /** Asks the licence server for a licence; it refuses, so nothing is cached. */
    public void takeLicenseFromNetwork(String requestContext) {
    }
}
